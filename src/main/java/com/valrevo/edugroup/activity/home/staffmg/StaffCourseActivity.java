/*
 * Shows one member's class schedule on a calendar and lists the sessions of the chosen day.
 * Calendar callbacks turn the visible month or week into a schedule request, and its reply marks
 * the dates that have classes before refreshCourses decides whether the chosen date needs a day
 * request. The day reply replaces courseList, which the inner adapter reads directly for its item
 * count and rows, and the reply also switches between the dated list and the empty notice.
 * Requests send the member id from the starting Intent and the token kept in shared preferences,
 * and their callbacks update views directly.
 */
package com.valrevo.edugroup.activity.home.staffmg;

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
import com.valrevo.edugroup.bean.classmanagement.ClassCurriculumScheduleData;
import com.valrevo.edugroup.bean.signinmg.CourseList;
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

public class StaffCourseActivity extends BaseActivity implements View.OnClickListener, CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener, CalendarView.OnViewChangeListener, CalendarView.OnWeekChangeListener, CalendarView.OnYearChangeListener, CalendarView.OnYearViewChangeListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rl_tool)
    RelativeLayout rl_tool;
    @BindView(R.id.tv_year)
    TextView mTextYear;
    @BindView(R.id.tv_lunar)
    TextView mTextLunar;
    @BindView(R.id.tv_month_day)
    TextView mTextMonthDay;
    @BindView(R.id.rl_course_list)
    RecyclerView rl_course_list;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.calendarLayout)
    CalendarLayout mCalendarLayout;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.tv_date)
    TextView tv_date;
    // 显示课程信息的空白页面
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    // 记录当前选择的年份
    private int curYear;
    /**
     * selectedDate holds the chosen day as year-month-day with zero-padded month and day. It is
     * sent with day requests and shown in tv_date.
     */
    private String selectedDate, tempDate;
    /**
     * Set only in onCalendarSelect. While it is null, refreshCourses does nothing.
     */
    private Calendar selectedCalendar;
    /**
     * Created by the first updateCourseList call, so it stays null until a day request succeeds.
     */
    private StaffCourseAdapter courseAdapter;

    /**
     * Rows the adapter shows. Each successful day reply swaps in a new list, and the adapter reads
     * this field each time rather than keeping its own reference.
     */
    private ArrayList<CourseList.CourseInfo> courseList = new ArrayList<>();

    /**
     * Holds one "begin - end" string per course. It is rebuilt after each successful day reply and
     * cleared when an unmarked date is chosen.
     */
    private ArrayList<String> courseTimes = new ArrayList<>();

    /**
     * Member whose schedule is shown, taken from the "id" Intent extra and sent with every
     * request.
     */
    private String memberId;
    private String token;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_staff_course;
    }

    @Override
    protected void initData() {
        // Token saved under "token". It is null when none is stored, and it is passed unchanged to
        // every request.
        token = SharedPrefsUtil.getString(this, "token", null);

        tv_common_title.setText("课程安排");
        iv_common_back.setOnClickListener(this);

        memberId = getIntent().getStringExtra("id");
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);

        mCalendarView.setOnWeekChangeListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.setOnViewChangeListener(this);
        mCalendarView.setOnYearViewChangeListener(this);

        mTextMonthDay.setOnClickListener(this);
        rl_tool.setOnClickListener(this);
        curYear = mCalendarView.getCurYear();
        int curMonth = mCalendarView.getCurMonth();
        int curDay = mCalendarView.getCurDay();
        // Today's date in the request format; for example, month 3 and day 7 end in "-03-07". The
        // header label set below uses the unpadded month instead.
        selectedDate = String.format("%d-%02d-%02d", curYear, curMonth, curDay);
        // 将当天的日期显示在课程数字的上方
        tv_date.setText(selectedDate);

        mTextYear.setText(String.valueOf(curYear));
        mTextMonthDay.setText(curYear + "-" + curMonth);
        mTextLunar.setText("今日");
        courseTimes = new ArrayList<>();

        // tv_date 先隐藏,服务器返回数据后才显示出来
        tv_date.setVisibility(View.GONE);
        // The empty notice shows until the day reply arrives. Both requests start next; the month
        // reply calls refreshCourses, which does nothing while selectedCalendar is null, so
        // today's list comes from the direct loadCourses call.
        tv_empty.setVisibility(View.VISIBLE);

        // 加载当月排课数据
        loadMonthSchedule(selectedDate, false);
        // 加载当日排课数据
        loadCourses(selectedDate);
    }

    /**
     * 加载日课程数据
     *
     * @param day 日期
     */
    private void loadCourses(String day) {
        // Empties the rows at once and notifies the adapter, so the previous day's sessions are
        // not shown while the new request runs.
        if (courseList != null) {
            courseList.clear();
            if (courseAdapter != null) {
                courseAdapter.notifyDataSetChanged();
            }
        }

        // When offline, only the retry panel is shown and no request is sent.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
            rl_loading_gray.setVisibility(View.GONE);
            rl_course_list.setVisibility(View.GONE);
            tv_empty.setVisibility(View.GONE);
            tv_date.setVisibility(View.GONE);
            return;
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            rl_loading_gray.setVisibility(View.VISIBLE);
            rl_course_list.setVisibility(View.VISIBLE);
            tv_date.setVisibility(View.GONE);
            tv_empty.setVisibility(View.GONE);
        }

        Map<String, String> map = new HashMap<>();
        map.put("day", day);
        map.put("businessType", "member");
        // Asks for the member's sessions on one day. day and businessType go as parameters
        // alongside the memberId already in the query string.
        OkHttpUtil.getWithTokenAndParamsAsync("https://school.example/api/organization/classConsumeRecord/getMemberConsumeRecords?memberId=" + memberId, map, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(StaffCourseActivity.this, "网络异常,请稍后再试");
                // Only the spinner is hidden here; the list area keeps the rows cleared at the
                // start.
                rl_loading_gray.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String result) {
                rl_loading_gray.setVisibility(View.GONE);

                CourseList courseListData = mGson.fromJson(result, CourseList.class);
                LogUtil.isE("result:" + result);
                // Only a 200 code replaces the rows and refreshes the list.
                if (courseListData.getCode() == 200) {
                    // Replaces the list reference rather than filling the old list. A reply
                    // without a list counts as an empty day.
                    courseList = courseListData.getData();
                    if (courseList == null) {
                        courseList = new ArrayList<>();
                    }
                    // 保存课程时间信息
                    buildCourseTimes();
                    updateCourseList();
                }
            }
        });
    }

    /**
     * 保存课程时间信息
     */
    private void buildCourseTimes() {
        courseTimes.clear();
        for (CourseList.CourseInfo course : courseList) {
            if (course != null) {
                // For example, a begin of 9:00 and an end of 10:00 give "9:00 - 10:00". Null
                // courses are skipped, so this list can be shorter than courseList.
                String time = String.format("%s - %s", course.getBeginTime(), course.getEndTime());
                courseTimes.add(time);
            }
        }
    }

    /**
     * 根据课程数据刷新列表显示
     */
    private void updateCourseList() {

        // A non-empty list shows the date header and sorts the rows by CourseInfo's own ordering;
        // an empty list shows the empty notice instead.
        if (courseList != null && courseList.size() > 0) {
            tv_date.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
            // 对课程数据列表进行排序
            Collections.sort(courseList);
        } else {
            tv_date.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        }
        // The first call sets up the layout manager and adapter. Later calls only notify, because
        // the adapter reads courseList afresh.
        if (courseAdapter == null) {
            LinearLayoutManager mLinearLayout = new LinearLayoutManager(this);
            courseAdapter = new StaffCourseAdapter();
            rl_course_list.setLayoutManager(mLinearLayout);
            rl_course_list.setAdapter(courseAdapter);
        } else {
            courseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载月排课数据
     *
     * @param date    月内的日期
     * @param refresh 是否刷新日历
     */
    private void loadMonthSchedule(String date, final boolean refresh) {

        // Month search: any date inside the month goes as sameDate, together with the member id
        // and fixed businessType and searchWay values.
        OkHttpUtil.getWithTokenAsync("https://school.example/api/organization/classSchedule/searchMonthSchedule?sameDate=" + date + "&memberId=" + memberId + "&businessType=member&searchWay=month", token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                rl_loading_gray.setVisibility(View.GONE);
                rl_get_net_again.setVisibility(View.VISIBLE);
                ToastUtil.showToast(StaffCourseActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                rl_loading_gray.setVisibility(View.GONE);
                LogUtil.isE("排课数据的结果是：" + result);
                ClassCurriculumScheduleData curriculumData = mGson.fromJson(result, ClassCurriculumScheduleData.class);
                // On success the calendar marks are set first, and the day list is refreshed
                // afterwards.
                if (curriculumData.getCode() == 200) {
                    // 标记添加课程存在的日期
                    markSchemeDates(curriculumData, refresh);

                    refreshCourses();
                } else {
                    ToastUtil.handleErrorResponse(StaffCourseActivity.this, result);
                }
            }
        });
    }

    /**
     * 标注课程表格中存在课程的日期
     *
     * @param curriculumData 排课数据
     */
    private void markSchemeDates(ClassCurriculumScheduleData curriculumData, boolean refresh) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        List<ClassCurriculumScheduleData.SchemeData> schemeList = curriculumData.getData();
        Map<String, Calendar> map = new HashMap<>();
        for (int i = 0; i < schemeList.size(); i++) {
            ClassCurriculumScheduleData.SchemeData schemeData = schemeList.get(i);
            Date date = null;
            try {
                date = simpleDateFormat.parse(schemeData.getDate());
                final int year = mCalendarView.getDateYear(date);
                final int month = mCalendarView.getDateMonth(date);
                final int day = mCalendarView.getDateDay(date);
                // Key and value are two calendars built from the same fields. An entry whose key
                // string matches an earlier one replaces it.
                map.put(makeCalendar(year, month, day, 0xFF40db25, "").toString(), makeCalendar(year, month, day, 0xFF40db25, ""));
            } catch (ParseException e) {
                // A date that fails to parse is logged and skipped, and the remaining entries are
                // still marked.
                e.printStackTrace();
            }
        }

        // When no date parsed, the method returns before setSchemeDate, so the calendar keeps its
        // current marks and the refresh flag is not applied.
        if (map.size() > 0) {
            mCalendarView.setSchemeDate(map);
        } else {
            return;
        }

        if (refresh) {
            mCalendarView.update();
        }
    }

    /**
     * 构建带标记的日期
     */
    private Calendar makeCalendar(int year, int month, int day, int color, String scheme) {
        // Builds a marked day with the given color and scheme text, one default Scheme, and then
        // two more schemes with a fixed color and empty text.
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(scheme);
        calendar.addScheme(new Calendar.Scheme());
        calendar.addScheme(0xFF008800, "");
        calendar.addScheme(0xFF008800, "");
        return calendar;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            // Tapping the toolbar or the month label first expands a collapsed calendar. Only when
            // the calendar is already expanded does it open the year picker at curYear, hide the
            // year and lunar labels, and show the year alone.
            case R.id.rl_tool:
                if (!mCalendarLayout.isExpand()) {
                    mCalendarLayout.expand();
                    break;
                }
                mCalendarView.showYearSelectLayout(curYear);
                mTextLunar.setVisibility(View.GONE);
                mTextYear.setVisibility(View.GONE);
                mTextMonthDay.setText(String.valueOf(curYear));
                break;
            case R.id.tv_month_day:
                if (!mCalendarLayout.isExpand()) {
                    mCalendarLayout.expand();
                    break;
                }
                mCalendarView.showYearSelectLayout(curYear);
                mTextLunar.setVisibility(View.GONE);
                mTextYear.setVisibility(View.GONE);
                mTextMonthDay.setText(String.valueOf(curYear));
                break;
            default:
                break;
        }

    }

    @Override
    public void onYearChange(int year) {
        // While the year picker is open, the label follows the year being browsed;
        // onCalendarSelect restores the year-month form.
        mTextMonthDay.setText(String.valueOf(year));
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {

        // 获取课程日期对象
        curYear = calendar.getYear();
        // Month and day come from the chosen calendar; curYear was just taken from it as well.
        int month = calendar.getMonth();
        int day = calendar.getDay();
        selectedCalendar = calendar;
        // 拼接选中的日期
        selectedDate = String.format("%d-%02d-%02d", curYear, month, day);

        // Only a user tap loads the day list here. Selections that were not clicks get their list
        // when a later schedule reply calls refreshCourses.
        if (isClick) {
            // 获取日课程列表数据
            refreshCourses();
        }

        if (mTextLunar.getVisibility() == View.GONE) {
            mTextLunar.setVisibility(View.VISIBLE);
            mTextYear.setVisibility(View.VISIBLE);
        }

        mTextLunar.setVisibility(View.VISIBLE);
        mTextYear.setVisibility(View.VISIBLE);
        curYear = calendar.getYear();

        // Restores the year-month label that the year picker replaced. The month is not padded, so
        // month 3 shows as "-3".
        mTextMonthDay.setText(curYear + "-" + month);

        mTextYear.setText(String.valueOf(curYear));
        mTextLunar.setText(calendar.getLunar());

        // 将选择的日期显示在课程名称的上方
        tv_date.setText(selectedDate);

    }

    /**
     * 更新课程列表数据
     */
    private void refreshCourses() {
        if (selectedCalendar != null) {
            // A marked date fetches its sessions. An unmarked date clears the rows locally without
            // a request, then shows the empty notice when online or the retry panel when offline.
            if (selectedCalendar.isScheme()) {
                loadCourses(selectedDate);
            } else {
                courseList.clear();
                courseTimes.clear();
                if (courseAdapter != null) {
                    courseAdapter.notifyDataSetChanged();
                }

                if (CommonUtil.isNetWifiConnect(this)) {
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
     * 上滑/下滑切换月
     *
     * @param year            年
     * @param month           月
     * @param monthVisibleDay 日
     */
    @Override
    public void onMonthChange(int year, int month, int monthVisibleDay) {
        // 加载月排课数据
        String curDate = String.format("%d-%02d-%02d", year, month, monthVisibleDay);
        // monthVisibleDay only places the date inside the month, which is all the month search
        // uses.
        loadMonthSchedule(curDate, false);
    }

    /**
     * 获取周视图中当周的7天日期
     *
     * @param weekcalendars 当周日期
     */
    @Override
    public void onWeekChange(List<com.valrevo.calendar.calendarview.Calendar> weekcalendars) {

        // 获取当周第一天和第七天日期
        com.valrevo.calendar.calendarview.Calendar firstDay = weekcalendars.get(0);
        // Index 6 assumes the week list holds seven days in order from first to last; a shorter
        // list would throw.
        com.valrevo.calendar.calendarview.Calendar lastDay = weekcalendars.get(6);

        String beginDate = String.format("%d-%02d-%02d", firstDay.getYear(), firstDay.getMonth(), firstDay.getDay());
        String endDate = String.format("%d-%02d-%02d", lastDay.getYear(), lastDay.getMonth(), lastDay.getDay());

        // 加载周排课数据
        loadWeekSchedule(beginDate, endDate, false);
    }

    /**
     * 加载周排课数据
     *
     * @param beginDate 开始日期
     * @param endDate   结束日期
     * @param refresh   是否刷新日历
     */
    private void loadWeekSchedule(String beginDate, String endDate, final boolean refresh) {
        // Uses the same endpoint as the month search, but sends beginDate, endDate and
        // searchWay=week instead of sameDate.
        OkHttpUtil.getWithTokenAsync("https://school.example/api/organization/classSchedule/searchMonthSchedule?beginDate=" + beginDate + "&endDate=" + endDate + "&memberId=" + memberId + "&businessType=" + "member" + "&searchWay=week", token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.handleErrorResponse(StaffCourseActivity.this, "网路异常,请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE("周排课数据的结果是：" + result);
                ClassCurriculumScheduleData curriculumData = mGson.fromJson(result, ClassCurriculumScheduleData.class);
                if (curriculumData.getCode() == 200) {
                    // 标记添加课程存在的日期
                    markSchemeDates(curriculumData, refresh);
                    refreshCourses();
                } else {
                    ToastUtil.handleErrorResponse(StaffCourseActivity.this, result);
                }
            }
        });
    }

    /**
     * 月视图/周视图切换
     *
     * @param isMonthView 是否为月视图
     */
    @Override
    public void onViewChange(boolean isMonthView) {
        // Switching to month view searches the month of the chosen date; week view searches the
        // seven days the calendar currently shows.
        if (isMonthView) {
            loadMonthSchedule(selectedDate, false);
        } else {
            // 周显示课表
            com.valrevo.calendar.calendarview.Calendar firstDay = mCalendarView.getCurrentWeekCalendars().get(0);
            com.valrevo.calendar.calendarview.Calendar lastDay = mCalendarView.getCurrentWeekCalendars().get(6);

            // 加载周排课数据
            String beginDate = String.format("%d-%02d-%02d", firstDay.getYear(), firstDay.getMonth(), firstDay.getDay());
            String endDate = String.format("%d-%02d-%02d", lastDay.getYear(), lastDay.getMonth(), lastDay.getDay());
            loadWeekSchedule(beginDate, endDate, false);
        }
    }

    /**
     * 年视图显示状态变化
     *
     * @param isClick 状态
     */
    @Override
    public void onYearViewChange(boolean isClick) {
    }

    /**
     * 课程列表展示的适配器
     */
    public class StaffCourseAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only creates StaffCourseHolder.
            bindStaffHolder((StaffCourseHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createStaffHolder(parent, viewType);
        }

        @NonNull
        public StaffCourseHolder createStaffHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching, so the RecyclerView can add it itself
            // with the parent's layout params.
            View view = LayoutInflater.from(StaffCourseActivity.this).inflate(R.layout.item_coursearrange_list, parent, false);
            return new StaffCourseHolder(view);
        }

        public void bindStaffHolder(@NonNull StaffCourseHolder holder, int bindPostion) {
            // Reads the outer courseList at bind time, so the position must be below its current
            // size.
            final CourseList.CourseInfo courseInfo = courseList.get(bindPostion);
            holder.tv_class_time.setText(courseInfo.getBeginTime() + "-" + courseInfo.getEndTime());

            // 0、2：未签到 1：已签到
            if (courseInfo.getConsumeType() == 0) {
                // Codes 0 and 2 both show as not signed in with the orange background; code 1
                // shows as signed in.
                holder.tv_class_state.setText("未签到");
                holder.tv_class_state.setBackgroundResource(R.drawable.bg_orange);
            } else if (courseInfo.getConsumeType() == 2) {
                holder.tv_class_state.setText("未签到");
                holder.tv_class_state.setBackgroundResource(R.drawable.bg_orange);
            } else if (courseInfo.getConsumeType() == 1) {
                holder.tv_class_state.setText("已签到");
                holder.tv_class_state.setBackgroundResource(R.drawable.student_course_status_shape);
            }

            // 隐藏删除和转移按钮
            holder.iv_coursearrange_item_del.setVisibility(View.GONE);
            // The delete and transfer actions are hidden on every row of this list.
            holder.iv_coursearrange_item_transfer.setVisibility(View.GONE);

            holder.tv_class_name.setText(courseInfo.getClassName());

            if (TextUtils.isEmpty(courseInfo.getCourseName())) {
                // A null or empty course name shows a placeholder text.
                holder.tv_class_course_name.setText("暂未设置课程");
            } else {
                holder.tv_class_course_name.setText(courseInfo.getCourseName());
            }

            // Shows the signed-in count over the total; for example, 8 and 12 give "8/12".
            holder.tv_class_sign_in_people.setText(courseInfo.getConsumeNum() + "/" + courseInfo.getAllNum());

            // 判断课程是否进行了调整
            if (TextUtils.isEmpty(courseInfo.getOriginalDate())) {
                // A non-empty original date means the session was moved here from that date, and a
                // note saying so is shown.
                holder.tv_change_course.setVisibility(View.GONE);
            } else {
                holder.tv_change_course.setVisibility(View.VISIBLE);
                holder.tv_change_course.setText(courseInfo.getOriginalDate() + "课程调至今日");
            }
            // Each bind sets a new listener that captures this row's courseInfo, replacing the
            // listener from the holder's previous row.
            holder.ll_go_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(StaffCourseActivity.this, ClassSignDetailActivity.class);
                    // The detail screen receives the session time id, the class id and the class
                    // name as extras.
                    intent.putExtra("classTimeId", courseInfo.getClassTimeId());
                    intent.putExtra("classId", courseInfo.getClassId());
                    intent.putExtra("className", courseInfo.getClassName());
                    startActivity(intent);
                }
            });
        }


        @Override
        public int getItemCount() {
            // Counted from the outer field, so a list swapped in by loadCourses is counted from
            // the next notify onward.
            return courseList.size();
        }

        class StaffCourseHolder extends RecyclerView.ViewHolder {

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

            public StaffCourseHolder(View itemView) {
                super(itemView);
                // Fills the fields above through the generated binding class for this holder.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
