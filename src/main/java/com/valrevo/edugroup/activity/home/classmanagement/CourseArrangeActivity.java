/*
 * Shows one class's timetable: a calendar whose days carry marks fetched per month or per week,
 * and below it a list of the lessons held on the selected day. initData reads the token and class
 * id, then starts both loads. Calendar callbacks update selectedDate and start further loads, and
 * every mark load ends in refreshScheduleState, which fetches the day's lessons only for a marked
 * day. Lessons land in courseList and scheduleTimes, which the row adapter and the add, batch and
 * transfer screens share; a successful result from those screens reloads marks and lessons. Row
 * buttons ask the server before a lesson may be transferred or deleted.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.calendar.calendarview.Calendar;
import com.valrevo.calendar.calendarview.CalendarLayout;
import com.valrevo.calendar.calendarview.CalendarView;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.activity.home.signinmg.ClassSignDetailActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.classmanagement.CheckSchedule;
import com.valrevo.edugroup.bean.classmanagement.ClassCurriculumScheduleData;
import com.valrevo.edugroup.bean.signinmg.CourseList;
import com.valrevo.edugroup.customcontrol.DragFloatActionButton;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.DialogUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 排课表
 */
public class CourseArrangeActivity extends BaseActivity implements View.OnClickListener,
        CalendarView.OnCalendarSelectListener,
        CalendarView.OnMonthChangeListener,
        CalendarView.OnWeekChangeListener,
        CalendarView.OnYearChangeListener,
        CalendarView.OnViewChangeListener,
        CalendarView.OnYearViewChangeListener {
    //头部
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_common_title_righttext)
    TextView tv_common_title_righttext;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.tv_year)
    TextView mTextYear;
    @BindView(R.id.tv_lunar)
    TextView mTextLunar;
    @BindView(R.id.tv_month_day)
    TextView mTextMonthDay;
    @BindView(R.id.rl_recyclerview)
    RecyclerView rl_recyclerview;
    @BindView(R.id.iv_add_coursearrange)
    DragFloatActionButton iv_add_coursearrange;
    @BindView(R.id.rl_tool)
    RelativeLayout rl_tool;
    @BindView(R.id.calendarLayout)
    CalendarLayout mCalendarLayout;

    /**
     * Year of the current selection; the year picker opens on it and the header labels show it.
     */
    private int selectedYear;
    /**
     * Selected day as a zero-padded yyyy-MM-dd string. It is reused by every reload, by the add
     * screen and by the transfer text built in a row.
     */
    private String selectedDate;
    /**
     * Taken from the intent extra and appended to every query; null if the extra is absent.
     */
    private String classId;
    private ClassCourseDataAdapter courseAdapter;
    private final int REQUEST_ADD_SCHEDULE = 1000;   //排课页面请求码
    private final int REQUEST_BATCH_SCHEDULE = 1001; //循环排课页面请求码
    /**
     * One "begin - end" string per lesson of the selected day, rebuilt by buildScheduleTimes. It
     * is handed to the add and batch screens.
     */
    private ArrayList<String> scheduleTimes;         //时间列表
    /**
     * Adapter data. loadCourseRecords replaces the reference on success, so the adapter must read
     * this field each time rather than keep its own copy.
     */
    private ArrayList<CourseList.CourseInfo> courseList = new ArrayList<>(); //课程信息的列表

    /**
     * Last day reported by onCalendarSelect. While it is null, refreshScheduleState does nothing.
     */
    Calendar selectedCalendar = null;
    /**
     * Sent with every request; null when preferences hold no "token" entry.
     */
    private String token;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    /**
     * -1 when the intent has no "classStatus" extra. The value 3 hides the editing controls both
     * in the header and in each row.
     */
    private int classStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_arrange;
    }

    @Override
    protected void initData() {
        // Read before any request is made, since every load and the delete pass this token.
        token = SharedPrefsUtil.getString(this, "token", null);//获取token用于请求

        //加载布局和班级id
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        rl_recyclerview.setLayoutManager(mManager);
        classId = getIntent().getStringExtra("classId");
        // Read here, before the visibility check below and before the adapter's per-row check use
        // it.
        classStatus = getIntent().getIntExtra("classStatus", -1);


        //设置监听
        iv_common_back.setOnClickListener(this);
        tv_common_title_righttext.setOnClickListener(this);
        rl_tool.setOnClickListener(this);
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnWeekChangeListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.setOnViewChangeListener(this);
        mCalendarView.setOnYearViewChangeListener(this);
        mTextMonthDay.setOnClickListener(this);

        //班级状态为3时不能编辑
        if (classStatus == 3) {
            // Hides the batch action in the title bar and the floating add button; bindItemView
            // applies the same rule to the row buttons.
            tv_common_title_righttext.setVisibility(View.GONE);
            iv_add_coursearrange.setVisibility(View.GONE);
        }

        //根据日历显示界面排课信息
        selectedYear = mCalendarView.getCurYear();
        // The calendar's "current" day seeds the selection before the user picks anything.
        int curMonth = mCalendarView.getCurMonth();
        int curDay = mCalendarView.getCurDay();
        // %02d pads month and day to two digits, so 3 becomes 03. This gives the same yyyy-MM-dd
        // shape that applySchemeData parses.
        selectedDate = String.format("%d-%02d-%02d", selectedYear, curMonth, curDay);//补0凑成两位数
        tv_date.setText(selectedDate);
        mTextYear.setText(String.valueOf(selectedYear));
        // The month here is not padded, unlike selectedDate.
        mTextMonthDay.setText(selectedYear + "-" + curMonth);
        mTextLunar.setText("今日");

        tv_common_title.setText("班级课表");
        tv_common_title_righttext.setText("循环排课");
        tv_common_title_righttext.setTextColor(getResources().getColor(R.color.bg_green));
        scheduleTimes = new ArrayList<>();

        //点击按钮跳转排课
        iv_add_coursearrange.setOnClickListener(new DragFloatActionButton.OnFloatClickListener() {
            @Override
            public void onFloatClick() {
                // The add screen gets the class, the selected day and the times already taken that
                // day. Its answer comes back under REQUEST_ADD_SCHEDULE.
                Intent intent = new Intent(CourseArrangeActivity.this, AddScheduleActivity.class);
                intent.putExtra("classId", classId);
                intent.putExtra("classSameDate", selectedDate);//将日程信息传递给下一个界面
                intent.putStringArrayListExtra("scheduleList", scheduleTimes);//将日程列表传递给下一个界面
                startActivityForResult(intent, REQUEST_ADD_SCHEDULE);
            }
        });

        //加载界面日程表
        loadMonthSchedule(selectedDate, false);
        // The two requests run independently and may finish in either order. If a day is already
        // selected, the mark load's callback can load the day's lessons a second time through
        // refreshScheduleState.
        loadCourseRecords(selectedDate);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back://返回
                finish();
                break;
            case R.id.rl_tool://点击中间日历区域
                // When the calendar is collapsed, the first tap only expands it. A tap on the
                // expanded calendar opens the year picker at selectedYear and hides the lunar and
                // year labels, which onCalendarSelect shows again.
                if (!mCalendarLayout.isExpand()) {
                    mCalendarLayout.expand();
                    break;
                }
                mCalendarView.showYearSelectLayout(selectedYear);
                mTextLunar.setVisibility(View.GONE);
                mTextYear.setVisibility(View.GONE);
                mTextMonthDay.setText(String.valueOf(selectedYear));
                break;
            case R.id.tv_month_day://点击年月
                // Same two-step behaviour as the calendar area: expand first, year picker on the
                // next tap.
                if (!mCalendarLayout.isExpand()) {
                    mCalendarLayout.expand();
                    break;
                }
                mCalendarView.showYearSelectLayout(selectedYear);
                mTextLunar.setVisibility(View.GONE);
                mTextYear.setVisibility(View.GONE);
                mTextMonthDay.setText(String.valueOf(selectedYear));
                break;

            case R.id.tv_common_title_righttext://循环排课
                // Opens the batch screen with type 0 and the day's taken times. Its answer comes
                // back under REQUEST_BATCH_SCHEDULE.
                Intent intent = new Intent(CourseArrangeActivity.this, BatchScheduActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("classId", classId);
                intent.putStringArrayListExtra("scheduleList", scheduleTimes);
                startActivityForResult(intent, REQUEST_BATCH_SCHEDULE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK answers are handled. For either request code, a "result" extra equal to
        // "200" reloads both the marks and the selected day's lessons.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_ADD_SCHEDULE) {//排课
                String result = data.getStringExtra("result");
                if (result.equals("200")) {//排课成功,重新加载日程
                    loadMonthSchedule(selectedDate, false);
                    loadCourseRecords(selectedDate);
                }
            }
            // The transfer screen opened from a row also answers under this code, so a successful
            // transfer reloads here as well.
            if (requestCode == REQUEST_BATCH_SCHEDULE) {//循环排课
                String result = data.getStringExtra("result");
                if (result.equals("200")) {//排课成功,重新加载日程
                    loadMonthSchedule(selectedDate, false);
                    loadCourseRecords(selectedDate);
                }
            }
        }
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * 日程选择事件
     *
     * @param calendar
     * @param isClick
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Builds selectedDate from the picked day, in the same padded form as in initData.
        selectedYear = calendar.getYear();
        int month = calendar.getMonth();
        int day = calendar.getDay();
        selectedCalendar = calendar;//保存选中的日期
        selectedDate = String.format("%d-%02d-%02d", selectedYear, month, day);//补0凑成两位数
        // Only when isClick is true does the lesson list follow the selection; otherwise just the
        // header labels change.
        if (isClick) {
            refreshScheduleState();
        }
        // Restores the labels that the year picker hid in onClick.
        if (mTextLunar.getVisibility() == View.GONE) {
            mTextLunar.setVisibility(View.VISIBLE);
            mTextYear.setVisibility(View.VISIBLE);
        }
        selectedYear = calendar.getYear();
        mTextYear.setText(String.valueOf(selectedYear));
        mTextLunar.setText(calendar.getLunar());
        mTextMonthDay.setText(selectedYear + "-" + month);
        tv_date.setText(selectedDate);
        LogUtil.isE("事件：" + calendar.getScheme());
    }

    /**
     * 年份改变事件
     *
     * @param year
     */
    @Override
    public void onYearChange(int year) {
        // While the year view is shown, the header shows only the year.
        mTextMonthDay.setText(String.valueOf(year));
    }

    @Override
    public void onMonthChange(int year, int month, int day) {
        // Any day of the new month is sent as sameDate, and the month marks are fetched again.
        String sameDate = String.format("%d-%02d-%02d", year, month, day);
        loadMonthSchedule(sameDate, false);
    }

    /**
     * 周改变事件
     *
     * @param weekCalendars 获取当前周的周日历数据
     */
    @Override
    public void onWeekChange(List<Calendar> weekCalendars) {
        // Indexes 0 and 6 are the first and last of the seven days in the week list. They become
        // the beginDate and endDate of the week query.
        Calendar startCld = weekCalendars.get(0);
        Calendar endCld = weekCalendars.get(6);

        String startDate = String.format("%d-%02d-%02d", startCld.getYear(), startCld.getMonth(), startCld.getDay());
        String endDate = String.format("%d-%02d-%02d", endCld.getYear(), endCld.getMonth(), endCld.getDay());

        loadWeekSchedule(startDate, endDate, false);
    }

    /**
     * 日历模式改变事件
     *
     * @param isMonthView
     */
    @Override
    public void onViewChange(boolean isMonthView) {
        // Switching views refetches marks for the span now shown. The month view uses
        // selectedDate; the week view uses the calendar's current week.
        if (isMonthView) {//月视图模式改变
            loadMonthSchedule(selectedDate, false);
        } else {//周视图模式改变
            Calendar startCld = mCalendarView.getCurrentWeekCalendars().get(0);
            Calendar endCld = mCalendarView.getCurrentWeekCalendars().get(6);
            String startDate = String.format("%d-%02d-%02d", startCld.getYear(), startCld.getMonth(), startCld.getDay());
            String endDate = String.format("%d-%02d-%02d", endCld.getYear(), endCld.getMonth(), endCld.getDay());
            loadWeekSchedule(startDate, endDate, false);
        }
    }

    @Override
    public void onYearViewChange(boolean b) {

    }

    /**
     * 根据日程信息刷新界面和列表
     */
    private void refreshScheduleState() {
        // Nothing to refresh until a day has been selected.
        if (null == selectedCalendar) return;
        // A marked day is fetched from the server. An unmarked day is cleared locally with no
        // request, which also empties scheduleTimes for the add and batch screens.
        boolean isScheme = selectedCalendar.isScheme();
        if (isScheme) {//有标签,访问数据
            //加载当日班级课表
            loadCourseRecords(selectedDate);
        } else {
            //刷新recylerview(无数据了)
            courseList.clear();
            if (courseAdapter != null) {
                courseAdapter.notifyDataSetChanged();
            }
            scheduleTimes.clear();

            // With a connection, the empty text is shown; without one, the retry panel is shown.
            // The date header is hidden in both cases.
            if (CommonUtil.isNetWifiConnect(this)) {//有网络
                rl_get_net_again.setVisibility(View.GONE);
                tv_empty.setVisibility(View.VISIBLE);
                tv_date.setVisibility(View.GONE);
            } else {//无网
                rl_get_net_again.setVisibility(View.VISIBLE);
                tv_date.setVisibility(View.GONE);
                tv_empty.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 根据开始和结束日期,加载周日程
     *
     * @param beginDate 开始日期
     * @param endDate   结束日期
     */
    private void loadWeekSchedule(String beginDate, String endDate, final boolean isRefresh) {
        // Week query on the same endpoint as the month query, with an explicit beginDate and
        // endDate and searchWay=week.
        String url = "https://api.school.example/api/organization/classSchedule/searchMonthSchedule" + "?beginDate=" + beginDate +
                "&endDate=" + endDate + "&classId=" + classId + "&businessType=class&searchWay=week";
        OkHttpUtil.getWithTokenAsync(url, token , new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.handleErrorResponse(CourseArrangeActivity.this,"网路异常,请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE("周排课数据的结果是：" + result);
                ClassCurriculumScheduleData monthSchedule = mGson.fromJson(result, ClassCurriculumScheduleData.class);
                // Marks are applied and the selected day refreshed only on code 200. Any other
                // code hands the raw response to the error toast.
                if (monthSchedule.getCode() == 200) {
                    applySchemeData(monthSchedule, isRefresh);
                    //根据选定日期的日程信息刷新日程
                    refreshScheduleState();
                } else {
                    ToastUtil.handleErrorResponse(CourseArrangeActivity.this,result);
                }
            }
        });
    }


    /**
     * 根据选定班级和日程日期加载月日程
     *
     * @param sameDate
     */
    private void loadMonthSchedule(String sameDate, final boolean isRefresh) {
        // Month query: the server is given one sameDate and searchWay=month instead of a date
        // range.
        String url = "https://api.school.example/api/organization/classSchedule/searchMonthSchedule" + "?sameDate=" + sameDate + "&classId=" + classId + "&businessType=class&searchWay=month";
        OkHttpUtil.getWithTokenAsync(url,token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.handleErrorResponse(CourseArrangeActivity.this,"网路异常,请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE("月排课数据的结果是：" + result);
                ClassCurriculumScheduleData monthSchedule = mGson.fromJson(result, ClassCurriculumScheduleData.class);
                // Same handling as the week load: code 200 replaces the marks and refreshes the
                // selected day.
                if (monthSchedule.getCode() == 200) {
                    applySchemeData(monthSchedule, isRefresh);
                    //根据选定日期的日程信息刷新日程
                    refreshScheduleState();
                } else {
                    ToastUtil.handleErrorResponse(CourseArrangeActivity.this,result);
                }
            }
        });
    }

    /**
     * 加载班级当日课程
     *
     * @param date 指定日期
     */
    private void loadCourseRecords(String date) {
        // Empties the list before the request, so lessons of the previous day are not shown while
        // loading.
        if (courseList != null) {
            courseList.clear();
            if (courseAdapter != null) {
                courseAdapter.notifyDataSetChanged();
            }
        }
        // Offline: no request is made. The retry panel replaces the loader, the list, the empty
        // text and the date header.
        if (!CommonUtil.isNetWifiConnect(this)) {//无网络
            rl_get_net_again.setVisibility(View.VISIBLE);
            rl_loading_gray.setVisibility(View.GONE);
            rl_recyclerview.setVisibility(View.GONE);
            tv_empty.setVisibility(View.GONE);
            tv_date.setVisibility(View.GONE);
        } else {//有网络
            // Online: the loader and the list are shown, and the date header and empty text wait
            // for the answer.
            rl_get_net_again.setVisibility(View.GONE);
            rl_loading_gray.setVisibility(View.VISIBLE);
            rl_recyclerview.setVisibility(View.VISIBLE);
            tv_date.setVisibility(View.GONE);
            tv_empty.setVisibility(View.GONE);
            //加载当日班级课表
            String url = "https://api.school.example/api/organization/classConsumeRecord/getClassConsumeRecords" + "?classId=" + classId + "&day=" + date;
            OkHttpUtil.getWithTokenAsync(url,token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    // A failed request hides the loader and shows the retry panel; the list stays
                    // empty.
                    rl_loading_gray.setVisibility(View.GONE);
                    rl_get_net_again.setVisibility(View.VISIBLE);
                    ToastUtil.handleErrorResponse(CourseArrangeActivity.this,"网路异常,请稍后再试");
                }

                @Override
                public void onSuccess(String result) {
                    // The loader is hidden whatever code the answer carries.
                    rl_loading_gray.setVisibility(View.GONE);
                    CourseList courseDate = mGson.fromJson(result, CourseList.class);
                    LogUtil.isE("result:" + result);
                    if (courseDate.getCode() == 200) {//请求成功
                        // Times are built from the new list before refreshList sorts it, so
                        // scheduleTimes keeps the server's order.
                        courseList = courseDate.getData();
                        buildScheduleTimes();
                        refreshList();
                    } else {
                        // Non-200 answers show the empty text with the list left cleared.
                        tv_empty.setVisibility(View.VISIBLE);
                        ToastUtil.handleErrorResponse(CourseArrangeActivity.this, result);
                    }
                }
            });
        }
    }

    /**
     * 构建每节课时间对照列表
     */
    private void buildScheduleTimes() {
        // Rebuilt from scratch on each load; null entries in the list are skipped.
        scheduleTimes.clear();
        for (CourseList.CourseInfo course : courseList) {
            if (null == course) continue;
            // Begin "08:00" and end "09:30" give "08:00 - 09:30", with spaces, unlike the row text
            // built in bindItemView.
            String classTime = String.format("%s - %s", course.getBeginTime(), course.getEndTime());
            scheduleTimes.add(classTime);
        }
    }

    /**
     * 应用对日历控件的日程设置
     *
     * @param monthData 月排课数据
     */
    private void applySchemeData(ClassCurriculumScheduleData monthData, boolean isRefreshAll) {
        // Matches the padded form used for selectedDate, so each server date must be yyyy-MM-dd.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        List<ClassCurriculumScheduleData.SchemeData> schemeDatas = monthData.getData();
        Map<String, Calendar> schemeMap = new HashMap<>();
        // Each returned date becomes one mark. Keys come from Calendar.toString(), so repeated
        // dates collapse into one entry.
        for (int i = 0; i < schemeDatas.size(); i++) {
            ClassCurriculumScheduleData.SchemeData schemeData = schemeDatas.get(i);
            try {
                //标记日程
                Date date = null;
                // An unparsable date is printed and skipped; the remaining dates are still marked.
                date = sdf.parse(schemeData.getDate());
                int year = mCalendarView.getDateYear(date);
                int month = mCalendarView.getDateMonth(date);
                int day = mCalendarView.getDateDay(date);
                // Two calendars with equal fields are built: one only to produce the key string,
                // the other stored as the mark.
                schemeMap.put(createCalendar(year, month, day, 0xFF40db25, "").toString(), createCalendar(year, month, day, 0xFF40db25, ""));

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Replaces the calendar's whole mark map, so days missing from this answer lose their
        // mark.
        mCalendarView.setSchemeDate(schemeMap);
        // Every caller shown passes false, so the marks rely on setSchemeDate alone to appear.
        if (isRefreshAll)//刷新日历
            mCalendarView.update();
    }

    /**
     * Builds a mark for one day. The color is used when a day is colored individually, and text
     * becomes the scheme text.
     */
    private Calendar createCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * 刷新当日课程列表
     */
    private void refreshList() {
        // A non-empty list is sorted by CourseInfo's natural order and shown under the date
        // header; an empty or null list shows the empty text.
        if (courseList != null && courseList.size() > 0) {//有数据
            tv_date.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
            Collections.sort(courseList);
        } else {//无数据
            tv_date.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        }

        // The adapter is created on the first successful load and only notified afterwards. It
        // reads courseList itself, so a replaced list needs no handover.
        if (null == courseAdapter) {
            courseAdapter = new ClassCourseDataAdapter();
            rl_recyclerview.setAdapter(courseAdapter);
        } else {
            courseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 按日程id删除日程
     *
     * @param scheduleId
     */
    public void deleteSchedule(String scheduleId) {
        // Posts scheduleId as a form value; the row's delete button passes the lesson's
        // classTimeId.
        Map<String, String> map = new HashMap<>();
        map.put("scheduleId", scheduleId);
        OkHttpUtil.postWithTokenAsync("https://api.school.example/api/organization/classSchedule/removeSchedule", map,token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.handleErrorResponse(CourseArrangeActivity.this,"网路异常,请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                HttpBaseBean baseObj = mGson.fromJson(result, HttpBaseBean.class);
                // On code 200 both the marks and the day's lessons are reloaded, so the deleted
                // lesson and, if needed, its day's mark disappear.
                if (baseObj.getCode() == 200) {//删除成功，刷新日程列表
                    loadMonthSchedule(selectedDate, false);
                    loadCourseRecords(selectedDate);
                } else {
                    ToastUtil.handleErrorResponse(CourseArrangeActivity.this,result);
                }
            }
        });
    }

    /**
     * Rows come straight from the activity's courseList. getItemCount and bindItemView follow
     * whatever list the field holds at that moment.
     */
    public class ClassCourseDataAdapter extends RecyclerView.Adapter<ClassCourseDataAdapter.ClassCourseDataViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull ClassCourseDataViewHolder holder, int position) {
            bindItemView(holder, position);
        }

        @NonNull
        @Override
        public ClassCourseDataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @NonNull
        public ClassCourseDataViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates against the parent for layout params without attaching, as RecyclerView
            // adds the row itself.
            View view = LayoutInflater.from(CourseArrangeActivity.this).inflate(R.layout.item_coursearrange_list, parent, false);
            return new ClassCourseDataViewHolder(view);
        }

        public void bindItemView(@NonNull final ClassCourseDataViewHolder holder, int position) {
            // The lesson is captured as final so the click listeners below act on this row's
            // lesson even after the list changes.
            final CourseList.CourseInfo courseInfo = courseList.get(position);
            //时间
            holder.tv_class_time.setText(courseInfo.getBeginTime() + "-" + courseInfo.getEndTime());
            //课程信息
            int consumeType = courseInfo.getConsumeType();//消课类型:0和2显示未签到,1显示已签到
            // Values 0 and 2 show unsigned on an orange background, and 1 shows signed. Any other
            // value leaves the label as it was.
            switch (consumeType) {//3种状态
                case 0:
                    holder.tv_class_state.setText("未签到");
                    holder.tv_class_state.setBackgroundResource(R.drawable.bg_orange);
                    break;
                case 2:
                    holder.tv_class_state.setText("未签到");
                    holder.tv_class_state.setBackgroundResource(R.drawable.bg_orange);
                    break;
                case 1:
                    holder.tv_class_state.setText("已签到");
                    holder.tv_class_state.setBackgroundResource(R.drawable.student_course_status_shape);
                    break;
            }
            //班级
            holder.tv_class_name.setText(courseInfo.getClassName());
            //课程名称
            if (TextUtils.isEmpty(courseInfo.getCourseName())) {
                holder.tv_class_course_name.setText("暂未设置课程");
            } else {
                holder.tv_class_course_name.setText(courseInfo.getCourseName());
            }
            //班级签到人数
            holder.tv_class_sign_in_people.setText(courseInfo.getConsumeNum() + "/" + courseInfo.getAllNum());
            //课程调整
            if (!TextUtils.isEmpty(courseInfo.getOriginalDate())) {
                holder.tv_change_course.setVisibility(View.VISIBLE);
                holder.tv_change_course.setText(courseInfo.getOriginalDate() + "课程调至今日");
            } else {
                holder.tv_change_course.setVisibility(View.GONE);
            }

            //班级状态为3时不显示功能图标
            if (classStatus == 3) {
                holder.iv_coursearrange_item_del.setVisibility(View.GONE);
                holder.iv_coursearrange_item_transfer.setVisibility(View.GONE);
            }

            // Opens the sign-in detail of this lesson, keyed by its class, lesson id and class
            // name.
            holder.ll_go_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent scheduleDetail = new Intent(CourseArrangeActivity.this, ClassSignDetailActivity.class);
                    scheduleDetail.putExtra("classId", courseInfo.getClassId());
                    scheduleDetail.putExtra("classTimeId", courseInfo.getClassTimeId());
                    scheduleDetail.putExtra("className", courseInfo.getClassName());
                    startActivity(scheduleDetail);
                }
            });

            holder.iv_coursearrange_item_transfer.setOnClickListener(new View.OnClickListener() {
                //判断调课,上过课的班级不可调课
                @Override
                public void onClick(View v) {
                    // Before a transfer, the server is asked about this lesson id. Only
                    // data.isType() true lets the transfer screen open.
                    String url = "https://api.school.example/api/organization/classSchedule/checkSchedule" + "?classTimeId=" + courseInfo.getClassTimeId();
                    OkHttpUtil.getWithTokenAsync(url, token, new OkHttpUtil.ResultCallback() {
                        @Override
                        public void onFailure(Request request, IOException e) {
                            ToastUtil.showToast(CourseArrangeActivity.this, "网络异常,请稍后再试");
                        }

                        @Override
                        public void onSuccess(String result) {
                            LogUtil.isE("是否可以调课" + result);
                            CheckSchedule checkSchedule = mGson.fromJson(result, CheckSchedule.class);
                            // A null data object on code 200 does nothing, with no toast and no
                            // dialog.
                            if (200 == checkSchedule.getCode()) {
                                CheckSchedule.CheckData data = checkSchedule.getData();
                                if (data != null) {
                                    if (data.isType()) {//可以调课
                                        // Joins selectedDate, a space and the course's "begin-end"
                                        // time into one string for the transfer screen.
                                        String curDateTime = String.format("%s %s-%s", selectedDate, courseInfo.getBeginTime(), courseInfo.getEndTime());
                                        Intent transfer = new Intent(CourseArrangeActivity.this, ClassTransferActivity.class);
                                        transfer.putExtra("curDateTime", curDateTime);
                                        transfer.putExtra("classTimeId", courseInfo.getClassTimeId());
                                        // Uses the batch request code, so a successful transfer
                                        // triggers the same reload as batch scheduling.
                                        startActivityForResult(transfer, REQUEST_BATCH_SCHEDULE);
                                    } else {//不可调课
                                        // The dialog only informs the user; its callback ignores
                                        // the result.
                                        DialogUtil.showDialog(CourseArrangeActivity.this, "", "已上课班级不可调课", "", "", false, false, new DialogUtil.DialogCallback() {
                                            @Override
                                            public void onResult(boolean status, boolean isBtn3Check) {
                                            }
                                        }, false);
                                    }
                                }
                            } else {
                                ToastUtil.handleErrorResponse(CourseArrangeActivity.this, result);
                            }
                        }
                    });

                }
            });

            holder.iv_coursearrange_item_del.setOnClickListener(new View.OnClickListener() {
                //判断调课,上过课的班级不可删除
                @Override
                public void onClick(View v) {
                    // Deletion goes through the same server check as a transfer, then a
                    // confirmation.
                    String url = "https://api.school.example/api/organization/classSchedule/checkSchedule" + "?classTimeId=" + courseInfo.getClassTimeId();
                    OkHttpUtil.getWithTokenAsync(url, token, new OkHttpUtil.ResultCallback() {
                        @Override
                        public void onFailure(Request request, IOException e) {
                            ToastUtil.showToast(CourseArrangeActivity.this, "网络异常,请稍后再试");
                        }

                        @Override
                        public void onSuccess(String result) {
                            LogUtil.isE("是否可以调课" + result);
                            CheckSchedule checkSchedule = mGson.fromJson(result, CheckSchedule.class);
                            if (200 == checkSchedule.getCode()) {
                                CheckSchedule.CheckData data = checkSchedule.getData();
                                if (data != null) {
                                    if (data.isType()) {//可以删除
                                        DialogUtil.showDialog(CourseArrangeActivity.this, "", "您确定删除这一节课吗？", "", "", false, false, new DialogUtil.DialogCallback() {
                                            @Override
                                            public void onResult(boolean status, boolean isBtn3Check) {
                                                // Only the confirming button, reported as
                                                // isBtn3Check, starts deleteSchedule with this
                                                // lesson's classTimeId.
                                                if(isBtn3Check){//确定删除
                                                    deleteSchedule(courseInfo.getClassTimeId());//删除掉这节课
                                                }
                                            }
                                        }, true);
                                    } else {
                                        // The server refused, so only an information dialog is
                                        // shown.
                                        DialogUtil.showDialog(CourseArrangeActivity.this, "", "已上课班级不可删除", "", "", false, false, new DialogUtil.DialogCallback() {
                                            @Override
                                            public void onResult(boolean status, boolean isBtn3Check) {
                                            }
                                        }, false);
                                    }
                                }
                            } else {
                                ToastUtil.handleErrorResponse(CourseArrangeActivity.this, result);
                            }
                        }
                    });

                }
            });
        }


        @Override
        public int getItemCount() {
            // Follows the current courseList field, which is never null here because it starts as
            // an empty list.
            return courseList.size();
        }

        class ClassCourseDataViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.ll_class_course_item)
            LinearLayout ll_class_course_item;
            @BindView(R.id.tv_class_time)
            TextView tv_class_time;
            @BindView(R.id.tv_class_state)
            TextView tv_class_state;
            @BindView(R.id.tv_class_name)
            TextView tv_class_name;
            @BindView(R.id.tv_class_course_name)
            TextView tv_class_course_name;
            @BindView(R.id.tv_class_sign_in_people)
            TextView tv_class_sign_in_people;
            @BindView(R.id.tv_change_course)
            TextView tv_change_course;
            @BindView(R.id.iv_coursearrange_item_transfer)
            TextView iv_coursearrange_item_transfer;
            @BindView(R.id.iv_coursearrange_item_del)
            TextView iv_coursearrange_item_del;
            @BindView(R.id.ll_go_more)
            LinearLayout ll_go_more;

            /**
             * ButterKnife.bind fills the annotated fields from itemView; any id missing from the
             * row layout throws here.
             */
            public ClassCourseDataViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
