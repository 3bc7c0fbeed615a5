/*
 * Adapts RenZhengTipsDialog callbacks into ones that take a DemandTipsDialog.
 */
package com.renvedex.downcc.widget.dialog;

import android.app.Activity;

/**
 * Function:提示框 (RenZhengTipsDialog 不带电话的用法): 标题、内容、确定, isleft 时多一个取消
 */
public abstract class DemandTipsDialog extends RenZhengTipsDialog {

    public DemandTipsDialog(Activity activity, String title, String content, boolean isleft) {
        super(activity, title, content, null, isleft, 0);
    }

    @Override
    public void onNegative(RenZhengTipsDialog dialog) {
        // this has the static type DemandTipsDialog, so overload resolution picks the abstract
        // overload below rather than recursing into this method.
        onNegative(this);
    }

    @Override
    public void onPositive(RenZhengTipsDialog dialog, String content) {
        // The same overload choice as in onNegative routes this to the abstract onPositive.
        onPositive(this, content);
    }

    public abstract void onNegative(DemandTipsDialog dialog);

    public abstract void onPositive(DemandTipsDialog dialog, String content);
}
