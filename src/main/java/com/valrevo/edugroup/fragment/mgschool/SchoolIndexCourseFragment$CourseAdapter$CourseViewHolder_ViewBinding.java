/*
 * Connects each view field of a course list row holder to its view in the row layout, and clears
 * those fields again. The constructor looks up sixteen views by id in the given source view and
 * stores them on the holder. unbind nulls the same sixteen fields and can run only once per
 * binding object, because it drops its reference to the holder first.
 */
package com.valrevo.edugroup.fragment.mgschool;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class SchoolIndexCourseFragment$CourseAdapter$CourseViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is null after unbind, which is how a repeated unbind is detected.
   */
  private SchoolIndexCourseFragment.CourseAdapter.CourseViewHolder target;

  /**
   * Must run on the UI thread. source is the inflated row, so every id below has to exist
   * somewhere under it.
   */
  @UiThread
  public SchoolIndexCourseFragment$CourseAdapter$CourseViewHolder_ViewBinding(SchoolIndexCourseFragment.CourseAdapter.CourseViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is not found under source
    // or the view is not of the stated class. A layout change that drops or retypes one of these
    // views therefore breaks the row as soon as its holder is created.
    target.rl_course_item = Utils.findRequiredViewAsType(source, R.id.rl_course_item, "field 'rl_course_item'", RelativeLayout.class);
    target.iv_course_icon = Utils.findRequiredViewAsType(source, R.id.iv_course_icon, "field 'iv_course_icon'", ImageView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_integer = Utils.findRequiredViewAsType(source, R.id.tv_integer, "field 'tv_integer'", TextView.class);
    target.tv_decimal = Utils.findRequiredViewAsType(source, R.id.tv_decimal, "field 'tv_decimal'", TextView.class);
    target.ll_highest_price = Utils.findRequiredViewAsType(source, R.id.ll_highest_price, "field 'll_highest_price'", LinearLayout.class);
    target.tv_integer_highest = Utils.findRequiredViewAsType(source, R.id.tv_integer_highest, "field 'tv_integer_highest'", TextView.class);
    target.tv_decimal_highest = Utils.findRequiredViewAsType(source, R.id.tv_decimal_highest, "field 'tv_decimal_highest'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_buy_amount = Utils.findRequiredViewAsType(source, R.id.tv_buy_amount, "field 'tv_buy_amount'", TextView.class);
    target.tv_number_unit = Utils.findRequiredViewAsType(source, R.id.tv_number_unit, "field 'tv_number_unit'", TextView.class);
    target.tv_number_unit_highest_price = Utils.findRequiredViewAsType(source, R.id.tv_number_unit_highest_price, "field 'tv_number_unit_highest_price'", TextView.class);
    target.tv_subTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tv_subTitle'", TextView.class);
    target.tv_free = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tv_free'", TextView.class);
    target.ll_price_layout = Utils.findRequiredViewAsType(source, R.id.ll_price_layout, "field 'll_price_layout'", LinearLayout.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolIndexCourseFragment.CourseAdapter.CourseViewHolder target = this.target;
    // A second unbind is rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks this binding as used. The fields are then nulled so the
    // holder no longer keeps the row's views.
    this.target = null;

    target.rl_course_item = null;
    target.iv_course_icon = null;
    target.tv_course_name = null;
    target.tv_integer = null;
    target.tv_decimal = null;
    target.ll_highest_price = null;
    target.tv_integer_highest = null;
    target.tv_decimal_highest = null;
    target.tv_time = null;
    target.tv_buy_amount = null;
    target.tv_number_unit = null;
    target.tv_number_unit_highest_price = null;
    target.tv_subTitle = null;
    target.tv_free = null;
    target.ll_price_layout = null;
    target.iv_status = null;
  }
}
