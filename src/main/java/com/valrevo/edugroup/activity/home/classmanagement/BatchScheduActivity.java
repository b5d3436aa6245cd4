/*
 * Lets a user build a weekly repeating class schedule and submit it for one class. Each of seven
 * day rows shows how many time slots that day has; tapping a row opens BatchScheduSetTimeActivity
 * with the day's slots and conflicts, and the edited lists come back through onActivityResult,
 * routed by a per-day request code. The complete button runs submitSchedule, which checks the
 * start date, the session count and that at least one slot exists, then has buildScheduleJson turn
 * the seven slot lists into a JSON array that postSchedule sends with the class id and token. A
 * server reply of type 1 closes the screen with RESULT_OK; type 0 goes to showConflicts, which
 * refills the per-day conflict lists, colours those rows red and sets dayErrorFlags so that a
 * later conflict-free edit can restore the normal colours. The slot lists, conflict lists and
 * flags are the state these steps share.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.classmanagement.BatchScheduleResponseData;
import com.valrevo.edugroup.bean.classmanagement.BatchScheduleTimeData;
import com.valrevo.edugroup.dialog.schoolmg.SchoolDetailChooseDateDialog;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 班级管理 > 循环排课
 */

public class BatchScheduActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The seven day rows use one shared item layout, so each row holds its own tv_common_tti_title
     * and tv_common_tti_text, which initData looks up per row; the row bound as Weekday serves as
     * the Sunday row everywhere in this class.
     */
    @BindView(R.id.Weekday)
    View Weekday;
    @BindView(R.id.Monday)
    View Monday;
    @BindView(R.id.Tuesday)
    View Tuesday;
    @BindView(R.id.Wednesday)
    View Wednesday;
    @BindView(R.id.Thursday)
    View Thursday;
    @BindView(R.id.Friday)
    View Friday;
    @BindView(R.id.Saturday)
    View Saturday;
    /**
     * Title and label views of each day row, taken from the bound rows in initData; the label
     * shows the slot count as "N课时" after an edit, and both turn red when the server reports a
     * conflict for that day.
     */
    TextView mondayTitle;
    TextView tuesdayTitle;
    TextView wednesdayTitle;
    TextView thursdayTitle;
    TextView fridayTitle;
    TextView saturdayTitle;
    TextView sundayTitle;
    TextView mondayText;
    TextView tuesdayText;
    TextView wednesdayText;
    TextView thursdayText;
    TextView fridayText;
    TextView saturdayText;
    TextView sundayText;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    //开始日期
    @BindView(R.id.et_schedu_begintime)
    EditText et_schedu_begintime;
    //总课时
    @BindView(R.id.et_schedu_num)
    EditText et_schedu_num;

    /**
     * Read from shared preferences in initData and passed to every post; it is null when nothing
     * is stored under "token".
     */
    private String token;
    /**
     * Replaced on every day-row tap with that day's editor intent; after a successful submit
     * postSchedule reuses whichever one was built last as the result intent.
     */
    private Intent launchIntent;
    /**
     * Taken unchanged from the launching intent and sent as the classId form field.
     */
    private String classId;//班级id
    /**
     * Starts as today's date in yyyy-MM-dd form and is replaced only by the date dialog;
     * submitSchedule refuses to send when it is empty.
     */
    private String startDate;//开始日期
    /**
     * Time in milliseconds of the last accepted tap on the complete button, used by the one-second
     * guard in onClick.
     */
    private long lastClickTime;
    /**
     * Raw text of the total-sessions field, read at submit time and sent unparsed as classTimes.
     */
    private String classTimesText;//课次
    //保存选择时间的list
    private ArrayList<BatchScheduleTimeData> mondayScheduleList;
    /**
     * Each day's slot list stays null until that row is first tapped; submitSchedule and
     * buildScheduleJson treat null and empty alike, so untouched days add nothing.
     */
    private ArrayList<BatchScheduleTimeData> tuesdayScheduleList;
    private ArrayList<BatchScheduleTimeData> wednesdayScheduleList;
    private ArrayList<BatchScheduleTimeData> thursdayScheduleList;
    private ArrayList<BatchScheduleTimeData> fridayScheduleList;
    private ArrayList<BatchScheduleTimeData> saturdayScheduleList;
    private ArrayList<BatchScheduleTimeData> sundayScheduleList;
    //保存冲突信息的errList
    private ArrayList<BatchScheduleResponseData.ErrData> mondayErrList;
    /**
     * These conflict lists are either filled by showConflicts from a server reply or replaced by
     * the list the editor returns, and each is handed back to the editor on the next tap so it can
     * show the clashes.
     */
    private ArrayList<BatchScheduleResponseData.ErrData> tuesdayErrList;
    private ArrayList<BatchScheduleResponseData.ErrData> wednesdayErrList;
    private ArrayList<BatchScheduleResponseData.ErrData> thursdayErrList;
    private ArrayList<BatchScheduleResponseData.ErrData> fridayErrList;
    private ArrayList<BatchScheduleResponseData.ErrData> saturdayErrList;
    private ArrayList<BatchScheduleResponseData.ErrData> sundayErrList;

    //请求码
    private final int mondayRequestCode = 1000;
    /**
     * One code per day lets onActivityResult decide which day's lists the returned data belongs
     * to; the seven values must stay distinct.
     */
    private final int tuesdayRequestCode = 1001;
    private final int wednesdayRequestCode = 1002;
    private final int thursdayRequestCode = 1003;
    private final int fridayRequestCode = 1004;
    private final int saturdayRequestCode = 1005;
    private final int sundayRequestCode = 1006;
    /**
     * Index 0 is Sunday and 1 to 6 are Monday to Saturday; showConflicts sets an entry and
     * onActivityResult reads it to decide whether a row must be reset, and no code here sets an
     * entry back to false.
     */
    boolean[] dayErrorFlags = new boolean[]{false, false, false, false, false, false, false};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_batch_schedu;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this, "token", null);
        classId = getIntent().getStringExtra("classId");

        mondayTitle = Monday.findViewById(R.id.tv_common_tti_title);
        tuesdayTitle = Tuesday.findViewById(R.id.tv_common_tti_title);
        wednesdayTitle = Wednesday.findViewById(R.id.tv_common_tti_title);
        thursdayTitle = Thursday.findViewById(R.id.tv_common_tti_title);
        fridayTitle = Friday.findViewById(R.id.tv_common_tti_title);
        saturdayTitle = Saturday.findViewById(R.id.tv_common_tti_title);
        sundayTitle = Weekday.findViewById(R.id.tv_common_tti_title);

        mondayText = Monday.findViewById(R.id.tv_common_tti_text);
        tuesdayText = Tuesday.findViewById(R.id.tv_common_tti_text);
        wednesdayText = Wednesday.findViewById(R.id.tv_common_tti_text);
        thursdayText = Thursday.findViewById(R.id.tv_common_tti_text);
        fridayText = Friday.findViewById(R.id.tv_common_tti_text);
        saturdayText = Saturday.findViewById(R.id.tv_common_tti_text);
        sundayText = Weekday.findViewById(R.id.tv_common_tti_text);

        // Today's date is the default start date, so a submit can pass the date check without the
        // dialog ever being opened.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        startDate = sdf.format(date);
        et_schedu_begintime.setText(sdf.format(date));//初始化当前时间

        // Every click target shares this one listener, and onClick dispatches on the view id.
        iv_common_back.setOnClickListener(this);
        et_schedu_begintime.setOnClickListener(this);
        et_schedu_num.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        Monday.setOnClickListener(this);
        Tuesday.setOnClickListener(this);
        Wednesday.setOnClickListener(this);
        Thursday.setOnClickListener(this);
        Friday.setOnClickListener(this);
        Saturday.setOnClickListener(this);
        Weekday.setOnClickListener(this);

        // All titles share the id tv_common_tti_title, so onClick tells them apart by comparing
        // references rather than ids.
        tuesdayTitle.setOnClickListener(this);
        wednesdayTitle.setOnClickListener(this);
        thursdayTitle.setOnClickListener(this);
        fridayTitle.setOnClickListener(this);
        saturdayTitle.setOnClickListener(this);
        sundayTitle.setOnClickListener(this);

        tv_common_title.setText("班级排课");
        mondayTitle.setText("周一");
        tuesdayTitle.setText("周二");
        wednesdayTitle.setText("周三");
        thursdayTitle.setText("周四");
        fridayTitle.setText("周五");
        saturdayTitle.setText("周六");
        sundayTitle.setText("周日");

        // A number input type limits the keypad to digits, so the total field gets neither a sign
        // nor a decimal point.
        et_schedu_num.setInputType(InputType.TYPE_CLASS_NUMBER);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.Monday:
                // Creating the list before launching means the editor always receives a non-null
                // slot list, and onActivityResult can call size() on it even when the editor
                // returns no list.
                if (mondayScheduleList == null) {
                    mondayScheduleList = new ArrayList<>();
                }
                // The editor gets the day name, the current slots and any known conflicts; its
                // result comes back to onActivityResult under mondayRequestCode. The other day
                // cases repeat this with their own lists and codes.
                launchIntent = new Intent(this, BatchScheduSetTimeActivity.class);
                launchIntent.putExtra("week", "MONDAY");//星期几
                launchIntent.putExtra("type", 1);
                launchIntent.putExtra("scheduleList", mondayScheduleList);
                launchIntent.putExtra("scheduleErrList", mondayErrList);
                startActivityForResult(launchIntent, mondayRequestCode);
                break;
            case R.id.Tuesday:
                if (tuesdayScheduleList == null) {
                    tuesdayScheduleList = new ArrayList<>();
                }
                launchIntent = new Intent(this, BatchScheduSetTimeActivity.class);
                launchIntent.putExtra("week", "TUESDAY");//星期几
                launchIntent.putExtra("type", 1);
                launchIntent.putExtra("scheduleList", tuesdayScheduleList);
                launchIntent.putExtra("scheduleErrList", tuesdayErrList);
                startActivityForResult(launchIntent, tuesdayRequestCode);
                break;
            case R.id.Wednesday:
                if (wednesdayScheduleList == null) {
                    wednesdayScheduleList = new ArrayList<>();
                }
                launchIntent = new Intent(this, BatchScheduSetTimeActivity.class);
                launchIntent.putExtra("week", "WEDNESDAY");//星期几
                launchIntent.putExtra("type", 1);
                launchIntent.putExtra("scheduleList", wednesdayScheduleList);
                launchIntent.putExtra("scheduleErrList", wednesdayErrList);
                startActivityForResult(launchIntent, wednesdayRequestCode);
                break;
            case R.id.Thursday:
                if (thursdayScheduleList == null) {
                    thursdayScheduleList = new ArrayList<>();
                }
                launchIntent = new Intent(this, BatchScheduSetTimeActivity.class);
                launchIntent.putExtra("week", "THURSDAY");//星期几
                launchIntent.putExtra("type", 1);
                launchIntent.putExtra("scheduleList", thursdayScheduleList);
                launchIntent.putExtra("scheduleErrList", thursdayErrList);
                startActivityForResult(launchIntent, thursdayRequestCode);
                break;
            case R.id.Friday:
                if (fridayScheduleList == null) {
                    fridayScheduleList = new ArrayList<>();
                }
                launchIntent = new Intent(this, BatchScheduSetTimeActivity.class);
                launchIntent.putExtra("week", "FRIDAY");//星期几
                launchIntent.putExtra("type", 1);
                launchIntent.putExtra("scheduleList", fridayScheduleList);
                launchIntent.putExtra("scheduleErrList", fridayErrList);
                startActivityForResult(launchIntent, fridayRequestCode);
                break;
            case R.id.Saturday:
                if (saturdayScheduleList == null) {
                    saturdayScheduleList = new ArrayList<>();
                }
                launchIntent = new Intent(this, BatchScheduSetTimeActivity.class);
                launchIntent.putExtra("week", "SATURDAY");//星期几
                launchIntent.putExtra("type", 1);
                launchIntent.putExtra("scheduleList", saturdayScheduleList);
                launchIntent.putExtra("scheduleErrList", saturdayErrList);
                startActivityForResult(launchIntent, saturdayRequestCode);
                break;
            // The Weekday row opens the Sunday editor with the Sunday lists and sundayRequestCode.
            case R.id.Weekday:
                if (sundayScheduleList == null) {
                    sundayScheduleList = new ArrayList<>();
                }
                launchIntent = new Intent(this, BatchScheduSetTimeActivity.class);
                launchIntent.putExtra("week", "SUNDAY");//星期几
                launchIntent.putExtra("type", 1);
                launchIntent.putExtra("scheduleList", sundayScheduleList);
                launchIntent.putExtra("scheduleErrList", sundayErrList);
                startActivityForResult(launchIntent, sundayRequestCode);
                break;
            case R.id.tv_common_tti_title:
                // A tapped title opens the editor of the row that holds it.
                if (v == tuesdayTitle) {
                    Tuesday.performClick();
                } else if (v == wednesdayTitle) {
                    Wednesday.performClick();
                } else if (v == thursdayTitle) {
                    Thursday.performClick();
                } else if (v == fridayTitle) {
                    Friday.performClick();
                } else if (v == saturdayTitle) {
                    Saturday.performClick();
                } else if (v == sundayTitle) {
                    Weekday.performClick();
                }
                break;
            case R.id.tv_complete:
                //防止快速点击
                if (System.currentTimeMillis() - lastClickTime > 1000) {
                    lastClickTime = System.currentTimeMillis();
                    //使完成按钮不可点击
                    tv_complete.setEnabled(false);
                    //提交排课数据
                    submitSchedule();
                }

                break;
            case R.id.et_schedu_begintime:
                // The dialog opens on the current date from CommonUtil, not on the previously
                // chosen start date.
                String currentDate = CommonUtil.getCurrentDate();
                SchoolDetailChooseDateDialog chooseDateDialog = new SchoolDetailChooseDateDialog(this, R.style.NewDialog, currentDate,0, false);
                chooseDateDialog.setDateChooseListener(new SchoolDetailChooseDateDialog.DateChooseListener() {
                    @Override
                    public void onDateChosen(String date) {
                        // The chosen date goes both to the field sent on submit and to the visible
                        // text, so the two stay in step.
                        startDate = date;
                        et_schedu_begintime.setText(startDate);
                    }
                });
                chooseDateDialog.show();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //只有返回结果码是RESULT_OK，才是有效的
        if (resultCode == RESULT_OK) {
            // Either extra may be absent, so each case below checks for null before using it.
            ArrayList<BatchScheduleTimeData> scheduleList = (ArrayList<BatchScheduleTimeData>) data.getSerializableExtra("scheduleList");
            ArrayList<BatchScheduleResponseData.ErrData> errList = (ArrayList<BatchScheduleResponseData.ErrData>) data.getSerializableExtra("scheduleErrList");

            // Each case runs the same three steps for its own day: take the returned slots, take
            // or clear the conflicts, then refresh the count label.
            switch (requestCode) {
                case mondayRequestCode:
                    if (scheduleList != null) {//防止未排课时，返回arraylist为空
                        mondayScheduleList = scheduleList;
                    }
                    if (errList != null && errList.size() > 0 && errList.get(0).getTimes().size() > 0) {//具体有冲突且不是缓存数据
                        mondayErrList = errList;
                    } else if (dayErrorFlags[1]) {//如果有缓存数据，而且数据由冲突变至无冲突，则需要将其还原为普通状态
                        // The list is non-null here because the flag is set only in showConflicts,
                        // right after that method creates the list; it is cleared in place, and
                        // the row returns to its normal colours.
                        mondayErrList.clear();
                        mondayTitle.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
                        mondayText.setTextColor(getResources().getColor(R.color.bg_black_normal));
                    }
                    // If the editor returns three slots the label reads "3课时"; if it returns no
                    // list, the list created in onClick keeps its earlier count.
                    mondayText.setText(mondayScheduleList.size() + "课时");
                    break;
                case tuesdayRequestCode:
                    if (scheduleList != null) {
                        tuesdayScheduleList = scheduleList;
                    }
                    if (errList != null && errList.size() > 0 && errList.get(0).getTimes().size() > 0) {
                        tuesdayErrList = errList;
                    } else if (dayErrorFlags[2]) {
                        tuesdayErrList.clear();
                        tuesdayTitle.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
                        tuesdayText.setTextColor(getResources().getColor(R.color.bg_black_normal));

                    }
                    tuesdayText.setText(tuesdayScheduleList.size() + "课时");

                    break;
                case wednesdayRequestCode:
                    if (scheduleList != null) {
                        wednesdayScheduleList = scheduleList;
                    }
                    if (errList != null && errList.size() > 0 && errList.get(0).getTimes().size() > 0) {
                        wednesdayErrList = errList;
                    } else if (dayErrorFlags[3]) {
                        wednesdayErrList.clear();
                        wednesdayTitle.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
                        wednesdayText.setTextColor(getResources().getColor(R.color.bg_black_normal));
                    }
                    wednesdayText.setText(wednesdayScheduleList.size() + "课时");
                    break;
                case thursdayRequestCode:
                    if (scheduleList != null) {
                        thursdayScheduleList = scheduleList;
                    }
                    if (errList != null && errList.size() > 0 && errList.get(0).getTimes().size() > 0) {
                        thursdayErrList = errList;
                    } else if (dayErrorFlags[4]) {
                        thursdayErrList.clear();
                        thursdayTitle.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
                        thursdayText.setTextColor(getResources().getColor(R.color.bg_black_normal));
                    }
                    thursdayText.setText(thursdayScheduleList.size() + "课时");
                    break;
                case fridayRequestCode:
                    if (scheduleList != null) {
                        fridayScheduleList = scheduleList;
                    }
                    if (errList != null && errList.size() > 0 && errList.get(0).getTimes().size() > 0) {
                        fridayErrList = errList;
                    } else if (dayErrorFlags[5]) {
                        fridayErrList.clear();
                        fridayTitle.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
                        fridayText.setTextColor(getResources().getColor(R.color.bg_black_normal));
                    }
                    fridayText.setText(fridayScheduleList.size() + "课时");

                    break;
                case saturdayRequestCode:
                    if (scheduleList != null) {
                        saturdayScheduleList = scheduleList;
                    }
                    if (errList != null && errList.size() > 0 && errList.get(0).getTimes().size() > 0) {
                        saturdayErrList = errList;
                    } else if (dayErrorFlags[6]) {
                        saturdayErrList.clear();
                        saturdayTitle.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
                        saturdayText.setTextColor(getResources().getColor(R.color.bg_black_normal));
                    }
                    saturdayText.setText(saturdayScheduleList.size() + "课时");

                    break;
                case sundayRequestCode:
                    if (scheduleList != null) {
                        sundayScheduleList = scheduleList;
                    }
                    if (errList != null && errList.size() > 0 && errList.get(0).getTimes().size() > 0) {
                        sundayErrList = errList;
                    } else if (dayErrorFlags[0]) {
                        sundayErrList.clear();
                        sundayTitle.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
                        sundayText.setTextColor(getResources().getColor(R.color.bg_black_normal));
                    }
                    sundayText.setText(sundayScheduleList.size() + "课时");

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 提交排课数据
     */
    private void submitSchedule() {
        // Read only at submit time, so the value is whatever the field holds when the button is
        // pressed.
        classTimesText = et_schedu_num.getText().toString();

        // Null lists count as zero, so Monday with two slots and Friday with one give a total of
        // 3.
        int totalSchedule = 0;
        if (mondayScheduleList != null) {
            totalSchedule += mondayScheduleList.size();
        }
        if (tuesdayScheduleList != null) {
            totalSchedule += tuesdayScheduleList.size();
        }
        if (wednesdayScheduleList != null) {
            totalSchedule += wednesdayScheduleList.size();
        }
        if (thursdayScheduleList != null) {
            totalSchedule += thursdayScheduleList.size();
        }
        if (fridayScheduleList != null) {
            totalSchedule += fridayScheduleList.size();
        }
        if (saturdayScheduleList != null) {
            totalSchedule += saturdayScheduleList.size();
        }
        if (sundayScheduleList != null) {
            totalSchedule += sundayScheduleList.size();
        }

        //判断各个排课条件是否允许提交
        if (TextUtils.isEmpty(startDate)) {
            ToastUtil.showToast(BatchScheduActivity.this, "请选择排课开始日期");
            tv_complete.setEnabled(true);
        } else if (TextUtils.isEmpty(classTimesText) || classTimesText.equals("0")) {
            ToastUtil.showToast(BatchScheduActivity.this, "请输入正确的排课数量");
            tv_complete.setEnabled(true);
        } else if (totalSchedule <= 0) {
            ToastUtil.showToast(BatchScheduActivity.this, "课程排期不能为空");
            tv_complete.setEnabled(true);
        } else

        {
            //构建排课数据并提交
            Map<String, String> commitData = new HashMap<>();
            // The request is four string form fields: the day schedule as a JSON string, plus the
            // class id, start date and session count.
            String json = buildScheduleJson();
            commitData.put("json", json);
            commitData.put("classId", classId);
            commitData.put("startDate", startDate);
            commitData.put("classTimes", classTimesText);

            postSchedule(commitData);
            // This runs right after the asynchronous post is queued, so it prints the map as sent
            // whatever the reply turns out to be.
            System.out.println("commitData:" + commitData);
        }

    }

    /**
     * 根据时间选择构建json字符串
     */
    private String buildScheduleJson() {

        // Days are appended in the fixed order Monday to Sunday, and days whose list is null or
        // empty are left out. One Monday slot from 08:00 to 09:00 gives
        // [{"week":"MONDAY","times":[{"start":"08:00","end":"09:00","course":""}]}].
        List<Map<String, Object>> jsonList = new ArrayList<>();

        if (mondayScheduleList != null && mondayScheduleList.size() > 0) {
            //每天的jsonMap
            Map<String, Object> singleData;
            //每天的时间jsonMap
            Map<String, String> timeData;
            //每天的时间列表jsonList
            List<Map<String, String>> timeDateList;
            //星期一
            singleData = new HashMap<>();
            timeDateList = new ArrayList<>();
            singleData.put("week", "MONDAY");
            for (BatchScheduleTimeData scheduleTimeData : mondayScheduleList) {
                timeData = new HashMap<>();
                timeData.put("start", scheduleTimeData.getBeginTime());
                timeData.put("end", scheduleTimeData.getEndTime());
                // Every slot is sent with an empty course.
                timeData.put("course", "");
                timeDateList.add(timeData);
            }
            singleData.put("times", timeDateList);
            jsonList.add(singleData);
        }

        if (tuesdayScheduleList != null && tuesdayScheduleList.size() > 0) {
            //每天的jsonMap
            Map<String, Object> singleData;
            //每天的时间jsonMap
            Map<String, String> timeData;
            //每天的时间列表jsonList
            List<Map<String, String>> timeDateList;
            //星期二
            singleData = new HashMap<>();
            timeDateList = new ArrayList<>();
            singleData.put("week", "TUESDAY");
            for (BatchScheduleTimeData scheduleTimeData : tuesdayScheduleList) {
                timeData = new HashMap<>();
                timeData.put("start", scheduleTimeData.getBeginTime());
                timeData.put("end", scheduleTimeData.getEndTime());
                timeData.put("course", "");
                timeDateList.add(timeData);
            }
            singleData.put("times", timeDateList);
            jsonList.add(singleData);
        }

        if (wednesdayScheduleList != null && wednesdayScheduleList.size() > 0) {
            //每天的jsonMap
            Map<String, Object> singleData;
            //每天的时间jsonMap
            Map<String, String> timeData;
            //每天的时间列表jsonList
            List<Map<String, String>> timeDateList;
            //星期三
            singleData = new HashMap<>();
            timeDateList = new ArrayList<>();
            singleData.put("week", "WEDNESDAY");
            for (BatchScheduleTimeData scheduleTimeData : wednesdayScheduleList) {
                timeData = new HashMap<>();
                timeData.put("start", scheduleTimeData.getBeginTime());
                timeData.put("end", scheduleTimeData.getEndTime());
                timeData.put("course", "");
                timeDateList.add(timeData);
            }
            singleData.put("times", timeDateList);
            jsonList.add(singleData);
        }

        if (thursdayScheduleList != null && thursdayScheduleList.size() > 0) {
            //每天的jsonMap
            Map<String, Object> singleData;
            //每天的时间jsonMap
            Map<String, String> timeData;
            //每天的时间列表jsonList
            List<Map<String, String>> timeDateList;
            //星期四
            singleData = new HashMap<>();
            timeDateList = new ArrayList<>();
            singleData.put("week", "THURSDAY");
            for (BatchScheduleTimeData scheduleTimeData : thursdayScheduleList) {
                timeData = new HashMap<>();
                timeData.put("start", scheduleTimeData.getBeginTime());
                timeData.put("end", scheduleTimeData.getEndTime());
                timeData.put("course", "");
                timeDateList.add(timeData);
            }
            singleData.put("times", timeDateList);
            jsonList.add(singleData);
        }

        if (fridayScheduleList != null && fridayScheduleList.size() > 0) {
            //每天的jsonMap
            Map<String, Object> singleData;
            //每天的时间jsonMap
            Map<String, String> timeData;
            //每天的时间列表jsonList
            List<Map<String, String>> timeDateList;
            //星期五
            singleData = new HashMap<>();
            timeDateList = new ArrayList<>();
            singleData.put("week", "FRIDAY");
            for (BatchScheduleTimeData scheduleTimeData : fridayScheduleList) {
                timeData = new HashMap<>();
                timeData.put("start", scheduleTimeData.getBeginTime());
                timeData.put("end", scheduleTimeData.getEndTime());
                timeData.put("course", "");
                timeDateList.add(timeData);
            }
            singleData.put("times", timeDateList);
            jsonList.add(singleData);
        }

        if (saturdayScheduleList != null && saturdayScheduleList.size() > 0) {
            //每天的jsonMap
            Map<String, Object> singleData;
            //每天的时间jsonMap
            Map<String, String> timeData;
            //每天的时间列表jsonList
            List<Map<String, String>> timeDateList;
            //星期六
            singleData = new HashMap<>();
            timeDateList = new ArrayList<>();
            singleData.put("week", "SATURDAY");
            for (BatchScheduleTimeData scheduleTimeData : saturdayScheduleList) {
                timeData = new HashMap<>();
                timeData.put("start", scheduleTimeData.getBeginTime());
                timeData.put("end", scheduleTimeData.getEndTime());
                timeData.put("course", "");
                timeDateList.add(timeData);
            }
            singleData.put("times", timeDateList);
            jsonList.add(singleData);
        }

        if (sundayScheduleList != null && sundayScheduleList.size() > 0) {
            //每天的jsonMap
            Map<String, Object> singleData;
            //每天的时间jsonMap
            Map<String, String> timeData;
            //每天的时间列表jsonList
            List<Map<String, String>> timeDateList;
            //星期日
            singleData = new HashMap<>();
            timeDateList = new ArrayList<>();
            singleData.put("week", "SUNDAY");
            for (BatchScheduleTimeData scheduleTimeData : sundayScheduleList) {
                timeData = new HashMap<>();
                timeData.put("start", scheduleTimeData.getBeginTime());
                timeData.put("end", scheduleTimeData.getEndTime());
                timeData.put("course", "");
                timeDateList.add(timeData);
            }
            singleData.put("times", timeDateList);
            jsonList.add(singleData);
        }

        // Gson writes each HashMap in its iteration order, so the key order inside each object may
        // differ from the order of the put calls.
        return new Gson().toJson(jsonList);
    }

    /**
     * 提交日程安排到服务器
     */
    private void postSchedule(Map<String, String> commitData) {
        String apiUrl = "https://api.example/api/organization/classSchedule/addCircleSchedule";
        // Both callbacks re-enable the complete button, so the user can retry after any reply or
        // failure.
        OkHttpUtil.postWithTokenAsync(apiUrl, commitData, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(BatchScheduActivity.this, "网络异常,请稍后再试");
                tv_complete.setEnabled(true);
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE("排课"+result);
                // Re-enabling before parsing means every reply path, including a parse failure,
                // leaves the button usable.
                tv_complete.setEnabled(true);
                try {
                    JSONObject jsonObjects = new JSONObject(result);
                    // A missing code or data field throws JSONException, which is caught below and
                    // only printed, with no message shown to the user.
                    int code = jsonObjects.getInt("code");
                    if (200 == code) {
                        //处理成功的请求
                        JSONObject data = jsonObjects.getJSONObject("data");
                        if (data != null) {
                            //type值  0 是有冲突 1是排课成功
                            int type = data.getInt("type");
                            // Only type 1 and type 0 are handled; any other type leaves the screen
                            // open with no message.
                            if (type == 1) {//排课成功
                                // launchIntent is set here, since a non-zero total needs a slot
                                // list filled by an editor that some row tap launched; the caller
                                // reads "result" as "200".
                                launchIntent.putExtra("result","200");//表明排课成功
                                setResult(RESULT_OK, launchIntent);//返回设置的结果
                                finish();
                                ToastUtil.showToast(BatchScheduActivity.this, "排课成功");
                            } else if (type == 0) {//排课时间冲突
                                ToastUtil.showToast(BatchScheduActivity.this, "排课时间冲突，请修改");
                                //处理错误的请求
                                //使用gson转bean类
                                BatchScheduleResponseData responseData = new Gson().fromJson(result, BatchScheduleResponseData.class);
                                //展示冲突
                                showConflicts(responseData);
                            }
                        }

                    } else {
                        //处理非成功的请求
                        ToastUtil.handleErrorResponse(BatchScheduActivity.this, result);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 根据返回信息，显示冲突信息
     *
     * @param responseData
     */
    private void showConflicts(BatchScheduleResponseData responseData) {
        // Clearing first makes the conflict lists hold only this reply's entries; rows of days
        // absent from this reply keep whatever colour they already had.
        clearErrorLists();
        for (BatchScheduleResponseData.ErrData errData : responseData.getData().getData()) {
            // Several entries for the same day add up in that day's list; a week value outside the
            // seven names matches no case and is dropped.
            switch (errData.getWeek()) {
                case "MONDAY":
                    dayErrorFlags[1] = true;
                    if (mondayErrList == null) {
                        mondayErrList = new ArrayList<>();
                    }
                    mondayErrList.add(errData);
                    mondayTitle.setTextColor(getResources().getColor(R.color.bg_red_new));
                    mondayText.setTextColor(getResources().getColor(R.color.bg_red_new));
                    break;
                case "TUESDAY":
                    dayErrorFlags[2] = true;
                    if (tuesdayErrList == null) {
                        tuesdayErrList = new ArrayList<>();
                    }
                    tuesdayErrList.add(errData);
                    tuesdayTitle.setTextColor(getResources().getColor(R.color.bg_red_new));
                    tuesdayText.setTextColor(getResources().getColor(R.color.bg_red_new));
                    break;
                case "WEDNESDAY":
                    dayErrorFlags[3] = true;
                    if (wednesdayErrList == null) {
                        wednesdayErrList = new ArrayList<>();
                    }
                    wednesdayErrList.add(errData);
                    wednesdayTitle.setTextColor(getResources().getColor(R.color.bg_red_new));
                    wednesdayText.setTextColor(getResources().getColor(R.color.bg_red_new));
                    break;
                case "THURSDAY":
                    dayErrorFlags[4] = true;
                    if (thursdayErrList == null) {
                        thursdayErrList = new ArrayList<>();
                    }
                    thursdayErrList.add(errData);
                    thursdayText.setTextColor(getResources().getColor(R.color.bg_red_new));
                    thursdayTitle.setTextColor(getResources().getColor(R.color.bg_red_new));
                    break;
                case "FRIDAY":
                    dayErrorFlags[5] = true;
                    if (fridayErrList == null) {
                        fridayErrList = new ArrayList<>();
                    }
                    fridayErrList.add(errData);
                    fridayTitle.setTextColor(getResources().getColor(R.color.bg_red_new));
                    fridayText.setTextColor(getResources().getColor(R.color.bg_red_new));
                    break;
                case "SATURDAY":
                    dayErrorFlags[6] = true;
                    if (saturdayErrList == null) {
                        saturdayErrList = new ArrayList<>();
                    }
                    saturdayErrList.add(errData);
                    saturdayTitle.setTextColor(getResources().getColor(R.color.bg_red_new));
                    saturdayText.setTextColor(getResources().getColor(R.color.bg_red_new));
                    break;
                case "SUNDAY":
                    dayErrorFlags[0] = true;
                    if (sundayErrList == null) {
                        sundayErrList = new ArrayList<>();
                    }
                    sundayErrList.add(errData);
                    sundayTitle.setTextColor(getResources().getColor(R.color.bg_red_new));
                    sundayText.setTextColor(getResources().getColor(R.color.bg_red_new));
                    break;
            }
        }

    }

    /**
     * 清除冲突结果的数据
     */
    private void clearErrorLists() {
        // Lists are cleared in place, so showConflicts adds to the same objects, while null lists
        // stay null until showConflicts creates them.
        if (mondayErrList != null && mondayErrList.size() > 0) {
            mondayErrList.clear();
        }

        if (tuesdayErrList != null && tuesdayErrList.size() > 0) {
            tuesdayErrList.clear();
        }

        if (wednesdayErrList != null && wednesdayErrList.size() > 0) {
            wednesdayErrList.clear();
        }

        if (thursdayErrList != null && thursdayErrList.size() > 0) {
            thursdayErrList.clear();
        }

        if (fridayErrList != null && fridayErrList.size() > 0) {
            fridayErrList.clear();
        }

        if (saturdayErrList != null && saturdayErrList.size() > 0) {
            saturdayErrList.clear();
        }

        if (sundayErrList != null && sundayErrList.size() > 0) {
            sundayErrList.clear();
        }
    }
}
