/*
 * Response bean whose data holds user records tied to a class; RelationUserData is a non-static
 * inner class with Lombok-generated accessors.
 */
package com.valrevo.edugroup.bean.classmanagement;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 班级用户信息
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class RelationUser extends HttpBaseBean{

    public List<RelationUserData> data;

    @Data
    public class RelationUserData {

        /**
         * Lombok names this boolean's accessors isSelect() and setSelect().
         */
        public boolean isSelect;
        public String id;
        public String mobilePhone;
        public String portraitAddress;
        public String nickName;
        public String signature;
        public String cityCode;
        public String cityName;
        public String cityFullName;
        public String createTime;
        public String updateTime;
        public String realName;
        public int userStatus;
        public int gender;
        public int loginType;
        /**
         * This field is private, unlike the others, so outside code reaches it only through the
         * Lombok-generated getInteractionNumber and setInteractionNumber.
         */
        private long interactionNumber;
    }
}
