package com.valrevo.edugroup.bean.staffmg;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class StaffMg extends HttpBaseBean {
    private PageData data;

    @Data
    public static class PageData {
        private ArrayList<StaffData> data;
    }

    @Data
    public static class RoleInfo {
        private String roleName;
        private String code;
    }

    @Data
    public static class StaffData {
        private String portraitAddress;
        private String id;
        private String realName;
        private ArrayList<RoleInfo> roleVoList;
        private String pinyin;
        private boolean select;
        private String nickName;
        private String headerWord;
        private String orgId;
        private String interactionNumber;
    }
}
