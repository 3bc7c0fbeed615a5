/*
 * Binds RenZhengResultActivity: tv_title is stored on the activity, and iv_left and stv_operate
 * forward debounced clicks to onViewClicked. unbind clears the field and both listeners, and may
 * be called only once.
 */
package com.renvedex.downcc.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvedex.downcc.R;

public class RenZhengResultActivity_ViewBinding implements Unbinder {
  private RenZhengResultActivity target;

  private View ivLeftView;

  private View stvOperateView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set; if it is
   * not, the required lookups throw.
   */
  @UiThread
  public RenZhengResultActivity_ViewBinding(RenZhengResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenZhengResultActivity_ViewBinding(final RenZhengResultActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // iv_left has no activity field; ivLeftView is kept only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_operate, "method 'onViewClicked'");
    stvOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RenZhengResultActivity target = this.target;
    // A repeat unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    stvOperateView.setOnClickListener(null);
    stvOperateView = null;
  }
}
