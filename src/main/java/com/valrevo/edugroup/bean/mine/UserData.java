package com.valrevo.edugroup.bean.mine;

import lombok.Data;

/**
 * 本机登录过的账号（SharedPrefsUtil.saveUserList / getUserList 保存的列表项）
 */
@Data
public class UserData {
    private String id;
    private long interactionNumber; //用户编号
    private String userName; //登录时输入的账号
    private String nickName;
    private String gender;
    private String mobilePhone;
    private String photoAddress;
    private String currentPhoto;
    private String cityCode;
    private String cityName;
    private String parentName;
    private String token;
    private String orgId;
    private String orgName;
    private boolean orgBranch;
    private String currentSchoolId;
    private String memberId;
    private String jobCode;
    private String jobName;
    private boolean receiveMessages;
}
