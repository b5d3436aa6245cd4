package com.valrevo.edugroup.bean.trialcourse;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;

@lombok.Data
@EqualsAndHashCode(callSuper = true)
public class TrialList extends HttpBaseBean {
    private Data data;

    @lombok.Data
    public static class Data {
        private ArrayList<TrialData> data;
    }

    @lombok.Data
    public static class EnrollAppoint {
        private String dayStart;
        private String timeStart;
    }

    @lombok.Data
    public static class TrialData {
        private String subheading;
        private String courseName;
        private String portraitAddress;
        private int gender;
        private String name;
        private String contactPhone;
        private String enrollTime;
        private String id;
        private ArrayList<EnrollAppoint> enrollAppoint;
        private int enrollStatus;
        private boolean expired;
    }
}
