/*
 * Wires the views of one student row to the fields of StudentViewHolder and clears them again. The
 * constructor looks up each view by id in the row's root view and stores it in the matching holder
 * field. unbind nulls those fields and the stored holder, so it can succeed only once after
 * construction.
 */
package com.valrevo.edugroup.fragment.mgsignin;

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

public class RepealLeaveFragment$StudentAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private RepealLeaveFragment.StudentAdapter.StudentViewHolder target;

  @UiThread
  public RepealLeaveFragment$StudentAdapter$StudentViewHolder_ViewBinding(
      RepealLeaveFragment.StudentAdapter.StudentViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the row layout lacks that id or
    // holds a view of another type, so the row layout must contain all seven views.
    target.rl_student = Utils.findRequiredViewAsType(source, R.id.rl_student, "field 'rl_student'", RelativeLayout.class);
    target.civ_portrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field 'civ_portrait'", CircleImageView.class);
    target.tv_student_name = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tv_student_name'", TextView.class);
    target.tv_student_no = Utils.findRequiredViewAsType(source, R.id.tv_student_no, "field 'tv_student_no'", TextView.class);
    target.tv_class_text = Utils.findRequiredViewAsType(source, R.id.tv_class_text, "field 'tv_class_text'", TextView.class);
    target.tv_class_residue = Utils.findRequiredViewAsType(source, R.id.tv_class_residue, "field 'tv_class_residue'", TextView.class);
    target.iv_student = Utils.findRequiredViewAsType(source, R.id.iv_student, "field 'iv_student'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepealLeaveFragment.StudentAdapter.StudentViewHolder target = this.target;
    // A second unbind call finds target already null and throws instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_student = null;
    target.civ_portrait = null;
    target.tv_student_name = null;
    target.tv_student_no = null;
    target.tv_class_text = null;
    target.tv_class_residue = null;
    target.iv_student = null;
  }
}
