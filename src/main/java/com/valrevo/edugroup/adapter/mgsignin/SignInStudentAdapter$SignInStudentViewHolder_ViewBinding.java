/*
 * Binds the six views of a student row into a SignInStudentViewHolder and clears them on unbind:
 * container layout, round portrait, name, number, remaining-lessons text and selection icon. Each
 * lookup fails with an error naming the field when its id is missing from the row or the view has
 * a different class. The row layout must therefore define all six ids with these exact view types.
 */
package com.valrevo.edugroup.adapter.mgsignin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SignInStudentAdapter$SignInStudentViewHolder_ViewBinding implements Unbinder {
  private SignInStudentAdapter.SignInStudentViewHolder target;

  @UiThread
  public SignInStudentAdapter$SignInStudentViewHolder_ViewBinding(
      SignInStudentAdapter.SignInStudentViewHolder target, View source) {
    this.target = target;

    target.rl_student = Utils.findRequiredViewAsType(source, R.id.rl_student, "field 'rl_student'", RelativeLayout.class);
    // The view at this id must be the hdodenhof CircleImageView, not a plain ImageView.
    target.civ_portrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field 'civ_portrait'", CircleImageView.class);
    target.tv_student_name = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tv_student_name'", TextView.class);
    target.tv_student_no = Utils.findRequiredViewAsType(source, R.id.tv_student_no, "field 'tv_student_no'", TextView.class);
    target.tv_class_residue = Utils.findRequiredViewAsType(source, R.id.tv_class_residue, "field 'tv_class_residue'", TextView.class);
    target.iv_student = Utils.findRequiredViewAsType(source, R.id.iv_student, "field 'iv_student'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SignInStudentAdapter.SignInStudentViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_student = null;
    target.civ_portrait = null;
    target.tv_student_name = null;
    target.tv_student_no = null;
    target.tv_class_residue = null;
    target.iv_student = null;
  }
}
