/*
 * Lets the user pick either a single month or a begin/end day range on one DatePicker, and returns
 * the choice to the caller as an activity result. initData reads the starting mode and dates from
 * the launching Intent, fills blank ones, wires the click and text listeners, restyles the
 * picker's NumberPicker dividers by reflection and then calls refreshDatePicker. The mode flag
 * isDayMode and the target flag isBeginSelected are read by every date-changed listener, so
 * whichever field the user last tapped receives the next picker change. onClick switches modes,
 * clears fields or moves the target, and submitSelection validates the state and finishes with
 * RESULT_OK.
 */
package com.valrevo.edugroup.activity.home.classtimemg;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 选择日期
 */

public class ChooseDateActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.tv_change)
    TextView tv_change;

    @BindView(R.id.ll_search_day)
    LinearLayout ll_search_day;
    @BindView(R.id.tv_begin)
    TextView tv_begin;
    @BindView(R.id.v_line1)
    View v_line1;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.v_line2)
    View v_line2;

    @BindView(R.id.ll_search_month)
    LinearLayout ll_search_month;
    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.dp_date_picker_date)
    DatePicker dp_date_picker_date;

    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.iv_day_delete)
    ImageView iv_day_delete;

    /**
     * Built with the pattern yyyy-MM-dd on each submitSelection call, then used both to parse the
     * stored day strings and to format the begin and end extras.
     */
    private SimpleDateFormat dateFormat;
    private boolean isDayMode = false;//默认按月选择
    private boolean isBeginSelected = true;//默认选择开始时间
    /**
     * Each is a year-month-day string split on '-'; picker changes store it unpadded, e.g.
     * "Y-3-5". monthDate keeps a day part too, because refreshDatePicker and the mode switch read
     * three parts from it.
     */
    private String beginDate, endDate, monthDate;//开始日期，结束日期，选择月份
    private int selectedYear, selectedMonth, selectedDay;

    /**
     * Inner layout of the DatePicker whose children are its NumberPicker columns; child 2 is the
     * column hidden in month mode and shown in day mode.
     */
    private ViewGroup pickerContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_date;
    }

    /**
     * Runs setup in a fixed order: extras, then defaults for blank dates, then the mode layout,
     * listeners and divider styling. refreshDatePicker comes last because it needs pickerContainer
     * to be set.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        String tag = intent.getStringExtra("tag");

        //来自服务卡时间时隐藏切换按钮
        if (TextUtils.equals("serviceCardTime", tag)) {
            tv_change.setVisibility(View.GONE);
        } else {
            tv_change.setVisibility(View.VISIBLE);
        }

        // Caps the picker at the current moment, so no later date can be scrolled to.
        Date date = new Date();
        //只能选择当前以前日期
        dp_date_picker_date.setMaxDate(date.getTime());

        tv_common_title.setText("选择日期");
        iv_common_back.setOnClickListener(this);
        tv_change.setOnClickListener(this);
        tv_begin.setOnClickListener(this);
        tv_end.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        iv_day_delete.setOnClickListener(this);

        // The extras isDay, begin, end and month seed the state; a missing isDay means month mode.
        isDayMode = intent.getBooleanExtra("isDay", false);
        beginDate = intent.getStringExtra("begin");
        endDate = intent.getStringExtra("end");
        monthDate = intent.getStringExtra("month");

        //1.显示月份
        if (TextUtils.isEmpty(monthDate)) {
            monthDate = CommonUtil.getCurrentDate();
            tv_date.setText(CommonUtil.getStringDateShort());
        } else {
            // Only the first two parts of the given month string are shown, so an input with fewer
            // than two '-' parts throws ArrayIndexOutOfBoundsException.
            String[] strings = monthDate.split("-");
            tv_date.setText(strings[0] + "-" + strings[1]);
        }

        //2.显示开始、结束日期
        if (TextUtils.isEmpty(beginDate)) {
            // A blank begin or end date falls back to CommonUtil.getCurrentDate, both in the field
            // and in the label.
            beginDate = CommonUtil.getCurrentDate();
            tv_begin.setText(CommonUtil.getCurrentDate());
        } else {
            tv_begin.setText(beginDate);
        }
        if (TextUtils.isEmpty(endDate)) {
            endDate = CommonUtil.getCurrentDate();
            tv_end.setText(CommonUtil.getCurrentDate());
        } else {
            tv_end.setText(endDate);
        }

        // Only one of the two rows is visible at a time, and tv_change shows the label for the
        // current mode.
        if (isDayMode) {
            ll_search_month.setVisibility(View.GONE);
            ll_search_day.setVisibility(View.VISIBLE);
            tv_change.setText("按日选择");
        } else {
            ll_search_month.setVisibility(View.VISIBLE);
            ll_search_day.setVisibility(View.GONE);
            tv_change.setText("按月选择");
        }

        // These watchers are added after the initial texts are set, so they react only to later
        // changes such as the delete buttons or picker moves. In month mode, tv_complete is
        // enabled exactly when tv_date has text.
        tv_date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(tv_date.getText().toString())) {
                    tv_complete.setTextColor(getResources().getColor(R.color.bg_black_normal));
                    tv_complete.setEnabled(false);
                } else {
                    tv_complete.setTextColor(getResources().getColor(R.color.bg_green));
                    tv_complete.setEnabled(true);
                }
            }
        });
        // tv_complete is enabled only when both the begin and end labels have text; the same check
        // runs whichever label changed.
        tv_begin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(tv_begin.getText().toString())
                        || TextUtils.isEmpty(tv_end.getText().toString())) {
                    tv_complete.setTextColor(getResources().getColor(R.color.bg_black_normal));
                    tv_complete.setEnabled(false);
                } else {
                    tv_complete.setTextColor(getResources().getColor(R.color.bg_green));
                    tv_complete.setEnabled(true);
                }
            }
        });
        tv_end.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(tv_begin.getText().toString())
                        || TextUtils.isEmpty(tv_end.getText().toString())) {
                    tv_complete.setTextColor(getResources().getColor(R.color.bg_black_normal));
                    tv_complete.setEnabled(false);
                } else {
                    tv_complete.setTextColor(getResources().getColor(R.color.bg_green));
                    tv_complete.setEnabled(true);
                }
            }
        });

        // Assumes a spinner-style DatePicker whose first child holds a layout made only of
        // NumberPickers; any other child type makes the cast throw ClassCastException.
        pickerContainer = (ViewGroup) ((ViewGroup) dp_date_picker_date.getChildAt(0)).getChildAt(0);
        int count = pickerContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            NumberPicker picker = (NumberPicker) pickerContainer.getChildAt(i);
            // Finds the private NumberPicker field mSelectionDivider by name and swaps in a
            // ColorDrawable; if no field has that name, the picker keeps its default divider.
            Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            for (Field f : pickerFields) {
                if (f.getName().equals("mSelectionDivider")) {
                    f.setAccessible(true);
                    try {
                        // Failures of the three caught kinds are printed and skipped, so the
                        // screen still opens.
                        f.set(picker, new ColorDrawable(Color.parseColor("#55d7d7d7")));
                    } catch (IllegalArgumentException e1) {
                        e1.printStackTrace();
                    } catch (Resources.NotFoundException e1) {
                        e1.printStackTrace();
                    } catch (IllegalAccessException e1) {
                        e1.printStackTrace();
                    }
                    break;
                }
            }
        }

        // Shows the date for the starting mode and attaches the change listener.
        refreshDatePicker();
    }

    /**
     * Picks the date for the current mode (begin or end in day mode, by isBeginSelected; monthDate
     * in month mode) and fills it with the current date if blank. It then shows or hides the day
     * column and re-inits the picker at that date, with a listener that writes changes back.
     */
    private void refreshDatePicker() {
        //判断显示日期
        String date = "";
        if (isDayMode) {
            if (isBeginSelected) {
                if (TextUtils.isEmpty(beginDate)) {
                    beginDate = CommonUtil.getCurrentDate();
                }
                date = beginDate;
            } else {
                if (TextUtils.isEmpty(endDate)) {
                    endDate = CommonUtil.getCurrentDate();
                }
                date = endDate;
            }
        } else {
            if (TextUtils.isEmpty(monthDate)) {
                monthDate = CommonUtil.getCurrentDate();
            }
            date = monthDate;
        }

        // The chosen string must split into at least three numeric parts: fewer parts throw
        // ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException in
        // Integer.valueOf.
        String[] strings = date.split("-");

        //判断显示年月日，或只显示年月
        if (isDayMode) {
            pickerContainer.getChildAt(2).setVisibility(View.VISIBLE);
        } else {
            pickerContainer.getChildAt(2).setVisibility(View.GONE);
        }
        // Blocking descendant focus keeps the NumberPickers' text fields from taking focus, so
        // values change only by scrolling.
        dp_date_picker_date.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        // DatePicker months are zero-based, hence the minus one here and the plus one in the
        // listener. For example, "Y-3-5" inits to (Y, 2, 5), and a move to (Y, 3, 9) writes
        // "Y-4-9".
        dp_date_picker_date.init(Integer.valueOf(strings[0]), (Integer.valueOf(strings[1]) - 1),
                Integer.valueOf(strings[2]), new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int newYear, int newMonth, int newDay) {
                        LogUtil.isE("年是：" + newYear + "月是：" + newMonth + "日是：" + newDay);
                        // isDayMode and isBeginSelected are read when the change happens, not when
                        // the listener was made, so the field targeted at that moment is the one
                        // updated.
                        if (isDayMode) {
                            if (isBeginSelected) {
                                tv_begin.setText(newYear + "-" + (newMonth + 1) + "-" + newDay);
                                beginDate = newYear + "-" + (newMonth + 1) + "-" + newDay;
                            } else {
                                tv_end.setText(newYear + "-" + (newMonth + 1) + "-" + newDay);
                                endDate = newYear + "-" + (newMonth + 1) + "-" + newDay;
                            }
                        } else {
                            // Month mode shows only year-month but stores the day too, so
                            // monthDate stays splittable into three parts.
                            tv_date.setText(newYear + "-" + (newMonth + 1));
                            monthDate = newYear + "-" + (newMonth + 1) + "-" + newDay;
                        }
                    }
                });
    }

    /**
     * Dispatches every view given this listener in initData.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            // Clears both day labels and both stored dates; the label watchers then disable
            // tv_complete.
            case R.id.iv_day_delete:
                if (!TextUtils.isEmpty(tv_begin.getText().toString())) {
                    tv_begin.setText("");
                    beginDate = "";
                }
                if (!TextUtils.isEmpty(tv_end.getText().toString())) {
                    tv_end.setText("");
                    endDate = "";
                }
                break;
            // Clears only the shown month. monthDate keeps its value, but the tv_date watcher
            // disables tv_complete until a picker change refills the label.
            case R.id.iv_delete:
                if (!TextUtils.isEmpty(tv_date.getText().toString())) {
                    tv_date.setText("");
                }
                break;
            // Makes begin the picker's target and highlights its underline; the picker itself
            // stays at its current date.
            case R.id.tv_begin:
                v_line1.setBackgroundResource(R.color.bg_black_home_bottom);
                v_line2.setBackgroundResource(R.color.bg_text_gray);
                isBeginSelected = true;
                break;
            case R.id.tv_end:
                v_line1.setBackgroundResource(R.color.bg_text_gray);
                v_line2.setBackgroundResource(R.color.bg_black_home_bottom);
                isBeginSelected = false;
                break;
            case R.id.tv_complete:
                submitSelection();
                break;
            // refreshDatePicker runs while isDayMode still holds the old mode; then the flag
            // flips, and the branch below re-inits the picker for the new mode.
            case R.id.tv_change:
                //刷新
                refreshDatePicker();
                //切换
                isDayMode = !isDayMode;
                if (isDayMode) {//按月变成按日选择时显示开始、结束日期
                    ll_search_month.setVisibility(View.GONE);
                    ll_search_day.setVisibility(View.VISIBLE);

                    // Shows the day column again, since month mode hid it.
                    pickerContainer.getChildAt(2).setVisibility(View.VISIBLE);

                    // Blank dates, e.g. after the day delete button, are refilled so that the
                    // split below has three parts.
                    if (TextUtils.isEmpty(beginDate)) {
                        beginDate = CommonUtil.getCurrentDate();
                    }
                    if (TextUtils.isEmpty(endDate)) {
                        endDate = CommonUtil.getCurrentDate();
                    }

                    tv_begin.setText(beginDate);
                    tv_end.setText(endDate);

                    //判断显示日期
                    String date = "";
                    if (isBeginSelected) {
                        date = beginDate;
                    } else {
                        date = endDate;
                    }

                    String[] strings = date.split("-");

                    tv_change.setText("按日选择");

                    //初始化日期控件
                    dp_date_picker_date.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
                    // Re-inits the picker at the begin or end date chosen by isBeginSelected, with
                    // a listener that behaves like the one in refreshDatePicker.
                    dp_date_picker_date.init(Integer.valueOf(strings[0]), (Integer.valueOf(strings[1]) - 1),
                            Integer.valueOf(strings[2]), new DatePicker.OnDateChangedListener() {
                                @Override
                                public void onDateChanged(DatePicker view, int newYear, int newMonth, int newDay) {
                                    LogUtil.isE("年是：" + newYear + "月是：" + newMonth + "日是：" + newDay);
                                    if (isDayMode) {
                                        if (isBeginSelected) {
                                            tv_begin.setText(newYear + "-" + (newMonth + 1) + "-" + newDay);
                                            beginDate = newYear + "-" + (newMonth + 1) + "-" + newDay;
                                        } else {
                                            tv_end.setText(newYear + "-" + (newMonth + 1) + "-" + newDay);
                                            endDate = newYear + "-" + (newMonth + 1) + "-" + newDay;
                                        }
                                    } else {
                                        tv_date.setText(newYear + "-" + (newMonth + 1));
                                        monthDate = newYear + "-" + (newMonth + 1) + "-" + newDay;
                                    }
                                }
                            });
                } else {//按日变成按月
                    ll_search_day.setVisibility(View.GONE);
                    ll_search_month.setVisibility(View.VISIBLE);

                    // Hides the day column; the picker still tracks a full date, and the listener
                    // keeps the day in monthDate.
                    pickerContainer.getChildAt(2).setVisibility(View.GONE);

                    if (TextUtils.isEmpty(monthDate)) {
                        monthDate = CommonUtil.getCurrentDate();
                    }

                    // monthDate must have three parts here as well, since the init below reads
                    // strings[2].
                    String[] strings = monthDate.split("-");

                    tv_date.setText(strings[0] + "-" + strings[1]);

                    tv_change.setText("按月选择");

                    //初始化日期控件
                    dp_date_picker_date.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
                    dp_date_picker_date.init(Integer.valueOf(strings[0]), (Integer.valueOf(strings[1]) - 1),
                            Integer.valueOf(strings[2]), new DatePicker.OnDateChangedListener() {
                                @Override
                                public void onDateChanged(DatePicker view, int newYear, int newMonth, int newDay) {
                                    LogUtil.isE("年是：" + newYear + "月是：" + newMonth + "日是：" + newDay);
                                    if (isDayMode) {
                                        if (isBeginSelected) {
                                            tv_begin.setText(newYear + "-" + (newMonth + 1) + "-" + newDay);
                                            beginDate = newYear + "-" + (newMonth + 1) + "-" + newDay;
                                        } else {
                                            tv_end.setText(newYear + "-" + (newMonth + 1) + "-" + newDay);
                                            endDate = newYear + "-" + (newMonth + 1) + "-" + newDay;
                                        }
                                    } else {
                                        tv_date.setText(newYear + "-" + (newMonth + 1));
                                        monthDate = newYear + "-" + (newMonth + 1) + "-" + newDay;
                                    }
                                }
                            });

                }
                break;
        }
    }

    /**
     * Validates the state of the current mode and finishes with RESULT_OK; when a check fails, a
     * toast is shown and the screen stays open.
     */
    private void submitSelection() {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        new SimpleDateFormat("yyyy-MM");
        Date sDate = null, eDate = null;
        if (isDayMode) {
            // Day mode checks the stored strings, not the labels, and both must be non-empty.
            if (TextUtils.isEmpty(beginDate) || TextUtils.isEmpty(endDate)) {
                ToastUtil.showToast(this, "开始时间和结束时间不能为空");
                return;
            }
            try {
                sDate = dateFormat.parse(beginDate);
                eDate = dateFormat.parse(endDate);
                // Unpadded strings still parse because '-' separates the fields. Begin "Y-3-5"
                // with end "Y-3-1" gives an earlier end, so the toast shows and nothing is
                // returned; equal dates pass.
                if ((eDate.getTime()) < (sDate.getTime())) {
                    ToastUtil.showToast(this, "结束时间不能小于开始时间");
                    return;
                }
            } catch (ParseException e) {
                // On a parse failure the trace is printed and the method carries on; whichever
                // date did not parse is left out of the result.
                e.printStackTrace();
            }
        } else {
            // Month mode only requires monthDate to be non-empty.
            if (TextUtils.isEmpty(monthDate)) {
                ToastUtil.showToast(this, "开始时间和结束时间不能为空");
                return;
            }
        }

        // The result always carries isDay and date, which is the full monthDate string even in day
        // mode. begin and end are added only when they were parsed, so they appear only in day
        // mode.
        Intent intent = new Intent();
        intent.putExtra("isDay", isDayMode);
        intent.putExtra("date", monthDate);
        if (sDate != null) {
            // Reformatting pads the parts, e.g. "Y-3-5" is returned as "Y-03-05".
            intent.putExtra("begin", dateFormat.format(sDate));
        }
        if (eDate != null) {
            intent.putExtra("end", dateFormat.format(eDate));
        }
        setResult(RESULT_OK, intent);
        finish();
    }
}
