/*
 * Looks up the rv_course_type RecyclerView in the given root view and assigns it to the fragment.
 * unbind nulls that field, and a second call throws because the target is already cleared.
 */
package com.valrevo.edugroup.fragment.mgcourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class CourseTypeFragment_ViewBinding implements Unbinder {
  private CourseTypeFragment target;

  @UiThread
  public CourseTypeFragment_ViewBinding(CourseTypeFragment target, View source) {
    this.target = target;

    // Throws if the layout has no rv_course_type view or that view is not a RecyclerView.
    target.rv_course_type = Utils.findRequiredViewAsType(source, R.id.rv_course_type, "field 'rv_course_type'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_course_type = null;
  }
}
