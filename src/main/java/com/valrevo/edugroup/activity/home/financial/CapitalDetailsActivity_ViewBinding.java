/*
 * ButterKnife binding that fills the four view fields of CapitalDetailsActivity from a view tree
 * and clears them again. The one-argument constructor searches the activity's decor view, and
 * unbind nulls the fields and can run only once.
 */
package com.valrevo.edugroup.activity.home.financial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class CapitalDetailsActivity_ViewBinding implements Unbinder {
  private CapitalDetailsActivity target;

  @UiThread
  public CapitalDetailsActivity_ViewBinding(CapitalDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CapitalDetailsActivity_ViewBinding(CapitalDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the tree or the view is not of the given type;
    // the quoted field name goes into that error message.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tl_capital_mg = Utils.findRequiredViewAsType(source, R.id.tl_capital_mg, "field 'tl_capital_mg'", TabLayout.class);
    target.vp_capital_mg = Utils.findRequiredViewAsType(source, R.id.vp_capital_mg, "field 'vp_capital_mg'", ViewPager.class);
    target.rl_student_layout = Utils.findRequiredViewAsType(source, R.id.rl_student_layout, "field 'rl_student_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CapitalDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call hits the check above and throws.
    this.target = null;

    target.iv_common_back = null;
    target.tl_capital_mg = null;
    target.vp_capital_mg = null;
    target.rl_student_layout = null;
  }
}
