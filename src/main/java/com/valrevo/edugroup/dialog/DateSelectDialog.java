/*
 * Shows an AlertDialog that wraps a DatePicker inflated from date_picker_dialog, with its positive
 * and negative buttons routed to this class's onClick. The two shorter constructors chain down to
 * the seven-argument one. That constructor adds the buttons, inflates and attaches the view,
 * starts the picker on the given date with this as change listener, and can hide the day spinner
 * by reflection. Only the positive button hands the picker's current year, zero-based month and
 * day to the OnDateSelectedListener. The picker's date is also written into and read back from the
 * dialog's instance-state Bundle.
 */
package com.valrevo.edugroup.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.valrevo.edugroup.R;

import java.lang.reflect.Field;

public class DateSelectDialog extends AlertDialog implements
        DialogInterface.OnClickListener, DatePicker.OnDateChangedListener{

    /**
     * Bundle keys for the picker's year, month and day; onSaveInstanceState writes only the three
     * start keys.
     */
    private static final String KEY_START_YEAR = "start_year";
    private static final String KEY_END_YEAR = "end_year";
    private static final String KEY_START_MONTH = "start_month";
    private static final String KEY_END_MONTH = "end_month";
    private static final String KEY_START_DAY = "start_day";
    private static final String KEY_END_DAY = "end_day";

    /**
     * Found in the inflated layout; every read and write of the selected date goes through this
     * picker.
     */
    private final DatePicker datePicker;
    /**
     * May be null, in which case pressing the positive button reports nothing.
     */
    private final OnDateSelectedListener listener;

    /**
     *
     * @param year
     *            待显示的年份
     * @param monthOfYear
     *            月份, 从0开始
     */
    public DateSelectDialog(Context context, OnDateSelectedListener callBack, int year, int monthOfYear, int dayOfMonth) {
        // Theme 0 lets the framework pick its default alert dialog theme, and the day spinner
        // stays visible.
        this(context, 0, callBack, year, monthOfYear, dayOfMonth);
    }

    public DateSelectDialog(Context context, int theme, OnDateSelectedListener listener,
                            int year, int monthOfYear, int dayOfMonth) {
        // Keeps the day spinner visible by passing true for showDaySpinner.
        this(context, theme, listener, year, monthOfYear, dayOfMonth, true);
    }

    public DateSelectDialog(Context context, int theme, OnDateSelectedListener listener,
                            int year, int monthOfYear, int dayOfMonth, boolean showDaySpinner) {
        super(context, theme);
        this.listener = listener;

        // getContext() returns the dialog's themed context, so the inflated picker takes on the
        // dialog theme.
        Context ctx = getContext();
        // Both buttons share this listener, and onClick tells them apart by the which value.
        setButton(BUTTON_POSITIVE, "确 定", this);
        setButton(BUTTON_NEGATIVE, "取 消", this);
        setIcon(0);

        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated without a parent because setView hands it to the dialog.
        View view = inflater.inflate(R.layout.date_picker_dialog, null);
        setView(view);
        datePicker = (DatePicker) view.findViewById(R.id.date_picker);
        // Stops the picker's child views from taking focus, so its inner fields cannot be edited
        // by typing.
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

        datePicker.init(year, monthOfYear, dayOfMonth, this);
        if (!showDaySpinner){
            hideDaySpinner(datePicker);
        }
    }

    /**
     * Scans only the fields declared by the picker's own runtime class, because getDeclaredFields
     * skips superclass fields. If that class declares no field named mDaySpinner, the loop finds
     * nothing and nothing is hidden.
     */
    private void hideDaySpinner(DatePicker datePicker){
        Field fields[] = datePicker.getClass().getDeclaredFields();
        for (Field field : fields) {
            if ("mDaySpinner".equals(field.getName())) {
                // Needed because the field is not public, so reflection cannot read it otherwise.
                field.setAccessible(true);
                Object dayPicker = new Object();
                try{
                    dayPicker = field.get(datePicker);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                ((View)dayPicker).setVisibility(View.GONE);
            }
        }
    }

    /**
     * The negative case adds nothing of its own, because AlertDialog's button handling dismisses
     * the dialog after either button.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case BUTTON_POSITIVE:
                notifySelected();
                break;
            case BUTTON_NEGATIVE:
                break;
        }
    }

    /**
     * Calls init again with the date the picker just reported and registers this once more as
     * listener.
     */
    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
        datePicker.init(year, monthOfYear, dayOfMonth, this);
    }

    public DatePicker getDatePicker() {
        return datePicker;
    }

    /**
     * The month is zero-based, as in the constructor.
     */
    public void updateDate(int year, int month, int day) {
        datePicker.updateDate(year, month, day);
    }

    /**
     * clearFocus runs first so that any pending edit in the picker is committed before its values
     * are read. The month is passed on zero-based, so 15 March arrives as month 2.
     */
    private void notifySelected() {
        if (listener != null) {
            datePicker.clearFocus();
            listener.onDateSelected(datePicker, datePicker.getYear(),
                    datePicker.getMonth(), datePicker.getDayOfMonth());
        }
    }

    public interface OnDateSelectedListener{
        void onDateSelected(DatePicker view, int year, int month, int dayOfMonth);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Adds the current date to the superclass Bundle; for 15 March 2020 that stores year 2020,
     * month 2 and day 15 under the start keys.
     */
    @Override
    public Bundle onSaveInstanceState() {
        Bundle bundle = super.onSaveInstanceState();
        bundle.putInt(KEY_START_YEAR, datePicker.getYear());
        bundle.putInt(KEY_START_MONTH, datePicker.getMonth());
        bundle.putInt(KEY_START_DAY, datePicker.getDayOfMonth());
        return bundle;
    }

    /**
     * getInt returns 0 for any key missing from the Bundle, and that is what the end keys give,
     * since they are never written. The picker is reset from the start values alone.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        int start_year = savedInstanceState.getInt(KEY_START_YEAR);
        int start_month = savedInstanceState.getInt(KEY_START_MONTH);
        int start_day = savedInstanceState.getInt(KEY_START_DAY);
        int end_year = savedInstanceState.getInt( KEY_END_YEAR );
        int end_month = savedInstanceState.getInt(KEY_END_MONTH);
        int end_day = savedInstanceState.getInt(KEY_END_DAY);

        datePicker.init(start_year, start_month, start_day, this);
    }
}
