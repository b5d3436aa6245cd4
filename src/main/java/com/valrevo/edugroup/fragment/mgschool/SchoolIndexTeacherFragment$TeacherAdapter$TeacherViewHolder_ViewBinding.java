/*
 * Fills the four view fields of one teacher row holder by looking up each id in the row view, and
 * sets those fields back to null on unbind.
 */
package com.valrevo.edugroup.fragment.mgschool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SchoolIndexTeacherFragment$TeacherAdapter$TeacherViewHolder_ViewBinding implements Unbinder {
  private SchoolIndexTeacherFragment.TeacherAdapter.TeacherViewHolder target;

  @UiThread
  public SchoolIndexTeacherFragment$TeacherAdapter$TeacherViewHolder_ViewBinding(SchoolIndexTeacherFragment.TeacherAdapter.TeacherViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the found view is not of the given
    // class, and the message names the field.
    target.rl_school_index_teacher_item = Utils.findRequiredViewAsType(source, R.id.rl_school_index_teacher_item, "field 'rl_school_index_teacher_item'", RelativeLayout.class);
    target.civ_teacher_portrait = Utils.findRequiredViewAsType(source, R.id.civ_teacher_portrait, "field 'civ_teacher_portrait'", CircleImageView.class);
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
    target.tv_teacher_teach_age = Utils.findRequiredViewAsType(source, R.id.tv_teacher_teach_age, "field 'tv_teacher_teach_age'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolIndexTeacherFragment.TeacherAdapter.TeacherViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped first, so this binding no longer points at the holder once
    // its fields are nulled.
    this.target = null;

    target.rl_school_index_teacher_item = null;
    target.civ_teacher_portrait = null;
    target.tv_teacher_name = null;
    target.tv_teacher_teach_age = null;
  }
}
