/*
 * Shows one student's timetable: a calendar with marks on days that have classes, and a list of
 * the class records for the chosen day. initData reads the token and member id, wires the calendar
 * listeners, formats today into selectedDate and starts two async requests: the month's schedule
 * marks and the day's records. Calendar callbacks keep selectedDate and selectedCalendar current,
 * and month, week and view changes request marks again. refreshSchemeStatus then reloads or
 * empties the list. CourseAdapter reads courseInfos directly, so every change to that list is
 * followed by a notify or refresh.
 */
package com.valrevo.edugroup.activity.home.classstudentmg;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * Serves as its own click listener and as the listener for six calendar events, so every state
 * change passes through the methods below.
 */
public class StudentCourseListActivity extends BaseActivity implements View.OnClickListener, CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener,
        CalendarView.OnViewChangeListener, CalendarView.OnWeekChangeListener, CalendarView.OnYearChangeListener, CalendarView.OnYearViewChangeListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_date)      //显示的日期
            TextView tv_date;
    @BindView(R.id.rl_course_list)
    RecyclerView rl_course_list;
    private CourseAdapter courseAdapter;
    @BindView(R.id.calendarLayout)
    CalendarLayout mCalendarLayout;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.tv_month_day)
    TextView mTextMonthDay;  //当前选择的年月

    @BindView(R.id.tv_year)
    TextView mTextYear;     //年份显示
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    /**
     * Year of the last selected date; the year picker opened in onClick starts at this year.
     */
    private int currentYear;
    @BindView(R.id.tv_lunar)
    TextView mTextLunar;
    @BindView(R.id.rl_tool)
    RelativeLayout rl_tool;
    private String token;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    private String memberId;
    /**
     * Last date the calendar reported as selected; it stays null until onCalendarSelect runs, and
     * refreshSchemeStatus does nothing while it is null.
     */
    Calendar selectedCalendar = null;
    /**
     * Selected day in yyyy-MM-dd form (month 7 and day 3 become 07 and 03); loadCourses compares
     * against it to drop responses for a day that is no longer selected.
     */
    private String selectedDate;
    private String lastDate;
    /**
     * Backing list of the adapter; a successful course response replaces it wholesale, which is
     * why the adapter reads this field instead of keeping its own reference.
     */
    private ArrayList<CourseList.CourseInfo> courseInfos=new ArrayList<>();
    /**
     * One "begin - end" string per non-null course, rebuilt from courseInfos by buildTimeRanges.
     */
    private ArrayList<String> timeRanges = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_course_list;

    }

    @Override
    protected void initData() {
        // May be null if no token was stored; it is passed unchanged to every request.
        token = SharedPrefsUtil.getString(this, "token", null);
        tv_common_title.setText("课程表");
        iv_common_back.setOnClickListener(this);
        // The member whose records and schedule are fetched; it is appended to every request URL.
        memberId = getIntent().getStringExtra("id");
        mCalendarView.setOnCalendarSelectListener(this);    //点击日期时候的事件
        mCalendarView.setOnYearChangeListener(this);        //切换年份的时候事件
        mCalendarView.setOnWeekChangeListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.setOnViewChangeListener(this);
        mCalendarView.setOnYearViewChangeListener(this);
        mTextMonthDay.setOnClickListener(this);
        rl_tool.setOnClickListener(this);
        //初始化显示的日期
        currentYear = mCalendarView.getCurYear();
        int curMonth = mCalendarView.getCurMonth();
        int curDay = mCalendarView.getCurDay();
        // Same zero-padded format that the calendar callbacks use, so the stale-response check in
        // loadCourses compares strings of the same form.
        selectedDate = String.format("%d-%02d-%02d", currentYear, curMonth, curDay);
        tv_date.setText(selectedDate);
        mTextYear.setText(String.valueOf(currentYear));
        // The header month is not padded: month 7 shows as year-7.
        mTextMonthDay.setText(currentYear+"-"+curMonth);
        mTextLunar.setText("今日");
        timeRanges =new ArrayList<>();
        // Month marks and the day's list are requested in parallel; neither waits for the other.
        loadMonthSchedule(selectedDate, false);   //标记当前月份中有排课的日期
        loadCourses(selectedDate);

    }

    private void buildTimeRanges() {
        // Cleared first so repeated calls do not pile up ranges from earlier days; null entries
        // are skipped.
        timeRanges.clear();
        for (CourseList.CourseInfo courseInfo : courseInfos) {
            if (courseInfo!=null){
                String timeRange = String.format("%s - %s", courseInfo.getBeginTime(), courseInfo.getEndTime());
                timeRanges.add(timeRange);
            }
        }
    }

    private void refreshCourseList() {
        // Sorting uses CourseInfo's own Comparable order and happens before the notify below, so
        // rows appear in that order.
        if (courseInfos!=null&&courseInfos.size()>0){
            tv_date.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
            Collections.sort(courseInfos);
        }else{
            tv_date.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        }
        // The adapter is created on the first refresh; attaching it already draws the current
        // list, so notifyDataSetChanged is only needed on later calls.
        if (courseAdapter == null) {
            LinearLayoutManager courseManager = new LinearLayoutManager(this);
            courseAdapter = new CourseAdapter();
            rl_course_list.setLayoutManager(courseManager);
            rl_course_list.setAdapter(courseAdapter);
        } else {
            courseAdapter.notifyDataSetChanged();
        }
    }

    private void loadCourses(final String selectedDate) {
        // Clearing and notifying at once removes the previous day's rows while the new request is
        // still pending.
        if (courseInfos!=null){
            courseInfos.clear();
            if (courseAdapter!=null){
                courseAdapter.notifyDataSetChanged();
            }
        }
        // Without a connection no request is sent, and only the retry layout is shown.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
            rl_loading_gray.setVisibility(View.GONE);
            rl_course_list.setVisibility(View.GONE);
            tv_empty.setVisibility(View.GONE);
            tv_date.setVisibility(View.GONE);
        } else {
            //进行网络请求数据
            rl_get_net_again.setVisibility(View.GONE);
            rl_loading_gray.setVisibility(View.VISIBLE);
            rl_course_list.setVisibility(View.VISIBLE);
            tv_date.setVisibility(View.GONE);
            tv_empty.setVisibility(View.GONE);
            // The day and business type travel as query parameters, while memberId is appended to
            // the URL itself.
            Map params = new HashMap<>();
            params.put("day", selectedDate);
            params.put("businessType", "student");
            OkHttpUtil.getWithTokenAndParamsAsync("http://api.example/api/organization/classConsumeRecord/getMemberConsumeRecords?memberId=" + memberId, params, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    rl_loading_gray.setVisibility(View.GONE);
                    rl_get_net_again.setVisibility(View.VISIBLE);
                    ToastUtil.showToast(StudentCourseListActivity.this, "网络异常,请稍后再试");

                }

                @Override
                public void onSuccess(String result) {
                    // The loading overlay is hidden before the staleness check, so it also goes
                    // away when a response is dropped.
                    rl_loading_gray.setVisibility(View.GONE);
                    // selectedDate here is the captured argument; if another day was picked before
                    // this response arrived, it no longer matches the field and the result is
                    // ignored, so old data never replaces the current day.
                    if (!TextUtils.equals(selectedDate, StudentCourseListActivity.this.selectedDate)) {
                        return;
                    }
                    CourseList courseList = mGson.fromJson(result, CourseList.class);
                    LogUtil.isE("result:"+result);
                    if (courseList.getCode() == 200) {
                        // The response list replaces courseInfos; buildTimeRanges and
                        // refreshCourseList must follow so the derived ranges and the view match
                        // the new list.
                        courseInfos = courseList.getData();
                        //准备数据以后记得要刷新视图数据
                        buildTimeRanges();
                        refreshCourseList();

                    } else {
                        ToastUtil.handleErrorResponse(StudentCourseListActivity.this, result);

                    }
                }
            });
        }
    }




    @Override
    public void onYearChange(int year) {
        // While the year picker is open, the header shows only the year.
        mTextMonthDay.setText(String.valueOf(year));
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    //请求选中日期所在月份的排课数据
    private void loadMonthSchedule(String sameDate, final boolean selectFirstDate) {
        // Month search: sameDate picks the month, and searchWay=month asks for the scheduled days
        // in that month.
        String url = "http://api.example/api/organization/classSchedule/searchMonthSchedule?sameDate=" + sameDate + "&memberId=" + memberId + "&businessType=student&searchWay=month";
        OkHttpUtil.getWithTokenAsync(url, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(StudentCourseListActivity.this, "网络异常,请稍后再试");

            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE("排课数据的结果是：" + result);
                ClassCurriculumScheduleData data = mGson.fromJson(result, ClassCurriculumScheduleData.class);
                if (data.getCode() == 200) {
                    // Marks are applied first; refreshSchemeStatus then uses the selected day's
                    // scheme flag to decide whether to reload or empty the list.
                    applySchemeDates(data, selectFirstDate);
                    refreshSchemeStatus();
                } else {
                    ToastUtil.handleErrorResponse(StudentCourseListActivity.this, result);
                }

            }
        });
    }

    private void loadWeekSchedule(String beginDate, String endDate, final boolean selectFirstDate) {
        // Week search sends explicit begin and end dates in place of sameDate, with
        // searchWay=week.
        String url = "http://api.example/api/organization/classSchedule/searchMonthSchedule?beginDate=" + beginDate + "&endDate=" + endDate + "&memberId=" + memberId + "&businessType=student&searchWay=week";
        OkHttpUtil.getWithTokenAsync(url, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.handleErrorResponse(StudentCourseListActivity.this, "网路异常,请稍后再试");

            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE("周排课数据的结果是：" + result);
                ClassCurriculumScheduleData data = mGson.fromJson(result, ClassCurriculumScheduleData.class);
                if (data.getCode() == 200) {
                    applySchemeDates(data, selectFirstDate);
                    refreshSchemeStatus();
                } else {
                    ToastUtil.handleErrorResponse(StudentCourseListActivity.this, result);
                }
            }
        });
    }

    /**
     * For a marked day the records are fetched. For an unmarked day no request is made: the list
     * and ranges are cleared, and the empty text shows, or the retry layout when there is no
     * connection.
     */
    private void refreshSchemeStatus() {
        if (selectedCalendar != null) {
            boolean scheme = selectedCalendar.isScheme();
            if (scheme) {
                loadCourses(selectedDate);
            } else {
                courseInfos.clear();
                timeRanges.clear();
                if (courseAdapter != null) {
                    courseAdapter.notifyDataSetChanged();
                }
                //这里已经确定了当前点击的是非排课的日期
                if (CommonUtil.isNetWifiConnect(StudentCourseListActivity.this)) {
                    rl_get_net_again.setVisibility(View.GONE);
                    tv_date.setVisibility(View.GONE);
                    tv_empty.setVisibility(View.VISIBLE);
                } else {
                    rl_get_net_again.setVisibility(View.VISIBLE);
                    tv_date.setVisibility(View.GONE);
                    tv_empty.setVisibility(View.GONE);
                }
            }
        }
    }


    private void applySchemeDates(ClassCurriculumScheduleData scheduleData, boolean selectFirstDate) {
        // Each schedule entry's date is parsed as yyyy-MM-dd; an entry that fails to parse is
        // logged and skipped without ending the loop.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        List<ClassCurriculumScheduleData.SchemeData> schemeDatas = scheduleData.getData();

        //这里需要计算属于哪一天的排课,获取当前的年月日
        Map<String, Calendar> maps = new HashMap<String, Calendar>();
        for (int i = 0; i < schemeDatas.size(); i++) {
            ClassCurriculumScheduleData.SchemeData schemeData = schemeDatas.get(i);
            try {
                Date date = sdf.parse(schemeData.getDate());
                int y = mCalendarView.getDateYear(date);
                int m = mCalendarView.getDateMonth(date);
                int d = mCalendarView.getDateDay(date);
                // Keyed by the Calendar's string form, so a second entry for the same day replaces
                // the first and each day is marked once.
                maps.put(createScheme(y, m, d, 0xFF40DB25, "").toString(), createScheme(y, m, d, 0xFF40DB25, ""));

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // If no entry parsed, setSchemeDate is not called at all.
        if (maps.size() > 0) {
            mCalendarView.setSchemeDate(maps);
            if (selectFirstDate) {
                // update is called only when selectFirstDate is true.
                mCalendarView.update();
            }
        }
    }

    /**
     * Builds a marked day with the given color and text, then adds three more scheme entries: one
     * default, and two that use a fixed color value.
     */
    private Calendar createScheme(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        calendar.addScheme(new Calendar.Scheme());
        calendar.addScheme(0xFF008800, "");
        calendar.addScheme(0xFF008800, "");
        return calendar;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Fields and headers update on every selection, but the list is refreshed only when
        // isClick is true; a selection the calendar makes on its own leaves the list as it is.
        currentYear = calendar.getYear();
        int month = calendar.getMonth();
        int day = calendar.getDay();
        selectedCalendar = calendar;
        selectedDate = String.format("%d-%02d-%02d", currentYear, month, day);
        if (isClick) {
            //这里是点击的类型
            refreshSchemeStatus();
            //决定要回显的数据
        }
        // Shows again the lunar and year labels that onClick hides when it opens the year picker.
        if (mTextLunar.getVisibility() == View.GONE) {
            mTextLunar.setVisibility(View.VISIBLE);
            mTextYear.setVisibility(View.VISIBLE);
        }
        mTextLunar.setVisibility(View.VISIBLE);
        mTextYear.setVisibility(View.VISIBLE);
        currentYear = calendar.getYear();
        // The header shows year-month without padding, and tv_date shows the padded selectedDate.
        mTextMonthDay.setText(currentYear+"-"+month);
        mTextYear.setText(String.valueOf(currentYear));
        mTextLunar.setText(calendar.getLunar());
        tv_date.setText(selectedDate);
    }

    @Override
    public void onMonthChange(int year, int month, int day) {//比如8月份发生了变化
        // Marks the newly shown month again; the list itself is not reloaded here.
        String date = String.format("%d-%02d-%02d", year, month, day);
        loadMonthSchedule(date, false);
    }

    @Override
    public void onViewChange(boolean isMonthView) {
        if ( isMonthView) {
            loadMonthSchedule(selectedDate, false);
        } else {
            // Indexes 0 and 6 are the first and last of the seven week days; that range goes to
            // loadWeekSchedule.
            Calendar startDate = mCalendarView.getCurrentWeekCalendars().get(0);
            Calendar endDate = mCalendarView.getCurrentWeekCalendars().get(6);
            String lastDate = String.format("%d-%02d-%02d", startDate.getYear(), startDate.getMonth(), startDate.getDay());
            String nowDate = String.format("%d-%02d-%02d", endDate.getYear(), endDate.getMonth(), endDate.getDay());
            loadWeekSchedule(lastDate, nowDate, false);
        }
    }

    @Override
    public void onYearViewChange(boolean b) {

    }

    @Override
    public void onWeekChange(List<Calendar> list) {
        //取本周第一天和最后一天作为参数请求排课数据
        Calendar startDate = list.get(0);
        // Assumes the list holds seven days, since index 6 is read as the week's last day.
        Calendar endDate = list.get(6);
        String lastDate = String.format("%d-%02d-%02d", startDate.getYear(), startDate.getMonth(), startDate.getDay());
        String nowDate = String.format("%d-%02d-%02d", endDate.getYear(), endDate.getMonth(), endDate.getDay());
        loadWeekSchedule(lastDate, nowDate, false);
    }

    @Override
    public void onClick(View view) {
        // rl_tool and tv_month_day share one branch. A collapsed calendar is expanded first, and
        // only a click on an already expanded one opens the year picker.
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.rl_tool:
            case R.id.tv_month_day:
                if (!mCalendarLayout.isExpand()) {
                    mCalendarLayout.expand();
                    break;
                }
                // Opens the year picker at currentYear and hides the lunar and year labels until
                // onCalendarSelect shows them again.
                mCalendarView.showYearSelectLayout(currentYear);
                mTextLunar.setVisibility(View.GONE);
                mTextYear.setVisibility(View.GONE);
                mTextMonthDay.setText(String.valueOf(currentYear));
                break;


        }
    }

    /**
     * Adapter over the activity's courseInfos field, so it shows whatever list that field holds at
     * the moment.
     */
    class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CourseHolder> {

        @NonNull
        @Override
        public CourseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createCourseHolder(parent, viewType);
        }


        @NonNull
        public CourseHolder createCourseHolder(@NonNull ViewGroup parent, int viewType) {
            View courseItem = LayoutInflater.from(StudentCourseListActivity.this).inflate(R.layout.student_course_list_item, parent, false);
            return new CourseHolder(courseItem);
        }

        public void bindCourseHolder(@NonNull CourseHolder holder, int position) {
            // position is in range because getItemCount returns the size of the same list.
            CourseList.CourseInfo data = courseInfos.get(position);
            holder.tv_time.setText(data.getBeginTime()+"-"+data.getEndTime());
            String studentConsumeType = data.getStudentConsumeType();
            // studentConsumeType values "0", "2" and "1" map to three status labels and
            // backgrounds; any other value sets neither, leaving what the view already had.
            if (TextUtils.equals("0",studentConsumeType)){
                holder.tv_status.setText("未签到");
                holder.tv_status.setBackgroundResource(R.drawable.bg_orange);
            }else if (TextUtils.equals("2",studentConsumeType)){
                holder.tv_status.setText("已请假");
                holder.tv_status.setBackgroundResource(R.drawable.bg_yellow_stroke_8dp);
            }else if (TextUtils.equals("1",studentConsumeType)){
                holder.tv_status.setBackgroundResource(R.drawable.student_course_status_shape);
                holder.tv_status.setText("已签到");
            }
            holder.tv_class_name.setText(data.getClassName());
            // An empty or null course name, operator or operate date falls back to placeholder
            // text, so no cell is left blank.
            if (TextUtils.isEmpty(data.getCourseName())) {
                holder.tv_course_name.setText("暂未设置课程");
            } else {
                holder.tv_course_name.setText(data.getCourseName());
            }
            if (!TextUtils.isEmpty(data.getOperator())){
                holder.tv_operation.setText(data.getOperator());
            }else{
                holder.tv_operation.setText("-");
            }
            if (!TextUtils.isEmpty(data.getOperateDate()))
                holder.tv_operation_time.setText(data.getOperateDate());
            else
                holder.tv_operation_time.setText("-");
            // The change notice shows only when originalDate is set, naming that date as the one
            // the class was moved from.
            if (TextUtils.isEmpty(data.getOriginalDate())){
                holder.tv_change_course.setVisibility(View.GONE);
            }else{
                holder.tv_change_course.setVisibility(View.VISIBLE);
                holder.tv_change_course.setText(data.getOriginalDate()+"课程调至今日");
            }
        }

        @Override
        public int getItemCount() {
            return courseInfos.size();
        }

        @Override
        public void onBindViewHolder(@NonNull CourseHolder holder, int position) {
            bindCourseHolder(holder, position);
        }

        /**
         * Row views, filled by ButterKnife.bind in the constructor with the views found in the row
         * layout.
         */
        class CourseHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_time)
            TextView tv_time;
            @BindView(R.id.tv_status)
            TextView tv_status;
            @BindView(R.id.tv_class_name)
            TextView tv_class_name;
            @BindView(R.id.tv_course_name)
            TextView tv_course_name;
            @BindView(R.id.tv_operation)
            TextView tv_operation;
            @BindView(R.id.tv_operation_time)
            TextView tv_operation_time;
            @BindView(R.id.tv_change_course)
            TextView tv_change_course;      //课程改变的显示

            public CourseHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }
}
