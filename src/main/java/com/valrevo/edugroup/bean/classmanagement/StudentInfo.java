/*
 * Response bean holding a list of students; each student also carries UI flags and derives a sort
 * string and an index letter from its name through PinYinUtil. getPinyin and getHeaderWord both
 * run PinYinUtil.getPinyin on the name and pass its first character to PinYinUtil.test, which
 * decides whether chineseToPinYinF is used. When chineseToPinYinF throws its format exception,
 * both methods fall back to getPinyin.
 */
package com.valrevo.edugroup.bean.classmanagement;

import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.utils.PinYinUtil;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

@Data
@EqualsAndHashCode(callSuper = true)
public class StudentInfo extends HttpBaseBean {

    public ArrayList<Student> data;

    @Getter
    @Setter
    public static class Student implements Serializable{

        private String id;
        private String name;
        private String birthday;
        private int age;
        private String idNo;
        private int gender;
        private long interactionNumber;
        private String phone;
        private String urgentPhone;
        private String orgId;
        private String guardian;
        private String sno;
        private String photoAddress;
        private String recommenderId;
        private String recommenderType;
        private String email;
        private String stId;
        private String studentStatus;
        private String remark;
        private String createTime;
        private String updateTime;

        private int hasClassCount;

        /**
         * The explicit accessors below give these fields the names isSelect()/setSelect() and
         * isInNewClass()/setInNewClass(); Lombok generates no method whose name already exists.
         */
        private boolean isSelect;
        private String classTimes;
        private int conclusionClassType;
        private boolean isInNewClass;

        public boolean isInNewClass() {
            return isInNewClass;
        }

        public void setInNewClass(boolean inNewClass) {
            isInNewClass = inNewClass;
        }

        public int getConclusionClassType() {
            return conclusionClassType;
        }

        public void setConclusionClassType(int conclusionClassType) {
            this.conclusionClassType = conclusionClassType;
        }

        public String getClassTimes() {
            return classTimes;
        }

        public void setClassTimes(String classTimes) {
            this.classTimes = classTimes;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }


        /**
         * 首字为汉字时用 chineseToPinYinF 转换，否则用 getPinyin
         */
        public String getPinyin() {
            String list = "";
            try {
                String name = getName();
                // On this path the name is converted twice: once here only to test its first
                // character, and again in the else branch for the returned value. Only the format
                // exception is caught, so any other exception propagates to the caller.
                if (PinYinUtil.test(PinYinUtil.getPinyin(name).substring(0, 1))) {
                    list = PinYinUtil.chineseToPinYinF(name);
                } else {
                    list = PinYinUtil.getPinyin(name);
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
                // The fallback returns the plain getPinyin conversion, so callers still receive a
                // string instead of the exception.
                list = PinYinUtil.getPinyin(getName());
            }
            return list;
        }

        public String getHeaderWord() {
            String list = "";
            try {
                String name = getName();
                if (PinYinUtil.test(PinYinUtil.getPinyin(name).substring(0, 1))) {
                    // If the converted name is "zhang", this branch returns "Z".
                    list = PinYinUtil.chineseToPinYinF(name).substring(0, 1).toUpperCase();
                } else {
                    // "#" groups every name whose first character fails PinYinUtil.test under one
                    // shared header.
                    list = "#";
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
                // Unlike the main branch, this fallback does not uppercase the letter.
                list = PinYinUtil.getPinyin(getName()).substring(0, 1);
            }
            return list;
        }

    }

}
