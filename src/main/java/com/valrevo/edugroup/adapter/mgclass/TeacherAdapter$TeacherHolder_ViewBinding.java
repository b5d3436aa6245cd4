/*
 * Connects a TeacherHolder's fields to the views of its row layout by id and releases them again.
 * The constructor resolves each id inside the source view and checks the avatar and the name
 * against their expected types. unbind nulls the target and every field, and any call after the
 * bindings are cleared throws IllegalStateException.
 */
package com.valrevo.edugroup.adapter.mgclass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class TeacherAdapter$TeacherHolder_ViewBinding implements Unbinder {
  private TeacherAdapter.TeacherHolder target;

  @UiThread
  public TeacherAdapter$TeacherHolder_ViewBinding(TeacherAdapter.TeacherHolder target, View source) {
    this.target = target;

    target.ci_head_icon = Utils.findRequiredViewAsType(source, R.id.ci_head_icon, "field 'ci_head_icon'", ImageView.class);
    target.tv_student_name = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tv_student_name'", TextView.class);
    // Looked up as a plain View with no type check, since the adapter only sets a click listener
    // on it.
    target.ll_student_layout = Utils.findRequiredView(source, R.id.ll_student_layout, "field 'll_student_layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherAdapter.TeacherHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ci_head_icon = null;
    target.tv_student_name = null;
    target.ll_student_layout = null;
  }
}
