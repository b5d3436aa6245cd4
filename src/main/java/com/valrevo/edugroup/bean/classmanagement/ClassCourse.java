/*
 * Response listing courses directly under data, each with an id, name, type and selection flag.
 * Lombok names the flag's accessors isSelect() and setSelect().
 */
package com.valrevo.edugroup.bean.classmanagement;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 班级所用的课程（筛选标签）
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ClassCourse extends HttpBaseBean {

    public List<Course> data;

    @Data
    public static class Course {
        public String id;
        public String courseName;
        public String courseType;//normal / trial / group
        public boolean isSelect;
    }
}
