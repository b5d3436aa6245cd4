package com.valrevo.edugroup.bean.staffmg;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class JobList extends HttpBaseBean {
    private ArrayList<JobInfo> data;

    @Data
    public static class JobInfo {
        private String id;
        private String roleName;
        private boolean select;
    }
}
