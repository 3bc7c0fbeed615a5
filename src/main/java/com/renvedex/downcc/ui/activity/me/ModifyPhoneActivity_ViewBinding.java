/*
 * Binds ModifyPhoneActivity's form: title, phone and code inputs, current-phone label, name and
 * password fields, a code row and a LicensePlateView. It also wires four clickable controls,
 * stv_operate, stv_code, iv_eye and iv_left, which all call onViewClicked with the pressed view.
 * Three of those controls are also stored as fields, so each is found once, given its listener,
 * then cast to its widget type. unbind sets every field back to null, removes all four listeners,
 * and may run only once per binding.
 */
package com.renvedex.downcc.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.byc.keyboard.LicensePlateView;
import com.coorchice.library.SuperTextView;
import com.renvedex.downcc.R;
import com.renvedex.downcc.widget.ClearableEditText;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
    private ModifyPhoneActivity target;

    /**
     * Four view holders, one per clickable control. unbind nulls the activity's fields before it
     * removes listeners, and iv_left has no activity field at all, so these holders are the only
     * remaining path to each view.
     */
    private View view2131296627;
    private View view2131296997;
    private View view2131296994;
    private View view2131296614;

    @UiThread
    public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // If the id is not found, the exception message includes this description, naming both the
        // field and the method that depend on it.
        view = Utils.findRequiredView(source, R.id.stv_operate, "field 'stv_operate' and method 'onViewClicked'");
        target.stv_operate = Utils.castView(view, R.id.stv_operate, "field 'stv_operate'", SuperTextView.class);
        view2131296997 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // et_phone and et_code are typed as ClearableEditText, so the layout must use that widget
        // or the type check inside findRequiredViewAsType throws.
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", ClearableEditText.class);
        view = Utils.findRequiredView(source, R.id.stv_code, "field 'stv_code' and method 'onViewClicked'");
        target.stv_code = Utils.castView(view, R.id.stv_code, "field 'stv_code'", SuperTextView.class);
        view2131296994 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", ClearableEditText.class);
        target.tv_phone_current = Utils.findRequiredViewAsType(source, R.id.tv_phone_current, "field 'tv_phone_current'", TextView.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        // iv_eye is wired like stv_operate and stv_code: found once, cast for the field, then
        // given the shared click handler.
        view = Utils.findRequiredView(source, R.id.iv_eye, "field 'iv_eye' and method 'onViewClicked'");
        target.iv_eye = Utils.castView(view, R.id.iv_eye, "field 'iv_eye'", ImageView.class);
        view2131296614 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ll_code = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'll_code'", LinearLayout.class);
        // plate must be a LicensePlateView in the layout; any other widget fails this lookup.
        target.plate = Utils.findRequiredViewAsType(source, R.id.plate, "field 'plate'", LicensePlateView.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        view2131296627 = view;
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
        ModifyPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.stv_operate = null;
        target.et_phone = null;
        target.stv_code = null;
        target.et_code = null;
        target.tv_phone_current = null;
        target.et_name = null;
        target.et_password = null;
        target.iv_eye = null;
        target.ll_code = null;
        target.plate = null;

        // Listeners are removed in the order they were attached, releasing the anonymous classes
        // that captured target.
        view2131296997.setOnClickListener(null);
        view2131296997 = null;
        view2131296994.setOnClickListener(null);
        view2131296994 = null;
        view2131296614.setOnClickListener(null);
        view2131296614 = null;
        view2131296627.setOnClickListener(null);
        view2131296627 = null;
    }
}
