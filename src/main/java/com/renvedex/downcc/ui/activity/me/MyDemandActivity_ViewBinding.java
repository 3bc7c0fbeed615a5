/*
 * Binds MyDemandActivity's views and click handling: ten views go into the activity's fields, and
 * five controls, iv_right, iv_left, ll_location, ll_jiesuan and ll_leibie, all forward to the one
 * onViewClicked method with the pressed view. The three ll_ rows are click targets only, while
 * tv_location, tv_jiesuan and tv_leibie are separate fields with no listener. The activity
 * therefore updates those labels through the fields but receives clicks from the ll_ rows. unbind
 * nulls the ten fields, then removes the five listeners.
 */
package com.renvedex.downcc.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvedex.downcc.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class MyDemandActivity_ViewBinding implements Unbinder {
    private MyDemandActivity target;

    /**
     * Holders for the five clickable views. unbind needs them because only iv_right also has an
     * activity field, and that field is nulled before the listeners are removed.
     */
    private View view2131296627;
    private View view2131296638;
    private View view2131296728;
    private View view2131296731;
    private View view2131296730;

    @UiThread
    public MyDemandActivity_ViewBinding(MyDemandActivity target) {
        // Delegates with the decor view, so this form only works once the activity's content view
        // has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyDemandActivity_ViewBinding(final MyDemandActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // iv_right is both stored and clickable, so it is fetched as a plain View, then cast to
        // ImageView for the field.
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onViewClicked'");
        target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
        view2131296638 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
        target.ll_root_xuqiu = Utils.findRequiredViewAsType(source, R.id.ll_root_xuqiu, "field 'll_root_xuqiu'", LinearLayout.class);
        target.ll_fabu = Utils.findRequiredViewAsType(source, R.id.ll_fabu, "field 'll_fabu'", LinearLayout.class);
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
        target.tv_jiesuan = Utils.findRequiredViewAsType(source, R.id.tv_jiesuan, "field 'tv_jiesuan'", TextView.class);
        target.tv_leibie = Utils.findRequiredViewAsType(source, R.id.tv_leibie, "field 'tv_leibie'", TextView.class);
        // The refreshLayout field comes from the smartRefreshLayout id, not one matching its own
        // name.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        view2131296627 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ll_location, ll_jiesuan and ll_leibie get no activity field; these holders are their
        // only reference.
        view = Utils.findRequiredView(source, R.id.ll_location, "method 'onViewClicked'");
        view2131296731 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_jiesuan, "method 'onViewClicked'");
        view2131296728 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_leibie, "method 'onViewClicked'");
        view2131296730 = view;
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
        MyDemandActivity target = this.target;
        // Throws when unbind runs a second time on this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.iv_right = null;
        target.frameLayout = null;
        target.ll_root_xuqiu = null;
        target.ll_fabu = null;
        target.tv_location = null;
        target.tv_jiesuan = null;
        target.tv_leibie = null;
        target.refreshLayout = null;
        target.recyclerView = null;

        // Listeners come off in the same order they were attached, and each holder is nulled right
        // after so the binding keeps no view alive.
        view2131296638.setOnClickListener(null);
        view2131296638 = null;
        view2131296627.setOnClickListener(null);
        view2131296627 = null;
        view2131296731.setOnClickListener(null);
        view2131296731 = null;
        view2131296728.setOnClickListener(null);
        view2131296728 = null;
        view2131296730.setOnClickListener(null);
        view2131296730 = null;
    }
}
