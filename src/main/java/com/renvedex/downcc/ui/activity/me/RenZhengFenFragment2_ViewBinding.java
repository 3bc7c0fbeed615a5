/*
 * Binds a RenZhengFenFragment2 to ten image views in a view tree supplied by the caller, storing
 * each in a fragment field. Those ten and tv_operate get debounced click listeners that all
 * forward to the fragment's onViewClicked with the clicked view. unbind, allowed once, nulls the
 * ten fields and detaches all eleven listeners.
 */
package com.renvedex.downcc.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvedex.downcc.R;

public class RenZhengFenFragment2_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. The null check in unbind depends on this.
   */
  private RenZhengFenFragment2 target;

  /**
   * Eleven view fields, one per listener, in the order they are attached, so unbind can clear each
   * one.
   */
  private View view2131296642;

  private View view2131296641;

  private View view2131296626;

  private View view2131296625;

  private View view2131296601;

  private View view2131296606;

  private View view2131296607;

  private View view2131296608;

  private View view2131296609;

  private View view2131296610;

  private View view2131297261;

  /**
   * Unlike the activity bindings, there is no single-argument constructor: source must be a view
   * that already contains every id below, such as the fragment's inflated root.
   */
  @UiThread
  public RenZhengFenFragment2_ViewBinding(final RenZhengFenFragment2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if iv_sfz_z is absent from source. castView
    // throws if it is not an ImageView. Either stops binding partway, with earlier fields already
    // set.
    view = Utils.findRequiredView(source, R.id.iv_sfz_z, "field 'iv_sfz_z' and method 'onViewClicked'");
    target.iv_sfz_z = Utils.castView(view, R.id.iv_sfz_z, "field 'iv_sfz_z'", ImageView.class);
    view2131296642 = view;
    // All eleven listeners call the same onViewClicked, so the handler must tell the views apart
    // by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sfz_f, "field 'iv_sfz_f' and method 'onViewClicked'");
    target.iv_sfz_f = Utils.castView(view, R.id.iv_sfz_f, "field 'iv_sfz_f'", ImageView.class);
    view2131296641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jsz_z, "field 'iv_jsz_z' and method 'onViewClicked'");
    target.iv_jsz_z = Utils.castView(view, R.id.iv_jsz_z, "field 'iv_jsz_z'", ImageView.class);
    view2131296626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jsz_f, "field 'iv_jsz_f' and method 'onViewClicked'");
    target.iv_jsz_f = Utils.castView(view, R.id.iv_jsz_f, "field 'iv_jsz_f'", ImageView.class);
    view2131296625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cozgz, "field 'iv_cozgz' and method 'onViewClicked'");
    target.iv_cozgz = Utils.castView(view, R.id.iv_cozgz, "field 'iv_cozgz'", ImageView.class);
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The five iv_delete views follow the same fetch, cast, remember, listen steps as the four
    // image views above.
    view = Utils.findRequiredView(source, R.id.iv_delete_1, "field 'iv_delete_1' and method 'onViewClicked'");
    target.iv_delete_1 = Utils.castView(view, R.id.iv_delete_1, "field 'iv_delete_1'", ImageView.class);
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_2, "field 'iv_delete_2' and method 'onViewClicked'");
    target.iv_delete_2 = Utils.castView(view, R.id.iv_delete_2, "field 'iv_delete_2'", ImageView.class);
    view2131296607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_3, "field 'iv_delete_3' and method 'onViewClicked'");
    target.iv_delete_3 = Utils.castView(view, R.id.iv_delete_3, "field 'iv_delete_3'", ImageView.class);
    view2131296608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_4, "field 'iv_delete_4' and method 'onViewClicked'");
    target.iv_delete_4 = Utils.castView(view, R.id.iv_delete_4, "field 'iv_delete_4'", ImageView.class);
    view2131296609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_5, "field 'iv_delete_5' and method 'onViewClicked'");
    target.iv_delete_5 = Utils.castView(view, R.id.iv_delete_5, "field 'iv_delete_5'", ImageView.class);
    view2131296610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_operate is bound only for clicks and never stored in the fragment, so view2131297261 is
    // the sole way unbind can reach it.
    view = Utils.findRequiredView(source, R.id.tv_operate, "method 'onViewClicked'");
    view2131297261 = view;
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
    RenZhengFenFragment2 target = this.target;
    // Guards against a double unbind. Since target is cleared next, the second call throws before
    // touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the ten fields set in the constructor. tv_operate has none.
    target.iv_sfz_z = null;
    target.iv_sfz_f = null;
    target.iv_jsz_z = null;
    target.iv_jsz_f = null;
    target.iv_cozgz = null;
    target.iv_delete_1 = null;
    target.iv_delete_2 = null;
    target.iv_delete_3 = null;
    target.iv_delete_4 = null;
    target.iv_delete_5 = null;

    // Each listener captures target, so removing it keeps views that outlive the fragment from
    // holding it.
    view2131296642.setOnClickListener(null);
    view2131296642 = null;
    view2131296641.setOnClickListener(null);
    view2131296641 = null;
    view2131296626.setOnClickListener(null);
    view2131296626 = null;
    view2131296625.setOnClickListener(null);
    view2131296625 = null;
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131296608.setOnClickListener(null);
    view2131296608 = null;
    view2131296609.setOnClickListener(null);
    view2131296609 = null;
    view2131296610.setOnClickListener(null);
    view2131296610 = null;
    view2131297261.setOnClickListener(null);
    view2131297261 = null;
  }
}
