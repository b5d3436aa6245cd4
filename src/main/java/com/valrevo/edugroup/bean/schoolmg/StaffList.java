package com.valrevo.edugroup.bean.schoolmg;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class StaffList extends HttpBaseBean {
    private ArrayList<StaffInfo> data;

    @Data
    public static class RoleInfo {
        private String roleName;
    }

    @Data
    public static class StaffInfo {
        private String portraitAddress;
        private String realName;
        private boolean select;
        private String id;
        private ArrayList<RoleInfo> roleVoList;
    }
}
