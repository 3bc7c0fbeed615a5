/*
 * Wires IdAuthFirstOldActivity to its layout. The constructor looks up five required views and
 * stores them in the activity's fields, then routes clicks on iv_left to onViewClicked, and unbind
 * reverses both steps. Binding must happen after the layout is in place, because each lookup
 * throws when its id is absent or the view has the wrong type.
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

public class IdAuthFirstOldActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by the first unbind; null afterwards marks the binding as
     * spent.
     */
    private IdAuthFirstOldActivity target;

    private View view2131296627;

    @UiThread
    public IdAuthFirstOldActivity_ViewBinding(IdAuthFirstOldActivity target) {
        // Uses the window's decor view as the search root, so it finds the views added by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IdAuthFirstOldActivity_ViewBinding(final IdAuthFirstOldActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
        target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayout.class);
        target.ll_3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll_3'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        view2131296627 = view;
        // The listener captures the target parameter directly, not this.target, so it keeps the
        // activity reachable until unbind detaches it.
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
        IdAuthFirstOldActivity target = this.target;
        // A second unbind call fails here, since the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.viewPager = null;
        target.ll_1 = null;
        target.ll_2 = null;
        target.ll_3 = null;

        view2131296627.setOnClickListener(null);
        view2131296627 = null;
    }
}
