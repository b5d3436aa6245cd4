/*
 * Binds and releases the eight view fields of a staff list row holder: the constructor looks up
 * each view by id in the row view and stores it on the holder, and unbind() clears those fields
 * along with the holder reference.
 */
package com.valrevo.edugroup.activity.home.staffmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MgStaffActivity$StaffMgAdapter$StaffMgViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind, which is how a second unbind call is detected.
   */
  private MgStaffActivity.StaffMgAdapter.StaffMgViewHolder target;

  @UiThread
  public MgStaffActivity$StaffMgAdapter$StaffMgViewHolder_ViewBinding(
      MgStaffActivity.StaffMgAdapter.StaffMgViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row view or the view has another type; the
    // quoted text names the field in that error.
    target.rl_staff_item = Utils.findRequiredViewAsType(source, R.id.rl_staff_item, "field 'rl_staff_item'", RelativeLayout.class);
    target.civ_staff_portrait = Utils.findRequiredViewAsType(source, R.id.civ_staff_portrait, "field 'civ_staff_portrait'", CircleImageView.class);
    target.tv_staff_name = Utils.findRequiredViewAsType(source, R.id.tv_staff_name, "field 'tv_staff_name'", TextView.class);
    target.iv_staff_gender = Utils.findRequiredViewAsType(source, R.id.iv_staff_gender, "field 'iv_staff_gender'", ImageView.class);
    target.tv_staff_job = Utils.findRequiredViewAsType(source, R.id.tv_staff_job, "field 'tv_staff_job'", TextView.class);
    target.tv_letter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tv_letter'", TextView.class);
    target.tv_invitation_state = Utils.findRequiredViewAsType(source, R.id.tv_invitation_state, "field 'tv_invitation_state'", TextView.class);
    target.tv_staff_nickName = Utils.findRequiredViewAsType(source, R.id.tv_staff_nickName, "field 'tv_staff_nickName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MgStaffActivity.StaffMgAdapter.StaffMgViewHolder target = this.target;
    // A binding can be released only once; any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binding as spent before the views are dropped.
    this.target = null;

    // Releases every view reference the constructor stored, so the holder no longer points at the
    // row's views.
    target.rl_staff_item = null;
    target.civ_staff_portrait = null;
    target.tv_staff_name = null;
    target.iv_staff_gender = null;
    target.tv_staff_job = null;
    target.tv_letter = null;
    target.tv_invitation_state = null;
    target.tv_staff_nickName = null;
  }
}
