/*
 * Binds the single text field of a row holder in the teacher detail screen's education list to the
 * row view it is given, and clears it again on unbind, which throws if called twice.
 */
package com.valrevo.edugroup.activity.home.schoolmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class SchoolIndexTeacherDetailActivity$EduExpAdapter$EduExpViewHolder_ViewBinding implements Unbinder {
  private SchoolIndexTeacherDetailActivity.EduExpAdapter.EduExpViewHolder target;

  @UiThread
  public SchoolIndexTeacherDetailActivity$EduExpAdapter$EduExpViewHolder_ViewBinding(SchoolIndexTeacherDetailActivity.EduExpAdapter.EduExpViewHolder target,
      View source) {
    this.target = target;

    // The holder's own item view is the search root, so this id must exist in the row layout.
    target.tv_edu_exp = Utils.findRequiredViewAsType(source, R.id.tv_edu_exp, "field 'tv_edu_exp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolIndexTeacherDetailActivity.EduExpAdapter.EduExpViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_edu_exp = null;
  }
}
