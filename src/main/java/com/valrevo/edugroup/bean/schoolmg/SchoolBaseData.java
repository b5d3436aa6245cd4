/*
 * Holds a response describing one school in full: names, address, city codes, contact details, map
 * position, descriptive text and membership expiry. The outer class only wraps the BaseData
 * payload and returns it through getData. BaseData repeats most fields of SchoolDetail.Data but
 * adds onlineStatus and membershipExpireTime, and it has no banner, teacher or course lists.
 */
package com.valrevo.edugroup.bean.schoolmg;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.io.Serializable;

public class SchoolBaseData extends HttpBaseBean {
    private BaseData data;

    public SchoolBaseData() {
    }

    public BaseData getData() {
        return data;
    }


    /**
     * Marked Serializable, but as a non-static inner class each instance holds a hidden reference
     * to its enclosing SchoolBaseData, so Java serialization of a BaseData has to write that
     * enclosing object as well.
     */
    public class BaseData implements Serializable {
        private String id;

        private String orgName;
        private String orgAddress;
        private String campusName; //校区名称

        private String cityCode; //城市code
        private String cityName; //创建城市名称
        private String parentCityCode; //父城市code	330000

        /**
         * A primitive boolean reads false when never assigned, so an absent flag and an explicit
         * false look the same.
         */
        private boolean orgBranch; //boolean 是否分校	true是false否

        private String orgType; //机构类型 MAINCAMPUS 校区，BRANCHREGION 区总
        private String apportionTelephone; //分机号

        private String orgTelephone; //机构固定电话
        private String orgMobile; //机构手机号
        private String orgEmail; //公司邮箱	email
        /**
         * Both coordinates are primitive doubles, so an unassigned position reads 0.0, 0.0, which
         * cannot be told apart from a real point at those values.
         */
        private double positionLongitude; //机构地址经度
        private double positionLatitude; //机构地址纬度
        private String descriptionSummary; //简介	text
        private String logoFile; //logo
        private String orgNumber; //机构账号
        private String description; // 机构简介	text
        private String contactsName; //联系人姓名
        private String contactsPhone; //联系人电话
        private String createTime;
        /**
         * Kept as a raw string; nothing here parses it or compares it with the current time to
         * decide whether the membership has lapsed.
         */
        private String membershipExpireTime;

        /**
         * Carries no note on its values here; an unassigned status reads 0.
         */
        private int onlineStatus;

        private String province;
        private String city;
        private String tradeArea;

        public BaseData() {
        }

        public int getOnlineStatus() {
            return onlineStatus;
        }

        public String getId() {
            return id;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getOrgAddress() {
            return orgAddress;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public String getParentCityCode() {
            return parentCityCode;
        }

        public boolean isOrgBranch() {
            return orgBranch;
        }

        public String getCampusName() {
            return campusName;
        }

        public String getOrgType() {
            return orgType;
        }

        public String getApportionTelephone() {
            return apportionTelephone;
        }

        public String getOrgTelephone() {
            return orgTelephone;
        }

        public String getOrgMobile() {
            return orgMobile;
        }

        public String getOrgEmail() {
            return orgEmail;
        }

        public double getPositionLongitude() {
            return positionLongitude;
        }

        public double getPositionLatitude() {
            return positionLatitude;
        }

        public String getDescriptionSummary() {
            return descriptionSummary;
        }

        public String getLogoFile() {
            return logoFile;
        }

        public String getOrgNumber() {
            return orgNumber;
        }

        public String getDescription() {
            return description;
        }

        public String getContactsName() {
            return contactsName;
        }

        public String getContactsPhone() {
            return contactsPhone;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getTradeArea() {
            return tradeArea;
        }

        public String getMembershipExpireTime() {
            return membershipExpireTime;
        }
    }
}
