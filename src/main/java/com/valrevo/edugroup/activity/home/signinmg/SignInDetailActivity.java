/*
 * Shows one class's calendar of scheduled lessons and, below it, the lessons of the selected day
 * with their sign-in counts. Calendar callbacks drive two request paths. Month or week schedule
 * requests mark days on the calendar through applySchedule, and then refreshSelectedState decides
 * whether the selected day needs its lesson list. loadCourseList fetches that list, builds time
 * ranges, sorts it and feeds CourseDataAdapter. currentDate, selectedCalendar and courseInfos are
 * shared by all these callbacks, and the adapter reads courseInfos directly.
 */
package com.valrevo.edugroup.activity.home.signinmg;

import android.content.Intent;
import android.graphics.Color;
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
import com.valrevo.edugroup.bean.classmanagement.ClassCurriculumScheduleData;
import com.valrevo.edugroup.bean.signinmg.CourseList;
import com.valrevo.edugroup.bean.signinmg.SignInState;
import com.valrevo.edugroup.utils.CommonUtil;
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
 * Acts as its own click listener and as the listener for the calendar callbacks that initData
 * registers.
 */
public class SignInDetailActivity extends BaseActivity implements View.OnClickListener, CalendarView.OnCalendarSelectListener,
        CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener, CalendarView.OnWeekChangeListener,
        CalendarView.OnViewChangeListener, CalendarView.OnYearViewChangeListener {

    @BindView(R.id.tv_common_title)TextView tv_common_title;
    @BindView(R.id.iv_common_back)ImageView iv_common_back;
    @BindView(R.id.calendarView) CalendarView mCalendarView;
    @BindView(R.id.tv_date) TextView tv_date;
    @BindView(R.id.calendarLayout) CalendarLayout mCalendarLayout;

    @BindView(R.id.tv_year) TextView mTextYear;
    @BindView(R.id.tv_lunar) TextView mTextLunar;
    @BindView(R.id.rl_tool) RelativeLayout rl_tool;
    @BindView(R.id.tv_month_day) TextView mTextMonthDay;

    /**
     * Year of the calendar's current position. It is passed to showYearSelectLayout and shown in
     * the header.
     */
    private int curYear;
    /**
     * Selected day formatted with %d-%02d-%02d, so month 3 and day 7 become 03 and 07. Lesson list
     * responses are compared against it to drop answers for a day no longer selected.
     */
    private String currentDate;
    private String token;
    /**
     * Passed when opening the sign-in manager screen. onActivityResult refreshes on any returning
     * result, whatever its code.
     */
    private final int requestCode = 1000;

    /**
     * Last day passed to onCalendarSelect. It stays null until the calendar reports a selection,
     * and onActivityResult uses that null to decide whether to reload the list directly.
     */
    Calendar selectedCalendar = null;
    /**
     * Lessons of the selected day. Each successful response swaps the list object itself, and the
     * adapter always reads this field.
     */
    private ArrayList<CourseList.CourseInfo> courseInfos = new ArrayList<>();
    private ArrayList<SignInState.StateInfo> stateInfoList;
    @BindView(R.id.rl_course_list)RecyclerView rl_course_list;

    private ArrayList<Integer> courseIndexes = new ArrayList<>();
    /**
     * One begin-to-end string per non-null lesson, rebuilt by buildTimeRanges.
     */
    private ArrayList<String> timeRanges = new ArrayList<>();

    private CourseDataAdapter courseAdapter;
    @BindView(R.id.tv_empty)TextView tv_empty;
    @BindView(R.id.rl_get_net_again)RelativeLayout rl_get_net_again;
    @BindView(R.id.rl_loading_gray)RelativeLayout rl_loading_gray;

    /**
     * Class id from the launching intent. It is put into every request URL and passed on to the
     * sign-in manager screen.
     */
    private String classId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in_detail;
    }

    @Override
    protected void initData() {
        // Read from shared preferences with null as the fallback, then passed to every request.
        token = SharedPrefsUtil.getString(this, "token", null);

        tv_common_title.setText("班级课表");
        iv_common_back.setOnClickListener(this);

        classId = getIntent().getStringExtra("classId");

        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.setOnWeekChangeListener(this);
        mCalendarView.setOnViewChangeListener(this);
        mTextMonthDay.setOnClickListener(this);
        rl_tool.setOnClickListener(this);
        // Seeds currentDate from the calendar's current day, then loads that month's marks and
        // that day's lessons.
        curYear = mCalendarView.getCurYear();
        int curMonth = mCalendarView.getCurMonth();
        int curDay = mCalendarView.getCurDay();
        currentDate = String.format("%d-%02d-%02d",curYear,curMonth,curDay);

        // 将当前日期显示在日期上
        tv_date.setText(currentDate);
        mTextYear.setText(String.valueOf(curYear));
        // The header shows year and month without padding, unlike currentDate.
        mTextMonthDay.setText(curYear+"-"+curMonth);
        mTextLunar.setText("今日");
        // 加载月排课信息
        loadMonthSchedule(currentDate,false);
        loadCourseList(currentDate);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:

                finish();

                break;
            case R.id.rl_tool:

                // A tap on a collapsed calendar only expands it. The year picker opens on a tap
                // made while it is already expanded.
                if (!mCalendarLayout.isExpand()) {
                    mCalendarLayout.expand();
                    return;
                }
                // The year picker hides the lunar and year labels and shows the plain year. They
                // stay hidden until onCalendarSelect makes them visible again.
                mCalendarView.showYearSelectLayout(curYear);
                mTextLunar.setVisibility(View.GONE);
                mTextYear.setVisibility(View.GONE);
                mTextMonthDay.setText(String.valueOf(curYear));

                break;
            case R.id.tv_month_day:

                // Same two-step behavior as the tool bar above.
                if (!mCalendarLayout.isExpand()) {
                    mCalendarLayout.expand();
                    return;
                }
                mCalendarView.showYearSelectLayout(curYear);
                mTextLunar.setVisibility(View.GONE);
                mTextYear.setVisibility(View.GONE);
                mTextMonthDay.setText(String.valueOf(curYear));

                break;
        }
    }

    /**
     * 从详情界面返回到课程列表时的请求和刷新
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Without a selection, the list is reloaded here. With one, it is reloaded through
        // refreshSelectedState once the schedule request below succeeds, and only if that day is
        // marked.
        if (selectedCalendar == null) {

            loadCourseList(currentDate);
        }

        // Nothing is refetched while the year picker is shown. Otherwise the schedule for
        // whichever view is on screen, week or month, is requested again so the marks follow
        // sign-ins made on the other screen.
        if (!mCalendarView.isYearSelectLayoutVisible()) {

            if (mCalendarView.isWeekSelectLayoutVisible()) {

                // Indexes 0 and 6 are the first and last of the seven days in the week shown.
                Calendar startCalendar = mCalendarView.getCurrentWeekCalendars().get(0);
                Calendar endCalendar = mCalendarView.getCurrentWeekCalendars().get(6);
                loadWeekSchedule(String.format("%d-%02d-%02d", startCalendar.getYear(), startCalendar.getMonth(), startCalendar.getDay()),
                        String.format("%d-%02d-%02d", endCalendar.getYear(), endCalendar.getMonth(), endCalendar.getDay()), false);

            }else {

                loadMonthSchedule(currentDate, false);
            }
        }
    }

    /**
     * 加载月排课信息
     */
    private void loadMonthSchedule(String currentData, final boolean isUpdate) {

        String url = "https://school.example/api/organization/classSchedule/searchMonthSchedule?sameDate="+currentData+"&classId="+classId+"&businessType=signIn&searchWay=month";

        LogUtil.isE("usrl"+url);

        // Requests the marks for the month containing currentData. isUpdate is only handed on to
        // applySchedule.
        OkHttpUtil.getWithTokenAsync("https://school.example/api/organization/classSchedule/searchMonthSchedule?sameDate="+currentData+"&classId="+classId+"&businessType=signIn&searchWay=month", token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

                ToastUtil.showToast(SignInDetailActivity.this,"网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {

                LogUtil.isE("月排课数据的结果是："+response);
                // Code 200 means success. Any other code hands the raw body to the shared error
                // handler, and nothing on screen changes.
                ClassCurriculumScheduleData classCurriculumScheduleData = mGson.fromJson(response, ClassCurriculumScheduleData.class);

                if (classCurriculumScheduleData.getCode() == 200) {

                    // Marks are set first, and then the selected day's lesson list is reloaded or
                    // emptied.
                    applySchedule(classCurriculumScheduleData,isUpdate);
                    refreshSelectedState();

                } else {

                    ToastUtil.handleErrorResponse(SignInDetailActivity.this,response);
                }
            }
        });
    }

    /**
     * 加载周排课信息
     */
    private void loadWeekSchedule(String startTime, String endTime, final boolean isUpdate) {

        // Same endpoint as the month request, but with a begin day, an end day and searchWay=week.
        // The response goes through the same apply-then-refresh steps.
        OkHttpUtil.getWithTokenAsync("https://school.example/api/organization/classSchedule/searchMonthSchedule?beginDate="+startTime+"&endDate="+endTime+"&classId="+classId+"&businessType=signIn&searchWay=week", token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

                ToastUtil.showToast(SignInDetailActivity.this,"网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {

                LogUtil.isE("周排课数据的结果是："+response);
                ClassCurriculumScheduleData classCurriculumScheduleData = mGson.fromJson(response, ClassCurriculumScheduleData.class);

                if (classCurriculumScheduleData.getCode() == 200) {

                    applySchedule(classCurriculumScheduleData,isUpdate);
                    refreshSelectedState();

                } else {

                    ToastUtil.handleErrorResponse(SignInDetailActivity.this,response);
                }
            }
        });
    }

    private void refreshSelectedState() {

        // Does nothing before the first selection.
        if (selectedCalendar != null) {

            // A marked day reloads its lessons for currentDate. An unmarked day empties the list
            // and shows either the empty text or, when the connectivity check fails, the retry
            // panel.
            if (selectedCalendar.isScheme()) {

                loadCourseList(currentDate);

            } else {

                courseInfos.clear();
                timeRanges.clear();

                if (courseAdapter != null) {

                    courseAdapter.notifyDataSetChanged();
                }

                if (CommonUtil.isNetWifiConnect(SignInDetailActivity.this)) {

                    rl_get_net_again.setVisibility(View.GONE);
                    tv_empty.setVisibility(View.VISIBLE);
                    tv_date.setVisibility(View.GONE);

                } else {

                    rl_get_net_again.setVisibility(View.VISIBLE);
                    tv_date.setVisibility(View.GONE);
                    tv_empty.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 将排课设置在日历上
     */
    private void applySchedule(ClassCurriculumScheduleData classCurriculumScheduleData,boolean isUpdate) {

        // Each entry's date is parsed as yyyy-MM-dd. An entry that fails to parse is logged and
        // skipped.
        SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd");
        List<ClassCurriculumScheduleData.SchemeData> data = classCurriculumScheduleData.getData();

        Map<String, Calendar> map = new HashMap<>();

        for (int i = 0; i < data.size(); i++) {

            ClassCurriculumScheduleData.SchemeData schemeData = data.get(i);

            try {
                Date parse = sp.parse(schemeData.getDate());
                int dateYear = mCalendarView.getDateYear(parse);
                int dateMonth = mCalendarView.getDateMonth(parse);
                int dateDay = mCalendarView.getDateDay(parse);

                // Taken anew for each entry. A parsed day starts at midnight, so today counts as
                // not future and falls through to the type checks.
                Date date = new Date();

                String type = schemeData.getType();

                // Future days get one fixed color and the text future, whatever their type. Other
                // days use their type as the text, with 0 and 2 sharing one color and 1 another.
                // Any other type adds no mark.
                if (parse.getTime() > date.getTime()) {

                    // The key is the day's toString and the value a second instance built the same
                    // way. A later entry with the same key replaces the earlier one.
                    map.put(createScheme(dateYear, dateMonth, dateDay, Color.parseColor("#51BB64"), "future").toString(),
                            createScheme(dateYear, dateMonth, dateDay, Color.parseColor("#51BB64"), "future"));


                }else if (TextUtils.equals("0", type)) {

                    map.put(createScheme(dateYear, dateMonth, dateDay, Color.parseColor("#FE5F5F"), type).toString(),
                            createScheme(dateYear, dateMonth, dateDay, Color.parseColor("#FE5F5F"), type));

                }else if (TextUtils.equals("1", type)) {

                    map.put(createScheme(dateYear, dateMonth, dateDay, Color.parseColor("#d9d9d9"), type).toString(),
                            createScheme(dateYear, dateMonth, dateDay, Color.parseColor("#d9d9d9"), type));

                }else if (TextUtils.equals("2", type)) {

                    map.put(createScheme(dateYear, dateMonth, dateDay, Color.parseColor("#FE5F5F"), type).toString(),
                            createScheme(dateYear, dateMonth, dateDay, Color.parseColor("#FE5F5F"), type));

                }

            } catch (ParseException e) {

                e.printStackTrace();
            }
        }

        // An empty result leaves the calendar's marks as they were. update runs only when isUpdate
        // is true, and every call in this class passes false.
        if (map.size() > 0) {

            // 排课数据设置在日历上
            mCalendarView.setSchemeDate(map);

            if (isUpdate) {

                mCalendarView.update();
            }
        }
    }

    /**
     * 生成日程实例
     */
    private Calendar createScheme(int year, int month, int day, int color, String text) {
        // Builds a day carrying the mark text and color that setSchemeDate receives.
        Calendar schedule = new Calendar();
        schedule.setYear(year);
        schedule.setMonth(month);
        schedule.setDay(day);
        schedule.setScheme(text);
        schedule.setSchemeColor(color);
        return schedule;
    }

    /**
     * 加载点击日期所对应的课表信息
     */
    private void loadCourseList(String currentDate) {

        // Clears and redraws first, so the previous day's lessons never show while the new ones
        // load.
        if (courseInfos != null) {

            courseInfos.clear();

            if (courseAdapter != null) {

                courseAdapter.notifyDataSetChanged();
            }
        }

        // When the connectivity check fails, only the retry panel shows and no request is made.
        if (!CommonUtil.isNetWifiConnect(SignInDetailActivity.this)) {

            rl_get_net_again.setVisibility(View.VISIBLE);
            rl_loading_gray.setVisibility(View.GONE);
            rl_course_list.setVisibility(View.GONE);
            tv_empty.setVisibility(View.GONE);
            tv_date.setVisibility(View.GONE);
            return;
        }

        rl_get_net_again.setVisibility(View.GONE);
        // The loading overlay stays up until the matching response or failure arrives, or until a
        // new selection hides it.
        rl_loading_gray.setVisibility(View.VISIBLE);
        rl_course_list.setVisibility(View.VISIBLE);

        tv_date.setVisibility(View.GONE);
        tv_empty.setVisibility(View.GONE);

        // Captures the requested day so the callbacks can compare it with currentDate, which later
        // selections overwrite.
        final String requestDate = currentDate;
        OkHttpUtil.getWithTokenAsync("https://school.example/api/organization/classConsumeRecord/getClassConsumeRecords?classId="+classId+"&day="+currentDate, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

                // A failure for a day no longer selected is dropped without touching any view.
                if (!TextUtils.equals(requestDate, SignInDetailActivity.this.currentDate)) {
                    return;
                }
                rl_loading_gray.setVisibility(View.GONE);
                rl_get_net_again.setVisibility(View.VISIBLE);

                ToastUtil.handleErrorResponse(SignInDetailActivity.this,"网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {

                // A response for a day no longer selected is dropped. This keeps a slow answer
                // from filling the list of a newer day.
                if (!TextUtils.equals(requestDate, SignInDetailActivity.this.currentDate)) {
                    return;
                }
                rl_loading_gray.setVisibility(View.GONE);
                LogUtil.isE("课程列表的结果是："+response);
                CourseList courseList = mGson.fromJson(response, CourseList.class);

                if (courseList.getCode() == 200) {

                    // The field is replaced by the parsed list before the ranges are built and the
                    // list is sorted. The adapter picks up the new list on its next redraw.
                    courseInfos = courseList.getData();
                    buildTimeRanges();
                    refreshCourseList();

                } else {

                    ToastUtil.handleErrorResponse(SignInDetailActivity.this,response);
                }
            }
        });
    }

    /**
     * Rebuilds timeRanges from scratch. A null lesson adds nothing, so the result can be shorter
     * than courseInfos.
     */
    private void buildTimeRanges() {

        timeRanges.clear();

        for (CourseList.CourseInfo courseInfo : courseInfos) {

            if (courseInfo != null) {

                // A lesson from 08:00 to 09:30 gives "08:00 - 09:30".
                String timeRange = String.format("%s - %s", courseInfo.getBeginTime(), courseInfo.getEndTime());
                timeRanges.add(timeRange);
            }
        }
    }

    /**
     * 刷新课程列表的调整
     */
    private void refreshCourseList() {

        // The date label shows only when the day has lessons, and the empty text only when it has
        // none.
        if (courseInfos != null && courseInfos.size() > 0) {

            tv_date.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);

            // Sorts in place by CourseInfo's own ordering, so the row order is whatever its
            // compareTo defines.
            Collections.sort(courseInfos);

        } else {

            tv_date.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        }

        // The adapter and layout manager are attached on the first response. Later responses only
        // notify the adapter.
        if (courseAdapter == null) {

            LinearLayoutManager layoutManager = new LinearLayoutManager(SignInDetailActivity.this);
            courseAdapter = new CourseDataAdapter();

            rl_course_list.setLayoutManager(layoutManager);
            rl_course_list.setAdapter(courseAdapter);

        } else {

            courseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onYearChange(int year) {

        // The header shows just the year while the year picker changes years.
        mTextMonthDay.setText(String.valueOf(year));
    }

    @Override
    public void onMonthChange(int year, int month, int day) {

        // Builds the day the calendar reports for the new month, for example month 3 and day 1
        // give a key ending in -03-01, and requests that month's marks.
        String currentData = String.format("%d-%02d-%02d",year,month,day);

        loadMonthSchedule(currentData,false);
    }

    @Override
    public void onWeekChange(List<Calendar> weekCalendars) {

        // The first and last of the seven days bound the week request.
        Calendar startCalendar = weekCalendars.get(0);
        Calendar endCalendar = weekCalendars.get(6);
        loadWeekSchedule(String.format("%d-%02d-%02d",startCalendar.getYear(),startCalendar.getMonth(),startCalendar.getDay()),
                String.format("%d-%02d-%02d",endCalendar.getYear(),endCalendar.getMonth(),endCalendar.getDay()),false);

    }

    @Override
    public void onViewChange(boolean isMonthView) {
        // Switching to month view requests the month of currentDate. Week view requests the week
        // the calendar currently shows.
        if (isMonthView) {

            loadMonthSchedule(currentDate,false);

        } else {

            Calendar startCalendar = mCalendarView.getCurrentWeekCalendars().get(0);
            Calendar endCalendar = mCalendarView.getCurrentWeekCalendars().get(6);
            loadWeekSchedule(String.format("%d-%02d-%02d",startCalendar.getYear(),startCalendar.getMonth(),startCalendar.getDay()),
                    String.format("%d-%02d-%02d",endCalendar.getYear(),endCalendar.getMonth(),endCalendar.getDay()),false);
        }

    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {

        // Stored first, because refreshSelectedState reads it and the list callbacks compare their
        // day against the new currentDate.
        selectedCalendar = calendar;

        curYear = calendar.getYear();
        int month = calendar.getMonth();
        int day = calendar.getDay();
        currentDate = String.format("%d-%02d-%02d",curYear,month,day);
        // A course list still on its way is for the date left behind, and its answer is dropped.
        rl_loading_gray.setVisibility(View.GONE);

        // 点击日历有排课，加载这一日的课程表信息
        if (isClick) {

            // On a click, a marked day loads its lessons and an unmarked day is emptied. A
            // selection reported without a click only shows the empty text and makes no request.
            refreshSelectedState();

        } else {

            tv_empty.setVisibility(View.VISIBLE);
            tv_date.setVisibility(View.GONE);

        }
        // Restores the labels the year picker may have hidden.
        mTextLunar.setVisibility(View.VISIBLE);
        mTextYear.setVisibility(View.VISIBLE);
        curYear = calendar.getYear();
        mTextMonthDay.setText(curYear+"-"+month);

        mTextYear.setText(String.valueOf(curYear));
        // The lunar label shows the selected day's lunar text in place of the initial text.
        mTextLunar.setText(calendar.getLunar());
        // 将当前日期显示在日期上
        tv_date.setText(currentDate);
    }

    @Override
    public void onYearViewChange(boolean isClick) {

    }

    /**
     * 课程列表适配器
     */
    public class CourseDataAdapter extends RecyclerView.Adapter<CourseDataAdapter.CourseDataViewHolder> {

        /**
         * Each row is inflated from the course item layout and bound through the holder's
         * constructor.
         */
        @Override
        @NonNull
        public CourseDataViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup,int viewType) {

            View view = LayoutInflater.from(SignInDetailActivity.this).inflate(R.layout.item_course_list, viewGroup, false);
            CourseDataViewHolder courseDataViewHolder = new CourseDataViewHolder(view);

            return courseDataViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull CourseDataViewHolder courseDataViewHolder,int position) {

            // Reads the activity's current courseInfos at bind time, so sorting or swapping the
            // list shows up on the next redraw.
            CourseList.CourseInfo courseInfo = courseInfos.get(position);

            // This range is formatted here without spaces, independently of timeRanges.
            String timeRange = String.format("%s-%s", courseInfo.getBeginTime(), courseInfo.getEndTime());
            courseDataViewHolder.tv_time.setText(timeRange);

            // Consume types 0 and 2 both show as not signed in, and 1 shows as signed in. Any
            // other value leaves the label as the recycled row last set it.
            if (courseInfo.getConsumeType() == 0) {

                courseDataViewHolder.tv_state.setText("未签到");
                courseDataViewHolder.tv_state.setBackgroundResource(R.drawable.bg_orange);

            }else if (courseInfo.getConsumeType() == 2) {

                courseDataViewHolder.tv_state.setText("未签到");
                courseDataViewHolder.tv_state.setBackgroundResource(R.drawable.bg_orange);

            }else if (courseInfo.getConsumeType() == 1) {

                courseDataViewHolder.tv_state.setText("已签到");
                courseDataViewHolder.tv_state.setBackgroundResource(R.drawable.student_course_status_shape);
            }

            courseDataViewHolder.tv_class_name.setText(courseInfo.getClassName());

            if (TextUtils.isEmpty(courseInfo.getCourseName())) {

                courseDataViewHolder.tv_course_name.setText("暂未设置课程");

            } else {

                courseDataViewHolder.tv_course_name.setText(courseInfo.getCourseName());
            }

            // Signed-in count over the total: 12 signed in out of 20 shows 12/20.
            courseDataViewHolder.tv_sign_in_people.setText(courseInfo.getConsumeNum()+"/"+courseInfo.getAllNum());

            // An original date marks a lesson moved to this day. The notice is hidden otherwise,
            // so a recycled row does not keep an old one.
            if (TextUtils.isEmpty(courseInfo.getOriginalDate())) {

                courseDataViewHolder.tv_change_course.setVisibility(View.GONE);

            } else {

                courseDataViewHolder.tv_change_course.setVisibility(View.VISIBLE);
                courseDataViewHolder.tv_change_course.setText(courseInfo.getOriginalDate()+"课程调至今日");
            }

            // A new listener is set on every bind and replaces the recycled row's, so a click
            // always opens the sign-in screen for the lesson bound now.
            courseDataViewHolder.ll_go_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // 进入签到管理界面
                    Intent intent = new Intent(SignInDetailActivity.this,SignInManagerActivity.class);
                    intent.putExtra("classTimeId",courseInfo.getClassTimeId());
                    intent.putExtra("classId",classId);
                    intent.putExtra("className",courseInfo.getClassName());
                    // The result comes back through onActivityResult, which refreshes the list and
                    // the calendar marks.
                    startActivityForResult(intent,requestCode);
                }
            });

        }

        @Override
        public int getItemCount() {
            // Follows the size of whichever list courseInfos currently holds.
            return courseInfos.size();
        }

        /**
         * Row views are filled by ButterKnife in the constructor, before onBindViewHolder reads
         * them.
         */
        class CourseDataViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.ll_course_item)LinearLayout ll_course_item;
            @BindView(R.id.tv_time)TextView tv_time;
            @BindView(R.id.tv_state)TextView tv_state;
            @BindView(R.id.tv_class_name)TextView tv_class_name;
            @BindView(R.id.tv_course_name)TextView tv_course_name;
            @BindView(R.id.tv_sign_in_people)TextView tv_sign_in_people;
            @BindView(R.id.ll_go_layout)LinearLayout ll_go_layout;
            @BindView(R.id.tv_change_course)TextView tv_change_course;

            public CourseDataViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
