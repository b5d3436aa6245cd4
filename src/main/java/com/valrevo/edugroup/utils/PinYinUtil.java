/*
 * Converts Chinese text to lowercase, toneless pinyin with pinyin4j and checks whether a string
 * starts with a Latin letter. getPinyin wraps chineseToPinYinF and returns the input text, or an
 * empty string for null, when the output format is rejected.
 */
package com.valrevo.edugroup.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.regex.Pattern;

/**
 * 类描述：汉字转拼音工具类（通过pinyin4j），用于按拼音排序和字母索引
 */
public class PinYinUtil {
    private static final Pattern LETTER = Pattern.compile("^[A-Za-z]");

    /**
     * 汉字转成小写无声调的拼音，非汉字原样保留，如"张三a" -> "zhangsana"
     */
    public static String chineseToPinYinF(String text) throws BadHanyuPinyinOutputFormatCombination {
        if (text == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            // Only characters in the range U+4E00..U+9FA5 are looked up; digits, letters and other
            // symbols are copied unchanged.
            String[] pinyins = Character.toString(c).matches("[\\u4E00-\\u9FA5]") ? PinyinHelper.toHanyuPinyinStringArray(c, format) : null;
            if (pinyins != null && pinyins.length > 0) {
                // When a character has several readings, only the first is used, so a polyphonic
                // character may sort by a reading other than the one meant.
                sb.append(pinyins[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 获取拼音，转换失败时返回原文
     */
    public static String getPinyin(String text) {
        try {
            return chineseToPinYinF(text);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            LogUtil.isE("拼音转换失败：" + e.getMessage());
            return text == null ? "" : text;
        }
    }

    /**
     * 是否以字母开头（汉字转成拼音后也是字母），其它字符归到"#"
     */
    public static boolean test(String text) {
        // Only the first character is examined; null, an empty string, or a leading digit or
        // symbol returns false.
        return text != null && LETTER.matcher(text).find();
    }
}
