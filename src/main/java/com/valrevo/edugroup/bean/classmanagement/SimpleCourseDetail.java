/*
 * Response holding one course's id, name, status, logo and type. courseStatus, suite and
 * trialCourse are ints that default to 0, while courseType is a string.
 */
package com.valrevo.edugroup.bean.classmanagement;

import com.valrevo.edugroup.bean.HttpBaseBean;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 课程简要信息
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SimpleCourseDetail extends HttpBaseBean {

    public Course data;

    @Data
    public static class Course {
        public String id;
        public String courseName;
        public int courseStatus;
        public int suite;
        public String courseLogo;
        public int trialCourse;
        public String courseType;
    }
}
