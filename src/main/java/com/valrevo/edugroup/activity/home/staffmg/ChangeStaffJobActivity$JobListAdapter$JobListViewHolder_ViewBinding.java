/*
 * Fills the three view fields of one job-list row holder from the row's root view, and nulls them
 * again on unbind. There is only the two-argument constructor, because a holder has no window to
 * search; it is reached through ButterKnife.bind, which the holder calls with its item view.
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

public class ChangeStaffJobActivity$JobListAdapter$JobListViewHolder_ViewBinding implements Unbinder {
  private ChangeStaffJobActivity.JobListAdapter.JobListViewHolder target;
  @UiThread
  public ChangeStaffJobActivity$JobListAdapter$JobListViewHolder_ViewBinding(ChangeStaffJobActivity.JobListAdapter.JobListViewHolder target, View source) {
    this.target = target;
    target.iv_job = Utils.findRequiredViewAsType(source, R.id.iv_job, "field \'iv_job\'", ImageView.class);
    target.rl_teacher_item = Utils.findRequiredViewAsType(source, R.id.rl_teacher_item, "field \'rl_teacher_item\'", RelativeLayout.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field \'tv_job\'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeStaffJobActivity.JobListAdapter.JobListViewHolder target = this.target;
    // The first unbind clears target, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_job = null;
    target.rl_teacher_item = null;
    target.tv_job = null;
  }
}
