/*
 * Response wrapping a page of application rows. The list sits two levels deep and is reached as
 * getData().getData().
 */
package com.valrevo.edugroup.bean.applylistmg;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class StudentApplyData extends HttpBaseBean {
    private PageData data;

    @Data
    public static class PageData {
        private ArrayList<StudentApply> data;
    }

    @Data
    public static class StudentApply {
        private String type;
        private String applyTime;
        private String photoAddress;
        private String acceptedResult;
        private String id;
        private String stuName;
        private String targetType;
        private String targetName;
        private String applyType;
        /**
         * For a boolean field starting with "is", Lombok names the accessors isToday() and
         * setToday(), and likewise isNearlyThreeDays() and setNearlyThreeDays().
         */
        private boolean isToday;
        private boolean isNearlyThreeDays;
        private int applyStatus;
    }
}
