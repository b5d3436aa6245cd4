/*
 * Binds six fields of TimePickerDialog to views found by id: four NumberPicker fields for the
 * begin and end hour and minute, and two TextView fields named for cancel and sure. The
 * one-argument constructor searches the dialog window's decor view, while the two-argument form
 * accepts any root view. unbind clears its own reference first and then sets all six fields back
 * to null.
 */
package com.valrevo.edugroup.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class TimePickerDialog_ViewBinding implements Unbinder {
    private TimePickerDialog target;

    @UiThread
    public TimePickerDialog_ViewBinding(TimePickerDialog target) {
        // Starting from the decor view means the dialog's content must be set before this binding
        // is created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TimePickerDialog_ViewBinding(TimePickerDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the requested class, so
        // the layout must contain all four pickers and both text views.
        target.np_begin_hour = Utils.findRequiredViewAsType(source, R.id.np_begin_hour, "field 'np_begin_hour'", NumberPicker.class);
        target.np_begin_minute = Utils.findRequiredViewAsType(source, R.id.np_begin_minute, "field 'np_begin_minute'", NumberPicker.class);
        target.np_end_hour = Utils.findRequiredViewAsType(source, R.id.np_end_hour, "field 'np_end_hour'", NumberPicker.class);
        target.np_end_minute = Utils.findRequiredViewAsType(source, R.id.np_end_minute, "field 'np_end_minute'", NumberPicker.class);
        target.tv_timepicker_cancel = Utils.findRequiredViewAsType(source, R.id.tv_timepicker_cancel, "field 'tv_timepicker_cancel'", TextView.class);
        target.tv_timepicker_sure = Utils.findRequiredViewAsType(source, R.id.tv_timepicker_sure, "field 'tv_timepicker_sure'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TimePickerDialog target = this.target;
        // A repeat call sees the null left by the first one and throws rather than silently
        // succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.np_begin_hour = null;
        target.np_begin_minute = null;
        target.np_end_hour = null;
        target.np_end_minute = null;
        target.tv_timepicker_cancel = null;
        target.tv_timepicker_sure = null;
    }
}
