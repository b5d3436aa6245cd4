/*
 * Finds the single tv_label TextView inside one label row view and stores it in the LabelHolder,
 * throwing IllegalStateException if the id is missing or not a TextView; unbind clears target
 * first and then the field, so a second unbind throws.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class TeacherDetailsActivity$LabelAdapter$LabelHolder_ViewBinding implements Unbinder {
  private TeacherDetailsActivity.LabelAdapter.LabelHolder target;

  @UiThread
  public TeacherDetailsActivity$LabelAdapter$LabelHolder_ViewBinding(TeacherDetailsActivity.LabelAdapter.LabelHolder target,
      View source) {
    this.target = target;

    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherDetailsActivity.LabelAdapter.LabelHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_label = null;
  }
}
