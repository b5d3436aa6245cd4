package com.valrevo.edugroup.bean.staffmg;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class LabelList extends HttpBaseBean {
    private ArrayList<LabelInfo> data;

    @Data
    public static class LabelInfo {
        private String postName;
        private boolean select;
        private String id;
        private String postCode;
    }
}
