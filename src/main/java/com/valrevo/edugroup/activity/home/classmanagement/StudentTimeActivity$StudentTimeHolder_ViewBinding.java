/*
 * Finds the five child views of one student row by id and stores them in the fields of a
 * StudentTimeActivity.StudentTimeHolder. unbind later sets those fields back to null. The holder's
 * constructor starts this through ButterKnife.bind, so the lookups run once for each row view that
 * is created.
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

public class StudentTimeActivity$StudentTimeHolder_ViewBinding implements Unbinder {
  private StudentTimeActivity.StudentTimeHolder target;

  @UiThread
  public StudentTimeActivity$StudentTimeHolder_ViewBinding(StudentTimeActivity.StudentTimeHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // type. The quoted field name appears only in that error message.
    target.civ_portrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field 'civ_portrait'", CircleImageView.class);
    target.tv_student_name = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tv_student_name'", TextView.class);
    target.tv_student_number = Utils.findRequiredViewAsType(source, R.id.tv_student_number, "field 'tv_student_number'", TextView.class);
    target.et_input_time = Utils.findRequiredViewAsType(source, R.id.et_input_time, "field 'et_input_time'", EditText.class);
    target.tv_time_text = Utils.findRequiredViewAsType(source, R.id.tv_time_text, "field 'tv_time_text'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    StudentTimeActivity.StudentTimeHolder target = this.target;
    // target is set to null at the end of unbind, so a second call reaches this check and throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civ_portrait = null;
    target.tv_student_name = null;
    target.tv_student_number = null;
    target.et_input_time = null;
    target.tv_time_text = null;

    this.target = null;
  }
}
