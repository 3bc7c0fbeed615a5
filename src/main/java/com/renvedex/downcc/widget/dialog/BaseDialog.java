/*
 * Dialog base that drops the title bar and makes the window background transparent, so only the
 * content view's own drawing shows.
 */
package com.renvedex.downcc.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * 无标题、透明背景的对话框, 子类在 onCreate 里 setContentView 并绑定视图
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Activity activity) {
        super(activity);
        // A window feature has to be requested before any content is set, so it happens in the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
