/*
 * Fills the view fields of a recommended-course row holder inside CourseDetailActivity's
 * RecommendCourseAdapter. Lookups run under the row's root view given as source. Every one of the
 * twelve fields is cast to its declared class, so a view of another type fails just like a missing
 * one, with the quoted field description in the error. unbind reverses this by nulling each field
 * and refuses a second call.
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

public class CourseDetailActivity$RecommendCourseAdapter$RecommendCourseViewHolder_ViewBinding implements Unbinder {
  private CourseDetailActivity.RecommendCourseAdapter.RecommendCourseViewHolder target;

  /**
   * There is no one-argument constructor; a holder has no window, so its root view must always be
   * supplied.
   */
  @UiThread
  public CourseDetailActivity$RecommendCourseAdapter$RecommendCourseViewHolder_ViewBinding(
      CourseDetailActivity.RecommendCourseAdapter.RecommendCourseViewHolder target, View source) {
    // Stored so unbind can later reach the holder's fields.
    this.target = target;

    target.rl_recommend_course_item = Utils.findRequiredViewAsType(source, R.id.rl_recommend_course_item, "field 'rl_recommend_course_item'", RelativeLayout.class);
    target.iv_course_icon = Utils.findRequiredViewAsType(source, R.id.iv_course_icon, "field 'iv_course_icon'", ImageView.class);
    target.iv_already_soldout = Utils.findRequiredViewAsType(source, R.id.iv_already_soldout, "field 'iv_already_soldout'", ImageView.class);
    target.iv_already_ban = Utils.findRequiredViewAsType(source, R.id.iv_already_ban, "field 'iv_already_ban'", ImageView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_course_subheading = Utils.findRequiredViewAsType(source, R.id.tv_course_subheading, "field 'tv_course_subheading'", TextView.class);
    target.tv_integer = Utils.findRequiredViewAsType(source, R.id.tv_integer, "field 'tv_integer'", TextView.class);
    target.tv_decimal = Utils.findRequiredViewAsType(source, R.id.tv_decimal, "field 'tv_decimal'", TextView.class);
    target.tv_number_unit = Utils.findRequiredViewAsType(source, R.id.tv_number_unit, "field 'tv_number_unit'", TextView.class);
    target.tv_free = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tv_free'", TextView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    // ll_price_layout is cast to LinearLayout, so the layout must declare that id on a
    // LinearLayout.
    target.ll_price_layout = Utils.findRequiredViewAsType(source, R.id.ll_price_layout, "field 'll_price_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailActivity.RecommendCourseAdapter.RecommendCourseViewHolder target = this.target;
    // Throws if bindings for this holder were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the holder's view fields are null until a new binding is created.
    target.rl_recommend_course_item = null;
    target.iv_course_icon = null;
    target.iv_already_soldout = null;
    target.iv_already_ban = null;
    target.tv_course_name = null;
    target.tv_course_subheading = null;
    target.tv_integer = null;
    target.tv_decimal = null;
    target.tv_number_unit = null;
    target.tv_free = null;
    target.iv_status = null;
    target.ll_price_layout = null;
  }
}
