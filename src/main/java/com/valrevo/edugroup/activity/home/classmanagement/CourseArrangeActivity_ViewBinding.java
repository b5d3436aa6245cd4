/*
 * Connects fifteen view fields of CourseArrangeActivity, among them a calendar layout and view, a
 * RecyclerView, several RelativeLayouts and a DragFloatActionButton, to the views with matching
 * ids under a root view, and later releases them. The one-argument constructor takes the activity
 * window's decor view as the root. Each lookup goes through Utils.findRequiredViewAsType, which
 * throws if the id is missing from the layout or the view is not of the declared class. unbind
 * clears the stored target first and then nulls each field, so the activity keeps no references to
 * the views afterwards.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.calendar.calendarview.CalendarLayout;
import com.valrevo.calendar.calendarview.CalendarView;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.customcontrol.DragFloatActionButton;

public class CourseArrangeActivity_ViewBinding implements Unbinder {
  private CourseArrangeActivity target;

  @UiThread
  public CourseArrangeActivity_ViewBinding(CourseArrangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseArrangeActivity_ViewBinding(CourseArrangeActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_common_title_righttext = Utils.findRequiredViewAsType(source, R.id.tv_common_title_righttext, "field 'tv_common_title_righttext'", TextView.class);
    // Here the layout ids (calendarLayout, calendarView) differ from the field names
    // (mCalendarLayout, mCalendarView); the quoted string names the field, not the id, in any
    // lookup error.
    target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'mCalendarLayout'", CalendarLayout.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.rl_recyclerview = Utils.findRequiredViewAsType(source, R.id.rl_recyclerview, "field 'rl_recyclerview'", RecyclerView.class);
    // The ids tv_month_day, tv_year and tv_lunar fill the fields mTextMonthDay, mTextYear and
    // mTextLunar, so renaming either side means editing this line and its match in unbind.
    target.mTextMonthDay = Utils.findRequiredViewAsType(source, R.id.tv_month_day, "field 'mTextMonthDay'", TextView.class);
    target.mTextYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mTextYear'", TextView.class);
    target.mTextLunar = Utils.findRequiredViewAsType(source, R.id.tv_lunar, "field 'mTextLunar'", TextView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.rl_tool = Utils.findRequiredViewAsType(source, R.id.rl_tool, "field 'rl_tool'", RelativeLayout.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    // The view with this id must be a DragFloatActionButton or a subclass; any other widget class
    // makes this cast fail when the screen binds.
    target.iv_add_coursearrange = Utils.findRequiredViewAsType(source, R.id.iv_add_coursearrange, "field 'iv_add_coursearrange'", DragFloatActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseArrangeActivity target = this.target;
    // Clearing the target before the fields makes any repeated unbind fail at once with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_common_title_righttext = null;
    target.mCalendarLayout = null;
    target.mCalendarView = null;
    target.rl_recyclerview = null;
    target.mTextMonthDay = null;
    target.mTextYear = null;
    target.mTextLunar = null;
    target.tv_empty = null;
    target.rl_tool = null;
    target.rl_loading_gray = null;
    target.rl_get_net_again = null;
    target.tv_date = null;
    target.iv_add_coursearrange = null;
  }
}
