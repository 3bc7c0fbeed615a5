/*
 * Connects the tips dialog's text views, the rl_car layout and two buttons to its fields, and
 * sends clicks on rl_car, btn_positive and btn_negative to its onClick. Each lookup throws if the
 * id is missing from the source view, so the layout must contain every id used. The one-argument
 * constructor searches the dialog window's decor view, so it must run after the content view is
 * set. unbind nulls the fields, detaches the three listeners, and throws if called again.
 */
package com.renvedex.downcc.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvedex.downcc.R;

public class WorkTipsDialog_ViewBinding implements Unbinder {
  private WorkTipsDialog target;

  private View rlCarView;
  private View btnPositiveView;
  private View btnNegativeView;

  @UiThread
  public WorkTipsDialog_ViewBinding(WorkTipsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkTipsDialog_ViewBinding(final WorkTipsDialog target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    View view;
    // rl_car is both stored as a RelativeLayout field and made clickable, so its view is also kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.rl_car, "field 'rl_car' and method 'onClick'");
    target.rl_car = Utils.castView(view, R.id.rl_car, "field 'rl_car'", RelativeLayout.class);
    rlCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two fields are plain lookups with no click handling, so unbind only nulls them.
    target.tv_car = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tv_car'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_positive, "field 'btn_positive' and method 'onClick'");
    target.btn_positive = Utils.castView(view, R.id.btn_positive, "field 'btn_positive'", TextView.class);
    btnPositiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn_negative is bound only for its click and has no field on the dialog.
    view = Utils.findRequiredView(source, R.id.btn_negative, "method 'onClick'");
    btnNegativeView = view;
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
    WorkTipsDialog target = this.target;
    // target is nulled before the fields are cleared, so a repeated call stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_location = null;
    target.rl_car = null;
    target.tv_car = null;
    target.tv_state = null;
    target.btn_positive = null;

    // Listeners are removed through the saved views because the dialog's own fields are already
    // null at this point.
    rlCarView.setOnClickListener(null);
    rlCarView = null;
    btnPositiveView.setOnClickListener(null);
    btnPositiveView = null;
    btnNegativeView.setOnClickListener(null);
    btnNegativeView = null;
  }
}
