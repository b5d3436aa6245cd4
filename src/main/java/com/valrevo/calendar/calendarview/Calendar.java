/*
 * Holds one calendar day as a plain year, month (1 to 12) and day, plus optional marks that the
 * calendar view copies onto it from the caller's map. A day counts as marked when it has a text
 * mark, a non-zero color or a non-empty list of sub-marks. getLunar converts the date through the
 * platform Chinese calendar into short lunar text. toString gives the date key the calendar view
 * uses to look up marks.
 */
package com.valrevo.calendar.calendarview;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 日历里的一天：年月日（月份从1开始）、农历文字，以及调用方给这一天的标记（scheme：文字、颜色、子标记）
 */
public class Calendar {
    /**
     * Indexed by the Chinese calendar's zero-based MONTH field, so index 0 is the first lunar
     * month.
     */
    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    /**
     * Tens prefix, chosen by lunarDay / 10, which runs from 0 to 3.
     */
    private static final String[] LUNAR_DAY_TENS = {"初", "十", "廿", "三"};
    /**
     * Unit, chosen by (lunarDay - 1) % 10, so day 1 maps to index 0 and day 9 to index 8.
     */
    private static final String[] LUNAR_DAY_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /** 一天上的一个子标记 */
    public static class Scheme {
        private int schemeColor;
        private String scheme;

        public Scheme() {
        }

        public Scheme(int schemeColor, String scheme) {
            this.schemeColor = schemeColor;
            this.scheme = scheme;
        }

        public int getSchemeColor() {
            return schemeColor;
        }

        public String getScheme() {
            return scheme;
        }
    }

    private int year;
    private int month;
    private int day;
    private String scheme;
    private int schemeColor;
    private List<Scheme> schemes;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public List<Scheme> getSchemes() {
        return schemes;
    }

    /**
     * The list is created on the first add, so getSchemes returns null until a sub-mark exists.
     */
    public void addScheme(Scheme scheme) {
        if (schemes == null) {
            schemes = new ArrayList<>();
        }
        schemes.add(scheme);
    }

    public void addScheme(int schemeColor, String scheme) {
        addScheme(new Scheme(schemeColor, scheme));
    }

    /** 这一天是否被标记（调用方通过 CalendarView.setSchemeDate 给出的日子） */
    public boolean isScheme() {
        // A mark color of 0 counts as no color.
        return scheme != null || schemeColor != 0 || (schemes != null && !schemes.isEmpty());
    }

    public boolean hasScheme() {
        return isScheme();
    }

    /** 把另一天（同一日期）的标记拷过来，没有标记时清空 */
    void mergeScheme(Calendar marked) {
        // The other day's list is assigned by reference, so both objects share it. Passing null
        // clears all three marks, which is how an unmarked day drops stale marks.
        scheme = marked == null ? null : marked.scheme;
        schemeColor = marked == null ? 0 : marked.schemeColor;
        schemes = marked == null ? null : marked.schemes;
    }

    /** 农历：初一显示月名（如"正月"、闰月前加"闰"），其它日子显示日（如"初五"、"廿三"） */
    public String getLunar() {
        // The android.icu classes exist only from Android N on, so older devices get empty lunar
        // text.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return "";
        }
        java.util.Calendar gregorian = java.util.Calendar.getInstance();
        gregorian.clear();
        // The month goes back to zero-based here. Noon rather than midnight keeps the instant in
        // the middle of the day.
        gregorian.set(year, month - 1, day, 12, 0);
        android.icu.util.ChineseCalendar chinese = new android.icu.util.ChineseCalendar();
        chinese.setTimeInMillis(gregorian.getTimeInMillis());
        int lunarDay = chinese.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH);
        if (lunarDay == 1) {
            boolean leap = chinese.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1;
            return (leap ? "闰" : "") + LUNAR_MONTHS[chinese.get(android.icu.util.ChineseCalendar.MONTH)];
        }
        // Days 10 and 20 are handled separately because the table lookup would give unit 十 after
        // tens 十 or 廿. For example, day 10 would read 十十.
        if (lunarDay == 10) {
            return "初十";
        }
        if (lunarDay == 20) {
            return "二十";
        }
        if (lunarDay == 30) {
            return "三十";
        }
        // For example, day 5 gives tens 5 / 10 = 0 and unit 4, so 初五. Day 23 gives tens 2 and unit
        // 2, so 廿三.
        return LUNAR_DAY_TENS[lunarDay / 10] + LUNAR_DAY_UNITS[(lunarDay - 1) % 10];
    }

    /** 以日期为键，如 20240305；CalendarView 用它在标记表里找这一天 */
    @Override
    public String toString() {
        // Month and day are zero-padded to two digits so each date has exactly one key. The
        // caller's scheme map must use the same keys.
        return String.format(Locale.CHINA, "%d%02d%02d", year, month, day);
    }
}
