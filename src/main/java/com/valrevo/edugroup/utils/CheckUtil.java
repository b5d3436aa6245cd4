/*
 * Checks phone numbers: the text must be non-empty, start with 1, have 3 to 9 as its second digit,
 * and be eleven digits long.
 */
package com.valrevo.edugroup.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 类描述：输入校验工具类
 */
public class CheckUtil {
    /** 中国大陆手机号：1开头的11位数字 */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhoneNumber(String phone) {
        return !TextUtils.isEmpty(phone) && PHONE.matcher(phone).matches();
    }
}
