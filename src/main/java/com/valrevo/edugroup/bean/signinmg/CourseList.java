/*
 * Holds a response whose data is a list of CourseInfo records. Lombok's @Data generates accessors,
 * equals, hashCode and toString for both classes, and the outer class's equality also includes
 * HttpBaseBean's. CourseInfo adds a chronological ordering on classDate plus beginTime.
 */
package com.valrevo.edugroup.bean.signinmg;

import android.support.annotation.NonNull;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class CourseList extends HttpBaseBean {
    private ArrayList<CourseInfo> data;

    @Data
    public class CourseInfo implements Comparable<CourseInfo> {

        private String classId;
        private String classTimeId;
        private String className;
        List<teacherData> teachers;
        private String consumeTime;
        private String courseName;
        private String beginTime;
        private String endTime;
        private int consumeType;
        private int classHours;
        private String classDate;
        private int consumeNum;
        private int allNum;
        private boolean isEnd;
        private String originalDate;
        private String operator;
        private String operateDate;
        private String studentConsumeType;

        // Orders by class date and begin time; unparsable dates compare as equal
        @Override
        public int compareTo(@NonNull CourseInfo info) {
            int result = 0;
            // Creating a new formatter on each call avoids sharing a SimpleDateFormat, which is
            // not thread-safe. parse reads from the start of the text and ignores trailing text,
            // so a beginTime of 08:30:00 is read as 08:30.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String dates = getClassDate() + " " + getBeginTime();
            String destDate = info.getClassDate() + " " + info.getBeginTime();

            try {
                Date date = simpleDateFormat.parse(dates);
                Date destDateStr = simpleDateFormat.parse(destDate);
                // Long.compare avoids the overflow that subtracting two millisecond values could
                // cause. With the same classDate, a beginTime of 08:30 against 09:00 gives a
                // negative result. An ordering of 0 does not mean the generated equals is true,
                // since equals compares every field.
                result = Long.compare(date.getTime(), destDateStr.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    public class teacherData {
    }
}
