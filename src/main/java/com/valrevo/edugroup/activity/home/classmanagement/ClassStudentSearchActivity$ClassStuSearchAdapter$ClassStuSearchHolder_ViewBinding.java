/*
 * Binds the views of one student row to a ClassStuSearchHolder and releases them again. The
 * constructor resolves seven IDs under the row's root view and stores each one in the holder.
 * unbind nulls the same fields and refuses a second call.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ClassStudentSearchActivity$ClassStuSearchAdapter$ClassStuSearchHolder_ViewBinding implements Unbinder {
  private ClassStudentSearchActivity.ClassStuSearchAdapter.ClassStuSearchHolder target;

  /**
   * ButterKnife.bind(this, itemView) in the holder's constructor reaches this constructor with the
   * inflated row view as source, because a row has no window to take a root from.
   */
  @UiThread
  public ClassStudentSearchActivity$ClassStuSearchAdapter$ClassStuSearchHolder_ViewBinding(
      ClassStudentSearchActivity.ClassStuSearchAdapter.ClassStuSearchHolder target,
      View source) {
    this.target = target;

    target.tv_letter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tv_letter'", TextView.class);
    target.civ_portrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field 'civ_portrait'", CircleImageView.class);
    target.tv_student_name = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tv_student_name'", TextView.class);
    target.tv_student_number = Utils.findRequiredViewAsType(source, R.id.tv_student_number, "field 'tv_student_number'", TextView.class);
    target.cb_select = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cb_select'", CheckBox.class);
    // rl_staff_item is kept as a plain View, so the row container's widget class can change
    // without breaking this lookup.
    target.rl_staff_item = Utils.findRequiredView(source, R.id.rl_staff_item, "field 'rl_staff_item'");
    target.iv_xuanze = Utils.findRequiredViewAsType(source, R.id.iv_xuanze, "field 'iv_xuanze'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassStudentSearchActivity.ClassStuSearchAdapter.ClassStuSearchHolder target = this.target;
    // Throws on a repeated unbind because the target was already set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_letter = null;
    target.civ_portrait = null;
    target.tv_student_name = null;
    target.tv_student_number = null;
    target.cb_select = null;
    target.rl_staff_item = null;
    target.iv_xuanze = null;
  }
}
