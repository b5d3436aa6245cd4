/*
 * Binds the six views of one course list row into a CourseHolder and clears them again. The
 * constructor looks each view up by id in the row's root view and, except for rl_course_layout,
 * casts it to the field's type; a missing id makes the lookup fail with the quoted field name.
 * unbind moves the target into a local and nulls this.target before clearing every field, so a
 * second call throws IllegalStateException.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ClassCourseSelectActivity$CourseListAdapter$CourseHolder_ViewBinding implements Unbinder {
  private ClassCourseSelectActivity.CourseListAdapter.CourseHolder target;

  @UiThread
  public ClassCourseSelectActivity$CourseListAdapter$CourseHolder_ViewBinding(ClassCourseSelectActivity.CourseListAdapter.CourseHolder target, View source) {
    this.target = target;

    target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
    target.iv_head_icon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'iv_head_icon'", ImageView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_course_type = Utils.findRequiredViewAsType(source, R.id.tv_course_type, "field 'tv_course_type'", TextView.class);
    target.tv_delete_course_name = Utils.findRequiredViewAsType(source, R.id.tv_delete_course_name, "field 'tv_delete_course_name'", TextView.class);
    // rl_course_layout is a plain View field, so it is looked up without a type cast.
    target.rl_course_layout = Utils.findRequiredView(source, R.id.rl_course_layout, "field 'rl_course_layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassCourseSelectActivity.CourseListAdapter.CourseHolder target = this.target;
    // Nulling this.target first means the holder's fields can only be cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_check = null;
    target.iv_head_icon = null;
    target.tv_course_name = null;
    target.tv_course_type = null;
    target.tv_delete_course_name = null;
    target.rl_course_layout = null;
  }
}
