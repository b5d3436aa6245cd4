/*
 * Connects a student row holder to its item layout: the constructor finds each row view by id in
 * the inflated item and stores it in the matching holder field, and unbind drops those references
 * again. Every lookup is required, so a layout that lacks one of these ids, or has a view of
 * another type there, makes the constructor fail instead of leaving a field null.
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

public class LeaveFragment$StudentAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private LeaveFragment.StudentAdapter.StudentViewHolder target;

  @UiThread
  public LeaveFragment$StudentAdapter$StudentViewHolder_ViewBinding(LeaveFragment.StudentAdapter.StudentViewHolder target,
      View source) {
    this.target = target;

    target.rl_student = Utils.findRequiredViewAsType(source, R.id.rl_student, "field 'rl_student'", RelativeLayout.class);
    target.civ_portrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field 'civ_portrait'", CircleImageView.class);
    target.tv_student_name = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tv_student_name'", TextView.class);
    target.tv_student_no = Utils.findRequiredViewAsType(source, R.id.tv_student_no, "field 'tv_student_no'", TextView.class);
    target.tv_class_residue = Utils.findRequiredViewAsType(source, R.id.tv_class_residue, "field 'tv_class_residue'", TextView.class);
    target.tv_class_text = Utils.findRequiredViewAsType(source, R.id.tv_class_text, "field 'tv_class_text'", TextView.class);
    target.iv_student = Utils.findRequiredViewAsType(source, R.id.iv_student, "field 'iv_student'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveFragment.StudentAdapter.StudentViewHolder target = this.target;
    // The target is cleared right after this check, so unbind works once; a second call throws
    // instead of clearing the fields of a holder it no longer tracks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_student = null;
    target.civ_portrait = null;
    target.tv_student_name = null;
    target.tv_student_no = null;
    target.tv_class_residue = null;
    target.tv_class_text = null;
    target.iv_student = null;
  }
}
