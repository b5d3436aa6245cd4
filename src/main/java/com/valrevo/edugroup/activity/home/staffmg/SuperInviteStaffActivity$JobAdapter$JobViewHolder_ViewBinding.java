/*
 * Binds the job row's tv_item_job TextView from the given row view into a JobViewHolder and, on
 * unbind, sets that field back to null. The constructor must run before unbind, and a second
 * unbind throws IllegalStateException.
 */
package com.valrevo.edugroup.activity.home.staffmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class SuperInviteStaffActivity$JobAdapter$JobViewHolder_ViewBinding implements Unbinder {
  private SuperInviteStaffActivity.JobAdapter.JobViewHolder target;

  @UiThread
  public SuperInviteStaffActivity$JobAdapter$JobViewHolder_ViewBinding(SuperInviteStaffActivity.JobAdapter.JobViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception when the row has no view with this id or when
    // that view is not a TextView.
    target.tv_item_job = Utils.findRequiredViewAsType(source, R.id.tv_item_job, "field 'tv_item_job'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperInviteStaffActivity.JobAdapter.JobViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item_job = null;
  }
}
