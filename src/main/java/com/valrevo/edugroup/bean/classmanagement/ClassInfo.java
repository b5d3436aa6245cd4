/*
 * Response bean whose data field holds a list of class records, with Lombok-generated accessors
 * and an equality check that includes HttpBaseBean's state. Each nested Class record derives a
 * pinyin string and an index letter from className. Both first call PinYinUtil.chineseToPinYinF
 * and switch to PinYinUtil.getPinyin when that throws BadHanyuPinyinOutputFormatCombination. Class
 * is a non-static inner class, so each instance belongs to an enclosing ClassInfo.
 */
package com.valrevo.edugroup.bean.classmanagement;

import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.utils.PinYinUtil;

import java.util.ArrayList;

import lombok.Data;
import lombok.EqualsAndHashCode;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 班级列表详情
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ClassInfo extends HttpBaseBean{

    public ArrayList<Class> data;

    /**
     * Within ClassInfo, the name Class refers to this record, not java.lang.Class.
     */
    @Data
    public class Class {

        public String id;
        public String orgId;
        public String courseId;
        public String className;
        public String headTeacher;
        public int classStatus;
        public String courseName;
        public String createTime;
        public String updateTime;
        public String endTime;
        public String openingTime;
        public String description;
        public String ageGrading;
        public int class_times;
        public int memberStatus;
        public int studentNumber;
        public boolean isSelect;
        public int conclusionClassType;

        public String getPinyin() {
            String pinyinStr;
            try {
                // If chineseToPinYinF throws BadHanyuPinyinOutputFormatCombination, getPinyin(className) supplies the result instead.
                pinyinStr = PinYinUtil.chineseToPinYinF(className);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
                pinyinStr = PinYinUtil.getPinyin(className);
            }
            return pinyinStr;
        }

        /**
         * Takes the first character of the pinyin. Only the primary path uppercases it; the
         * fallback keeps whatever case getPinyin produced. An empty pinyin string makes
         * substring(0,1) throw StringIndexOutOfBoundsException.
         */
        public String getHeaderWord(){
            String headerWord;
            try {
                headerWord = PinYinUtil.chineseToPinYinF(className).substring(0,1).toUpperCase();
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
                headerWord = PinYinUtil.getPinyin(className).substring(0,1);
            }
            return headerWord;
        }
    }
}
