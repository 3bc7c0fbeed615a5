/*
 * Binds a RenZhengActivity2 to its title text, tab layout and a NoScrollViewPager, and routes
 * clicks on iv_left to onViewClicked. unbind clears those three fields and the listener, and fails
 * if called again.
 */
package com.renvedex.downcc.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvedex.downcc.R;
import com.renvedex.downcc.widget.NoScrollViewPager;

public class RenZhengActivity2_ViewBinding implements Unbinder {
  private RenZhengActivity2 target;

  /**
   * Kept only so unbind can detach the listener; iv_left is not stored in the activity.
   */
  private View view2131296627;

  @UiThread
  public RenZhengActivity2_ViewBinding(RenZhengActivity2 target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenZhengActivity2_ViewBinding(final RenZhengActivity2 target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view2131296627 = view;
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
    RenZhengActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tabLayout = null;
    target.viewPager = null;

    // The listener captures target, so it is detached along with the fields.
    view2131296627.setOnClickListener(null);
    view2131296627 = null;
  }
}
