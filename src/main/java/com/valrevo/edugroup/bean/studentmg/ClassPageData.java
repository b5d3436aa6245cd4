/*
 * Models a page of classes nested as data.data. Through PinYinUtil it turns each class name into
 * pinyin and an initial letter. When the first conversion reports a bad output format, it falls
 * back to a second conversion.
 */
package com.valrevo.edugroup.bean.studentmg;

import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.utils.PinYinUtil;

import java.util.ArrayList;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

@Data
@ToString
@EqualsAndHashCode(callSuper = true)
public class ClassPageData extends HttpBaseBean {

    public ClassData data;

    @Data
    @ToString
    public class ClassData
    {
        public ArrayList<Class> data;
    }

    /**
     * The name Class shadows java.lang.Class inside ClassPageData, so code here that needs the
     * reflection type must use its fully qualified name.
     */
    @Data
    @ToString
    public class Class
    {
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
        private boolean isSelect;

        // Falls back to PinYinUtil.getPinyin when the conversion fails
        public String getPinyin()
        {
            String pinyin = "";
            try
            {
                // Only BadHanyuPinyinOutputFormatCombination is caught here; any other runtime exception propagates to
                // the caller.
                pinyin = PinYinUtil.chineseToPinYinF(className);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
                pinyin = PinYinUtil.getPinyin(className);
            }
            return pinyin;
        }

        public String getHeaderWord()
        {
            String headerWord = "";
            try {
                // Takes the first pinyin character and upper-cases it. An empty conversion result
                // makes substring(0, 1) throw StringIndexOutOfBoundsException, which is not caught
                // here.
                headerWord = PinYinUtil.chineseToPinYinF(className).substring(0, 1).toUpperCase();
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
                // This path does not upper-case the letter, so its result can differ in case from
                // the normal path.
                headerWord = PinYinUtil.getPinyin(className).substring(0, 1);
            }
            return headerWord;
        }
    }
}
