package com.valrevo.edugroup.bean.staffmg;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class AllotClass extends HttpBaseBean {
    private ArrayList<ClassInfo> data;

    @Data
    public static class ClassInfo {
        private boolean select;
        private String id;
        private String className;
        private String courseName;
        private String headerWord;
        private String studentNumber;
    }
}
