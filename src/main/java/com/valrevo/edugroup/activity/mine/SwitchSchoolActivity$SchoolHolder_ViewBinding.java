/*
 * Binds the six views of one school list row to a SwitchSchoolActivity.SchoolHolder: the
 * constructor finds each view by ID inside the row's root view and stores it in the holder's
 * field, and unbind clears those fields again.
 */
package com.valrevo.edugroup.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SwitchSchoolActivity$SchoolHolder_ViewBinding implements Unbinder {
  private SwitchSchoolActivity.SchoolHolder target;

  @UiThread
  public SwitchSchoolActivity$SchoolHolder_ViewBinding(SwitchSchoolActivity.SchoolHolder target,
      View source) {
    this.target = target;

    // Each lookup searches only inside source; a missing ID throws an IllegalStateException that
    // names the field, and the AsType variants also check the view's class.
    target.rl_current_org_item = Utils.findRequiredView(source, R.id.rl_current_org_item, "field 'rl_current_org_item'");
    target.iv_head_icon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'iv_head_icon'", CircleImageView.class);
    target.tv_current_org_name = Utils.findRequiredViewAsType(source, R.id.tv_current_org_name, "field 'tv_current_org_name'", TextView.class);
    target.tv_current_org_sch = Utils.findRequiredViewAsType(source, R.id.tv_current_org_sch, "field 'tv_current_org_sch'", TextView.class);
    target.iv_switch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'iv_switch'", ImageView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchSchoolActivity.SchoolHolder target = this.target;
    // A second unbind throws instead of doing nothing, because the first call has already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the holder no longer keeps the row's views reachable.
    target.rl_current_org_item = null;
    target.iv_head_icon = null;
    target.tv_current_org_name = null;
    target.tv_current_org_sch = null;
    target.iv_switch = null;
    target.tv_status = null;
  }
}
