/*
 * Shows a full-width dialog at the bottom of the screen, with four pickers for the start and end
 * hour and minute, seeded from the given times. The cancel and confirm labels both close it, but
 * only confirm passes both times to the listener.
 */
package com.valrevo.edugroup.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.valrevo.edugroup.R;

import java.util.Locale;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 选上课时间和下课时间（时:分）的对话框；确定后以"HH:mm"回调两者，是否合理由页面判断
 */
public class TimePickerDialog extends Dialog implements View.OnClickListener {

    public interface TimeSetListener {
        void onTimeSet(String beginTime, String endTime);
    }

    @BindView(R.id.np_begin_hour)
    NumberPicker np_begin_hour;
    @BindView(R.id.np_begin_minute)
    NumberPicker np_begin_minute;
    @BindView(R.id.np_end_hour)
    NumberPicker np_end_hour;
    @BindView(R.id.np_end_minute)
    NumberPicker np_end_minute;
    @BindView(R.id.tv_timepicker_cancel)
    TextView tv_timepicker_cancel;
    @BindView(R.id.tv_timepicker_sure)
    TextView tv_timepicker_sure;

    private TimeSetListener listener;

    /**
     * @param beginTime 原来的上课时间"HH:mm"，不是这个格式时从08:00开始
     * @param endTime   原来的下课时间"HH:mm"，不是这个格式时从09:00开始
     */
    public TimePickerDialog(@NonNull Activity activity, int themeResId, String beginTime, String endTime) {
        super(activity, themeResId);
        // Must come before setContentView, as the platform requires for window features, and
        // binding must follow setContentView so the views exist.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_time_picker);
        ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
        // Hours run from 0 to 23 and minutes from 0 to 59, each with a formatter that pads to two
        // digits; the hour and the minute of each time are parsed separately.
        setUp(np_begin_hour, 23, parse(beginTime, 0, 8));
        setUp(np_begin_minute, 59, parse(beginTime, 1, 0));
        setUp(np_end_hour, 23, parse(endTime, 0, 9));
        setUp(np_end_minute, 59, parse(endTime, 1, 0));
        tv_timepicker_cancel.setOnClickListener(this);
        tv_timepicker_sure.setOnClickListener(this);
    }

    public void setTimeSetListener(TimeSetListener listener) {
        this.listener = listener;
    }

    /**
     * Same as setTimeSetListener; either one replaces the current listener.
     */
    public void setOnTimeSetListener(TimeSetListener listener) {
        setTimeSetListener(listener);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_timepicker_sure && listener != null) {
            listener.onTimeSet(format(np_begin_hour, np_begin_minute), format(np_end_hour, np_end_minute));
        }
        // Any click, including confirm with no listener set, closes the dialog.
        dismiss();
    }

    private static void setUp(NumberPicker picker, int max, int value) {
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.CHINA, "%02d", value);
            }
        });
        // The parse pattern allows values up to 99, so they are clamped here; for example, "25:70"
        // shows 23 and 59.
        picker.setValue(Math.min(max, value));
    }

    /** 取"HH:mm"的第 index 段，格式不对时用 fallback */
    private static int parse(String time, int index, int fallback) {
        // Accepts one or two digits on each side, so "8:5" gives 8 and 5, while null or text like
        // "8.30" returns the fallback.
        if (time == null || !time.matches("\\d{1,2}:\\d{1,2}")) {
            return fallback;
        }
        return Integer.parseInt(time.split(":")[index]);
    }

    private static String format(NumberPicker hour, NumberPicker minute) {
        return String.format(Locale.CHINA, "%02d:%02d", hour.getValue(), minute.getValue());
    }
}
