/*
 * Finds the three views of one label row inside the row's root view and stores them in the
 * holder's fields, and unbind sets them back to null. A second unbind throws, because the first
 * one already cleared target.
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

public class ChangeStaffLabelActivity$StaffLabelAdapter$StaffLabelViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that null is how a repeated unbind is
   * caught.
   */
  private ChangeStaffLabelActivity.StaffLabelAdapter.StaffLabelViewHolder target;

  @UiThread
  public ChangeStaffLabelActivity$StaffLabelAdapter$StaffLabelViewHolder_ViewBinding(
      ChangeStaffLabelActivity.StaffLabelAdapter.StaffLabelViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different class, so a
    // row layout without any of these ids fails here and not later at a null field.
    target.iv_job = Utils.findRequiredViewAsType(source, R.id.iv_job, "field 'iv_job'", ImageView.class);
    target.rl_teacher_item = Utils.findRequiredViewAsType(source, R.id.rl_teacher_item, "field 'rl_teacher_item'", RelativeLayout.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeStaffLabelActivity.StaffLabelAdapter.StaffLabelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_job = null;
    target.rl_teacher_item = null;
    target.tv_job = null;
  }
}
