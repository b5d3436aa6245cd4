/*
 * Connects a job-list row holder to the views of its row: the constructor finds each view by id
 * under the row's root and stores it on the holder, and unbind drops those references.
 */
package com.valrevo.edugroup.activity.home.applylistmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ChooseJobActivity$JobListAdapter$JobListViewHolder_ViewBinding implements Unbinder {
  private ChooseJobActivity.JobListAdapter.JobListViewHolder target;

  @UiThread
  public ChooseJobActivity$JobListAdapter$JobListViewHolder_ViewBinding(ChooseJobActivity.JobListAdapter.JobListViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing from the row or the view has another type; the quoted text names
    // the field in that error.
    target.rl_teacher_item = Utils.findRequiredViewAsType(source, R.id.rl_teacher_item, "field 'rl_teacher_item'", RelativeLayout.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    target.iv_job = Utils.findRequiredViewAsType(source, R.id.iv_job, "field 'iv_job'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseJobActivity.JobListAdapter.JobListViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_teacher_item = null;
    target.tv_job = null;
    target.iv_job = null;
  }
}
