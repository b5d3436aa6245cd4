/*
 * Wraps a list of staff records two levels deep, reached as getData().getData(). Each StaffInfo
 * gets a pinyin sort key and an index letter derived from name. Both derived methods run the same
 * check: PinYinUtil.getPinyin(name) is computed, and PinYinUtil.test on its first character
 * chooses between chineseToPinYinF and the plain getPinyin result. A leading 解 is special-cased in
 * both methods, so the key starts with "xie" and the header is "X". StaffInfo is Serializable and
 * carries an isSelect flag beside the record fields.
 */
package com.valrevo.edugroup.bean.classtimemg;

import android.text.TextUtils;

import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.utils.PinYinUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class OrgStaff extends HttpBaseBean {


    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data is a non-static inner class, so each instance is tied to an enclosing OrgStaff and
     * cannot be created without one.
     */
    public  class Data {
        private ArrayList<StaffInfo> data;

        public ArrayList<StaffInfo> getData() {
            return data;
        }

        public void setData(ArrayList<StaffInfo> data) {
            this.data = data;
        }
    }
    /**
     * StaffInfo is static and Serializable, so it can be built and passed on its own without the
     * OrgStaff wrapper. All its fields, isSelect included, take part in Java serialization.
     */
    public  static class StaffInfo implements Serializable {


        private String id;
        private String orgId;
        private String name;
        private String birthday;
        private int age;
        private String idNo;
        private int gender;
        private long interactionNumber;
        private String phone;
        private String urgentPhone;
        private String remark;
        private String photoAddress;
        private String sno;
        private String recommenderId;
        private String recommenderType;
        private String email;
        private String createTime;
        private String updateTime;
        private String stId;
        private int hasClassCount;
        private String studentStatus;
        private String guardian;
        /**
         * Selection flag with its own isSelect/setSelect accessors. It is carried through
         * serialization like the other fields.
         */
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }


        /**
         * Returns the pinyin used as a sort key. If test passes on the first character of
         * getPinyin(name), a leading 解 becomes "xie" followed by chineseToPinYinF of the rest. For
         * example, 解明 becomes "xie" plus the conversion of 明. Any other name goes through
         * chineseToPinYinF whole. If test fails, the plain getPinyin(name) result is returned.
         */
        public String getPinyin() {
            String localPlayNamePinYin;
            try {
                String pinyin = PinYinUtil.getPinyin(name);
                if (PinYinUtil.test(pinyin.substring(0, 1))) {
                    // Kept in step with the 解 branch in getHeaderWord, which returns "X" for the
                    // same names.
                    if (TextUtils.equals("解", name.substring(0, 1))) {
                        localPlayNamePinYin = "xie" + PinYinUtil.chineseToPinYinF(name.substring(1));
                    } else {
                        localPlayNamePinYin = PinYinUtil.chineseToPinYinF(name);
                    }
                } else {
                    localPlayNamePinYin = PinYinUtil.getPinyin(name);
                }
            } catch (Exception e) {
                e.printStackTrace();
                localPlayNamePinYin = PinYinUtil.getPinyin(name);
            }

            return localPlayNamePinYin;
        }

        /**
         * Returns the index header. A name starting with 解 gets "X". Otherwise, if test passes,
         * the header is the uppercased first letter of chineseToPinYinF(name). If test fails, it
         * is "#", so every name whose pinyin fails the test shares one group.
         */
        public String getHeaderWord() {
            String localHeaderWordPinYin;
            try {
                String pinyin = PinYinUtil.getPinyin(name);
                if (PinYinUtil.test(pinyin.substring(0, 1))) {
                    if (TextUtils.equals("解", name.substring(0, 1))) {
                        localHeaderWordPinYin = "X";
                    } else {
                        localHeaderWordPinYin = PinYinUtil.chineseToPinYinF(name).substring(0, 1).toUpperCase();
                    }
                } else {
                    localHeaderWordPinYin = "#";
                }
            } catch (Exception e) {
                e.printStackTrace();
                localHeaderWordPinYin = PinYinUtil.getPinyin(name).substring(0, 1);
            }
            return localHeaderWordPinYin;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getIdNo() {
            return idNo;
        }

        public void setIdNo(String idNo) {
            this.idNo = idNo;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public long getInteractionNumber() {
            return interactionNumber;
        }

        public void setInteractionNumber(long interactionNumber) {
            this.interactionNumber = interactionNumber;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUrgentPhone() {
            return urgentPhone;
        }

        public void setUrgentPhone(String urgentPhone) {
            this.urgentPhone = urgentPhone;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getGuardian() {
            return guardian;
        }

        public void setGuardian(String guardian) {
            this.guardian = guardian;
        }

        public String getSno() {
            return sno;
        }

        public void setSno(String sno) {
            this.sno = sno;
        }

        public String getPhotoAddress() {
            return photoAddress;
        }

        public void setPhotoAddress(String photoAddress) {
            this.photoAddress = photoAddress;
        }

        public String getRecommenderId() {
            return recommenderId;
        }

        public void setRecommenderId(String recommenderId) {
            this.recommenderId = recommenderId;
        }

        public String getRecommenderType() {
            return recommenderType;
        }

        public void setRecommenderType(String recommenderType) {
            this.recommenderType = recommenderType;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getStId() {
            return stId;
        }

        public void setStId(String stId) {
            this.stId = stId;
        }

        public String getStudentStatus() {
            return studentStatus;
        }

        public void setStudentStatus(String studentStatus) {
            this.studentStatus = studentStatus;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getHasClassCount() {
            return hasClassCount;
        }

        public void setHasClassCount(int hasClassCount) {
            this.hasClassCount = hasClassCount;
        }
    }
}
