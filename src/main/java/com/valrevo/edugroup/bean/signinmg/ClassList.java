package com.valrevo.edugroup.bean.signinmg;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ClassList extends HttpBaseBean {
    private ArrayList<ClassInfo> data;

    @Data
    public static class ClassInfo {
        private String className;
        private String courseName;
        private String studentNumber;
        private int scheduleType;
        private String classId;
    }
}
