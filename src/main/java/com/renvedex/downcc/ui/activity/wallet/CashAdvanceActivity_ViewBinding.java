/*
 * Binds CashAdvanceActivity's views with ButterKnife: the title, the card name and description,
 * tvYuE, and one EditText. Clicks on iv_left and btn go to the activity's onClick. unbind clears
 * the five activity fields and detaches both listeners, and it can run only once.
 */
package com.renvedex.downcc.ui.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvedex.downcc.R;

public class CashAdvanceActivity_ViewBinding implements Unbinder {
    private CashAdvanceActivity target;

    private View ivLeftView;
    private View btnView;

    @UiThread
    public CashAdvanceActivity_ViewBinding(CashAdvanceActivity target) {
        // Searches from the window's decor view, which only works after the activity's layout is
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CashAdvanceActivity_ViewBinding(final CashAdvanceActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tvCardBankName = Utils.findRequiredViewAsType(source, R.id.tvCardBankName, "field 'tvCardBankName'", TextView.class);
        target.tvCardDesc = Utils.findRequiredViewAsType(source, R.id.tvCardDesc, "field 'tvCardDesc'", TextView.class);
        target.tvYuE = Utils.findRequiredViewAsType(source, R.id.tvYuE, "field 'tvYuE'", TextView.class);
        // The layout id is et but the field is etMoney. The description quotes the field name, so
        // a lookup failure reports etMoney rather than the id.
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et, "field 'etMoney'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // btn is bound only for its click, and btnView is the only reference kept to it for
        // unbind.
        view = Utils.findRequiredView(source, R.id.btn, "method 'onClick'");
        btnView = view;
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
        CashAdvanceActivity target = this.target;
        // target is null after the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tvCardBankName = null;
        target.tvCardDesc = null;
        target.tvYuE = null;
        target.etMoney = null;

        // Detaching the listeners drops their captured target, so the views no longer keep the
        // activity reachable.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        btnView.setOnClickListener(null);
        btnView = null;
    }
}
