/*
 * Binds BankCardActivity's views with ButterKnife and sends clicks on llBank, iv_left and tvAdd to
 * the activity's onClick. unbind clears the six activity fields, removes the three listeners, and
 * throws if it is called a second time.
 */
package com.renvedex.downcc.ui.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvedex.downcc.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BankCardActivity_ViewBinding implements Unbinder {
    private BankCardActivity target;

    private View llBankView;
    private View ivLeftView;
    private View tvAddView;

    @UiThread
    public BankCardActivity_ViewBinding(BankCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankCardActivity_ViewBinding(final BankCardActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // llHint and llBank are stored as plain View, so no cast is made and any view type at
        // these ids is accepted.
        target.llHint = Utils.findRequiredView(source, R.id.llHint, "field 'llHint'");
        view = Utils.findRequiredView(source, R.id.llBank, "field 'llBank' and method 'onClick'");
        // llBank is both a field and a click source, so the same View goes to the activity and to
        // llBankView.
        target.llBank = view;
        llBankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCardBankName = Utils.findRequiredViewAsType(source, R.id.tvCardBankName, "field 'tvCardBankName'", TextView.class);
        target.tvCardDesc = Utils.findRequiredViewAsType(source, R.id.tvCardDesc, "field 'tvCardDesc'", TextView.class);
        // SmartRefreshLayout comes from an external refresh library. Only the type check happens
        // here; no refresh behaviour is configured.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Like iv_left, tvAdd is bound only for its click and has no activity field.
        view = Utils.findRequiredView(source, R.id.tvAdd, "method 'onClick'");
        tvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BankCardActivity target = this.target;
        // target is null once unbind has run, so this check rejects a repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.llHint = null;
        target.llBank = null;
        target.tvCardBankName = null;
        target.tvCardDesc = null;
        target.smartRefreshLayout = null;

        // Removing the listeners drops objects that hold target, so the views stop keeping the
        // activity reachable.
        llBankView.setOnClickListener(null);
        llBankView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        tvAddView.setOnClickListener(null);
        tvAddView = null;
    }
}
