/*
 * Looks up the four views of one city row in the filter list, stores them in the view holder's
 * fields, and sets those fields back to null on unbind. The constructor must run first, and unbind
 * may run only once, because it clears target and a second call then throws.
 */
package com.valrevo.edugroup.activity.home.schoolmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class SchoolFiltrateActivity$SchoolFiltrateAdapter$SchoolFiltrateViewHolder_ViewBinding implements Unbinder {
  private SchoolFiltrateActivity.SchoolFiltrateAdapter.SchoolFiltrateViewHolder target;

  @UiThread
  public SchoolFiltrateActivity$SchoolFiltrateAdapter$SchoolFiltrateViewHolder_ViewBinding(SchoolFiltrateActivity.SchoolFiltrateAdapter.SchoolFiltrateViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row layout lacks the id or the view has another
    // type, so a layout mismatch fails at bind time rather than later as a null.
    target.tv_head_name = Utils.findRequiredViewAsType(source, R.id.tv_head_name, "field \'tv_head_name\'", TextView.class);
    target.rl_school_item = Utils.findRequiredViewAsType(source, R.id.rl_school_item, "field \'rl_school_item\'", RelativeLayout.class);
    target.tv_city_name = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field \'tv_city_name\'", TextView.class);
    target.tv_school_amount = Utils.findRequiredViewAsType(source, R.id.tv_school_amount, "field \'tv_school_amount\'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolFiltrateActivity.SchoolFiltrateAdapter.SchoolFiltrateViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields means any later unbind call reaches the check above and
    // throws.
    this.target = null;

    target.tv_head_name = null;
    target.rl_school_item = null;
    target.tv_city_name = null;
    target.tv_school_amount = null;
  }
}
