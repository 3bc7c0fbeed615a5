/*
 * Connects a HomeFragment to the views of its inflated layout using Butter Knife. The constructor
 * looks up 29 views by resource id into the fragment's fields and attaches debouncing click
 * listeners to 20 views, 11 of which are also fields. Every listener forwards to the fragment's
 * one onViewClicked(View). The *Click fields keep the listener-bearing views so unbind() can later
 * detach them, including the nine the fragment does not hold. unbind() nulls every field and
 * listener once, and a second call throws.
 */
package com.renvedex.downcc.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvedex.downcc.R;
import com.renvedex.downcc.widget.HomeBannerView;
import com.renvedex.downcc.widget.TextViewPlus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind. While it is null, every further unbind
   * call is rejected.
   */
  private HomeFragment target;

  /**
   * Each of the 20 *Click fields below holds one view that got a listener in the constructor, and
   * only unbind reads them. Keeping them lets unbind reach views such as stv_operate_left that the
   * fragment has no field for.
   */
  private View tvLocationClick;

  private View tvCarClick;

  private View tvOrderClick;

  private View tvPeoplePhoneClick;

  private View tvPeopleNameClick;

  private View tvShangbanClick;

  private View tvXiabanClick;

  private View tvXuqiuClick;

  private View tvYiChangClick;

  private View tvMoreClick;

  private View tvCheDuiZhangClick;

  private View stvOperateLeftClick;

  private View stvOperateRightClick;

  private View tvCancelClick;

  private View tvDumpDoneClick;

  private View llFeiYongClick;

  private View tvChangeCheDuiClick;

  private View tvIamShouKuanRenClick;

  private View llCheDuiClick;

  private View llSaoshangbanClick;

  /**
   * Needs the main thread because it touches views. Binding runs top to bottom, and the first
   * missing id or wrongly typed view throws. Fields assigned before that point stay set, and later
   * ones are never assigned.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused reference for each view that needs a listener, so the listener and the field point at
    // one instance.
    View view;
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    // RefreshLayout is requested as the field type, so the view at this id must implement it.
    // Otherwise the type check fails and binding stops here.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // For a view that is both a field and a click target, the description names both. An error
    // message then shows which field and which method needed the id.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tv_location' and method 'onViewClicked'");
    target.tv_location = Utils.castView(view, R.id.tv_location, "field 'tv_location'", TextView.class);
    tvLocationClick = view;
    // The listener captures the final target parameter, not the field. It keeps calling the same
    // fragment even after unbind nulls this.target, until unbind clears the listener itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car, "field 'tv_car' and method 'onViewClicked'");
    // tv_car must be a TextViewPlus in the layout, not just a TextView, or the cast fails.
    target.tv_car = Utils.castView(view, R.id.tv_car, "field 'tv_car'", TextViewPlus.class);
    tvCarClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rl_operate = Utils.findRequiredViewAsType(source, R.id.rl_operate, "field 'rl_operate'", RelativeLayout.class);
    target.tv_zhuanghuodi = Utils.findRequiredViewAsType(source, R.id.tv_zhuanghuodi, "field 'tv_zhuanghuodi'", TextView.class);
    target.tv_xiehuodi = Utils.findRequiredViewAsType(source, R.id.tv_xiehuodi, "field 'tv_xiehuodi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tv_order' and method 'onViewClicked'");
    target.tv_order = Utils.castView(view, R.id.tv_order, "field 'tv_order'", TextView.class);
    tvOrderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_people_phone, "field 'tv_people_phone' and method 'onViewClicked'");
    target.tv_people_phone = Utils.castView(view, R.id.tv_people_phone, "field 'tv_people_phone'", TextView.class);
    tvPeoplePhoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_people_name, "field 'tv_people_name' and method 'onViewClicked'");
    target.tv_people_name = Utils.castView(view, R.id.tv_people_name, "field 'tv_people_name'", TextView.class);
    tvPeopleNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_people_location = Utils.findRequiredViewAsType(source, R.id.tv_people_location, "field 'tv_people_location'", TextView.class);
    // homeBannerView must have the HomeBannerView type for this lookup to succeed.
    target.homeBannerView = Utils.findRequiredViewAsType(source, R.id.homeBannerView, "field 'homeBannerView'", HomeBannerView.class);
    view = Utils.findRequiredView(source, R.id.tv_shangban, "field 'tv_shangban' and method 'onViewClicked'");
    target.tv_shangban = Utils.castView(view, R.id.tv_shangban, "field 'tv_shangban'", TextView.class);
    tvShangbanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiaban, "field 'tv_xiaban' and method 'onViewClicked'");
    target.tv_xiaban = Utils.castView(view, R.id.tv_xiaban, "field 'tv_xiaban'", TextView.class);
    tvXiabanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_kaoqin is bound as a field but gets no listener, so taps on it never reach onViewClicked.
    target.tv_kaoqin = Utils.findRequiredViewAsType(source, R.id.tv_kaoqin, "field 'tv_kaoqin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_xuqiu, "field 'tv_xuqiu' and method 'onViewClicked'");
    target.tv_xuqiu = Utils.castView(view, R.id.tv_xuqiu, "field 'tv_xuqiu'", TextView.class);
    tvXuqiuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYiChang, "field 'tvYiChang' and method 'onViewClicked'");
    target.tvYiChang = Utils.castView(view, R.id.tvYiChang, "field 'tvYiChang'", TextView.class);
    tvYiChangClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onViewClicked'");
    target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
    tvMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCheDuiZhang, "field 'tvCheDuiZhang' and method 'onViewClicked'");
    target.tvCheDuiZhang = Utils.castView(view, R.id.tvCheDuiZhang, "field 'tvCheDuiZhang'", TextView.class);
    tvCheDuiZhangClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCheDuiFang = Utils.findRequiredViewAsType(source, R.id.tvCheDuiFang, "field 'tvCheDuiFang'", TextView.class);
    target.iv_order_pay = Utils.findRequiredViewAsType(source, R.id.iv_order_pay, "field 'iv_order_pay'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvSaoshangban = Utils.findRequiredViewAsType(source, R.id.tvSaoshangban, "field 'tvSaoshangban'", TextView.class);
    target.tvMorning = Utils.findRequiredViewAsType(source, R.id.tvMorning, "field 'tvMorning'", TextView.class);
    target.tv_huowu = Utils.findRequiredViewAsType(source, R.id.tv_huowu, "field 'tv_huowu'", TextView.class);
    // viewOrder and viewCheDui are taken as plain View with no type check, so any view class at
    // these ids is accepted.
    target.viewOrder = Utils.findRequiredView(source, R.id.viewOrder, "field 'viewOrder'");
    target.viewCheDui = Utils.findRequiredView(source, R.id.viewCheDui, "field 'viewCheDui'");
    // From here to the end of the constructor, views only get listeners. The fragment keeps no
    // field for them, so the *Click fields are their only references in this class.
    view = Utils.findRequiredView(source, R.id.stv_operate_left, "method 'onViewClicked'");
    stvOperateLeftClick = view;
    // Every listener passes the tapped view through, so onViewClicked has to branch on that view,
    // for example by id, to tell all 20 sources apart. The debouncing base drops rapid repeat taps
    // before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_operate_right, "method 'onViewClicked'");
    stvOperateRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onViewClicked'");
    tvCancelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDumpDone, "method 'onViewClicked'");
    tvDumpDoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFeiYong, "method 'onViewClicked'");
    llFeiYongClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChangeCheDui, "method 'onViewClicked'");
    tvChangeCheDuiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvIamShouKuanRen, "method 'onViewClicked'");
    tvIamShouKuanRenClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCheDui, "method 'onViewClicked'");
    llCheDuiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // llSaoshangban takes clicks, while tvSaoshangban, bound earlier under a different id, is a
    // field only with no listener.
    view = Utils.findRequiredView(source, R.id.llSaoshangban, "method 'onViewClicked'");
    llSaoshangbanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets this.target be cleared before the field nulling starts. A
    // repeated call then fails the check at once.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these 29 fields drops the fragment's references to the bound views, so the fragment
    // no longer holds the old view tree.
    target.rl_title = null;
    target.refreshLayout = null;
    target.scrollView = null;
    target.tv_location = null;
    target.tv_car = null;
    target.rl_operate = null;
    target.tv_zhuanghuodi = null;
    target.tv_xiehuodi = null;
    target.tv_order = null;
    target.tv_time = null;
    target.tv_people_phone = null;
    target.tv_people_name = null;
    target.tv_people_location = null;
    target.homeBannerView = null;
    target.tv_shangban = null;
    target.tv_xiaban = null;
    target.tv_kaoqin = null;
    target.tv_xuqiu = null;
    target.tvYiChang = null;
    target.tv_more = null;
    target.tvCheDuiZhang = null;
    target.tvCheDuiFang = null;
    target.iv_order_pay = null;
    target.recyclerView = null;
    target.tvSaoshangban = null;
    target.tvMorning = null;
    target.tv_huowu = null;
    target.viewOrder = null;
    target.viewCheDui = null;

    // Each listener is cleared before its reference is dropped. Without setOnClickListener(null),
    // the views would keep listeners that still capture the fragment.
    tvLocationClick.setOnClickListener(null);
    tvLocationClick = null;
    tvCarClick.setOnClickListener(null);
    tvCarClick = null;
    tvOrderClick.setOnClickListener(null);
    tvOrderClick = null;
    tvPeoplePhoneClick.setOnClickListener(null);
    tvPeoplePhoneClick = null;
    tvPeopleNameClick.setOnClickListener(null);
    tvPeopleNameClick = null;
    tvShangbanClick.setOnClickListener(null);
    tvShangbanClick = null;
    tvXiabanClick.setOnClickListener(null);
    tvXiabanClick = null;
    tvXuqiuClick.setOnClickListener(null);
    tvXuqiuClick = null;
    tvYiChangClick.setOnClickListener(null);
    tvYiChangClick = null;
    tvMoreClick.setOnClickListener(null);
    tvMoreClick = null;
    tvCheDuiZhangClick.setOnClickListener(null);
    tvCheDuiZhangClick = null;
    stvOperateLeftClick.setOnClickListener(null);
    stvOperateLeftClick = null;
    stvOperateRightClick.setOnClickListener(null);
    stvOperateRightClick = null;
    tvCancelClick.setOnClickListener(null);
    tvCancelClick = null;
    tvDumpDoneClick.setOnClickListener(null);
    tvDumpDoneClick = null;
    llFeiYongClick.setOnClickListener(null);
    llFeiYongClick = null;
    tvChangeCheDuiClick.setOnClickListener(null);
    tvChangeCheDuiClick = null;
    tvIamShouKuanRenClick.setOnClickListener(null);
    tvIamShouKuanRenClick = null;
    llCheDuiClick.setOnClickListener(null);
    llCheDuiClick = null;
    // Last step. After it this instance holds no views and no fragment, and nothing in it can bind
    // again, because only the constructor sets them.
    llSaoshangbanClick.setOnClickListener(null);
    llSaoshangbanClick = null;
  }
}
