/*
 * Models a response bean that extends HttpBaseBean with one Data payload grouping the current
 * login's roles, menus, organization and user record plus a trace id. The outer data field has
 * hand-written accessors. Data and CurLoginOrgUserData get their getters, setters, equals,
 * hashCode and toString from Lombok. Each nested class is a non-static inner class, so each
 * instance is tied to an enclosing OrgUserInfo.
 */
package com.valrevo.edugroup.bean.applyin;

import com.valrevo.edugroup.bean.HttpBaseBean;

public class OrgUserInfo extends HttpBaseBean {


    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @lombok.Setter
    @lombok.Getter
    @lombok.Data
    public class Data {
        private CurLoginOrgJobData roles;
        private CurLoginOrgMenusData menus;
        /**
         * Lombok derives its accessor names from this capitalized field name as written.
         */
        private CurLoginOrgData OrgMain;
        private CurLoginOrgUserData user;
        private String traceId;

    }

    public class CurLoginOrgJobData {


    }

    public class CurLoginOrgMenusData {


    }

    public class CurLoginOrgData {


    }

    @lombok.Data
    @lombok.Getter
    @lombok.Setter
    public class CurLoginOrgUserData {

        private String id;
        private String userId;
        private String userName;
        private String telephone;
        private String email;
        private String realName;
        private String mobilePhone;
        private String type;
        private String description;
        private String avatar;
        private String birthday;
        private String userStatus;
        private String orgId;
        private String token;
        /**
         * Integer rather than int, so an unset gender reads as null instead of 0.
         */
        private Integer gender;
    }


}
