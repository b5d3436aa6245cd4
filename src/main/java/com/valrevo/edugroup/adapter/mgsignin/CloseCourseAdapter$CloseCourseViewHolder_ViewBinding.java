/*
 * Wires the four TextViews of a closed-course row into a CloseCourseViewHolder and releases them
 * again. The constructor looks up each id in the row view and casts it to TextView. ButterKnife's
 * findRequiredViewAsType fails with an error naming the quoted field when an id is missing or the
 * view has another type, so the row layout must define all four.
 */
package com.valrevo.edugroup.adapter.mgsignin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class CloseCourseAdapter$CloseCourseViewHolder_ViewBinding implements Unbinder {
  private CloseCourseAdapter.CloseCourseViewHolder target;

  @UiThread
  public CloseCourseAdapter$CloseCourseViewHolder_ViewBinding(CloseCourseAdapter.CloseCourseViewHolder target,
      View source) {
    this.target = target;

    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_sign_in_num = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_num, "field 'tv_sign_in_num'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CloseCourseAdapter.CloseCourseViewHolder target = this.target;
    // Unbinding works only once. target is cleared before the fields, so a second call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.tv_class_name = null;
    target.tv_course_name = null;
    target.tv_sign_in_num = null;
  }
}
