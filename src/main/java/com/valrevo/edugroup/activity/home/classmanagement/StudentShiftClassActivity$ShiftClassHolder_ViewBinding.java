/*
 * Connects one row holder of the class-change list to the views of its row layout, and later
 * detaches them. The constructor looks up seven views by id in the given row view and stores each
 * in a holder field. unbind clears those fields and the stored holder, and a second call on the
 * same binding throws because the holder reference is already null.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StudentShiftClassActivity$ShiftClassHolder_ViewBinding implements Unbinder {
  private StudentShiftClassActivity.ShiftClassHolder target;
  
  @UiThread
  public StudentShiftClassActivity$ShiftClassHolder_ViewBinding(StudentShiftClassActivity.ShiftClassHolder target, View source) {
    this.target = target;
    // Each lookup throws when the id is absent or the view has the wrong type, so a row layout
    // lacking one of these views fails here rather than when the adapter first uses it.
    target.civ_portrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field 'civ_portrait'", CircleImageView.class);
    target.tv_student_name = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tv_student_name'", TextView.class);
    target.tv_student_number = Utils.findRequiredViewAsType(source, R.id.tv_student_number, "field 'tv_student_number'", TextView.class);
    target.tv_input_time = Utils.findRequiredViewAsType(source, R.id.tv_input_time, "field 'tv_input_time'", TextView.class);
    target.tv_isInNewClass = Utils.findRequiredViewAsType(source, R.id.tv_isInNewClass, "field 'tv_isInNewClass'", TextView.class);
    // The time-input container is kept as a plain View; the adapter only toggles its visibility.
    target.ll_new_time_layout = Utils.findRequiredView(source, R.id.ll_new_time_layout, "field 'll_new_time_layout'");
    target.et_new_classTimes = Utils.findRequiredViewAsType(source, R.id.et_new_classTimes, "field 'et_new_classTimes'", EditText.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    StudentShiftClassActivity.ShiftClassHolder shiftClassHolder = this.target;
    if (shiftClassHolder == null)
      throw new IllegalStateException("Bindings already cleared."); 
    // Clearing target before the fields means any later unbind call fails the null check above
    // instead of silently doing nothing.
    this.target = null;
    shiftClassHolder.civ_portrait = null;
    shiftClassHolder.tv_student_name = null;
    shiftClassHolder.tv_student_number = null;
    shiftClassHolder.tv_input_time = null;
    shiftClassHolder.tv_isInNewClass = null;
    shiftClassHolder.ll_new_time_layout = null;
    shiftClassHolder.et_new_classTimes = null;
  }
}
