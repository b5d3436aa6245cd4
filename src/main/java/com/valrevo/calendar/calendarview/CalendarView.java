/*
 * Draws a month or week calendar as two paged grids under a weekday bar, plus a year-and-month
 * picker overlay, all inside one frame. Pages are addressed by index: month page 0 is January
 * 1970, and week page 0 starts on Sunday 1969-12-28; helper methods turn those indices into lists
 * of day objects. Both pagers share one selected day. Taps, page changes and the picker update it,
 * keep the other pager's position in step, redraw the loaded grids and then call the listeners. A
 * vertical fling switches between month view (week pager hidden) and week view (month pager
 * hidden).
 */
package com.valrevo.calendar.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevo.edugroup.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 月/周日历：顶部星期栏，下面按月（或收起后按周）左右翻页显示日子；标记调用方给的日子（setSchemeDate），
 * 点选日子、翻月、翻周、切换月/周视图、选年份都回调给页面。月份从1开始，一周从周日开始。
 */
public class CalendarView extends FrameLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month, int day);
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnYearViewChangeListener {
        /** @param isClose 选年份的界面是否已关闭 */
        void onYearViewChange(boolean isClose);
    }

    private static final int MIN_YEAR = 1970;
    private static final int MAX_YEAR = 2100;
    /** 1969-12-28（周日）：周视图第0页的第一天 */
    private static final long FIRST_WEEK_START;

    static {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        // Noon, as in toMillis, so whole-day arithmetic in weekIndex and weekDays lands in the
        // middle of each local day, even when a day is an hour shorter or longer.
        c.set(1969, java.util.Calendar.DECEMBER, 28, 12, 0);
        FIRST_WEEK_START = c.getTimeInMillis();
    }

    public WeekBar mWeekBar;
    private final ViewPager monthPager;
    private final ViewPager weekPager;
    private final LinearLayout yearLayout;
    private final TextView yearTitle;
    private final GestureDetector gestureDetector;
    private final Calendar today;
    /**
     * Listeners receive this very object. It is replaced on each selection change, and only
     * setSchemeDate edits it in place.
     */
    private Calendar selected;
    /**
     * The year shown in the picker overlay. It is set when the overlay opens and moved by the
     * arrow buttons within 1970 to 2100.
     */
    private int selectYear;
    /**
     * Keyed by Calendar.toString(), for example "20240305". setSchemeDate stores the caller's map
     * as given.
     */
    private Map<String, Calendar> schemeDates = new HashMap<>();

    private OnCalendarSelectListener calendarSelectListener;
    private OnMonthChangeListener monthChangeListener;
    private OnViewChangeListener viewChangeListener;
    private OnWeekChangeListener weekChangeListener;
    private OnYearChangeListener yearChangeListener;
    private OnYearViewChangeListener yearViewChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int barHeight = dp(40);
        // Read once here, and nothing else updates it.
        today = fromMillis(System.currentTimeMillis());
        selected = copy(today);

        mWeekBar = new WeekBar(context);
        addView(mWeekBar, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.TOP));

        monthPager = new ViewPager(context);
        monthPager.setId(R.id.vp_month);
        LayoutParams pagerParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp(240));
        pagerParams.topMargin = barHeight;
        addView(monthPager, pagerParams);
        monthPager.setAdapter(new GridPagerAdapter(false));
        // For example, March 2024 is month page (2024 - 1970) * 12 + 2 = 650.
        monthPager.setCurrentItem(monthIndex(today.getYear(), today.getMonth()), false);

        weekPager = new ViewPager(context);
        LayoutParams weekParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp(48));
        weekParams.topMargin = barHeight;
        addView(weekPager, weekParams);
        weekPager.setAdapter(new GridPagerAdapter(true));
        weekPager.setCurrentItem(weekIndex(today), false);
        // The view starts in month view. The week pager exists but stays hidden.
        weekPager.setVisibility(GONE);

        yearLayout = new LinearLayout(context);
        yearLayout.setOrientation(LinearLayout.VERTICAL);
        yearLayout.setBackgroundColor(Color.WHITE);
        yearTitle = new TextView(context);
        yearTitle.setGravity(Gravity.CENTER);
        yearLayout.addView(buildYearBar(context));
        yearLayout.addView(buildMonthGrid(context));
        yearLayout.setVisibility(GONE);
        // Added last so that, when shown, the picker overlay covers the bar and both pagers.
        addView(yearLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        monthPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onMonthPageSelected(position);
            }
        });
        weekPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onWeekPageSelected(position);
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only clearly vertical flings count, and none count while the year picker is
                // open.
                if (Math.abs(velocityY) <= Math.abs(velocityX) || isYearSelectLayoutVisible()) {
                    return false;
                }
                // A negative Y velocity is an upward fling, which collapses the calendar to one
                // week.
                if (velocityY < 0) {
                    showWeekView();
                } else {
                    showMonthView();
                }
                return true;
            }
        });
    }

    // ---------- 调用方使用的方法 ----------

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        calendarSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        viewChangeListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        weekChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    public void setOnYearViewChangeListener(OnYearViewChangeListener listener) {
        yearViewChangeListener = listener;
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public int getCurDay() {
        return today.getDay();
    }

    public int getDateYear(Date date) {
        return fromMillis(date.getTime()).getYear();
    }

    public int getDateMonth(Date date) {
        return fromMillis(date.getTime()).getMonth();
    }

    public int getDateDay(Date date) {
        return fromMillis(date.getTime()).getDay();
    }

    /** 当前选中的日子（带标记） */
    public Calendar getSelectedCalendar() {
        return withScheme(selected);
    }

    /** 选中日所在的那一周，周日到周六 7 天 */
    public List<Calendar> getCurrentWeekCalendars() {
        return weekDays(weekIndex(selected));
    }

    /** 标记这些日子（键为 Calendar.toString()），替换原来的标记 */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        // A null map is replaced with an empty one, so later lookups need no null check.
        this.schemeDates = schemeDates == null ? new HashMap<String, Calendar>() : schemeDates;
        // 选中的日子就是交给监听的那个对象：标记到了，它也带上
        selected.mergeScheme(this.schemeDates.get(selected.toString()));
        update();
    }

    /** 重画日历 */
    public void update() {
        refreshPager(monthPager);
        refreshPager(weekPager);
    }

    /** 打开选年份（再选月份）的界面 */
    public void showYearSelectLayout(int year) {
        // The year is not clamped here. It is used as given until an arrow button moves it.
        selectYear = year;
        yearTitle.setText(String.valueOf(year));
        yearLayout.setVisibility(VISIBLE);
        if (yearViewChangeListener != null) {
            yearViewChangeListener.onYearViewChange(false);
        }
    }

    public boolean isYearSelectLayoutVisible() {
        return yearLayout.getVisibility() == VISIBLE;
    }

    /** 是否是收起后的周视图 */
    public boolean isWeekSelectLayoutVisible() {
        return weekPager.getVisibility() == VISIBLE;
    }

    // ---------- 月视图 / 周视图 ----------

    void showMonthView() {
        // Does nothing when month view is already showing, so the view-change listener fires only
        // on a real switch.
        if (!isWeekSelectLayoutVisible()) {
            return;
        }
        weekPager.setVisibility(GONE);
        monthPager.setVisibility(VISIBLE);
        // Keeps the month grid on the selected day's month.
        monthPager.setCurrentItem(monthIndex(selected.getYear(), selected.getMonth()), false);
        if (viewChangeListener != null) {
            viewChangeListener.onViewChange(true);
        }
    }

    void showWeekView() {
        if (isWeekSelectLayoutVisible()) {
            return;
        }
        monthPager.setVisibility(GONE);
        weekPager.setVisibility(VISIBLE);
        // Shows the week that contains the selected day.
        weekPager.setCurrentItem(weekIndex(selected), false);
        if (viewChangeListener != null) {
            viewChangeListener.onViewChange(false);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every event goes to the fling detector, but interception stays at the default, so the
        // pagers and grids still receive their touches.
        gestureDetector.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the frame itself go to the fling detector first.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void onDayClicked(Calendar day) {
        // The old year and month are kept to decide, after the selection moves, which listeners to
        // call.
        int oldYear = selected.getYear();
        int oldMonth = selected.getMonth();
        selected = withScheme(day);
        if (isWeekSelectLayoutVisible()) {
            // In week view the hidden month pager is moved without animation. onMonthPageSelected
            // returns early while the week pager is visible, so the month change is reported
            // further down instead.
            monthPager.setCurrentItem(monthIndex(day.getYear(), day.getMonth()), false);
        } else if (monthPager.getCurrentItem() != monthIndex(day.getYear(), day.getMonth())) {
            // 点了上月或下月的日子：翻到那个月（翻页时报告月份变化）
            monthPager.setCurrentItem(monthIndex(day.getYear(), day.getMonth()), true);
        }
        // Redraws every loaded grid so the selection circle moves.
        update();
        // Only week view reports the month here. In month view, paging to another month goes
        // through onMonthPageSelected, which finds the selection already in that month and reports
        // the month without jumping to the 1st.
        if (isWeekSelectLayoutVisible() && (oldYear != day.getYear() || oldMonth != day.getMonth()) && monthChangeListener != null) {
            monthChangeListener.onMonthChange(day.getYear(), day.getMonth(), day.getDay());
        }
        // The year is reported here in both views, because by the time onMonthPageSelected runs,
        // the selection already carries the new year.
        if (oldYear != day.getYear() && yearChangeListener != null) {
            yearChangeListener.onYearChange(day.getYear());
        }
        if (calendarSelectListener != null) {
            calendarSelectListener.onCalendarSelect(selected, true);
        }
    }

    private void onMonthPageSelected(int position) {
        // Turns the position back into a date. For example, 650 gives year 1970 + 54 = 2024 and
        // month 650 % 12 + 1 = 3.
        int year = MIN_YEAR + position / 12;
        int month = position % 12 + 1;
        // Ignored in week view, where the code that moves the month pager reports the changes
        // itself.
        if (isWeekSelectLayoutVisible()) {
            return;
        }
        int oldYear = selected.getYear();
        // False when a tap on a day of that month already set the selection.
        boolean selectionMoved = selected.getYear() != year || selected.getMonth() != month;
        if (selectionMoved) {
            // 翻到别的月：选中那个月的1号（当前月则选今天）
            selected = withScheme(today.getYear() == year && today.getMonth() == month ? today : of(year, month, 1));
        }
        update();
        if (monthChangeListener != null) {
            // Fires on every page change in month view, even when the selection did not move.
            monthChangeListener.onMonthChange(year, month, selected.getDay());
        }
        if (oldYear != year && yearChangeListener != null) {
            yearChangeListener.onYearChange(year);
        }
        // isClick is false because the selection followed the page rather than a tap.
        if (selectionMoved && calendarSelectListener != null) {
            calendarSelectListener.onCalendarSelect(selected, false);
        }
    }

    private void onWeekPageSelected(int position) {
        if (!isWeekSelectLayoutVisible()) {
            return;
        }
        List<Calendar> week = weekDays(position);
        // Whole days since the first Sunday, modulo 7, give the selected weekday, 0 for Sunday
        // through 6 for Saturday; the half day absorbs a one-hour clock shift. For example, a
        // Wednesday gives 3, so the new week's Wednesday becomes selected.
        int weekday = (int) ((toMillis(selected) - FIRST_WEEK_START + DAY_MILLIS / 2) / DAY_MILLIS % 7);
        Calendar old = selected;
        selected = week.get(Math.max(0, Math.min(6, weekday)));
        // Keeps the hidden month pager on the new day's month. Its listener returns early in week
        // view.
        monthPager.setCurrentItem(monthIndex(selected.getYear(), selected.getMonth()), false);
        update();
        if (weekChangeListener != null) {
            weekChangeListener.onWeekChange(week);
        }
        // The month and year listeners fire only when the move to a new week carried the selection
        // into another month or year.
        if (old.getMonth() != selected.getMonth() && monthChangeListener != null) {
            monthChangeListener.onMonthChange(selected.getYear(), selected.getMonth(), selected.getDay());
        }
        if (old.getYear() != selected.getYear() && yearChangeListener != null) {
            yearChangeListener.onYearChange(selected.getYear());
        }
        if (calendarSelectListener != null) {
            calendarSelectListener.onCalendarSelect(selected, false);
        }
    }

    // ---------- 选年份界面 ----------

    private View buildYearBar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER);
        TextView previous = yearButton(context, "<", -1);
        TextView next = yearButton(context, ">", 1);
        bar.addView(previous);
        bar.addView(yearTitle, new LinearLayout.LayoutParams(dp(100), dp(40)));
        bar.addView(next);
        return bar;
    }

    private TextView yearButton(Context context, String text, final int delta) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setLayoutParams(new LinearLayout.LayoutParams(dp(40), dp(40)));
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clamped to the pager range of 1970 to 2100, so at either end the click changes
                // nothing.
                int year = Math.max(MIN_YEAR, Math.min(MAX_YEAR, selectYear + delta));
                if (year != selectYear) {
                    selectYear = year;
                    yearTitle.setText(String.valueOf(year));
                    if (yearChangeListener != null) {
                        yearChangeListener.onYearChange(year);
                    }
                }
            }
        });
        return button;
    }

    private View buildMonthGrid(Context context) {
        GridLayout grid = new GridLayout(context);
        // Four columns give three rows for the twelve months.
        grid.setColumnCount(4);
        for (int i = 1; i <= 12; i++) {
            final int month = i;
            TextView cell = new TextView(context);
            cell.setText(month + "月");
            cell.setGravity(Gravity.CENTER);
            // Width 0 with weight 1 in both directions makes the four columns share the width
            // equally.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            params.height = dp(48);
            cell.setLayoutParams(params);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the overlay and makes sure month view is showing before the jump. If
                    // the page changes, onMonthPageSelected then selects that month's 1st (or
                    // today) and reports the month, the year and the selection.
                    yearLayout.setVisibility(GONE);
                    showMonthView();
                    monthPager.setCurrentItem(monthIndex(selectYear, month), false);
                    if (yearViewChangeListener != null) {
                        yearViewChangeListener.onYearViewChange(true);
                    }
                }
            });
            grid.addView(cell);
        }
        return grid;
    }

    // ---------- 日期计算 ----------

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static int monthIndex(int year, int month) {
        // January 1970 is 0, and each year adds 12.
        return (year - MIN_YEAR) * 12 + month - 1;
    }

    private static int weekIndex(Calendar day) {
        // Whole days since 1969-12-28, rounded by the half day, then divided by 7. For example,
        // 1970-01-03 (a Saturday) is 6 days in, so page 0; 1970-01-04 is 7 days in, so page 1.
        return (int) ((toMillis(day) - FIRST_WEEK_START + DAY_MILLIS / 2) / DAY_MILLIS / 7);
    }

    private List<Calendar> weekDays(int weekIndex) {
        List<Calendar> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // Each day is the first Sunday's noon plus whole days, read back in the local zone,
            // then given its marks.
            days.add(withScheme(fromMillis(FIRST_WEEK_START + (weekIndex * 7L + i) * DAY_MILLIS)));
        }
        return days;
    }

    /** 一个月视图的 6 周 42 天（含上月末、下月初） */
    private List<Calendar> monthDays(int position) {
        // For example, March 2024 starts on a Friday, so the grid begins on Sunday 25 February and
        // runs 42 days to 6 April.
        Calendar first = of(MIN_YEAR + position / 12, position % 12 + 1, 1);
        List<Calendar> days = new ArrayList<>();
        int startWeek = weekIndex(first);
        // Always six weeks, even for months that fit in five, so every month page has the same
        // number of rows.
        for (int w = 0; w < 6; w++) {
            days.addAll(weekDays(startWeek + w));
        }
        return days;
    }

    private Calendar withScheme(Calendar day) {
        // Returns a fresh copy, so marks merged here never change the caller's object. An unmarked
        // day comes back with no marks.
        Calendar result = copy(day);
        result.mergeScheme(schemeDates.get(day.toString()));
        return result;
    }

    private static long toMillis(Calendar day) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        // clear() drops the current time fields so only this date at 12:00 is set. The month is
        // zero-based for java.util.Calendar.
        c.set(day.getYear(), day.getMonth() - 1, day.getDay(), 12, 0);
        return c.getTimeInMillis();
    }

    private static Calendar fromMillis(long millis) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(millis);
        // MONTH is zero-based, so 1 is added to match this code's months of 1 to 12.
        return of(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private static Calendar of(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private static Calendar copy(Calendar day) {
        return of(day.getYear(), day.getMonth(), day.getDay());
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.getYear() == b.getYear() && a.getMonth() == b.getMonth() && a.getDay() == b.getDay();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void refreshPager(ViewPager pager) {
        // A ViewPager keeps only the pages near the current one as children, so only those are
        // reloaded. Other pages build their days when they are instantiated.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child instanceof DayGrid) {
                ((DayGrid) child).reload();
            }
        }
    }

    // ---------- 翻页的适配器和日子网格 ----------

    private class GridPagerAdapter extends PagerAdapter {
        private final boolean week;

        GridPagerAdapter(boolean week) {
            this.week = week;
        }

        @Override
        public int getCount() {
            // Pages run through December 2100: 1572 month pages, or the week holding 2100-12-31
            // plus one.
            return week ? weekIndex(of(MAX_YEAR, 12, 31)) + 1 : monthIndex(MAX_YEAR, 12) + 1;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Every page gets a new grid, and destroyItem removes it when the pager drops that
            // page.
            DayGrid grid = new DayGrid(container.getContext(), week, position);
            container.addView(grid);
            return grid;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page object is the grid view itself.
            return view == object;
        }
    }

    /** 一页日子：月视图 6 行，周视图 1 行；画日期、农历、标记点和选中圈，点击选中 */
    private class DayGrid extends View {
        private final boolean week;
        private final int position;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private List<Calendar> days;
        private float downX;
        private float downY;

        DayGrid(Context context, boolean week, int position) {
            super(context);
            this.week = week;
            this.position = position;
            reload();
        }

        void reload() {
            // Rebuilds the day list so new marks are picked up, and invalidate schedules onDraw.
            days = week ? weekDays(position) : monthDays(position);
            invalidate();
        }

        int rows() {
            // 6 for a month page and 1 for a week page.
            return days.size() / 7;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
                // Claiming the down event is what lets the rest of the gesture reach this view.
                return true;
            }
            // 手指滑动过（翻页、收起或展开）不算点选
            boolean tap = Math.hypot(event.getX() - downX, event.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (event.getAction() == MotionEvent.ACTION_UP && tap && getWidth() > 0 && getHeight() > 0) {
                // Maps the touch to a cell. For example, x = 350 on a 700 px wide grid gives
                // column 3, which is Wednesday. Row and column are clamped for touches on the far
                // edge.
                int column = Math.min(6, (int) (event.getX() * 7 / getWidth()));
                int row = Math.min(rows() - 1, (int) (event.getY() * rows() / getHeight()));
                onDayClicked(days.get(row * 7 + column));
                performClick();
                return true;
            }
            return super.onTouchEvent(event);
        }

        @Override
        public boolean performClick() {
            return super.performClick();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cellWidth = getWidth() / 7f;
            float cellHeight = (float) getHeight() / rows();
            // Counts this page's month from year 0. For example, page 650 gives 1970 * 12 + 650 =
            // 24290, the same as 2024 * 12 + 3 - 1 for March 2024.
            int month = MIN_YEAR * 12 + position;
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < days.size(); i++) {
                Calendar day = days.get(i);
                float cx = cellWidth * (i % 7) + cellWidth / 2;
                float top = cellHeight * (i / 7);
                // Week pages show every day in full color, while month pages grey out days from
                // the neighboring months.
                boolean inMonth = week || day.getYear() * 12 + day.getMonth() - 1 == month;
                // The selection circle is drawn before the text so the white date stays on top of
                // it.
                if (sameDay(day, selected)) {
                    paint.setColor(Color.parseColor("#40DB25"));
                    canvas.drawCircle(cx, top + cellHeight / 2, Math.min(cellWidth, cellHeight) / 2 - 2, paint);
                }
                paint.setColor(sameDay(day, selected) ? Color.WHITE : inMonth ? Color.parseColor("#333333") : Color.parseColor("#CCCCCC"));
                paint.setTextSize(dp(15));
                // Today shows a single character instead of its number.
                canvas.drawText(sameDay(day, today) ? "今" : String.valueOf(day.getDay()), cx, top + cellHeight / 2, paint);
                paint.setTextSize(dp(9));
                canvas.drawText(day.getLunar(), cx, top + cellHeight / 2 + dp(11), paint);
                if (day.isScheme()) {
                    // The dot uses the day's mark color, or the selection green when no color was
                    // given.
                    paint.setColor(day.getSchemeColor() != 0 ? day.getSchemeColor() : Color.parseColor("#40DB25"));
                    canvas.drawCircle(cx, top + cellHeight - dp(4), dp(2), paint);
                }
            }
        }
    }
}
