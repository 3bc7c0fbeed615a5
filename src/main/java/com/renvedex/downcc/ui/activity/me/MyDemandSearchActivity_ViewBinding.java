/*
 * Binds MyDemandSearchActivity: five views (title, search input, refresh layout, list and
 * frameLayout) become activity fields. Three controls with no field of their own, iv_left,
 * tv_search and tv_clear, send clicks to onViewClicked. The clicked view is the argument, so the
 * single handler must tell the three apart by it. unbind nulls the fields, detaches the three
 * listeners, and throws if run again.
 */
package com.renvedex.downcc.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvedex.downcc.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class MyDemandSearchActivity_ViewBinding implements Unbinder {
    private MyDemandSearchActivity target;

    /**
     * These holders are the only references to the three clickable views, and unbind needs them to
     * detach the listeners.
     */
    private View view2131296627;
    private View view2131297294;
    private View view2131297190;

    @UiThread
    public MyDemandSearchActivity_ViewBinding(MyDemandSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyDemandSearchActivity_ViewBinding(final MyDemandSearchActivity target, View source) {
        // Stored first so unbind can later check and clear it.
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // A search field of any other type in the layout makes this lookup throw at bind time.
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        view2131296627 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_search and tv_clear share the handler used by iv_left, each through its own
        // debouncing listener, so a rapid repeat tap is filtered before it reaches onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        view2131297294 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
        view2131297190 = view;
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
        MyDemandSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.et_search = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.frameLayout = null;

        // Removing each listener drops the anonymous class that holds target, so the views no
        // longer keep the activity alive.
        view2131296627.setOnClickListener(null);
        view2131296627 = null;
        view2131297294.setOnClickListener(null);
        view2131297294 = null;
        view2131297190.setOnClickListener(null);
        view2131297190 = null;
    }
}
