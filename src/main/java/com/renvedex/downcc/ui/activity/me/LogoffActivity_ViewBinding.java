/*
 * Binds LogoffActivity's title, pager and four LinearLayout rows, ll_1 to ll_4, from the given
 * root view, and sends iv_left clicks to onViewClicked. unbind clears those fields and the
 * listener so the views no longer reference the activity. Each lookup throws if its view is
 * missing or of another type, so the root must already hold the inflated layout.
 */
package com.renvedex.downcc.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvedex.downcc.R;

public class LogoffActivity_ViewBinding implements Unbinder {
    private LogoffActivity target;

    /**
     * Kept only so unbind can remove the listener from the same view it was set on.
     */
    private View view2131296627;

    @UiThread
    public LogoffActivity_ViewBinding(LogoffActivity target) {
        // Searching from the decor view covers the whole window, including the content set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LogoffActivity_ViewBinding(final LogoffActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
        target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayout.class);
        target.ll_3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll_3'", LinearLayout.class);
        target.ll_4 = Utils.findRequiredViewAsType(source, R.id.ll_4, "field 'll_4'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        view2131296627 = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which
        // forwards the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LogoffActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the field resets makes any repeat call hit the exception above.
        this.target = null;

        target.tv_title = null;
        target.viewPager = null;
        target.ll_1 = null;
        target.ll_2 = null;
        target.ll_3 = null;
        target.ll_4 = null;

        view2131296627.setOnClickListener(null);
        view2131296627 = null;
    }
}
