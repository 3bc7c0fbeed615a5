// Stand-in for XPopup's SimpleCallback: told after a popup is shown and after it is dismissed.
package com.lxj.xpopup.interfaces;

public class SimpleCallback {

    public void onShow() {
    }

    public void onDismiss() {
    }
}
