/*
 * Binds the four row views of a student-list holder from an inflated row view, and clears them
 * again. The constructor looks up each view by id and casts it to the field's type. unbind then
 * drops the target, nulls those fields and may run only once.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StudentConclusionActivity$StudentConclusionHolder_ViewBinding implements Unbinder {
  private StudentConclusionActivity.StudentConclusionHolder target;

  @UiThread
  public StudentConclusionActivity$StudentConclusionHolder_ViewBinding(StudentConclusionActivity.StudentConclusionHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row layout lacks that id or holds a
    // view of another type.
    target.civ_portrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field 'civ_portrait'", CircleImageView.class);
    target.tv_student_name = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tv_student_name'", TextView.class);
    target.tv_student_number = Utils.findRequiredViewAsType(source, R.id.tv_student_number, "field 'tv_student_number'", TextView.class);
    target.tv_input_time = Utils.findRequiredViewAsType(source, R.id.tv_input_time, "field 'tv_input_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentConclusionActivity.StudentConclusionHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ_portrait = null;
    target.tv_student_name = null;
    target.tv_student_number = null;
    target.tv_input_time = null;
  }
}
