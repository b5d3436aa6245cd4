/*
 * Carries a sign-in response on top of the fields from HttpBaseBean. Its Data payload holds a
 * teacher list, a member list and a charge flag. Teachers and students share the StudentInfo type,
 * which also carries a mutable isSelect flag. Data and StudentInfo are inner classes, so each
 * instance is bound to an enclosing SignIn, and entries compare by memberId only.
 */
package com.valrevo.edugroup.bean.signinmg;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;

public class SignIn extends HttpBaseBean {

    /**
     * Null until setData is called.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {
        private ArrayList<StudentInfo> teachers;//上课老师

        public ArrayList<StudentInfo> getTeachers() {
            return teachers;
        }

        public void setTeachers(ArrayList<StudentInfo> teachers) {
            this.teachers = teachers;
        }

        public ArrayList<StudentInfo> getStudents() {
            return students;
        }

        public void setStudents(ArrayList<StudentInfo> students) {
            this.students = students;
        }

        public boolean isConsumeType() {
            return consumeType;
        }

        public void setConsumeType(boolean consumeType) {
            this.consumeType = consumeType;
        }

        /**
         * Declared after the accessors. Until they are set, both lists are null and consumeType is
         * false.
         */
        private ArrayList<StudentInfo> students;//课程会员
        private boolean consumeType;//是否扣费


    }

    /**
     * A separate type from Leave.StudentInfo with the same fields. Instances of the two are not
     * interchangeable and never compare equal.
     */
    public class StudentInfo {
        private boolean isSelect; //是否被选中
        private String memberId;//会员Id
        private String portraitAddress;//会员头像地址
        private String realName;//会员姓名
        private int remainClassTimes;//会员剩余课时
        private long sno;//会员微信标识

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getPortraitAddress() {
            return portraitAddress;
        }

        public void setPortraitAddress(String portraitAddress) {
            this.portraitAddress = portraitAddress;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public int getRemainClassTimes() {
            return remainClassTimes;
        }

        public void setRemainClassTimes(int remainClassTimes) {
            this.remainClassTimes = remainClassTimes;
        }

        public long getSno() {
            return sno;
        }

        public void setSno(long sno) {
            this.sno = sno;
        }

        /**
         * Equal when the memberIds match or are both null. isSelect and the other fields are
         * ignored, so toggling selection never changes equality.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            StudentInfo that = (StudentInfo) o;

            return memberId != null ? memberId.equals(that.memberId) : that.memberId == null;

        }

        /**
         * Hashes memberId only, with 0 when it is null, which keeps it consistent with equals.
         */
        @Override
        public int hashCode() {
            return memberId != null ? memberId.hashCode() : 0;
        }
    }
}
