/*
 * Binds a RenZhengHeFragment's layout. It stores ll_car_number, plate, iv_heji, iv_delete and the
 * four tv_set views on the fragment. Clicks on iv_heji, iv_delete and tv_operate are sent through
 * debouncing listeners to onViewClicked. unbind clears those fields, detaches the three listeners
 * and may be called only once.
 */
package com.renvedex.downcc.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.byc.keyboard.LicensePlateView;
import com.renvedex.downcc.R;

public class RenZhengHeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind, whose null check makes a second call
   * throw.
   */
  private RenZhengHeFragment target;

  private View hejiView;

  private View deleteView;

  private View tvOperateView;

  /**
   * source must contain every id below with the expected type; otherwise a Utils lookup throws
   * IllegalStateException quoting the description string.
   */
  @UiThread
  public RenZhengHeFragment_ViewBinding(final RenZhengHeFragment target, View source) {
    this.target = target;

    View view;
    target.ll_car_number = Utils.findRequiredViewAsType(source, R.id.ll_car_number, "field 'll_car_number'", LinearLayout.class);
    target.plate = Utils.findRequiredViewAsType(source, R.id.plate, "field 'plate'", LicensePlateView.class);
    // The same View is cast into iv_heji and kept in hejiView, so its listener can still be
    // removed after the fragment field is cleared.
    view = Utils.findRequiredView(source, R.id.iv_heji, "field 'iv_heji' and method 'onViewClicked'");
    target.iv_heji = Utils.castView(view, R.id.iv_heji, "field 'iv_heji'", ImageView.class);
    hejiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onViewClicked'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The four tv_set views get fields but no listeners.
    target.tv_set1 = Utils.findRequiredViewAsType(source, R.id.tv_set1, "field 'tv_set1'", TextView.class);
    target.tv_set2 = Utils.findRequiredViewAsType(source, R.id.tv_set2, "field 'tv_set2'", TextView.class);
    target.tv_set3 = Utils.findRequiredViewAsType(source, R.id.tv_set3, "field 'tv_set3'", TextView.class);
    target.tv_set4 = Utils.findRequiredViewAsType(source, R.id.tv_set4, "field 'tv_set4'", TextView.class);
    // tv_operate gets a listener only, so tvOperateView is the sole reference used to detach it.
    view = Utils.findRequiredView(source, R.id.tv_operate, "method 'onViewClicked'");
    tvOperateView = view;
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
    RenZhengHeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_car_number = null;
    target.plate = null;
    target.iv_heji = null;
    target.iv_delete = null;
    target.tv_set1 = null;
    target.tv_set2 = null;
    target.tv_set3 = null;
    target.tv_set4 = null;

    // Detaching each listener removes its captured fragment reference from the view before the
    // reference is dropped.
    hejiView.setOnClickListener(null);
    hejiView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    tvOperateView.setOnClickListener(null);
    tvOperateView = null;
  }
}
