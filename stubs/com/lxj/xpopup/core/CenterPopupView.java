// Stand-in for XPopup's CenterPopupView: a BasePopupView shown in the middle of the screen; the
// subclass gives its layout through getImplLayoutId().
package com.lxj.xpopup.core;

import android.content.Context;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }
}
