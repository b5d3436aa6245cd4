/*
 * Binds the thirteen views of the timetable screen to StudentCourseListActivity's fields, and
 * clears them again. The one-argument constructor searches the activity window's decor view, and
 * the two-argument one takes any root view. Both assign each field through findRequiredViewAsType,
 * which throws when an id is missing or its view has the wrong class. unbind nulls the held target
 * before clearing the fields, so a repeat call fails with IllegalStateException instead of
 * clearing the activity twice.
 */
package com.valrevo.edugroup.activity.home.classstudentmg;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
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

public class StudentCourseListActivity_ViewBinding implements Unbinder {
    private StudentCourseListActivity target;

    @UiThread
    public StudentCourseListActivity_ViewBinding(StudentCourseListActivity target) {
        // The decor view is the window's root, so every view in the activity's layout can be found
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudentCourseListActivity_ViewBinding(StudentCourseListActivity target, View source) {
        this.target = target;

        // Each lookup stands alone; the first missing or mistyped id throws, and the fields after
        // it are left unassigned.
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.rl_course_list = Utils.findRequiredViewAsType(source, R.id.rl_course_list, "field 'rl_course_list'", RecyclerView.class);
        target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'mCalendarLayout'", CalendarLayout.class);
        target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
        target.mTextMonthDay = Utils.findRequiredViewAsType(source, R.id.tv_month_day, "field 'mTextMonthDay'", TextView.class);
        target.mTextYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mTextYear'", TextView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.mTextLunar = Utils.findRequiredViewAsType(source, R.id.tv_lunar, "field 'mTextLunar'", TextView.class);
        target.rl_tool = Utils.findRequiredViewAsType(source, R.id.rl_tool, "field 'rl_tool'", RelativeLayout.class);
        target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
        target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentCourseListActivity target = this.target;
        // A null target here means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_common_back = null;
        target.tv_common_title = null;
        target.tv_date = null;
        target.rl_course_list = null;
        target.mCalendarLayout = null;
        target.mCalendarView = null;
        target.mTextMonthDay = null;
        target.mTextYear = null;
        target.tv_empty = null;
        target.mTextLunar = null;
        target.rl_tool = null;
        target.rl_loading_gray = null;
        target.rl_get_net_again = null;
    }
}
