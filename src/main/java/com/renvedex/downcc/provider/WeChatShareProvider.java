/*
 * Inherits all of its file-sharing behaviour from FileProvider, adding nothing.
 */
package com.renvedex.downcc.provider;

import android.support.v4.content.FileProvider;

public class WeChatShareProvider extends FileProvider {


}
