/*
 * Wires a RenZhengFenFragment's views into its fields and routes clicks on the image views and
 * tv_operate to the fragment's onViewClicked. The constructor looks up each id in the given root
 * and checks the view's type before storing it on the fragment. For each clickable view it also
 * keeps its own reference and attaches a debouncing listener. unbind reverses this: it clears the
 * fragment fields, detaches every listener it set and drops its references. So the constructor
 * must complete before unbind, and unbind may run only once per instance.
 */
package com.renvedex.downcc.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.byc.keyboard.LicensePlateView;
import com.renvedex.downcc.R;

public class RenZhengFenFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind nulls it first, and that null is how a second
   * unbind call is detected and rejected.
   */
  private RenZhengFenFragment target;

  /**
   * Each listener view below is held so unbind can detach the listener it set, even after the
   * matching fragment field has been nulled.
   */
  private View sfzZView;

  private View sfzFView;

  private View jszZView;

  private View jszFView;

  private View cozgzView;

  private View carXukezhengView;

  private View delete1View;

  private View delete2View;

  private View delete3View;

  private View delete4View;

  private View delete5View;

  private View delete8View;

  /**
   * tv_operate is clickable but not stored on the fragment, so this is the only reference through
   * which its listener can be removed.
   */
  private View tvOperateView;

  /**
   * Must run on the UI thread, with source being an inflated root that contains every id below. If
   * an id is missing or a view has another type, the Utils lookup throws IllegalStateException
   * quoting the description string, and binding stops at that view.
   */
  @UiThread
  public RenZhengFenFragment_ViewBinding(final RenZhengFenFragment target, View source) {
    this.target = target;

    View view;
    // plate is only looked up and type-checked; it gets no listener.
    target.plate = Utils.findRequiredViewAsType(source, R.id.plate, "field 'plate'", LicensePlateView.class);
    // Lookup and cast are split so that one View can both fill the field and take the listener;
    // castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_sfz_z, "field 'iv_sfz_z' and method 'onViewClicked'");
    target.iv_sfz_z = Utils.castView(view, R.id.iv_sfz_z, "field 'iv_sfz_z'", ImageView.class);
    sfzZView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-loop pass, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener forwards the clicked View itself, so any per-view handling in
        // onViewClicked depends on that argument.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sfz_f, "field 'iv_sfz_f' and method 'onViewClicked'");
    target.iv_sfz_f = Utils.castView(view, R.id.iv_sfz_f, "field 'iv_sfz_f'", ImageView.class);
    sfzFView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jsz_z, "field 'iv_jsz_z' and method 'onViewClicked'");
    target.iv_jsz_z = Utils.castView(view, R.id.iv_jsz_z, "field 'iv_jsz_z'", ImageView.class);
    jszZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jsz_f, "field 'iv_jsz_f' and method 'onViewClicked'");
    target.iv_jsz_f = Utils.castView(view, R.id.iv_jsz_f, "field 'iv_jsz_f'", ImageView.class);
    jszFView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cozgz, "field 'iv_cozgz' and method 'onViewClicked'");
    target.iv_cozgz = Utils.castView(view, R.id.iv_cozgz, "field 'iv_cozgz'", ImageView.class);
    cozgzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_car_xukezheng, "field 'iv_car_xukezheng' and method 'onViewClicked'");
    target.iv_car_xukezheng = Utils.castView(view, R.id.iv_car_xukezheng, "field 'iv_car_xukezheng'", ImageView.class);
    carXukezhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The delete image views follow the same pattern of field, kept reference and debounced
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_delete_1, "field 'iv_delete_1' and method 'onViewClicked'");
    target.iv_delete_1 = Utils.castView(view, R.id.iv_delete_1, "field 'iv_delete_1'", ImageView.class);
    delete1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_2, "field 'iv_delete_2' and method 'onViewClicked'");
    target.iv_delete_2 = Utils.castView(view, R.id.iv_delete_2, "field 'iv_delete_2'", ImageView.class);
    delete2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_3, "field 'iv_delete_3' and method 'onViewClicked'");
    target.iv_delete_3 = Utils.castView(view, R.id.iv_delete_3, "field 'iv_delete_3'", ImageView.class);
    delete3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_4, "field 'iv_delete_4' and method 'onViewClicked'");
    target.iv_delete_4 = Utils.castView(view, R.id.iv_delete_4, "field 'iv_delete_4'", ImageView.class);
    delete4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_5, "field 'iv_delete_5' and method 'onViewClicked'");
    target.iv_delete_5 = Utils.castView(view, R.id.iv_delete_5, "field 'iv_delete_5'", ImageView.class);
    delete5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_8, "field 'iv_delete_8' and method 'onViewClicked'");
    target.iv_delete_8 = Utils.castView(view, R.id.iv_delete_8, "field 'iv_delete_8'", ImageView.class);
    delete8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_car_xukezheng becomes a TextView field only; no click handling is bound to it here.
    target.tv_car_xukezheng = Utils.findRequiredViewAsType(source, R.id.tv_car_xukezheng, "field 'tv_car_xukezheng'", TextView.class);
    // The description names only the method, because no fragment field receives this view.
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
    RenZhengFenFragment target = this.target;
    // A second call finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code that reads these fragment fields sees null rather than a view from a
    // destroyed layout.
    target.plate = null;
    target.iv_sfz_z = null;
    target.iv_sfz_f = null;
    target.iv_jsz_z = null;
    target.iv_jsz_f = null;
    target.iv_cozgz = null;
    target.iv_car_xukezheng = null;
    target.iv_delete_1 = null;
    target.iv_delete_2 = null;
    target.iv_delete_3 = null;
    target.iv_delete_4 = null;
    target.iv_delete_5 = null;
    target.iv_delete_8 = null;
    target.tv_car_xukezheng = null;

    // Removing each listener drops the anonymous listener's captured fragment reference from the
    // view; nulling the field then drops this binding's hold on the view.
    sfzZView.setOnClickListener(null);
    sfzZView = null;
    sfzFView.setOnClickListener(null);
    sfzFView = null;
    jszZView.setOnClickListener(null);
    jszZView = null;
    jszFView.setOnClickListener(null);
    jszFView = null;
    cozgzView.setOnClickListener(null);
    cozgzView = null;
    carXukezhengView.setOnClickListener(null);
    carXukezhengView = null;
    delete1View.setOnClickListener(null);
    delete1View = null;
    delete2View.setOnClickListener(null);
    delete2View = null;
    delete3View.setOnClickListener(null);
    delete3View = null;
    delete4View.setOnClickListener(null);
    delete4View = null;
    delete5View.setOnClickListener(null);
    delete5View = null;
    delete8View.setOnClickListener(null);
    delete8View = null;
    tvOperateView.setOnClickListener(null);
    tvOperateView = null;
  }
}
