/*
 * Binds a MyQuanActivity2 to the views in its layout. The constructor finds each required view by
 * id, stores it in the matching activity field, and gives five views click listeners that all pass
 * the clicked view to the activity's onViewClicked. unbind reverses both steps and may run only
 * once. Binding must run on the UI thread after the layout exists, because any missing id stops it
 * with an exception.
 */
package com.renvedex.downcc.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvedex.downcc.R;

public class MyQuanActivity2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second call can be detected and the binding stops referencing the
   * activity.
   */
  private MyQuanActivity2 target;

  /**
   * Each of the five view fields keeps a view that got a listener, so unbind can detach it.
   * stv_operate has no activity field, so this is its only reference.
   */
  private View view2131296627;

  private View view2131297291;

  private View view2131296651;

  private View view2131296649;

  private View view2131296997;

  @UiThread
  public MyQuanActivity2_ViewBinding(MyQuanActivity2 target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // the first lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQuanActivity2_ViewBinding(final MyQuanActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has the wrong type. Binding stops there, and fields assigned earlier stay set.
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Found untyped and then cast, so one View reference serves both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'onViewClicked'");
    target.iv_left = Utils.castView(view, R.id.iv_left, "field 'iv_left'", ImageView.class);
    view2131296627 = view;
    // DebouncingOnClickListener ignores a click that arrives before an earlier debounced click is
    // re-enabled on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view2131297291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_yue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tv_yue'", TextView.class);
    target.tv_system = Utils.findRequiredViewAsType(source, R.id.tv_system, "field 'tv_system'", TextView.class);
    target.tv_person = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tv_person'", TextView.class);
    target.et_chongzhi = Utils.findRequiredViewAsType(source, R.id.et_chongzhi, "field 'et_chongzhi'", EditText.class);
    target.tv_chongzhi = Utils.findRequiredViewAsType(source, R.id.tv_chongzhi, "field 'tv_chongzhi'", TextView.class);
    target.tv_jine = Utils.findRequiredViewAsType(source, R.id.tv_jine, "field 'tv_jine'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_zhibubao, "field 'iv_zhibubao' and method 'onViewClicked'");
    target.iv_zhibubao = Utils.castView(view, R.id.iv_zhibubao, "field 'iv_zhibubao'", ImageView.class);
    view2131296651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixin, "field 'iv_weixin' and method 'onViewClicked'");
    target.iv_weixin = Utils.castView(view, R.id.iv_weixin, "field 'iv_weixin'", ImageView.class);
    view2131296649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_operate, "method 'onViewClicked'");
    view2131296997 = view;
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
    MyQuanActivity2 target = this.target;
    // A repeated unbind fails here, before any field is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_root = null;
    target.tv_title = null;
    target.iv_left = null;
    target.tv_right = null;
    target.tv_yue = null;
    target.tv_system = null;
    target.tv_person = null;
    target.et_chongzhi = null;
    target.tv_chongzhi = null;
    target.tv_jine = null;
    target.recyclerView = null;
    target.iv_zhibubao = null;
    target.iv_weixin = null;

    // Each anonymous listener captures target, so detaching it stops a view that outlives the
    // screen from keeping the activity reachable.
    view2131296627.setOnClickListener(null);
    view2131296627 = null;
    view2131297291.setOnClickListener(null);
    view2131297291 = null;
    view2131296651.setOnClickListener(null);
    view2131296651 = null;
    view2131296649.setOnClickListener(null);
    view2131296649 = null;
    view2131296997.setOnClickListener(null);
    view2131296997 = null;
  }
}
