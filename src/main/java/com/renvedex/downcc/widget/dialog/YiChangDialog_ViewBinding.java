/*
 * Connects the YiChangDialog's title, two labels, an EditText and three clickable text views to
 * its fields, and sends each click to its single onClick. tv_cancel, tv_wancheng_yichang and
 * tv_wancheng_zhengchang are both stored on the dialog and given a debouncing listener, and their
 * views are kept here for unbind. The one-argument constructor searches the dialog window's decor
 * view, so the layout must be set first. unbind clears the seven fields and three listeners once,
 * and a second call throws.
 */
package com.renvedex.downcc.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvedex.downcc.R;

public class YiChangDialog_ViewBinding implements Unbinder {
  private YiChangDialog target;

  private View tvCancelView;
  private View tvWanchengYichangView;
  private View tvWanchengZhengchangView;

  @UiThread
  public YiChangDialog_ViewBinding(YiChangDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YiChangDialog_ViewBinding(final YiChangDialog target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    // The field and the listener share one lookup, so a missing id fails once with a message
    // naming both.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_qingkuang and tv_beizhu are display-only and get no listener.
    target.tv_qingkuang = Utils.findRequiredViewAsType(source, R.id.tv_qingkuang, "field 'tv_qingkuang'", TextView.class);
    target.tv_beizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tv_beizhu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wancheng_yichang, "field 'tv_wancheng_yichang' and method 'onClick'");
    target.tv_wancheng_yichang = Utils.castView(view, R.id.tv_wancheng_yichang, "field 'tv_wancheng_yichang'", TextView.class);
    tvWanchengYichangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wancheng_zhengchang, "field 'tv_wancheng_zhengchang' and method 'onClick'");
    target.tv_wancheng_zhengchang = Utils.castView(view, R.id.tv_wancheng_zhengchang, "field 'tv_wancheng_zhengchang'", TextView.class);
    tvWanchengZhengchangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // et_desc is found as an EditText and bound last, and the dialog reads its input from this
    // field.
    target.et_desc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YiChangDialog target = this.target;
    // target is cleared first so any later unbind call lands on this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_cancel = null;
    target.tv_qingkuang = null;
    target.tv_beizhu = null;
    target.tv_wancheng_yichang = null;
    target.tv_wancheng_zhengchang = null;
    target.et_desc = null;

    // The three listeners are detached through the views saved at bind time, not through the
    // dialog's fields.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvWanchengYichangView.setOnClickListener(null);
    tvWanchengYichangView = null;
    tvWanchengZhengchangView.setOnClickListener(null);
    tvWanchengZhengchangView = null;
  }
}
