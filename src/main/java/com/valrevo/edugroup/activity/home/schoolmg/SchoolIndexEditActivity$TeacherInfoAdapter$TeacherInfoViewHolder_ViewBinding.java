/*
 * Binds the teacher view holder's row layout, avatar image and name text from its item layout, and
 * unbind releases them. Each lookup is required, so a layout that lacks one of the three ids fails
 * when the holder is built.
 */
package com.valrevo.edugroup.activity.home.schoolmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class SchoolIndexEditActivity$TeacherInfoAdapter$TeacherInfoViewHolder_ViewBinding implements Unbinder {
  private SchoolIndexEditActivity.TeacherInfoAdapter.TeacherInfoViewHolder target;

  @UiThread
  public SchoolIndexEditActivity$TeacherInfoAdapter$TeacherInfoViewHolder_ViewBinding(SchoolIndexEditActivity.TeacherInfoAdapter.TeacherInfoViewHolder target,
      View source) {
    this.target = target;

    target.ll_student_layout = Utils.findRequiredViewAsType(source, R.id.ll_student_layout, "field 'll_student_layout'", LinearLayout.class);
    target.ci_head_icon = Utils.findRequiredViewAsType(source, R.id.ci_head_icon, "field 'ci_head_icon'", ImageView.class);
    target.tv_student_name = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tv_student_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolIndexEditActivity.TeacherInfoAdapter.TeacherInfoViewHolder target = this.target;
    // Unbinding twice throws, because the first call has already nulled the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the holder's references to the item views.
    target.ll_student_layout = null;
    target.ci_head_icon = null;
    target.tv_student_name = null;
  }
}
