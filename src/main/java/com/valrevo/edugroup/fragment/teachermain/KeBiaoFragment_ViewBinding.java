/*
 * Connects a KeBiaoFragment to its inflated layout. The constructor finds the course list,
 * calendar layout, calendar view and six header and status views by id in the root view and writes
 * them into the fragment's fields. unbind sets those fields back to null. The binding keeps a
 * reference to the fragment between the two calls, so unbind works only once.
 */
package com.valrevo.edugroup.fragment.teachermain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.calendar.calendarview.CalendarLayout;
import com.valrevo.calendar.calendarview.CalendarView;
import com.valrevo.edugroup.R;

public class KeBiaoFragment_ViewBinding implements Unbinder {
  private KeBiaoFragment target;

  /**
   * Every id must be present in source with a view of the given class, or findRequiredViewAsType
   * throws using the field name in the description; the fragment reads these fields in loadData
   * and its callbacks.
   */
  @UiThread
  public KeBiaoFragment_ViewBinding(KeBiaoFragment target, View source) {
    this.target = target;

    target.rl_course_list = Utils.findRequiredViewAsType(source, R.id.rl_course_list, "field 'rl_course_list'", RecyclerView.class);
    target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'mCalendarLayout'", CalendarLayout.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mTextMonthDay = Utils.findRequiredViewAsType(source, R.id.tv_month_day, "field 'mTextMonthDay'", TextView.class);
    target.mTextYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mTextYear'", TextView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.icon_calendar = Utils.findRequiredViewAsType(source, R.id.icon_calendar, "field 'icon_calendar'", ImageView.class);
    target.mTextLunar = Utils.findRequiredViewAsType(source, R.id.tv_lunar, "field 'mTextLunar'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  /**
   * Moving target into a local and nulling the stored reference first makes a repeat call throw
   * "Bindings already cleared."; afterwards the fragment's view fields are null, so it must not
   * touch them.
   */
  @Override
  @CallSuper
  public void unbind() {
    KeBiaoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_course_list = null;
    target.mCalendarLayout = null;
    target.mCalendarView = null;
    target.mTextMonthDay = null;
    target.mTextYear = null;
    target.tv_empty = null;
    target.icon_calendar = null;
    target.mTextLunar = null;
    target.tv_date = null;
  }
}
