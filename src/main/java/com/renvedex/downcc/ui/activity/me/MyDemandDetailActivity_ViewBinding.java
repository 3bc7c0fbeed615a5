/*
 * Connects MyDemandDetailActivity's view fields to the views in its layout and routes clicks on
 * four views to its onViewClicked(View). The constructor looks up each id in the source view,
 * assigns the typed view to the activity's field and keeps the clickable views in its own fields
 * so that unbind can later detach them. unbind clears the activity's fields and the listeners, and
 * it may be called only once, since a second call throws.
 */
package com.renvedex.downcc.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvedex.downcc.R;

public class MyDemandDetailActivity_ViewBinding implements Unbinder {
  private MyDemandDetailActivity target;

  /**
   * Held only so that unbind can remove their click listeners.
   */
  private View ivRightView;
  private View llZdView;
  private View tvOperateView;
  private View ivLeftView;

  @UiThread
  public MyDemandDetailActivity_ViewBinding(MyDemandDetailActivity target) {
    // Uses the window's decor view as the source, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDemandDetailActivity_ViewBinding(final MyDemandDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted string
    // names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onViewClicked'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    ivRightView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_zd, "field 'll_zd' and method 'onViewClicked'");
    target.ll_zd = Utils.castView(view, R.id.ll_zd, "field 'll_zd'", LinearLayout.class);
    llZdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_zd = Utils.findRequiredViewAsType(source, R.id.iv_zd, "field 'iv_zd'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_program = Utils.findRequiredViewAsType(source, R.id.tv_program, "field 'tv_program'", TextView.class);
    target.tv_zhuanghuo = Utils.findRequiredViewAsType(source, R.id.tv_zhuanghuo, "field 'tv_zhuanghuo'", TextView.class);
    target.tv_xiehuo = Utils.findRequiredViewAsType(source, R.id.tv_xiehuo, "field 'tv_xiehuo'", TextView.class);
    target.tv_checi_zong = Utils.findRequiredViewAsType(source, R.id.tv_checi_zong, "field 'tv_checi_zong'", TextView.class);
    target.tv_checi_kejie = Utils.findRequiredViewAsType(source, R.id.tv_checi_kejie, "field 'tv_checi_kejie'", TextView.class);
    target.tv_checi_weilichang = Utils.findRequiredViewAsType(source, R.id.tv_checi_weilichang, "field 'tv_checi_weilichang'", TextView.class);
    target.tv_money_zong = Utils.findRequiredViewAsType(source, R.id.tv_money_zong, "field 'tv_money_zong'", TextView.class);
    target.tv_money_yiwancheng = Utils.findRequiredViewAsType(source, R.id.tv_money_yiwancheng, "field 'tv_money_yiwancheng'", TextView.class);
    target.tv_money_weiwancheng = Utils.findRequiredViewAsType(source, R.id.tv_money_weiwancheng, "field 'tv_money_weiwancheng'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    target.tv_yunshu = Utils.findRequiredViewAsType(source, R.id.tv_yunshu, "field 'tv_yunshu'", TextView.class);
    target.tv_nitou = Utils.findRequiredViewAsType(source, R.id.tv_nitou, "field 'tv_nitou'", TextView.class);
    target.tv_zhuanghuo_address = Utils.findRequiredViewAsType(source, R.id.tv_zhuanghuo_address, "field 'tv_zhuanghuo_address'", TextView.class);
    target.tv_xiehuo_address = Utils.findRequiredViewAsType(source, R.id.tv_xiehuo_address, "field 'tv_xiehuo_address'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_zhiding = Utils.findRequiredViewAsType(source, R.id.tv_zhiding, "field 'tv_zhiding'", TextView.class);
    target.tv_chedui = Utils.findRequiredViewAsType(source, R.id.tv_chedui, "field 'tv_chedui'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tv_operate' and method 'onViewClicked'");
    target.tv_operate = Utils.castView(view, R.id.tv_operate, "field 'tv_operate'", TextView.class);
    tvOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    // iv_left has no field in the activity; only its click listener is bound, so the view itself
    // is kept only in ivLeftView.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDemandDetailActivity target = this.target;
    // target is nulled just below, so calling unbind a second time reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.tv_title = null;
    target.iv_right = null;
    target.scrollView = null;
    target.ll_zd = null;
    target.iv_zd = null;
    target.tv_name = null;
    target.iv_type = null;
    target.tv_type = null;
    target.tv_program = null;
    target.tv_zhuanghuo = null;
    target.tv_xiehuo = null;
    target.tv_checi_zong = null;
    target.tv_checi_kejie = null;
    target.tv_checi_weilichang = null;
    target.tv_money_zong = null;
    target.tv_money_yiwancheng = null;
    target.tv_money_weiwancheng = null;
    target.tv_price = null;
    target.tv_people = null;
    target.tv_yunshu = null;
    target.tv_nitou = null;
    target.tv_zhuanghuo_address = null;
    target.tv_xiehuo_address = null;
    target.tv_time = null;
    target.tv_zhiding = null;
    target.tv_chedui = null;
    target.tv_desc = null;
    target.tv_operate = null;
    target.iv_screen = null;

    // Removing the listeners drops the anonymous classes, each of which holds a reference to the
    // activity.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    llZdView.setOnClickListener(null);
    llZdView = null;
    tvOperateView.setOnClickListener(null);
    tvOperateView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
