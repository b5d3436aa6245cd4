/*
 * Connects the five view fields of one LeaveRecordActivity list row to views inside that row's
 * item view. LeaveHolder's constructor reaches this class through ButterKnife.bind(this,
 * itemView). Each lookup throws if student_leave_list_item lacks the id. unbind() nulls the
 * fields, and a second call throws IllegalStateException.
 */
package com.valrevo.edugroup.activity.home.classstudentmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class LeaveRecordActivity$LeaveAdapter$LeaveHolder_ViewBinding implements Unbinder {
  private LeaveRecordActivity.LeaveAdapter.LeaveHolder target;

  @UiThread
  public LeaveRecordActivity$LeaveAdapter$LeaveHolder_ViewBinding(LeaveRecordActivity.LeaveAdapter.LeaveHolder target, View source) {
    this.target = target;

    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tv_leave_type = Utils.findRequiredViewAsType(source, R.id.tv_leave_type, "field 'tv_leave_type'", TextView.class);
    target.tv_leave_time = Utils.findRequiredViewAsType(source, R.id.tv_leave_time, "field 'tv_leave_time'", TextView.class);
    target.tv_leave_people = Utils.findRequiredViewAsType(source, R.id.tv_leave_people, "field 'tv_leave_people'", TextView.class);
    target.ll_leave_item = Utils.findRequiredView(source, R.id.ll_leave_item, "field 'll_leave_item'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears the target before the views, so a repeated unbind() fails fast.
    LeaveRecordActivity.LeaveAdapter.LeaveHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_class_name = null;
    target.tv_leave_type = null;
    target.tv_leave_time = null;
    target.tv_leave_people = null;
    target.ll_leave_item = null;
  }
}
