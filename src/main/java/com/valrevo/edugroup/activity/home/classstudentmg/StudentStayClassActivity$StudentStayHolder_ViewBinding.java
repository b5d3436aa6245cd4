/*
 * Binds the seven views of one class row to a StudentStayHolder and clears them again. The
 * constructor finds each view by id within the row and stores it in the holder's fields, and it
 * throws when an id is missing or has the wrong type. unbind nulls those fields and can be called
 * only once.
 */
package com.valrevo.edugroup.activity.home.classstudentmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class StudentStayClassActivity$StudentStayHolder_ViewBinding implements Unbinder {
  private StudentStayClassActivity.StudentStayHolder target;

  @UiThread
  public StudentStayClassActivity$StudentStayHolder_ViewBinding(StudentStayClassActivity.StudentStayHolder target,
      View source) {
    this.target = target;

    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tv_class_people_num = Utils.findRequiredViewAsType(source, R.id.tv_class_people_num, "field 'tv_class_people_num'", TextView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_class_status = Utils.findRequiredViewAsType(source, R.id.tv_class_status, "field 'tv_class_status'", TextView.class);
    // rl_class_view is looked up without a type check because the holder declares it as a plain
    // View.
    target.rl_class_view = Utils.findRequiredView(source, R.id.rl_class_view, "field 'rl_class_view'");
    target.iv_class_select = Utils.findRequiredViewAsType(source, R.id.iv_class_select, "field 'iv_class_select'", ImageView.class);
    target.iv_class_select_check = Utils.findRequiredViewAsType(source, R.id.iv_class_select_check, "field 'iv_class_select_check'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentStayClassActivity.StudentStayHolder target = this.target;
    // Clearing the target first makes a repeated unbind throw rather than quietly run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_class_name = null;
    target.tv_class_people_num = null;
    target.tv_course_name = null;
    target.tv_class_status = null;
    target.rl_class_view = null;
    target.iv_class_select = null;
    target.iv_class_select_check = null;
  }
}
