/*
 * Connects the completion dialog's views to its fields and sends both button clicks to its
 * onClick, then undoes that wiring on unbind. The one-argument constructor searches the dialog
 * window's decor view, so the content view must already be set. The title, work type, time and
 * positive button fields are filled, and the negative button only gets a listener.
 */
package com.renvedex.downcc.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvedex.downcc.R;

public class WorkSuccessTipsDialog_ViewBinding implements Unbinder {
  private WorkSuccessTipsDialog target;

  private View btnPositiveView;
  private View btnNegativeView;

  @UiThread
  public WorkSuccessTipsDialog_ViewBinding(WorkSuccessTipsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkSuccessTipsDialog_ViewBinding(final WorkSuccessTipsDialog target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_work_type = Utils.findRequiredViewAsType(source, R.id.tv_work_type, "field 'tv_work_type'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_positive, "field 'btn_positive' and method 'onClick'");
    target.btn_positive = Utils.castView(view, R.id.btn_positive, "field 'btn_positive'", TextView.class);
    // The view is kept here so that unbind can detach its listener after the target's field has
    // been cleared.
    btnPositiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The negative button has no field on the dialog, so its view is held only by this binding.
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
    WorkSuccessTipsDialog target = this.target;
    // Clearing target just below makes a second unbind call fail here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_work_type = null;
    target.tv_time = null;
    target.btn_positive = null;

    btnPositiveView.setOnClickListener(null);
    btnPositiveView = null;
    btnNegativeView.setOnClickListener(null);
    btnNegativeView = null;
  }
}
