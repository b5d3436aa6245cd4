/*
 * Holds one record of monthly figures for an organisation: counts of students, classes and
 * members, plus the month and date the figures belong to. The class only exposes getters and has
 * no setters, so its values come from whatever fills the fields directly.
 */
package com.valrevo.edugroup.bean.schoolmg;

import com.valrevo.edugroup.bean.HttpBaseBean;

public class StatisticsData extends HttpBaseBean{
    /**
     * There is no setter, so this class itself never assigns the field. It stays null until it is
     * filled from outside.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * This is a non-static inner class, so creating an instance requires an enclosing
     * StatisticsData.
     */
    public class Data {
        //主键id
        private String id;

        //机构id
        private String orgId;

        //统计月份
        private String statisticsMonth;

        //在校学生数
        private int studentsInSchool;

        //新入校人数
        private int newStudent;

        //续费学生人数
        private int renewStudent;

        //毕业学生人数
        private int graduateStudent;

        //在校班级数
        private int classesInSchool;

        //新开班级数
        private int newClasses;

        //毕业班级数
        private int graduatingClasses;

        //机构会员数量
        private int memberInOrg;

        //新增会员
        private int newMemberInOrg;

        //流失会员
        private int leftMemberInOrg;

        //统计日期
        private String statisticsTime;

        //初始报名人数
        private int newEnlistStudent;

        public String getId() {
            return id;
        }

        public String getOrgId() {
            return orgId;
        }

        /**
         * The month and the statistics date are separate Strings that are never parsed or
         * cross-checked here.
         */
        public String getStatisticsMonth() {
            return statisticsMonth;
        }

        /**
         * The count fields are ints that start at 0 and are returned as stored. No totals or
         * differences between them are computed in this class.
         */
        public int getStudentsInSchool() {
            return studentsInSchool;
        }

        public int getNewStudent() {
            return newStudent;
        }

        public int getRenewStudent() {
            return renewStudent;
        }

        public int getGraduateStudent() {
            return graduateStudent;
        }

        public int getClassesInSchool() {
            return classesInSchool;
        }

        public int getNewClasses() {
            return newClasses;
        }

        public int getGraduatingClasses() {
            return graduatingClasses;
        }

        public int getMemberInOrg() {
            return memberInOrg;
        }

        public int getNewMemberInOrg() {
            return newMemberInOrg;
        }

        /**
         * Lost members are stored as their own count rather than derived from memberInOrg and
         * newMemberInOrg.
         */
        public int getLeftMemberInOrg() {
            return leftMemberInOrg;
        }

        public String getStatisticsTime() {
            return statisticsTime;
        }

        /**
         * Returned as stored, like the other counts, and not related here to newStudent or
         * studentsInSchool.
         */
        public int getNewEnlistStudent() {
            return newEnlistStudent;
        }
    }
}
