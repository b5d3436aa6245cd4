/*
 * Shows a full-width date picker anchored to the bottom of the screen. It is seeded from a
 * dash-separated year-month-day string and reports the picked date back in the same format. The
 * constructor stores its arguments, sizes the window, then calls setupDatePicker. That method caps
 * the date at now when asked, recolors the spinner dividers, can hide one spinner, and wires the
 * buttons. The date field is shared state: it starts as the given string, is rewritten on every
 * picker change, and is what the confirm button hands to the DateChooseListener.
 */
package com.valrevo.edugroup.dialog.schoolmg;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.utils.LogUtil;

import java.lang.reflect.Field;
import java.util.Date;

public class SchoolDetailChooseDateDialog extends Dialog implements View.OnClickListener {
  @BindView(R.id.tv_cancel)
  TextView tv_cancel;
  @BindView(R.id.tv_sure)
  TextView tv_sure;
  @BindView(R.id.dp_date_picker_date)
  DatePicker dp_date_picker_date;

  private String date;
  private int mode;
  private Context context;
  private boolean limitMaxDate;

  public SchoolDetailChooseDateDialog(@NonNull Context context, int themeResId, String date, int mode, boolean limitMaxDate) {
    super(context, themeResId);
    setContentView(R.layout.dialog_school_detail_choose_date);
    ButterKnife.bind(this);
    this.context = context;
    this.date = date;
    this.mode = mode;
    this.limitMaxDate = limitMaxDate;
    // 设置宽度为屏宽, 靠近屏幕底部。
    WindowManager.LayoutParams wl = this.getWindow().getAttributes();
    wl.width = WindowManager.LayoutParams.MATCH_PARENT;
    wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
    wl.gravity = Gravity.BOTTOM;
    // Reapplies the edited attributes so the width, height and gravity take effect on the window.
    this.onWindowAttributesChanged(wl);
    // Must run after ButterKnife.bind, since it uses the bound picker and buttons.
    setupDatePicker();
  }

  private ViewGroup pickerContainer;

  private void setupDatePicker() {
    // When set, the picker cannot move past the moment the dialog was built.
    if (limitMaxDate) {
      Date currDate = new Date();
      dp_date_picker_date.setMaxDate(currDate.getTime());
    }
    // Reaches two levels into the picker's own layout; in spinner mode this container holds one
    // NumberPicker per date column, and each child is cast to NumberPicker below.
    pickerContainer = (ViewGroup) ((ViewGroup) dp_date_picker_date.getChildAt(0)).getChildAt(0);
    // Recolor each NumberPicker's selection divider via reflection
    for (int i = 0; i < pickerContainer.getChildCount(); i++) {
      NumberPicker picker = (NumberPicker) pickerContainer.getChildAt(i);

      Field[] pickerFields = NumberPicker.class.getDeclaredFields();
      for (Field pf : pickerFields) {
        // Finds the private divider field by name; if no field matches, the loop ends without
        // change and the default divider stays.
        if (pf.getName().equals("mSelectionDivider")) {
          pf.setAccessible(true);
          // Reflection failures are printed and ignored, so that picker keeps its divider as it
          // was.
          try {
            pf.set(picker, new ColorDrawable(Color.parseColor("#55d7d7d7")));
          } catch (IllegalArgumentException e) {
            e.printStackTrace();
          } catch (Resources.NotFoundException e) {
            e.printStackTrace();
          } catch (IllegalAccessException e) {
            e.printStackTrace();
          }
          break;
        }
      }
    }
    // Mode 1 hides the third picker child, leaving only the first two columns visible.
    if (mode == 1) {
      pickerContainer.getChildAt(2).setVisibility(View.GONE);
    }

    // Expects at least three dash-separated integer parts; the month part is shifted down by one
    // because DatePicker months are zero-based, so a month part of 3 becomes index 2.
    String[] split = date.split("-");
    // Keeps the spinners' text fields from taking focus, so values change only by scrolling.
    dp_date_picker_date.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
    dp_date_picker_date.init(Integer.valueOf(split[0]), Integer.valueOf(split[1]) - 1, Integer.valueOf(split[2]), new DatePicker.OnDateChangedListener() {
      @Override
      public void onDateChanged(DatePicker datePicker, int i, int i1, int i2) {
        LogUtil.isE("年是：" + i + "月是：" + i1 + "日是：" + i2);
        // Converts back to one-based, zero-padded form: month index 0 and day 7 give -01-07 after
        // the year.
        date = String.format("%d-%02d-%02d", i, i1 + 1, i2);
      }
    });
    tv_cancel.setOnClickListener(this);
    tv_sure.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_cancel:
        this.dismiss();
        break;
      case R.id.tv_sure:
        // Passes the last picked date, or the original string if the picker never changed; the
        // listener must be set before confirm is pressed.
        dateChooseListener.onDateChosen(date);
        this.dismiss();
        break;
    }
  }

  DateChooseListener dateChooseListener;

  public interface DateChooseListener {
    void onDateChosen(String date);
  }

  public void setDateChooseListener(DateChooseListener dateChooseListener) {
    this.dateChooseListener = dateChooseListener;
  }
}
