/*
 * Binds the sixteen views of one recommended-course row to the matching fields of a
 * CourseViewHolder, and clears them again. The constructor looks up each id in the row view and
 * casts it to the field's type. unbind nulls the same fields and may run only once.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class RecommendCourseActivity$CourseAdapter$CourseViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it becomes null in unbind, which is how a second
   * unbind is detected.
   */
  private RecommendCourseActivity.CourseAdapter.CourseViewHolder holder;

  /**
   * The source is the inflated row view. Utils.findRequiredViewAsType fails with an exception
   * naming the quoted field if an id is missing from that view or has another view type, so the
   * layout must contain all sixteen ids.
   */
  @UiThread
  public RecommendCourseActivity$CourseAdapter$CourseViewHolder_ViewBinding(RecommendCourseActivity.CourseAdapter.CourseViewHolder holder,
      View source) {
    this.holder = holder;

    holder.ll_course_item = Utils.findRequiredViewAsType(source, R.id.ll_course_item, "field 'll_course_item'", LinearLayout.class);
    holder.iv_course = Utils.findRequiredViewAsType(source, R.id.iv_course, "field 'iv_course'", ImageView.class);
    holder.iv_course_icon = Utils.findRequiredViewAsType(source, R.id.iv_course_icon, "field 'iv_course_icon'", ImageView.class);
    holder.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    holder.tv_course_subheading = Utils.findRequiredViewAsType(source, R.id.tv_course_subheading, "field 'tv_course_subheading'", TextView.class);
    holder.tv_integer = Utils.findRequiredViewAsType(source, R.id.tv_integer, "field 'tv_integer'", TextView.class);
    holder.tv_decimal = Utils.findRequiredViewAsType(source, R.id.tv_decimal, "field 'tv_decimal'", TextView.class);
    holder.tv_number_unit = Utils.findRequiredViewAsType(source, R.id.tv_number_unit, "field 'tv_number_unit'", TextView.class);
    holder.ll_highest_price = Utils.findRequiredViewAsType(source, R.id.ll_highest_price, "field 'll_highest_price'", LinearLayout.class);
    holder.tv_integer_highest = Utils.findRequiredViewAsType(source, R.id.tv_integer_highest, "field 'tv_integer_highest'", TextView.class);
    holder.tv_decimal_highest = Utils.findRequiredViewAsType(source, R.id.tv_decimal_highest, "field 'tv_decimal_highest'", TextView.class);
    holder.tv_number_unit_highest_price = Utils.findRequiredViewAsType(source, R.id.tv_number_unit_highest_price, "field 'tv_number_unit_highest_price'", TextView.class);
    holder.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    holder.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    holder.tv_free = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tv_free'", TextView.class);
    holder.ll_price_layout = Utils.findRequiredViewAsType(source, R.id.ll_price_layout, "field 'll_price_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendCourseActivity.CourseAdapter.CourseViewHolder holder = this.holder;
    // A second unbind finds the reference already null and throws, rather than nulling the fields
    // of a holder that may have been bound again.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is dropped before the fields are cleared, so this binding no longer
    // holds the holder or any of its views.
    this.holder = null;

    holder.ll_course_item = null;
    holder.iv_course = null;
    holder.iv_course_icon = null;
    holder.tv_course_name = null;
    holder.tv_course_subheading = null;
    holder.tv_integer = null;
    holder.tv_decimal = null;
    holder.tv_number_unit = null;
    holder.ll_highest_price = null;
    holder.tv_integer_highest = null;
    holder.tv_decimal_highest = null;
    holder.tv_number_unit_highest_price = null;
    holder.tv_time = null;
    holder.iv_status = null;
    holder.tv_free = null;
    holder.ll_price_layout = null;
  }
}
