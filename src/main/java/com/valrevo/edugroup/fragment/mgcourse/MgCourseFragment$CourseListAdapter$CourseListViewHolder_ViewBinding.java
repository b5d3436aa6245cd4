/*
 * Binds the views of one course list row to the fields of its row holder, and later releases them.
 * The constructor looks up each required child of the row view by id and stores it, already typed,
 * in the matching holder field. unbind clears those same fields and the stored holder. The
 * constructor must run before the holder's fields are read, and unbind can succeed only once per
 * binding.
 */
package com.valrevo.edugroup.fragment.mgcourse;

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

/**
 * Provides Unbinder and view lookup for CourseListViewHolder
 */
public class MgCourseFragment$CourseListAdapter$CourseListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private MgCourseFragment.CourseListAdapter.CourseListViewHolder holder;

  @UiThread
  public MgCourseFragment$CourseListAdapter$CourseListViewHolder_ViewBinding(MgCourseFragment.CourseListAdapter.CourseListViewHolder holder,
                                                                             View view) {
    this.holder = holder;

    holder.rl_course_item = Utils.findRequiredViewAsType(view, R.id.rl_course_item, "field 'rl_course_item'", RelativeLayout.class);
    holder.iv_course_icon = Utils.findRequiredViewAsType(view, R.id.iv_course_icon, "field 'iv_course_icon'", ImageView.class);
    holder.tv_course_name = Utils.findRequiredViewAsType(view, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    holder.tv_course_subheading = Utils.findRequiredViewAsType(view, R.id.tv_course_subheading, "field 'tv_course_subheading'", TextView.class);
    holder.tv_integer = Utils.findRequiredViewAsType(view, R.id.tv_integer, "field 'tv_integer'", TextView.class);
    holder.tv_decimal = Utils.findRequiredViewAsType(view, R.id.tv_decimal, "field 'tv_decimal'", TextView.class);
    holder.ll_highest_price = Utils.findRequiredViewAsType(view, R.id.ll_highest_price, "field 'll_highest_price'", LinearLayout.class);
    holder.tv_integer_highest = Utils.findRequiredViewAsType(view, R.id.tv_integer_highest, "field 'tv_integer_highest'", TextView.class);
    holder.tv_decimal_highest = Utils.findRequiredViewAsType(view, R.id.tv_decimal_highest, "field 'tv_decimal_highest'", TextView.class);
    holder.tv_time = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    holder.tv_course_state = Utils.findRequiredViewAsType(view, R.id.tv_course_state, "field 'tv_course_state'", TextView.class);
    holder.tv_course_state_current = Utils.findRequiredViewAsType(view, R.id.tv_course_state_current, "field 'tv_course_state_current'", TextView.class);
    holder.tv_number_unit = Utils.findRequiredViewAsType(view, R.id.tv_number_unit, "field 'tv_number_unit'", TextView.class);
    holder.tv_number_unit_highest_price = Utils.findRequiredViewAsType(view, R.id.tv_number_unit_highest_price, "field 'tv_number_unit_highest_price'", TextView.class);
    holder.iv_audition = Utils.findRequiredViewAsType(view, R.id.iv_audition, "field 'iv_audition'", ImageView.class);
    holder.tv_free = Utils.findRequiredViewAsType(view, R.id.tv_free, "field 'tv_free'", TextView.class);
    holder.ll_price_layout = Utils.findRequiredViewAsType(view, R.id.ll_price_layout, "field 'll_price_layout'", LinearLayout.class);
  }

  /**
   * Clears every field the constructor set, so the holder no longer refers to the row's views. A
   * second call throws IllegalStateException because the stored holder is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MgCourseFragment.CourseListAdapter.CourseListViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The stored reference is cleared before the fields, so the null check above rejects any later
    // call even if clearing a field were to fail.
    this.holder = null;

    holder.rl_course_item = null;
    holder.iv_course_icon = null;
    holder.tv_course_name = null;
    holder.tv_course_subheading = null;
    holder.tv_integer = null;
    holder.tv_decimal = null;
    holder.ll_highest_price = null;
    holder.tv_integer_highest = null;
    holder.tv_decimal_highest = null;
    holder.tv_time = null;
    holder.tv_course_state = null;
    holder.tv_course_state_current = null;
    holder.tv_number_unit = null;
    holder.tv_number_unit_highest_price = null;
    holder.iv_audition = null;
    holder.tv_free = null;
    holder.ll_price_layout = null;
  }
}
