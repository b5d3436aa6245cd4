/*
 * Holds a list of member entries from a response, on top of the fields inherited from
 * HttpBaseBean. Each StudentInfo is an inner instance bound to an enclosing Leave, and entries
 * compare equal by memberId alone, so sets and list lookups treat records with the same id as one
 * member.
 */
package com.valrevo.edugroup.bean.signinmg;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;

public class Leave extends HttpBaseBean {

    /**
     * Null until setData is called, so getData can return null.
     */
    private ArrayList<StudentInfo> data;

    public ArrayList<StudentInfo> getData() {
        return data;
    }

    public void setData(ArrayList<StudentInfo> data) {
        this.data = data;
    }

    /**
     * Non-static, so creating one outside Leave needs an enclosing instance, as in leave.new
     * StudentInfo().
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
         * Only memberId counts. Selection state, name and class times are ignored, and two entries
         * with null ids are equal. The getClass check keeps a SignIn.StudentInfo with the same id
         * unequal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            StudentInfo that = (StudentInfo) o;

            return memberId != null ? memberId.equals(that.memberId) : that.memberId == null;

        }

        /**
         * Hashes only memberId, with 0 for a null id, so it stays consistent with equals.
         */
        @Override
        public int hashCode() {
            return memberId != null ? memberId.hashCode() : 0;
        }
    }
}
