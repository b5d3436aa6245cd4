/*
 * Connects LeaveDetailActivity's view fields to views in its layout, and later clears those
 * fields. The two-argument constructor looks up each view by id in source, casts it to the field's
 * type and stores it on the target. Utils.findRequiredView and findRequiredViewAsType throw if an
 * id is missing from the layout, so a missing view fails when the screen is bound, not later on
 * first use. unbind() clears the fields, and a second call throws.
 */
package com.valrevo.edugroup.activity.home.classstudentmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

/**
 * Holds the bound activity only until unbind(); a null target means the bindings are already
 * cleared.
 */
public class LeaveDetailActivity_ViewBinding implements Unbinder {
  private LeaveDetailActivity target;

  @UiThread
  public LeaveDetailActivity_ViewBinding(LeaveDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set. Otherwise none of the ids below can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveDetailActivity_ViewBinding(LeaveDetailActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
    target.tv_leave_type = Utils.findRequiredViewAsType(source, R.id.tv_leave_type, "field 'tv_leave_type'", TextView.class);
    target.tv_student_name = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tv_student_name'", TextView.class);
    target.tv_className = Utils.findRequiredViewAsType(source, R.id.tv_className, "field 'tv_className'", TextView.class);
    target.tv_class_time = Utils.findRequiredViewAsType(source, R.id.tv_class_time, "field 'tv_class_time'", TextView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_operation = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'tv_operation'", TextView.class);
    target.tv_operation_time = Utils.findRequiredViewAsType(source, R.id.tv_operation_time, "field 'tv_operation_time'", TextView.class);
    target.tv_remarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tv_remarks'", TextView.class);
    target.tv_school_branch = Utils.findRequiredViewAsType(source, R.id.tv_school_branch, "field 'tv_school_branch'", TextView.class);
    // rl_remark_layout is looked up without a type cast, so the field only needs to be a View.
    target.rl_remark_layout = Utils.findRequiredView(source, R.id.rl_remark_layout, "field 'rl_remark_layout'");
    target.rl_top_layout = Utils.findRequiredViewAsType(source, R.id.rl_top_layout, "field 'rl_top_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local and clears the field before nulling the views, so a second
    // unbind() reaches the exception below.
    LeaveDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the activity drop its references to views of a layout that is
    // being torn down.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_school_name = null;
    target.tv_leave_type = null;
    target.tv_student_name = null;
    target.tv_className = null;
    target.tv_class_time = null;
    target.tv_course_name = null;
    target.tv_operation = null;
    target.tv_operation_time = null;
    target.tv_remarks = null;
    target.tv_school_branch = null;
    target.rl_remark_layout = null;
    target.rl_top_layout = null;
  }
}
