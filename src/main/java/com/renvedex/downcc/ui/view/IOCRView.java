/*
 * Success carries an int type and a message; failure only a message.
 */
package com.renvedex.downcc.ui.view;

import com.renvedex.downcc.base.IBaseView;

public interface IOCRView extends IBaseView {
    void onPicSuccess(int type,String msg);

    void onFails(String msg);
}
