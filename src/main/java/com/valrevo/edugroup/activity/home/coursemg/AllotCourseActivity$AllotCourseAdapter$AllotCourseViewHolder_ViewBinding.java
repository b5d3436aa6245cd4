/*
 * Binds the views of one course row to the fields of an AllotCourseViewHolder and clears them
 * again. The constructor looks up each view by its resource id inside the row's item view and
 * stores it in the holder field of the same name. unbind drops the holder reference and nulls
 * every field. A row layout that lacks one of these ids, or holds a view of another type under it,
 * fails at construction with an exception naming the field.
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

public class AllotCourseActivity$AllotCourseAdapter$AllotCourseViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind, which marks the binding as cleared.
   */
  private AllotCourseActivity.AllotCourseAdapter.AllotCourseViewHolder target;

  /**
   * Must run on the UI thread. source is the inflated row view, so ids are resolved within that
   * row only, not across the whole screen.
   */
  @UiThread
  public AllotCourseActivity$AllotCourseAdapter$AllotCourseViewHolder_ViewBinding(AllotCourseActivity.AllotCourseAdapter.AllotCourseViewHolder target,
      View source) {
    this.target = target;

    target.ll_course_item = Utils.findRequiredViewAsType(source, R.id.ll_course_item, "field 'll_course_item'", LinearLayout.class);
    target.iv_course = Utils.findRequiredViewAsType(source, R.id.iv_course, "field 'iv_course'", ImageView.class);
    target.iv_course_icon = Utils.findRequiredViewAsType(source, R.id.iv_course_icon, "field 'iv_course_icon'", ImageView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_course_subheading = Utils.findRequiredViewAsType(source, R.id.tv_course_subheading, "field 'tv_course_subheading'", TextView.class);
    target.tv_integer = Utils.findRequiredViewAsType(source, R.id.tv_integer, "field 'tv_integer'", TextView.class);
    target.tv_decimal = Utils.findRequiredViewAsType(source, R.id.tv_decimal, "field 'tv_decimal'", TextView.class);
    target.tv_number_unit = Utils.findRequiredViewAsType(source, R.id.tv_number_unit, "field 'tv_number_unit'", TextView.class);
    target.ll_highest_price = Utils.findRequiredViewAsType(source, R.id.ll_highest_price, "field 'll_highest_price'", LinearLayout.class);
    target.tv_integer_highest = Utils.findRequiredViewAsType(source, R.id.tv_integer_highest, "field 'tv_integer_highest'", TextView.class);
    target.tv_decimal_highest = Utils.findRequiredViewAsType(source, R.id.tv_decimal_highest, "field 'tv_decimal_highest'", TextView.class);
    target.tv_number_unit_highest_price = Utils.findRequiredViewAsType(source, R.id.tv_number_unit_highest_price, "field 'tv_number_unit_highest_price'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.ll_price_layout = Utils.findRequiredViewAsType(source, R.id.ll_price_layout, "field 'll_price_layout'", LinearLayout.class);
    target.tv_free = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tv_free'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllotCourseActivity.AllotCourseAdapter.AllotCourseViewHolder target = this.target;
    // A second unbind is an error rather than a no-op, because target is already null after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder drop its view references after unbinding; any later
    // access to these fields sees null.
    target.ll_course_item = null;
    target.iv_course = null;
    target.iv_course_icon = null;
    target.tv_course_name = null;
    target.tv_course_subheading = null;
    target.tv_integer = null;
    target.tv_decimal = null;
    target.tv_number_unit = null;
    target.ll_highest_price = null;
    target.tv_integer_highest = null;
    target.tv_decimal_highest = null;
    target.tv_number_unit_highest_price = null;
    target.tv_time = null;
    target.iv_status = null;
    target.ll_price_layout = null;
    target.tv_free = null;
  }
}
