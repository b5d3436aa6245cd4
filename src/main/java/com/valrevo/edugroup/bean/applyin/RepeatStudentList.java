/*
 * Wraps a list of student records, which its own comment describes as repeat-entered students, on
 * top of the HttpBaseBean base fields. The list is held in data and reached only through the plain
 * getData and setData pair. Each StudentInfo is a Serializable holder of identity, contact,
 * guardian, status, timestamp and lesson-count values, with one getter and one setter for every
 * field. No method here validates, converts or copies anything; values pass through exactly as
 * set.
 */
package com.valrevo.edugroup.bean.applyin;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 重复录入的学员列表
 */

public class RepeatStudentList extends HttpBaseBean {


    /**
     * Typed as ArrayList rather than List, so setData accepts only ArrayList instances; stays null
     * until set.
     */
    private ArrayList<StudentInfo> data;


    /**
     * Returns the stored list itself, so adding or removing entries through it changes this bean.
     */
    public ArrayList<StudentInfo> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference as is; null is accepted and later returned by getData.
     */
    public void setData(ArrayList<StudentInfo> data) {
        this.data = data;
    }


    /**
     * Non-static inner class, so each instance holds a reference to the RepeatStudentList that
     * created it.
     */
    public class StudentInfo implements Serializable {

        private String id;
        private String orgId;
        private String name;
        private String birthday;
        /**
         * Stored independently of birthday; nothing here derives one from the other, and it reads
         * 0 when never set.
         */
        private int age;
        private String idNo;
        /**
         * Primitive int, so an unset gender reads as 0 and cannot be told apart from a value
         * explicitly set to 0.
         */
        private int gender;
        /**
         * Kept as long, so values beyond the int range are held without overflow.
         */
        private long interactionNumber;
        private String phone;
        private String guardian;
        private String urgentPhone;
        private String sno;
        private String photoAddress;
        private String recommenderId;
        private String recommenderType;
        private String email;
        private String stId;
        private String studentStatus;
        private String remark;
        /**
         * Both timestamps are plain Strings; no parsing or format check happens in this class.
         */
        private String createTime;
        private String updateTime;
        /**
         * 已上课时
         */
        private int hasClassCount;

        /**
         * 总课时
         */
        private String classTimes;
        /**
         *已有结课课程
         */
        private int conclusionClassType;

        public String getId() {
            return id;
        }

        /**
         * Like every setter here, assigns directly with no checks, so null or empty strings are
         * stored unchanged.
         */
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

        /**
         * Completed lesson count as an int; no setter keeps it within the total held in
         * classTimes.
         */
        public int getHasClassCount() {
            return hasClassCount;
        }

        public void setHasClassCount(int hasClassCount) {
            this.hasClassCount = hasClassCount;
        }

        /**
         * The total lesson count is a String, unlike the int completed count, so a caller
         * comparing the two must parse this first; for example "20" against hasClassCount 12
         * leaves 8 only after conversion.
         */
        public String getClassTimes() {
            return classTimes;
        }

        public void setClassTimes(String classTimes) {
            this.classTimes = classTimes;
        }

        /**
         * Stored as an int and returned as set; this class does not interpret its values.
         */
        public int getConclusionClassType() {
            return conclusionClassType;
        }

        public void setConclusionClassType(int conclusionClassType) {
            this.conclusionClassType = conclusionClassType;
        }
    }

}
