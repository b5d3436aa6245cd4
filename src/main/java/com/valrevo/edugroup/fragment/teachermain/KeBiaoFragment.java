/*
 * Shows a teacher's schedule as a calendar of marked class days above a list of the selected day's
 * courses. loadData wires the calendar listeners and fetches the current month's schedule and
 * today's course records. Month, week and view-mode changes refetch schedule data; applySchemeData
 * turns it into colored day marks, and refreshCourseList then reloads or empties the list for the
 * selected day. CourseAdapter draws rows from the shared courses field, and a row's go button
 * opens the sign-in screen, whose return triggers another month reload. selectedDate and
 * selectedCalendar are shared across all these callbacks.
 */
package com.valrevo.edugroup.fragment.teachermain;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.valrevo.calendar.calendarview.Calendar;
import com.valrevo.calendar.calendarview.CalendarLayout;
import com.valrevo.calendar.calendarview.CalendarView;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.teacher.signin.TeacherSignInManagerActivity;
import com.valrevo.edugroup.bean.classmanagement.ClassCurriculumScheduleData;
import com.valrevo.edugroup.bean.signinmg.CourseList;
import com.valrevo.edugroup.bean.signinmg.SignInState;
import com.valrevo.edugroup.fragment.BaseFragment;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 老师的课表的fragment
 */
public class KeBiaoFragment extends BaseFragment implements View.OnClickListener, CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener, CalendarView.OnViewChangeListener, CalendarView.OnWeekChangeListener, CalendarView.OnYearChangeListener, CalendarView.OnYearViewChangeListener {

    /**
     * Selected day as yyyy-MM-dd with zero-padded month and day; it starts as today in loadData,
     * changes in onCalendarSelect, and is the date sent in both the month schedule and course
     * record requests.
     */
    private String selectedDate;                // 选择的日期，日历上点击的日期
    @BindView(R.id.rl_course_list)
    RecyclerView rl_course_list;            // 课程列表
    @BindView(R.id.calendarLayout)
    CalendarLayout mCalendarLayout;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;             // 日历
    @BindView(R.id.tv_month_day)
    TextView mTextMonthDay;
    @BindView(R.id.tv_year)
    TextView mTextYear;
    @BindView(R.id.tv_empty)
    TextView tv_empty;                            // 暂无数据的显示
    @BindView(R.id.icon_calendar)
    ImageView icon_calendar;
    @BindView(R.id.tv_lunar)
    TextView mTextLunar;
    @BindView(R.id.tv_date)
    TextView tv_date;                             // 日历控件下面的"课程表"的日期显示
    /**
     * Year of the initial or last selected day; onClick opens the year picker at this year.
     */
    private int currentYear;                      // 当前年份
    private CourseAdapter courseAdapter;          // 课程列表的适配器
    /**
     * Read from shared preferences in loadData with null as the default, and passed with every
     * request.
     */
    private String token;                         // 用于网络请求的token
    /**
     * Last day reported by onCalendarSelect; refreshCourseList does nothing while this is still
     * null.
     */
    Calendar selectedCalendar = null;             // 日历上被点击的日期
    /**
     * Teacher's member id from shared preferences, put into the query string of every request.
     */
    private String memberId;                      // 老师id
    /**
     * Request code passed to startActivityForResult when a row opens the sign-in screen.
     */
    private final int signInRequestCode = 1000;

    /**
     * Replaced wholesale by each successful course records response; the adapter reads this field
     * directly, so once notified the rows follow the latest list.
     */
    private ArrayList<CourseList.CourseInfo> courses = new ArrayList<>();     // 课程列表数据源
    private ArrayList<Integer> pendingIds = new ArrayList<>();
    /**
     * Filled by buildCourseTimeTexts with one "begin - end" string per non-null course.
     */
    private ArrayList<String> courseTimeTexts = new ArrayList<>();            // 用于显示上课的时间：比如8:35-16:20 这种格式的

    private String lastQueryDate;
    private ArrayList<SignInState.StateInfo> stateInfos;

    /**
     * Inflates the schedule layout and binds the annotated view fields to it; loadData and every
     * callback use those fields, so they are valid only after this binding.
     */
    @Override
    protected View createView() {
        View rootView = View.inflate(context, R.layout.fragmet_kebiao, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void loadData() {
        // The token is read before any request is built, because every request below passes it.
        token = SharedPrefsUtil.getString(context, "token", null);
        // Registers this fragment for selection, year, month, week and view-mode changes; these
        // callbacks drive every later reload.
        mCalendarView.setOnCalendarSelectListener(this);        // 日历的日期被选中的监听
        mCalendarView.setOnYearChangeListener(this);            // 日历的年份发生变化的监听
        mCalendarView.setOnMonthChangeListener(this);           // 日历的哪个月发生变化的监听
        mCalendarView.setOnWeekChangeListener(this);            // 周切换的监听
        mCalendarView.setOnViewChangeListener(this);            // 月视图、周视图切换的监听

        mTextMonthDay.setOnClickListener(this);
        icon_calendar.setOnClickListener(this);


        int currentMonth;

        //current year ,month ,day
        currentYear = mCalendarView.getCurYear();
        currentMonth = mCalendarView.getCurMonth();
        int currentDay = mCalendarView.getCurDay();
        // Month 3 and day 5 are padded to 03 and 05, giving the same yyyy-MM-dd shape that
        // applySchemeData parses and the server receives.
        selectedDate = String.format("%d-%02d-%02d", currentYear, currentMonth, currentDay);
        this.tv_date.setText(selectedDate);
        mTextYear.setText(String.valueOf(currentYear));
        // The header shows year and month without padding, unlike selectedDate.
        mTextMonthDay.setText(currentYear + "-" + currentMonth);
        mTextLunar.setText("今日");

        // memberId is read here, just before the two requests that embed it, so moving those calls
        // above this line would send it unset.
        memberId = SharedPrefsUtil.getString(context, "memberId", null);
        // If no day has been selected yet, the schedule response leaves the list alone, so today's
        // courses are also requested directly on the next line.
        loadMonthSchedule(selectedDate, false);
        loadCourseRecords(selectedDate);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_month_day:
            case R.id.icon_calendar:
                    // The first tap on the header or icon only expands a collapsed calendar. A tap
                    // on an expanded one opens the year picker at currentYear and replaces the
                    // header with just the year, hiding the lunar and year labels until
                    // onCalendarSelect shows them again.
                    if (!mCalendarLayout.isExpand()) {
                        mCalendarLayout.expand();
                        return;
                    }
                    mCalendarView.showYearSelectLayout(currentYear);
                    mTextLunar.setVisibility(View.GONE);
                    mTextYear.setVisibility(View.GONE);
                    mTextMonthDay.setText(String.valueOf(currentYear));
        }
    }

    /**
     * 用于在点击签到后返回来的处理
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for any request and result code and reloads the month around selectedDate, so the
        // marks and, through refreshCourseList, the course list reflect sign-ins made on the other
        // screen.
        loadMonthSchedule(selectedDate, false);
    }

    /**
     * 获取月度的课程安排的数据
     * @param sameDate 默认查询的时间，一般是选择的时间或者当前时间
     * @param isUpdate 是否马上刷新日历
     */
    private void loadMonthSchedule(String sameDate, boolean isUpdate) {
        // Asks for the month containing sameDate with searchWay=month; isUpdate is passed on to
        // applySchemeData, which uses it to decide whether the calendar redraws at once.
        String url = "http://edu-api.example/api/organization/classSchedule/searchMonthSchedule?sameDate="+sameDate+"&memberId=" + memberId + "&businessType=member&searchWay=month";
        OkHttpUtil.getWithTokenAsync(url, token, new OkHttpUtil.ResultCallback() {

            @Override
            public void onFailure(Request request, IOException e) {
                // On network failure only a toast is shown and the empty hint hidden; the existing
                // marks and list stay as they were.
                ToastUtil.showToast(context, "网络异常,请稍后再试");
                tv_empty.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE("月排课数据的结果是：" + result);
                ClassCurriculumScheduleData data = gson.fromJson(result, ClassCurriculumScheduleData.class);
                // Only code 200 applies the marks and refreshes the list; any other code hands the
                // raw body to ToastUtil.handleErrorResponse.
                if (data.getCode() == 200) {

                    // applySchemeData runs first, then refreshCourseList decides from
                    // selectedCalendar whether to fetch or clear the list.
                    applySchemeData(data, isUpdate);
                    refreshCourseList();

                } else {
                    ToastUtil.handleErrorResponse(context, result);
                }
            }
        });
    }


    /**
     * 刷新课程列表
     */
    private void refreshCourseList() {
        // A selected day that carries a scheme mark reloads its course records. An unmarked day is
        // treated as having no courses: the courses and time texts are cleared, the adapter is
        // notified if it exists, and the empty hint replaces the date header.
        if (selectedCalendar != null) {
            if (selectedCalendar.isScheme()) {
                // 课程列表接口的时候是需要使用选择日期的，所以这里使用selectedDate
                loadCourseRecords(selectedDate);
            } else {
                courses.clear();
                courseTimeTexts.clear();
                if (null != courseAdapter) {
                    courseAdapter.notifyDataSetChanged();
                }
                tv_empty.setVisibility(View.VISIBLE);
                tv_date.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取课程的接口
     * @param day
     */
    private void loadCourseRecords(String day) {

        // day and businessType go as query parameters through the map, while memberId is already
        // in the URL; day is expected as yyyy-MM-dd, the form selectedDate keeps.
        Map<String, String> map = new HashMap<>();
        map.put("day", day);
        map.put("businessType", "member");
        String signInUrl = "http://edu-api.example/api/organization/classConsumeRecord/getMemberConsumeRecords?memberId=" + memberId;
        OkHttpUtil.getWithTokenAndParamsAsync(signInUrl, map, token, new OkHttpUtil.ResultCallback() {


            @Override
            public void onFailure(Request request, IOException e) {

                // Failure hides the empty hint and leaves the previous courses in place.
                tv_empty.setVisibility(View.GONE);
                ToastUtil.showToast(context, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE("课程列表的结果是：" + result);
                CourseList courseList = gson.fromJson(result, CourseList.class);
                if (courseList.getCode() == 200) {
                    // The response list replaces courses rather than being copied into it; the
                    // time texts are then rebuilt from it and the list view updated.
                    courses = courseList.getData();
                    buildCourseTimeTexts();
                    updateCourseList();
                } else {
                    ToastUtil.handleErrorResponse(context, result);
                }
            }
        });

    }

    /**
     * 创建代表课程时间的字符串
     * 比如8:55-9:40这个格式的
     */
    private void buildCourseTimeTexts() {
        // Cleared first so the texts match the current courses. Null entries are skipped, so when
        // the response holds nulls, positions here fall behind those in courses.
        courseTimeTexts.clear();
        for (CourseList.CourseInfo course : courses) {
            if (null != course) {
                String timeText = String.format("%s - %s", course.getBeginTime(), course.getEndTime());
                courseTimeTexts.add(timeText);
            }
        }
    }


    /**
     * 展示获取到的课程列表的数据
     */
    private void updateCourseList() {
        // 根据是否有数据
        if (null != courses && courses.size() > 0) {
            // A non-empty list shows the date header and hides the empty hint; a null or empty
            // list does the opposite.
            tv_empty.setVisibility(View.GONE);
            tv_date.setVisibility(View.VISIBLE);
        } else {
            tv_empty.setVisibility(View.VISIBLE);
            tv_date.setVisibility(View.GONE);
        }

        // The adapter and layout manager are created on the first response only, and later
        // responses just notify. The adapter still sees each replaced courses list because it
        // reads the field on every call.
        if (null == courseAdapter) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            courseAdapter = new CourseAdapter();
            rl_course_list.setLayoutManager(linearLayoutManager);
            rl_course_list.setAdapter(courseAdapter);
        } else {
            courseAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Turns each schedule entry into a marked Calendar day. A date later than the current moment
     * is marked "future". Because parsing gives midnight, today does not count as future and is
     * marked by its type: "0" and "2" keep their type text with one color, "1" keeps its text with
     * a second color, and any other type is marked "else" with the first color.
     */
    private void applySchemeData(ClassCurriculumScheduleData scheduleData, boolean isUpdate) {

        // 日期存在日历上的格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        // 返回的日历在已排课程中的日期信息
        List<ClassCurriculumScheduleData.SchemeData> schemeDatas = scheduleData.getData();

        // Each key is the toString() of the built Calendar; if two entries give the same key, the
        // later entry replaces the earlier one.
        Map<String, Calendar> map = new HashMap<>();
        for (int i = 0; i < schemeDatas.size(); i++) {
            ClassCurriculumScheduleData.SchemeData schemeData = schemeDatas.get(i);
            try {
                // Parsing with yyyy-MM-dd yields midnight in the device time zone, which the time
                // comparison below relies on. An entry that fails to parse is skipped after its
                // stack trace is printed.
                Date date = sdf.parse(schemeData.getDate());
                int year = mCalendarView.getDateYear(date);
                int month = mCalendarView.getDateMonth(date);
                int day = mCalendarView.getDateDay(date);

                /*
                 * 根据返回的数据，有的显示不同的东西
                 */
                Date currentDate = new Date();
                String consumeType = schemeData.getType();
                if (date.getTime() > currentDate.getTime()) {
                    // 今天之后的日期
                    map.put(buildSchemeCalendar(year, month, day, Color.parseColor("#51BB64"), "future").toString(), buildSchemeCalendar(year, month, day, Color.parseColor("#51BB64"), "future"));

                } else {
                    if (TextUtils.equals("0", consumeType)) {
                        // 未签到
                        map.put(buildSchemeCalendar(year, month, day, Color.parseColor("#FE5F5F"), consumeType).toString(), buildSchemeCalendar(year, month, day, Color.parseColor("#FE5F5F"), consumeType));
                    } else if (TextUtils.equals("1", consumeType)) {
                        // 已签到
                        map.put(buildSchemeCalendar(year, month, day, Color.parseColor("#d9d9d9"), consumeType).toString(), buildSchemeCalendar(year, month, day, Color.parseColor("#d9d9d9"), consumeType));
                    } else if (TextUtils.equals("2", consumeType)) {
                        map.put(buildSchemeCalendar(year, month, day, Color.parseColor("#FE5F5F"), consumeType).toString(), buildSchemeCalendar(year, month, day, Color.parseColor("#FE5F5F"), consumeType));
                    } else {
                        map.put(buildSchemeCalendar(year, month, day, Color.parseColor("#FE5F5F"), "else").toString(), buildSchemeCalendar(year, month, day, Color.parseColor("#FE5F5F"), "else"));
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // An empty result leaves the calendar's scheme data untouched. Otherwise the whole map is
        // handed to the calendar, and a redraw is forced only when isUpdate is true.
        if (map.size() > 0) {
            mCalendarView.setSchemeDate(map);
            if (isUpdate) {
                mCalendarView.update();
            }
        }
    }


    /**
     * 构建日历代表的对象
     * @param year
     * @param month
     * @param day
     * @param color
     * @param text
     * @return
     */
    private Calendar buildSchemeCalendar(int year, int month, int day, int color, String text) {
        // applySchemeData calls this twice per entry with the same arguments, using one result for
        // the map key's string and the other as the stored value.
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);

        calendar.setScheme(text);       // 标记的文本
        calendar.setSchemeColor(color);           // 标记的颜色
        return calendar;
    }

    /**
     * While the year picker is open the header shows only the year, and it updates as the picker's
     * year changes.
     */
    @Override
    public void onYearChange(int year) {
        mTextMonthDay.setText(String.valueOf(year));
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * Every selection updates the stored day, selectedDate and the header texts. Only a user click
     * reloads the course list, and only when CommonUtil.isNetWifiConnect reports a connection;
     * otherwise a toast is shown and the empty hint hidden.
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // calendar 选择的日历；isClick 是否是点击
        selectedCalendar = calendar;
        currentYear = calendar.getYear();
        int currentMonth = calendar.getMonth();
        int currentDay = calendar.getDay();
        selectedDate = String.format("%d-%02d-%02d", currentYear, currentMonth, currentDay);
        tv_date.setText(selectedDate);

        //单击
        if (isClick) {
            if (!CommonUtil.isNetWifiConnect(context)) {
                tv_empty.setVisibility(View.GONE);
                ToastUtil.showToast(context, "网络异常,请稍后再试");
            } else {
                refreshCourseList();
            }
        }

        // Shows again the labels that onClick hid when it opened the year picker.
        mTextLunar.setVisibility(View.VISIBLE);
        mTextYear.setVisibility(View.VISIBLE);
        currentYear = calendar.getYear();
        mTextMonthDay.setText(currentYear + "-" + currentMonth);
        mTextYear.setText(String.valueOf(currentYear));
        mTextLunar.setText(calendar.getLunar());
    }

    // 月份发生变化的监听
    @Override
    public void onMonthChange(int year, int month, int day) {
        // The calendar's reported day is padded into yyyy-MM-dd and sent as sameDate, so the
        // reload covers the month being shown rather than selectedDate.
        String date = String.format("%d-%02d-%02d", year, month, day);
        loadMonthSchedule(date, false);
    }

    // 周发生变化的监听
    @Override
    public void onWeekChange(List<Calendar> weekCalendars) {
        // 当前周的所有的日期的集合
        Calendar startTime = weekCalendars.get(0);
        // Indexes 0 and 6 take the first and last day of the displayed week, and both are
        // formatted as yyyy-MM-dd for the range request.
        Calendar endTime = weekCalendars.get(6);


        int year = startTime.getYear();
        int month = startTime.getMonth();
        int day = startTime.getDay();
        String beginTime = String.format("%d-%02d-%02d", year, month, day);
        year = endTime.getYear();
        month = endTime.getMonth();
        day = endTime.getDay();
        String endTimeString = String.format("%d-%02d-%02d", year, month, day);
        loadWeekSchedule(beginTime, endTimeString, false);
    }

    /**
     * 获取每周的数据
     * @param beginTime
     * @param endTime
     * @param isUpdate
     */
    private void loadWeekSchedule(String beginTime, String endTime, boolean isUpdate) {
        // Uses the same endpoint as the month load, but with searchWay=week and an explicit
        // beginDate and endDate range; unlike loadMonthSchedule, a failure here leaves the empty
        // hint's visibility alone.
        String url = "http://edu-api.example/api/organization/classSchedule/searchMonthSchedule?beginDate="+beginTime+"&endDate="+endTime+"&memberId=" + memberId + "&businessType=member&searchWay=week";
        OkHttpUtil.getWithTokenAsync(url, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(context, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE("周排课数据的结果是：" + result);
                ClassCurriculumScheduleData data = gson.fromJson(result, ClassCurriculumScheduleData.class);
                if (data.getCode() == 200) {

                    // From here it shares the month path: marks are applied, then
                    // refreshCourseList reloads or clears the selected day's list.
                    applySchemeData(data, isUpdate);
                    // 刷新课程列表
                    refreshCourseList();
                } else {
                    ToastUtil.handleErrorResponse(context, result);
                }
            }
        });
    }

    @Override
    public void onViewChange(boolean isMonthView) {
        // Going back to month view reloads by selectedDate. Switching to week view reads the week
        // currently shown and loads its range the same way onWeekChange does.
        if (isMonthView) {
            // 1、切换到月视图的处理，不需要和周视图一样
            loadMonthSchedule(selectedDate, false);
        } else {
            // 2、切换到周视图的处理，需要跟加载的month一样需要访问网络获取数据等逻辑处理
            List<Calendar> weekCalendars = mCalendarView.getCurrentWeekCalendars();

            // 当前周的所有的日期的集合
            Calendar startTime = weekCalendars.get(0);
            Calendar endTime = weekCalendars.get(6);
            int year = startTime.getYear();
            int month = startTime.getMonth();
            int day = startTime.getDay();

            String beginTime = String.format("%d-%02d-%02d", year, month, day);
            year = endTime.getYear();
            month = endTime.getMonth();
            day = endTime.getDay();
            String endTimeString = String.format("%d-%02d-%02d", year, month, day);


            loadWeekSchedule(beginTime, endTimeString, false);
        }
    }

    /**
     * Does nothing; the header labels that onClick hides are shown again in onCalendarSelect.
     */
    @Override
    public void onYearViewChange(boolean isClose) {
    }

    /**
     * 有关标题的沉浸式
     */
    @Override
    public void initImmersionBar() {
        // The status bar gets the white background color with dark icons, and fitsSystemWindows
        // keeps the content below it.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)  //使用该属性,必须指定状态栏颜色
                .statusBarColor(R.color.bg_white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onDestroy() {
        // The immersion bar state tied to this fragment is released after the base teardown.
        super.onDestroy();
        ImmersionBar.destroy(this);
    }


    /**
     * 课程列表的适配器
     */
    public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CourseViewHolder> {

        @NonNull
        @Override
        public CourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates one row against parent without attaching it, because RecyclerView attaches
            // rows itself.
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_course_list, parent, false);
            return new CourseViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(@NonNull CourseViewHolder holder, int position) {
            // position indexes the courses field as it stands at bind time.
            final CourseList.CourseInfo courseInfo = courses.get(position);

            StringBuilder time = new StringBuilder();
            time.append(courseInfo.getBeginTime()).append("-").append(courseInfo.getEndTime());
            holder.tv_time.setText(time.toString());//上课时间

            // Types 0 and 2 both show 未签到 on the bg_orange background and type 1 shows 已签到; any
            // other type leaves tv_state's text and background as they were.
            int consumeType = courseInfo.getConsumeType();
            if (consumeType == 0) {
                // 0未签到
                holder.tv_state.setText("未签到");
                holder.tv_state.setBackgroundResource(R.drawable.bg_orange);
            } else if (consumeType == 2) {
                // 2未签到
                holder.tv_state.setText("未签到");
                holder.tv_state.setBackgroundResource(R.drawable.bg_orange);
            } else if (consumeType == 1) {
                holder.tv_state.setText("已签到");
                holder.tv_state.setBackgroundResource(R.drawable.student_course_status_shape);
            }

            holder.tv_class_name.setText(courseInfo.getClassName());
            holder.tv_course_name.setText(courseInfo.getCourseName());
            // Shows signed-in over total; for example, consume 12 and all 30 display "12/30".
            holder.tv_sign_in_people.setText((courseInfo.getConsumeNum() + "/" + courseInfo.getAllNum()));
            // A non-empty original date marks a course moved to this day, shown as that date
            // followed by the moved-to-today text; otherwise the line is hidden, which also resets
            // a recycled row.
            if (TextUtils.isEmpty(courseInfo.getOriginalDate()))  {
                holder.tv_change_course.setVisibility(View.GONE);
            } else {
                holder.tv_change_course.setVisibility(View.VISIBLE);
                holder.tv_change_course.setText((courseInfo.getOriginalDate() + "课程调至今日"));
            }

            // The listener captures this row's courseInfo, so each bind replaces it with the
            // current course's ids and name for the sign-in screen; the result comes back to this
            // fragment's onActivityResult.
            holder.ll_go_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TeacherSignInManagerActivity.class);
                    intent.putExtra("classTimeId", courseInfo.getClassTimeId());
                    intent.putExtra("classId", courseInfo.getClassId());
                    intent.putExtra("className", courseInfo.getClassName());
                    startActivityForResult(intent, signInRequestCode);
                }
            });
        }


        @Override
        public int getItemCount() {
            // Reads the live courses field, so the count follows each replaced response list.
            return courses.size();
        }

        /**
         * Holds one row's views; ButterKnife fills the annotated fields in the constructor, so
         * they are ready for onBindViewHolder.
         */
        class CourseViewHolder extends RecyclerView.ViewHolder{

            @BindView(R.id.ll_course_item)
            LinearLayout ll_course_item;
            @BindView(R.id.tv_time)
            TextView tv_time;
            @BindView(R.id.tv_state)
            TextView tv_state;
            @BindView(R.id.tv_class_name)
            TextView tv_class_name;
            @BindView(R.id.tv_course_name)
            TextView tv_course_name;
            @BindView(R.id.tv_sign_in_people)
            TextView tv_sign_in_people;
            @BindView(R.id.ll_go_layout)
            LinearLayout ll_go_layout;
            @BindView(R.id.tv_change_course)
            TextView tv_change_course;

            public CourseViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
