/*
 * Holds a list of teacher records under data. Lombok generates the accessors, equals, hashCode and
 * toString. Each record derives a pinyin sort key and a one-character index header from realName
 * through PinYinUtil.
 */
package com.valrevo.edugroup.bean.classmanagement;

import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.utils.PinYinUtil;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * callSuper = true makes equals and hashCode include the HttpBaseBean fields as well as data.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class TeacherList extends HttpBaseBean {


    public List<TeacherInfo> data;

    @Data
    public static class TeacherInfo {

        public String realName;
        public int gender;
        public String postName;
        public String postCode;
        public String id;
        public String orgId;
        public String userId;
        public String nickName;
        public long interactionNumber;
        public String mobilePhone;
        public String email;
        public String portraitAddress;

        public boolean Select;

        /**
         * Tests the first character of PinYinUtil.getPinyin(realName) with PinYinUtil.test. When
         * the test passes, the key comes from chineseToPinYinF. When it fails, or when the
         * output-format exception is raised, the key is getPinyin(realName) itself.
         */
        public String getPinyin() {
            String localPlayNamePinYin;
            try {
                String pinyin = PinYinUtil.getPinyin(realName);
                if (PinYinUtil.test(pinyin.substring(0, 1))) {
                    localPlayNamePinYin = PinYinUtil.chineseToPinYinF(realName);
                } else {
                    localPlayNamePinYin = PinYinUtil.getPinyin(realName);
                }
            } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                badHanyuPinyinOutputFormatCombination.printStackTrace();
                localPlayNamePinYin = PinYinUtil.getPinyin(realName);
            }

            return localPlayNamePinYin;
        }

        /**
         * Uses the same test as getPinyin. A pass yields the uppercased first letter of
         * chineseToPinYinF, and a fail files the teacher under "#". The format exception falls
         * back to getPinyin's first character, which is not uppercased.
         */
        public String getHeaderWord() {
            String localHeaderWordPinYin;
            try {
                String pinyin = PinYinUtil.getPinyin(realName);
                if (PinYinUtil.test(pinyin.substring(0, 1))) {
                    localHeaderWordPinYin = PinYinUtil.chineseToPinYinF(realName).substring(0, 1).toUpperCase();
                } else {
                    localHeaderWordPinYin = "#";
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
                localHeaderWordPinYin = PinYinUtil.getPinyin(realName).substring(0, 1);
            }
            return localHeaderWordPinYin;
        }
    }
}
