/*
 * Looks up the four views of one student grid cell and assigns them to a StudentMoreHolder, then
 * clears them again on unbind. ButterKnife.bind in the holder's constructor builds this binding,
 * with the inflated cell as the source view.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StudentMoreActivity$StudentMoreAdapter$StudentMoreHolder_ViewBinding implements Unbinder {
  private StudentMoreActivity.StudentMoreAdapter.StudentMoreHolder target;

  @UiThread
  public StudentMoreActivity$StudentMoreAdapter$StudentMoreHolder_ViewBinding(
      StudentMoreActivity.StudentMoreAdapter.StudentMoreHolder target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted field name in its message when the id is absent
    // from the cell or has another view type, so the item layout and the holder fields must stay
    // in step.
    target.ci_head_icon = Utils.findRequiredViewAsType(source, R.id.ci_head_icon, "field 'ci_head_icon'", CircleImageView.class);
    target.ci_head_icon_big = Utils.findRequiredViewAsType(source, R.id.ci_head_icon_big, "field 'ci_head_icon_big'", CircleImageView.class);
    target.tv_student_name = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tv_student_name'", TextView.class);
    target.ll_student_layout = Utils.findRequiredView(source, R.id.ll_student_layout, "field 'll_student_layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentMoreActivity.StudentMoreAdapter.StudentMoreHolder target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ci_head_icon = null;
    target.ci_head_icon_big = null;
    target.tv_student_name = null;
    target.ll_student_layout = null;
  }
}
