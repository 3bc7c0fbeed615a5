/*
 * Binds views of CheDuiListActivity's layout to the activity's fields and sends clicks on three
 * views to its onViewClicked method. The constructor looks up each id under a root view, casts it
 * and stores it on the target. It also keeps the clickable views so that unbind can later detach
 * their listeners and clear every reference. unbind may run at most once, after construction.
 */
package com.renvedex.downcc.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvedex.downcc.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class CheDuiListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterward, which is how a second unbind call is detected.
   */
  private CheDuiListActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners; iv_left and tv_search
   * have no field on the target, so these are their only references.
   */
  private View tvQuitView;
  private View ivLeftView;
  private View tvSearchView;

  @UiThread
  public CheDuiListActivity_ViewBinding(CheDuiListActivity target) {
    // With no explicit root, lookups search the whole window from its decor view, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheDuiListActivity_ViewBinding(final CheDuiListActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    // tvQuit is both a field and a click source, so it is found once as a plain View, then cast
    // for the field and reused for the listener; a missing id fails with the quoted description.
    view = Utils.findRequiredView(source, R.id.tvQuit, "field 'tvQuit' and method 'onViewClicked'");
    target.tvQuit = Utils.castView(view, R.id.tvQuit, "field 'tvQuit'", TextView.class);
    tvQuitView = view;
    // The debouncing listener drops rapid repeat taps, and every click reaches the one
    // onViewClicked, which tells the views apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCheDuiHint = Utils.findRequiredViewAsType(source, R.id.tvCheDuiHint, "field 'tvCheDuiHint'", TextView.class);
    target.viewCheDui = Utils.findRequiredView(source, R.id.viewCheDui, "field 'viewCheDui'");
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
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
    CheDuiListActivity target = this.target;
    // A second call fails here instead of reaching the listener views below after they have
    // already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the bindings as released before any field or listener is
    // touched.
    this.target = null;

    target.tv_title = null;
    target.iv_right = null;
    target.tvQuit = null;
    target.tvCheDuiHint = null;
    target.viewCheDui = null;
    target.etSearch = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.frameLayout = null;

    tvQuitView.setOnClickListener(null);
    tvQuitView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
