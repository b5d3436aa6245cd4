package com.valrevo.edugroup.bean.mine;

import com.valrevo.edugroup.bean.HttpBaseBean;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 修改用户信息（头像、昵称、性别、地区）的返回：修改后的用户
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class UpdateUserInfo extends HttpBaseBean {

    public User data;

    @Data
    public class User {
        public String id;
        public String nickName;
        public String portraitAddress;
        public int gender;
        public String cityCode;
        public String cityName;
        public String parentName;
    }
}
