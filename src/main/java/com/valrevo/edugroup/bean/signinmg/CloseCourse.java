/*
 * Holds a response whose data is a list of CourseInfo records. Each record is a flat set of class,
 * course, time and count fields with getters and setters and no logic of its own.
 */
package com.valrevo.edugroup.bean.signinmg;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;

public class CloseCourse extends HttpBaseBean {

    /**
     * Replaced wholesale by setData and returned by reference by getData, so edits to the returned
     * list show up here; null until set.
     */
    private ArrayList<CourseInfo> data;

    public ArrayList<CourseInfo> getData() {
        return data;
    }

    public void setData(ArrayList<CourseInfo> data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each CourseInfo instance is tied to an enclosing CloseCourse
     * instance.
     */
    public class CourseInfo {

        private String classTimeId;
        private String className;
        private String courseName;
        /**
         * Times and dates are kept as raw Strings. Nothing here parses or checks them, so whatever
         * format the source supplies passes through unchanged; CourseList.CourseInfo, by contrast,
         * parses the same-named fields as yyyy-MM-dd HH:mm.
         */
        private String beginTime;
        private String endTime;
        private int consumeType;
        private String classDate;
        private int consumeNum;
        private int allNum;
        /**
         * Exposed as isEnd() and setEnd(boolean), so tools that map accessors by JavaBeans naming
         * see a property called end rather than isEnd.
         */
        private boolean isEnd;
        private String originalDate;

        public String getClassTimeId() {
            return classTimeId;
        }

        public void setClassTimeId(String classTimeId) {
            this.classTimeId = classTimeId;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getConsumeType() {
            return consumeType;
        }

        public void setConsumeType(int consumeType) {
            this.consumeType = consumeType;
        }

        public String getClassDate() {
            return classDate;
        }

        public void setClassDate(String classDate) {
            this.classDate = classDate;
        }

        public int getConsumeNum() {
            return consumeNum;
        }

        public void setConsumeNum(int consumeNum) {
            this.consumeNum = consumeNum;
        }

        public int getAllNum() {
            return allNum;
        }

        public void setAllNum(int allNum) {
            this.allNum = allNum;
        }

        public boolean isEnd() {
            return isEnd;
        }

        public void setEnd(boolean end) {
            isEnd = end;
        }

        public String getOriginalDate() {
            return originalDate;
        }

        public void setOriginalDate(String originalDate) {
            this.originalDate = originalDate;
        }
    }

}
