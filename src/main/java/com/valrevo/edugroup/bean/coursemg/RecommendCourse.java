/*
 * Response listing course entries directly under data. CourseInfo is Serializable, so an entry can
 * go in an Intent or Bundle. Prices and creation time are strings, while the status and trial
 * values are ints.
 */
package com.valrevo.edugroup.bean.coursemg;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class RecommendCourse extends HttpBaseBean {
    private ArrayList<CourseInfo> data;

    @Data
    public static class CourseInfo implements java.io.Serializable {
        private String courseType;
        private String id;
        private String subheading;
        private String courseLogo;
        private String courseName;
        private String floorPrice;
        /**
         * Lombok names this flag's accessors isSelect() and setSelect().
         */
        private boolean select;
        private int courseStatus;
        private String highestPrice;
        private String createTime;
        private int trialCourse;
    }
}
