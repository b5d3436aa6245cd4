/*
 * Binds the activity's back button, submit button and student list from the activity's views into
 * its fields, and clears those fields on unbind. The generated class name lets ButterKnife find it
 * for StudentTimeActivity.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class StudentTimeActivity_ViewBinding implements Unbinder {
  private StudentTimeActivity target;

  @UiThread
  public StudentTimeActivity_ViewBinding(StudentTimeActivity target) {
    // Uses the window's decor view as the search root, so the ids are looked up in the whole view
    // tree of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentTimeActivity_ViewBinding(StudentTimeActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", TextView.class);
    target.btn_student = Utils.findRequiredViewAsType(source, R.id.btn_student, "field 'btn_student'", TextView.class);
    // The field rv_all_student_list is bound from the id rv_select_student_list; the two names
    // differ.
    target.rv_all_student_list = Utils.findRequiredViewAsType(source, R.id.rv_select_student_list, "field 'rv_all_student_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentTimeActivity target = this.target;
    // Calling unbind a second time throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.btn_student = null;
    target.rv_all_student_list = null;
  }
}
