/*
 * Holds user profile data under one data field: an organization, a member record, a user record
 * and a list of roles, each a Lombok @Data inner class with generated accessors, equals, hashCode
 * and toString.
 */
package com.valrevo.edugroup.bean.mine;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class UserInfoData extends HttpBaseBean {

    public DataInfo data;

    /**
     * These inner classes are not static, so creating one needs an enclosing UserInfoData
     * instance.
     */
    @Data
    public class DataInfo {
        public OrgInfo orgMain;
        public Member member;
        public User user;
        public List<Role> roles;
    }

    @Data
    public class OrgInfo {
        public String id;
        public String orgName;
        public String orgAddress;
        public String cityCode;
        public String cityName;
        public boolean orgBranch;
    }

    @Data
    public class Member {

        public String id;
        public String orgId;
        public String userId;
        public String nickName;
        public String realName;
        public String mobilePhone;
        public String idNo;
        public String birthday;
        public String portraitAddress;
        public long interactionNumber;
        public boolean receiveMessages;
    }

    @Data
    public class User {

        public String id;
        public String nickName;
        public long interactionNumber;
        public String mobilePhone;
        public String portraitAddress;
        public String parentName;
        public String cityName;
        public int gender;
        public String signature;
        public String cityCode;
        public String cityFullName;
        public String realName;
        /**
         * Unlike its siblings this field is private, so outside code reaches it only through the
         * generated getUserStatus and setUserStatus.
         */
        private int userStatus;
    }

    @Data
    public class Role {

        public String id;
        public String systemName;
        public String roleName;
        public String code;
        public String remarks;
        /**
         * For a boolean named isAdmin, Lombok generates isAdmin() and setAdmin() rather than
         * isIsAdmin().
         */
        public boolean isAdmin;
    }
}
