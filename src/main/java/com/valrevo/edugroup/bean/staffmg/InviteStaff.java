package com.valrevo.edugroup.bean.staffmg;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.io.Serializable;

import lombok.EqualsAndHashCode;

@lombok.Data
@EqualsAndHashCode(callSuper = true)
public class InviteStaff extends HttpBaseBean {
    private Data data;

    @lombok.Data
    public static class Data implements Serializable {
        private ObjectInfo object;
        private int type;
        private int searchType;
        private String memberId;
    }

    @lombok.Data
    public static class ObjectInfo implements Serializable {
        private String portraitAddress;
        private String cityFullName;
        private String nickName;
        private int gender;
        private String interactionNumber;
        private String id;
    }
}
