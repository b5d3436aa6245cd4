package com.valrevo.edugroup.bean.trialcourse;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class TrialDetail extends HttpBaseBean {
    private TrialData data;

    @Data
    public static class EnrollAppoint implements java.io.Serializable {
        private String dayStart;
        private String timeStart;
        private String timeEnd;
        private String id;
        private boolean expired;
    }

    @Data
    public static class TrialData {
        private boolean expired;
        private String remark;
        private String enrollExpireTime;
        private int enrollStatus;
        private String name;
        private int gender;
        private String contactPhone;
        private String enrollTime;
        private String trialPrice;
        private String classTimeCount;
        private ArrayList<EnrollAppoint> enrollAppoint;
    }
}
