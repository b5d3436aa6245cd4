/*
 * Wires a StudentHolder's view fields to the views in its row layout and clears them again on
 * unbind. The constructor looks up each id inside the source view and assigns the result to the
 * holder. unbind drops the target and nulls every field, and a second call throws
 * IllegalStateException.
 */
package com.valrevo.edugroup.adapter.mgclass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StudentAdapter$StudentHolder_ViewBinding implements Unbinder {
  private StudentAdapter.StudentHolder target;

  @UiThread
  public StudentAdapter$StudentHolder_ViewBinding(StudentAdapter.StudentHolder target, View source) {
    this.target = target;

    // If the id is missing from the layout or the view has another type, the lookup fails with the
    // quoted field name in its message.
    target.ci_head_icon = Utils.findRequiredViewAsType(source, R.id.ci_head_icon, "field 'ci_head_icon'", CircleImageView.class);
    target.ci_head_icon_big = Utils.findRequiredViewAsType(source, R.id.ci_head_icon_big, "field 'ci_head_icon_big'", CircleImageView.class);
    target.tv_student_name = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tv_student_name'", TextView.class);
    target.ll_student_layout = Utils.findRequiredView(source, R.id.ll_student_layout, "field 'll_student_layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentAdapter.StudentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ci_head_icon = null;
    target.ci_head_icon_big = null;
    target.tv_student_name = null;
    target.ll_student_layout = null;
  }
}
