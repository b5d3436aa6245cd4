/*
 * Holds a class seat-reservation detail response: the fields of the base response bean plus one
 * nested ClassStayDetail in data, with the class, course, teachers, hours and the entry and
 * closing records. Lombok generates the accessors, equals, hashCode and toString.
 */
package com.valrevo.edugroup.bean.studentmg;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * With callSuper = true, equals and hashCode also compare the fields inherited from HttpBaseBean,
 * not only data.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ClassStayDetailData extends HttpBaseBean {

    /**
     * ClassStayDetail is a non-static inner class, so each instance is tied to an enclosing
     * ClassStayDetailData instance.
     */
    public ClassStayDetail data;

    /**
     * 班级留位一级列表
     */
    @Data
    @EqualsAndHashCode(callSuper = false)
    public class ClassStayDetail {
        public String conclusionClassTime;//留位结课时间
        public int remainTimes;//留位剩余课时
        public String courseName;//留位课程
        public int enterClassType;//入班类型 1.结转课时进班2.购课进班
        public String enterClassTime;//入班时间
        public int totalTimes;//结转课时
        public String className;//班级
        public String classOpen;//课程开始结束日期
        public String enterClassOptionName;//入班操作人
        public String conclusionClassOptionName;//结课操作人
        public int consumeTimes;//消耗课时
        public int conclusionClassType;//结课类型 1自动结课 2不升年级结课
        /**
         * Unlike the public fields, teachers is private, so outside code reaches it only through
         * the Lombok getter and setter.
         */
        private List<String> teachers;//任课老师

    }

}
