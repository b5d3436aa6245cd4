/*
 * Holds one application record as the data field of an HTTP response bean, with Lombok generating
 * accessors, equals, hashCode and toString.
 */
package com.valrevo.edugroup.bean.applylistmg;

import com.valrevo.edugroup.bean.HttpBaseBean;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ApplyData extends HttpBaseBean {

    public Apply data;

    @Data
    public class Apply {
        private String id;
        private String targetUser;
        private String targetUserInteraction;
        private String targetUserPhoto;
        private String targetUserPhone;
        private String targetUserIdNo; // 身份证号

        private String targetOrg;// 目标组织
        private String targetOrgName;//目标组织名称
        private String targetOrgLogo;//目标组织LOGO
        private String originate;// 申请来源
        private String applyType;// 申请类型
        private String targetType;// 目标类型
        private String targetId;//申请目标ID
        private String userType;
        private String applyTime;//申请时间
        private String acceptedTime;//受理时间
        private String remark;
        private String remarkName;//备注名称
        private String targetLabel;// 目标标签
        private String targetLabelName; // 目标标签名
        private String targetPost;
        private String targetPostName;
        /**
         * As a primitive int, applyStatus reads 0 when never set.
         */
        private int applyStatus;//申请状态
        private String acceptedResult;//受理结果
        private String acceptedRemark;//受理备注
        private String createTime;
        private String updateTime;
        /**
         * For boolean fields named with "is", Lombok generates isToday() and setToday() rather
         * than getIsToday().
         */
        private boolean isToday; // 是否是今天
        private boolean isNearlyThreeDays; // 是否3天内
        private int gender;
        private String introduceUserName;
    }
}
