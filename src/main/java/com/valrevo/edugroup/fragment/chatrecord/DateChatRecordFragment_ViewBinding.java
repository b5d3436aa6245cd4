/*
 * Connects DateChatRecordFragment's month label and calendar view to their ids inside the given
 * source view. findRequiredViewAsType throws when either view is missing or has a different type.
 * unbind nulls both fields and can run only once; a second call throws IllegalStateException.
 */
package com.valrevo.edugroup.fragment.chatrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.calendar.calendarview.CalendarView;
import com.valrevo.edugroup.R;

public class DateChatRecordFragment_ViewBinding implements Unbinder {
    private DateChatRecordFragment target;

    @UiThread
    public DateChatRecordFragment_ViewBinding(DateChatRecordFragment target, View source) {
        this.target = target;

        target.tv_month_day = Utils.findRequiredViewAsType(source, R.id.tv_month_day, "field 'tv_month_day'", TextView.class);
        target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DateChatRecordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_month_day = null;
        target.mCalendarView = null;
    }
}
