/*
 * ButterKnife view binder for one cell of the recommended-course grid. The constructor resolves
 * fourteen child views from the inflated item view by resource ID, casts each to its widget type
 * and writes it into the holder's fields. The adapter's bindViewHolder later reads those fields to
 * show the logo, name, subtitle, price parts, free label and type badge. unbind() reverses the
 * work by dropping the binder's reference and nulling every field, and it may be called only once.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class CreateCourseActivity$RecommendCourseAdapter$RecommendCourseViewHolder_ViewBinding implements Unbinder {
  private CreateCourseActivity.RecommendCourseAdapter.RecommendCourseViewHolder target;

  @UiThread
  public CreateCourseActivity$RecommendCourseAdapter$RecommendCourseViewHolder_ViewBinding(
      CreateCourseActivity.RecommendCourseAdapter.RecommendCourseViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at construction when an ID is missing from the item layout, and
    // the quoted field name goes into its error message, so a layout change breaks here rather
    // than at first use.
    target.rl_course_info = Utils.findRequiredViewAsType(source, R.id.rl_course_info, "field 'rl_course_info'", RelativeLayout.class);
    target.iv_course = Utils.findRequiredViewAsType(source, R.id.iv_course, "field 'iv_course'", ImageView.class);
    target.iv_remove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'iv_remove'", ImageView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_course_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_course_subtitle, "field 'tv_course_subtitle'", TextView.class);
    target.ll_floor_price = Utils.findRequiredViewAsType(source, R.id.ll_floor_price, "field 'll_floor_price'", LinearLayout.class);
    target.tv_integer = Utils.findRequiredViewAsType(source, R.id.tv_integer, "field 'tv_integer'", TextView.class);
    target.tv_decimal = Utils.findRequiredViewAsType(source, R.id.tv_decimal, "field 'tv_decimal'", TextView.class);
    target.ll_highest_price = Utils.findRequiredViewAsType(source, R.id.ll_highest_price, "field 'll_highest_price'", LinearLayout.class);
    target.tv_integer_highest = Utils.findRequiredViewAsType(source, R.id.tv_integer_highest, "field 'tv_integer_highest'", TextView.class);
    target.tv_decimal_highest = Utils.findRequiredViewAsType(source, R.id.tv_decimal_highest, "field 'tv_decimal_highest'", TextView.class);
    target.tv_number_unit = Utils.findRequiredViewAsType(source, R.id.tv_number_unit, "field 'tv_number_unit'", TextView.class);
    target.tv_free = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tv_free'", TextView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CreateCourseActivity.RecommendCourseAdapter.RecommendCourseViewHolder target = this.target;
    // A second unbind() finds target already null and throws, because this.target is cleared
    // before any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a new binding in the constructor needs
    // a matching null line in this method.
    target.rl_course_info = null;
    target.iv_course = null;
    target.iv_remove = null;
    target.tv_course_name = null;
    target.tv_course_subtitle = null;
    target.ll_floor_price = null;
    target.tv_integer = null;
    target.tv_decimal = null;
    target.ll_highest_price = null;
    target.tv_integer_highest = null;
    target.tv_decimal_highest = null;
    target.tv_number_unit = null;
    target.tv_free = null;
    target.iv_status = null;
  }
}
