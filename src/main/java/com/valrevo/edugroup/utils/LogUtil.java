/*
 * Thin wrappers over android.util.Log: isE and isLog write error and debug lines under one fixed
 * tag, and loge takes its own tag.
 */
package com.valrevo.edugroup.utils;

import android.util.Log;

/**
 * 类描述：日志工具类
 */
public class LogUtil {
    private static final String TAG = "edugroup";

    public static void isE(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void isLog(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void loge(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
