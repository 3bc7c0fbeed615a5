/*
 * Binds ConsumeListActivity's title, TabLayout and NoScrollViewPager fields with ButterKnife and
 * sends iv_left clicks to onViewClicked. unbind clears the three fields and the one listener, and
 * throws on a second call.
 */
package com.renvedex.downcc.ui.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvedex.downcc.R;
import com.renvedex.downcc.widget.NoScrollViewPager;

public class ConsumeListActivity_ViewBinding implements Unbinder {
    private ConsumeListActivity target;

    private View ivLeftView;

    @UiThread
    public ConsumeListActivity_ViewBinding(ConsumeListActivity target) {
        // Uses the decor view as the search root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConsumeListActivity_ViewBinding(final ConsumeListActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        // The view at viewPager must be this project's NoScrollViewPager. A view of another type
        // at that id makes the cast throw an IllegalStateException.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        ivLeftView = view;
        // The debounced listener drops a click that arrives while an earlier click from any
        // debounced view is still pending.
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
        ConsumeListActivity target = this.target;
        // Fails fast if unbind already ran, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tabLayout = null;
        target.viewPager = null;

        // Removing the listener releases its captured target, so iv_left no longer keeps the
        // activity alive.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
    }
}
