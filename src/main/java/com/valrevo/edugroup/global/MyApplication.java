/*
 * Keeps the application context in a static field when the process starts, then initializes
 * LitePal and the Baidu map SDK; mContext stays null until onCreate runs.
 */
package com.valrevo.edugroup.global;

import android.app.Application;
import android.content.Context;

import com.baidu.mapapi.SDKInitializer;
import org.litepal.LitePal;

/**
 * 全局Application：保存全局Context
 */
public class MyApplication extends Application {
    public static Context mContext;
    //是否正在下载新版本
    public static boolean isLoading;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        LitePal.initialize(this);
        SDKInitializer.initialize(this);
    }
}
