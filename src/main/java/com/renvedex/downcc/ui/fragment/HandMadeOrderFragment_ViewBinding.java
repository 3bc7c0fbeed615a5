/*
 * Connects a HandMadeOrderFragment to the views of its inflated layout using Butter Knife. The
 * constructor looks up ten views by resource id and stores them in the fragment's fields. It also
 * attaches debouncing click listeners to six views, and all six forward to the fragment's single
 * onViewClicked(View). unbind() reverses this once: it nulls the fragment's fields and detaches
 * every listener, and a second call on the same instance throws.
 */
package com.renvedex.downcc.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvedex.downcc.R;
import com.renvedex.downcc.widget.NoScrollViewPager;

public class HandMadeOrderFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. It is non-null from construction until unbind, which sets it
   * to null and uses that null as its already-cleared marker.
   */
  private HandMadeOrderFragment target;

  /**
   * Kept only so unbind can detach the listener, as are the other five *Click fields. For rl_1 to
   * rl_4 these fields are the only references here, because the fragment has no field for them.
   */
  private View tvSearchClick;

  private View tvShaixuanClick;

  private View rl1Click;

  private View rl2Click;

  private View rl3Click;

  private View rl4Click;

  /**
   * Must run on the main thread, since it reads views and sets listeners. source is the root the
   * ids are searched under. A missing id or a wrong view type stops binding with an exception
   * whose message quotes the field/method text.
   */
  @UiThread
  public HandMadeOrderFragment_ViewBinding(final HandMadeOrderFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tvTitle1, "field 'tvTitle1'", CheckedTextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tvTitle2, "field 'tvTitle2'", CheckedTextView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tvTitle3, "field 'tvTitle3'", CheckedTextView.class);
    target.tvTitle4 = Utils.findRequiredViewAsType(source, R.id.tvTitle4, "field 'tvTitle4'", CheckedTextView.class);
    target.tvDot4 = Utils.findRequiredViewAsType(source, R.id.tvDot4, "field 'tvDot4'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // A view that is both a field and a click target is fetched once as a plain View and then
    // cast. That way the same instance fills the field and gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onViewClicked'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    tvSearchClick = view;
    // The listener passes the tapped view through unchanged, so onViewClicked must tell the six
    // sources apart by that view, for example by its id. The debouncing base class drops rapid
    // repeat taps before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shaixuan, "field 'tv_shaixuan' and method 'onViewClicked'");
    target.tv_shaixuan = Utils.castView(view, R.id.tv_shaixuan, "field 'tv_shaixuan'", TextView.class);
    tvShaixuanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    // rl_1 to rl_4 only get listeners. Their description text names just the method, and that text
    // is what appears if the id is absent.
    view = Utils.findRequiredView(source, R.id.rl_1, "method 'onViewClicked'");
    rl1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_2, "method 'onViewClicked'");
    rl2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_3, "method 'onViewClicked'");
    rl3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_4, "method 'onViewClicked'");
    rl4Click = view;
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
    HandMadeOrderFragment target = this.target;
    // A second unbind call fails here, because the line below already nulled target on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.tvTitle3 = null;
    target.tvTitle4 = null;
    target.tvDot4 = null;
    target.et_search = null;
    target.tv_search = null;
    target.tv_shaixuan = null;
    target.ll_root = null;
    target.viewPager = null;

    // Clearing the listeners matters because each anonymous listener captures target. A view that
    // keeps its listener would keep the fragment reachable.
    tvSearchClick.setOnClickListener(null);
    tvSearchClick = null;
    tvShaixuanClick.setOnClickListener(null);
    tvShaixuanClick = null;
    rl1Click.setOnClickListener(null);
    rl1Click = null;
    rl2Click.setOnClickListener(null);
    rl2Click = null;
    rl3Click.setOnClickListener(null);
    rl3Click = null;
    rl4Click.setOnClickListener(null);
    rl4Click = null;
  }
}
