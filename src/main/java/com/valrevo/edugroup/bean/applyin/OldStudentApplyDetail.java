/*
 * Response whose data groups one application record, a student record and a list of class names.
 * The annotation is spelled @lombok.Data because the nested class named Data would clash with it,
 * and equality includes the inherited code and msg.
 */
package com.valrevo.edugroup.bean.applyin;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;

@lombok.Data
@EqualsAndHashCode(callSuper = true)
public class OldStudentApplyDetail extends HttpBaseBean {
    private Data data;

    @lombok.Data
    public static class Apply {
        private String targetName;
        private String acceptedResult;
        private String targetType;
        private String targetId;
        private String introduceUserName;
        private String introduceUserInteraction;
        private String applyTime;
        private int applyStatus;
    }

    @lombok.Data
    public static class Classes {
        private String className;
    }

    @lombok.Data
    public static class Data {
        private Apply apply;
        private Student student;
        /**
         * A list of single-field holders, so each name is read as classes.get(i).getClassName().
         */
        private List<Classes> classes;
    }

    @lombok.Data
    public static class Student {
        private String photoAddress;
        private String name;
        private String sno;
        private int gender;
    }
}
