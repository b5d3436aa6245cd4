/*
 * Connects a StudentHolder row's fields to the views inside its item layout and releases them
 * again. The constructor resolves each of the seven views by id from source and stores them on the
 * holder. unbind can succeed only once; it nulls every field so the holder no longer references
 * the row views.
 */
package com.valrevo.edugroup.fragment.teachermain.signin;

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

public class TeacherSingInFragment$StudentAdapter$StudentHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by the first unbind.
   */
  private TeacherSingInFragment.StudentAdapter.StudentHolder target;

  @UiThread
  public TeacherSingInFragment$StudentAdapter$StudentHolder_ViewBinding(
      TeacherSingInFragment.StudentAdapter.StudentHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or the view has another type, and the
    // field name is put in the message, so the item layout must contain all seven ids.
    target.rl_student = Utils.findRequiredViewAsType(source, R.id.rl_student, "field 'rl_student'", RelativeLayout.class);
    target.civ_portrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field 'civ_portrait'", CircleImageView.class);
    target.tv_student_name = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tv_student_name'", TextView.class);
    target.tv_student_no = Utils.findRequiredViewAsType(source, R.id.tv_student_no, "field 'tv_student_no'", TextView.class);
    target.tv_class_residue = Utils.findRequiredViewAsType(source, R.id.tv_class_residue, "field 'tv_class_residue'", TextView.class);
    target.iv_student = Utils.findRequiredViewAsType(source, R.id.iv_student, "field 'iv_student'", ImageView.class);
    target.tv_class_text = Utils.findRequiredViewAsType(source, R.id.tv_class_text, "field 'tv_class_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherSingInFragment.StudentAdapter.StudentHolder target = this.target;
    // target is nulled on the first call, so any second unbind throws here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_student = null;
    target.civ_portrait = null;
    target.tv_student_name = null;
    target.tv_student_no = null;
    target.tv_class_residue = null;
    target.iv_student = null;
    target.tv_class_text = null;
  }
}
