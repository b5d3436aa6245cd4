/*
 * Assigns the five views of one course-price row to PackageCourseViewHolder by id when the
 * holder's constructor calls ButterKnife.bind. unbind clears them all again. The holder must not
 * use its fields after unbind, and unbind may run only once.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class CreateCoursePackageActivity$PackageCourseAdapter$PackageCourseViewHolder_ViewBinding implements Unbinder {
  private CreateCoursePackageActivity.PackageCourseAdapter.PackageCourseViewHolder target;

  @UiThread
  public CreateCoursePackageActivity$PackageCourseAdapter$PackageCourseViewHolder_ViewBinding(CreateCoursePackageActivity.PackageCourseAdapter.PackageCourseViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws at once, naming the field, if the row layout lacks the id or the view
    // there is of another type.
    target.ll_item_course = Utils.findRequiredViewAsType(source, R.id.ll_item_course, "field 'll_item_course'", LinearLayout.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_integer = Utils.findRequiredViewAsType(source, R.id.tv_integer, "field 'tv_integer'", TextView.class);
    target.tv_decimal = Utils.findRequiredViewAsType(source, R.id.tv_decimal, "field 'tv_decimal'", TextView.class);
    target.tv_class_amount = Utils.findRequiredViewAsType(source, R.id.tv_class_amount, "field 'tv_class_amount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateCoursePackageActivity.PackageCourseAdapter.PackageCourseViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_item_course = null;
    target.tv_course_name = null;
    target.tv_integer = null;
    target.tv_decimal = null;
    target.tv_class_amount = null;
  }
}
