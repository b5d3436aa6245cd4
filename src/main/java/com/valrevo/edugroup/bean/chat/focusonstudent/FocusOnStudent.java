/*
 * Holds the list of students from an HttpBaseBean response, each with profile, organization,
 * campus and parent-city details and the classes the student has bought. Data flows from the
 * response to StudentInfo entries and from each of them to its ClassTimeInfo list. StudentInfo
 * also keeps an isSpreed flag, so the expanded state of a list item is stored on the same object
 * as the student data. All three types are non-static inner classes of FocusOnStudent.
 */
package com.valrevo.edugroup.bean.chat.focusonstudent;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;

public class FocusOnStudent extends HttpBaseBean {

    /**
     * getData and setData hand over the list itself, not a copy, so a caller's edits change this
     * object's list; it stays null until set.
     */
    private ArrayList<StudentInfo> data;

    public void setData(ArrayList<StudentInfo> data) {
        this.data = data;
    }

    public ArrayList<StudentInfo> getData() {
        return data;
    }

    /**
     * Non-static inner class, so each instance is bound to an enclosing FocusOnStudent and must be
     * created as outer.new StudentInfo() outside this class.
     */
    public class StudentInfo {
        private String birthday;//生日
        private String parentCityName;//家长所在城市
        private String orgName;//当前机构名
        private String stuId;//学员ID
        /**
         * Kept as a raw int with no mapping or range check here; callers decide how each value is
         * shown.
         */
        private int gender;//学员性别
        private String campusName;//当前校区
        private String sno;//学号
        private String stuName;//学员名
        private String orgId;
        private String parentCityCode;//当前城市code
        private String photoAddress;//头像地址
        /**
         * Null until set; getClasses returns this stored list reference, so changes made through
         * it show here.
         */
        private ArrayList<ClassTimeInfo> classes;//已购课程数组
        /*
        判断当前item是否已展开
         */
        private boolean isSpreed;

        /**
         * The getter is named isSpreed and the setter setSpreed, following the JavaBean boolean
         * pattern for a field whose name already starts with is.
         */
        public boolean isSpreed() {
            return isSpreed;
        }

        public void setSpreed(boolean spreed) {
            isSpreed = spreed;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getParentCityName() {
            return parentCityName;
        }

        public void setParentCityName(String parentCityName) {
            this.parentCityName = parentCityName;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getStuId() {
            return stuId;
        }

        public void setStuId(String stuId) {
            this.stuId = stuId;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getCampusName() {
            return campusName;
        }

        public void setCampusName(String campusName) {
            this.campusName = campusName;
        }

        public String getSno() {
            return sno;
        }

        public void setSno(String sno) {
            this.sno = sno;
        }

        public ArrayList<ClassTimeInfo> getClasses() {
            return classes;
        }

        public void setClasses(ArrayList<ClassTimeInfo> classes) {
            this.classes = classes;
        }

        public String getStuName() {
            return stuName;
        }

        public void setStuName(String stuName) {
            this.stuName = stuName;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getParentCityCode() {
            return parentCityCode;
        }

        public void setParentCityCode(String parentCityCode) {
            this.parentCityCode = parentCityCode;
        }

        public String getPhotoAddress() {
            return photoAddress;
        }

        public void setPhotoAddress(String photoAddress) {
            this.photoAddress = photoAddress;
        }

    }

    /**
     * Also non-static, so a ClassTimeInfo needs an enclosing FocusOnStudent instance rather than a
     * StudentInfo, even though StudentInfo holds the list of them.
     */
    public class ClassTimeInfo {
        private String orgName;//该学员已购课程机构名称
        private String campusName;//校区名称
        private String orgIcon;//机构logo
        private String className;//班级名称
        /**
         * Defaults to 0 when never set, which cannot be told apart here from a real count of zero.
         */
        private int classTimes;//班级剩余课时

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getCampusName() {
            return campusName;
        }

        public void setCampusName(String campusName) {
            this.campusName = campusName;
        }

        public String getOrgIcon() {
            return orgIcon;
        }

        public void setOrgIcon(String orgIcon) {
            this.orgIcon = orgIcon;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public int getClassTimes() {
            return classTimes;
        }

        public void setClassTimes(int classTimes) {
            this.classTimes = classTimes;
        }
    }
}
