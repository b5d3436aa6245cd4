/*
 * Connects the sixteen views of one recommended-course tile to the matching fields of a
 * RecommendCourseViewHolder and releases them again. The constructor finds every view by id under
 * the tile's root and assigns it to its holder field. unbind takes the stored holder, clears the
 * reference and then sets each field back to null. A binding therefore pairs one holder with one
 * inflated tile, and the activity's recommend adapter reads these fields when it draws a course or
 * the add tile.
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

public class CreateTrialCourseActivity$RecommendCourseAdapter$RecommendCourseViewHolder_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared by unbind; null afterwards marks the binding as
   * released.
   */
  private CreateTrialCourseActivity.RecommendCourseAdapter.RecommendCourseViewHolder target;

  @UiThread
  public CreateTrialCourseActivity$RecommendCourseAdapter$RecommendCourseViewHolder_ViewBinding(
      CreateTrialCourseActivity.RecommendCourseAdapter.RecommendCourseViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: a layout that lacks one of these ids, or holds a view of another
    // class under it, fails at construction with a message naming the field. The tile layout and
    // this list of sixteen lookups must therefore change together.
    target.iv_course = Utils.findRequiredViewAsType(source, R.id.iv_course, "field 'iv_course'", ImageView.class);
    target.iv_remove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'iv_remove'", ImageView.class);
    target.rl_course_info = Utils.findRequiredViewAsType(source, R.id.rl_course_info, "field 'rl_course_info'", RelativeLayout.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_course_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_course_subtitle, "field 'tv_course_subtitle'", TextView.class);
    target.ll_floor_price = Utils.findRequiredViewAsType(source, R.id.ll_floor_price, "field 'll_floor_price'", LinearLayout.class);
    target.tv_integer = Utils.findRequiredViewAsType(source, R.id.tv_integer, "field 'tv_integer'", TextView.class);
    target.tv_decimal = Utils.findRequiredViewAsType(source, R.id.tv_decimal, "field 'tv_decimal'", TextView.class);
    target.ll_highest_price = Utils.findRequiredViewAsType(source, R.id.ll_highest_price, "field 'll_highest_price'", LinearLayout.class);
    target.tv_integer_highest = Utils.findRequiredViewAsType(source, R.id.tv_integer_highest, "field 'tv_integer_highest'", TextView.class);
    target.tv_decimal_highest = Utils.findRequiredViewAsType(source, R.id.tv_decimal_highest, "field 'tv_decimal_highest'", TextView.class);
    target.tv_number_unit = Utils.findRequiredViewAsType(source, R.id.tv_number_unit, "field 'tv_number_unit'", TextView.class);
    target.iv_already_soldout = Utils.findRequiredViewAsType(source, R.id.iv_already_soldout, "field 'iv_already_soldout'", ImageView.class);
    target.iv_already_ban = Utils.findRequiredViewAsType(source, R.id.iv_already_ban, "field 'iv_already_ban'", ImageView.class);
    target.tv_free = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tv_free'", TextView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateTrialCourseActivity.RecommendCourseAdapter.RecommendCourseViewHolder target = this.target;
    // Guards against a second unbind; the reference is cleared on the next line, so only the first
    // call gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder outlive its views without keeping them reachable through
    // it.
    target.iv_course = null;
    target.iv_remove = null;
    target.rl_course_info = null;
    target.tv_course_name = null;
    target.tv_course_subtitle = null;
    target.ll_floor_price = null;
    target.tv_integer = null;
    target.tv_decimal = null;
    target.ll_highest_price = null;
    target.tv_integer_highest = null;
    target.tv_decimal_highest = null;
    target.tv_number_unit = null;
    target.iv_already_soldout = null;
    target.iv_already_ban = null;
    target.tv_free = null;
    target.iv_status = null;
  }
}
