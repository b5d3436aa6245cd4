/*
 * Builds the Sunday-first weekday header as seven equal-width text labels in one row, and lets the
 * caller recolor all of them at once.
 */
package com.valrevo.calendar.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 日历顶部的星期栏：日 一 二 三 四 五 六
 */
public class WeekBar extends LinearLayout {
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    public WeekBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        for (String name : WEEK_NAMES) {
            TextView textView = new TextView(context);
            textView.setText(name);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.parseColor("#999999"));
            // Width 0 with weight 1 splits the row into seven equal cells, matching the calendar
            // grid's seven columns.
            addView(textView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setTextColor(int color) {
        // Every child is cast to a text view, which holds because the constructor adds only text
        // labels.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(color);
        }
    }
}
