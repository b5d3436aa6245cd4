/*
 * Models a class-membership response: this HttpBaseBean subclass carries one Detail in data, which
 * groups the class's students, its teachers and the class record itself. Detail and ClassData are
 * inner classes, so each instance needs an enclosing ClassDetail, while TeacherData and
 * StudentData are static and stand alone. Both member types derive a pinyin spelling and a
 * one-letter index header from the person's name through PinYinUtil, computed on each call rather
 * than stored.
 */
package com.valrevo.edugroup.bean.classmanagement;

import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.utils.PinYinUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * @Description: 班级成员列表
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ClassDetail extends HttpBaseBean {

    /**
     * With callSuper = true, the Lombok-generated equals and hashCode also compare the
     * HttpBaseBean fields, not only data.
     */
    public Detail data;

    @Data
    public class Detail {

        public ArrayList<StudentData> students;

        public List<TeacherData> teachers;

        public ClassData orgClass;

    }

    @Data
    public class ClassData implements Serializable {

        public String id;

        public String orgId;

        public String courseId;

        public String className;

        public String headTeacher;

        public int classStatus;

        public int courseSuite;

        public int courseStatus;

        public String courseName;

        public String createTime;

        public String updateTime;

        public String description;

        public String ageGrading;

        public int studentNumber;

    }

    @Data
    public static class TeacherData {

        public String realName;

        public int gender;

        public String postName;

        public String postCode;

        public String id;

        public String orgId;

        public String mobilePhone;

        public String portraitAddress;

        public String getPinyin() {
            return PinYinUtil.getPinyin(realName);
        }

        /**
         * Takes the first character of the pinyin as returned, with no case change; an empty
         * pinyin makes substring(0, 1) throw StringIndexOutOfBoundsException.
         */
        public String getHeaderWord() {
            return PinYinUtil.getPinyin(realName).substring(0, 1);
        }

    }

    @Getter
    @Setter
    public static class StudentData implements Serializable {

        private String id;
        private String name;
        private String birthday;
        private int age;
        private String idNo;
        private int gender;
        private String phone;
        private String urgentPhone;
        private String orgId;
        private String guardian;
        private String sno;
        private String photoAddress;//照片地址
        private String recommenderId;
        private String recommenderType;
        private String email;
        private String stId;
        private String studentStatus;
        private String remark;
        private String createTime;
        private String updateTime;
        private int hasClassCount;
        private long interactionNumber;
        /**
         * Because the field name already starts with "is", Lombok names its accessors isSelect()
         * and setSelect().
         */
        private boolean isSelect;

        public String getPinyin() {
            String pinyin;
            // If chineseToPinYinF throws BadHanyuPinyinOutputFormatCombination, the trace is printed and getPinyin is used instead.
            try {
                pinyin = PinYinUtil.chineseToPinYinF(name);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
                pinyin = PinYinUtil.getPinyin(name);
            }
            return pinyin;
        }

        /**
         * Uses the same two-step lookup as getPinyin, but only the primary path upper-cases the
         * letter, so a name that falls back to getPinyin yields the letter in whatever case that
         * method returns; an empty result from either path makes substring throw.
         */
        public String getHeaderWord() {
            String headerWord;
            try {
                headerWord = PinYinUtil.chineseToPinYinF(name).substring(0, 1).toUpperCase();
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
                headerWord = PinYinUtil.getPinyin(name).substring(0, 1);
            }
            return headerWord;
        }

    }
}
