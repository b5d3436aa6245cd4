/*
 * A vertical container that reports and controls whether the calendar shows a full month or a
 * single week. It keeps no state of its own. Each call looks for a CalendarView first among its
 * own direct children, then among its parent's direct children, and asks or tells that view.
 */
package com.valrevo.calendar.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 日历的外层布局：展开时日历显示整月，收起时只显示一周（在日历上向上滑收起、向下滑展开）。
 * 日历可以放在这个布局里，也可以与它同在一个父布局下。
 */
public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isExpand() {
        CalendarView calendarView = findCalendarView();
        // When no calendar is found, this reports expanded.
        return calendarView == null || !calendarView.isWeekSelectLayoutVisible();
    }

    /** 展开为月视图 */
    public void expand() {
        CalendarView calendarView = findCalendarView();
        if (calendarView != null) {
            calendarView.showMonthView();
        }
    }

    private CalendarView findCalendarView() {
        // Only direct children are searched, not deeper descendants, and this layout's own
        // children take priority over its siblings.
        CalendarView found = find(this);
        if (found == null && getParent() instanceof ViewGroup) {
            found = find((ViewGroup) getParent());
        }
        return found;
    }

    private static CalendarView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CalendarView) {
                return (CalendarView) child;
            }
        }
        return null;
    }
}
