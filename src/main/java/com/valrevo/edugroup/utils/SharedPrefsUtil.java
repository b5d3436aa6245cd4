/*
 * Stores and reads app values in one private SharedPreferences file named by PREF_NAME, which each
 * method opens again on every call. Single values go straight through typed put and get calls.
 * String lists are kept in one of two ways: a size key plus one indexed key per element, or a
 * single Gson JSON array string under a key the caller chooses. Save and get pairs must use the
 * same key and element class. Every write uses commit.
 */
package com.valrevo.edugroup.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.gson.Gson;
import com.valrevo.edugroup.bean.coursemg.CoursePackageCoursePrice;
import com.valrevo.edugroup.bean.coursemg.CreateCoursePrice;
import com.valrevo.edugroup.bean.coursemg.RecommendCourse;
import com.valrevo.edugroup.bean.mine.UserData;
import com.valrevo.edugroup.choosepicture.model.Image;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @desc SharedPreferences工具类
 */

public class SharedPrefsUtil {

    /**
     * All methods share this one file, so every caller's keys share one namespace; for example,
     * the "token", "userno" and "user" keys used by ToastUtil sit next to the list keys.
     */
    private static final String PREF_NAME = "share_data";

    /**
     * 清空所有数据
     */
    public static void clearAll(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if (null != sp) {
            // clear removes every key in the file, including the token, user list and stored
            // lists.
            sp.edit().clear().commit();
            Toast.makeText(mContext, "\u6570\u636e\u5df2\u6e05\u7a7a", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 保存一条Boolean类型数据
     */
    public static void saveBoolean(Context mContext, String key, boolean value) {
        SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // commit writes on the calling thread and returns only after the file is updated, so a
        // read in any method right afterwards sees the new value.
        sp.edit().putBoolean(key, value).commit();
    }

    /**
     * 获取一条Boolean类型数据
     *
     * @param defaultValue 缺省值
     */
    public static boolean getBoolean(Context mContext, String key, boolean defaultValue) {
        SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // If the key holds a value of another type, SharedPreferences throws ClassCastException
        // instead of returning defaultValue.
        return sp.getBoolean(key, defaultValue);
    }

    /**
     * 保存一条String类型数据
     */
    public static void saveString(Context mContext, String key, String value) {
        SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Saving a null value removes the key, so getString then returns its default; ToastUtil
        // clears the token this way.
        sp.edit().putString(key, value).commit();
    }

    /**
     * 获取一条String类型数据
     *
     * @param defaultValue 缺省值
     */
    public static String getString(Context mContext, String key, String defaultValue) {
        SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(key, defaultValue);
    }

    /**
     * 保存一条int类型数据
     */
    public static void saveInt(Context mContext, String key, int value) {
        SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // int and long are separate stored types, so a key written with saveInt must be read with
        // getInt; reading it with getLong throws ClassCastException.
        sp.edit().putInt(key, value).commit();
    }

    /**
     * 获取一条int类型数据
     *
     * @param defaultValue 缺省值
     */
    public static int getInt(Context mContext, String key, int defaultValue) {
        SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getInt(key, defaultValue);
    }

    /**
     * 保存一条long类型数据
     */
    public static void saveLong(Context mContext, String key, long value) {
        SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        sp.edit().putLong(key, value).commit();
    }

    /**
     * 获取一条long类型数据
     *
     * @param defaultValue 缺省值
     */
    public static long getLong(Context mContext, String key, long defaultValue) {
        SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getLong(key, defaultValue);
    }

    /**
     * 保存一个stringList
     */
    public static void saveList(Context mContext, List<String> list) {
        SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Layout is "list_size" plus "list_0" … "list_{n-1}"; if an earlier save held more items,
        // its higher-index keys stay in the file, but loadList reads only up to list_size.
        editor.putInt("list_size", list.size());
        for (int i = 0; i < list.size(); i++) {
            editor.remove("list_" + i);
            editor.putString("list_" + i, list.get(i));
        }
        editor.commit();    //注意要用commit
    }

    /**
     * 保存搜索记录list
     */
    public static void saveSearchList(Context mContext, List<String> list) {
        SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Same layout under separate "list_search_" keys, so search history and the list from
        // saveList don't overwrite each other.
        editor.putInt("list_search_size", list.size());
        for (int i = 0; i < list.size(); i++) {
            editor.remove("list_search_" + i);
            editor.putString("list_search_" + i, list.get(i));
        }
        editor.commit();    //注意要用commit
    }

    /**
     * 获取一个stringList
     */
    public static void loadList(Context mContext, List<String> list) {
        SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // The caller's list is filled in place and cleared first; with nothing saved, size is 0
        // and the list is left empty, and with size 3 the keys list_0 to list_2 are read.
        list.clear();
        int size = sp.getInt("list_size", 0);
        for (int i = 0; i < size; i++) {
            list.add(sp.getString("list_" + i, null));
        }
    }

    /**
     * 获取搜索记录list
     */
    public static void loadSearchList(Context mContext, List<String> list) {
        SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        list.clear();
        int size = sp.getInt("list_search_size", 0);
        for (int i = 0; i < size; i++) {
            // An element key that is missing adds a null entry rather than being skipped.
            list.add(sp.getString("list_search_" + i, null));
        }
    }

    /**
     * 将list序列化保存
     */
    public static void saveLongList(Context mContext, List<Long> list, String key) {
        SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        //转换成json数据，再保存
        String listJson = gson.toJson(list);
        sp.edit().putString(key, listJson).commit();
    }

    /**
     * 将序列化的list取出
     */
    public static List<Long> getLongList(Context mContext, String key) {
        List<Long> newList = null;
        SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String listJson = sp.getString(key, null);
        if (listJson != null) {
            Gson gson = new Gson();
            //将json数据变为类对象,
            Long[] nodeArr = gson.fromJson(listJson, Long[].class);
            // Arrays.asList returns a fixed-size list backed by the array, so callers calling add
            // or remove on it get UnsupportedOperationException; the other getters copy into an
            // ArrayList instead.
            newList = (nodeArr == null) ? null : Arrays.asList(nodeArr);
        }
        return newList;
    }

    /**
     * 将CreateCoursePrice的ArrayList序列化
     */
    public static void saveCreateCoursePriceList(Context mContext, ArrayList<CreateCoursePrice> list, String key) {
        SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        if (list == null) {
            // Putting null removes the key, so the matching getter finds no JSON and returns null.
            sp.edit().putString(key, null).commit();
        } else {
            //转换成json数据，再保存
            String listJson = gson.toJson(list);
            sp.edit().putString(key, listJson).commit();
        }
    }

    /**
     * 将CreateCoursePrice的ArrayList序列化取出
     */
    public static ArrayList<CreateCoursePrice> getCreateCoursePriceList(Context mContext, String key) {
        List<CreateCoursePrice> newList = null;
        SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String listJson = sp.getString(key, null);
        if (listJson != null) {
            Gson gson = new Gson();
            //将json数据变为类对象,
            CreateCoursePrice[] nodeArr = gson.fromJson(listJson, CreateCoursePrice[].class);
            newList = Arrays.asList(nodeArr);
        }
        // The result is copied into an ArrayList so callers can add and remove items; a missing
        // key gives null, not an empty list.
        return (newList == null) ? null : new ArrayList<>(newList);
    }

    /**
     * 将CoursePackagePrice的ArrayList序列化
     */
    public static void saveCoursePackagePriceList(Context mContext, ArrayList<CoursePackageCoursePrice> list, String key) {
        // Same null handling as saveCreateCoursePriceList: a null list removes the key, and
        // otherwise the elements are stored as one Gson JSON array.
        SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        if (list == null) {
            sp.edit().putString(key, null).commit();
        } else {
            //转换成json数据，再保存
            String listJson = gson.toJson(list);
            sp.edit().putString(key, listJson).commit();
        }
    }

    /**
     * 将CoursePackagePrice的ArrayList序列化取出
     */
    public static ArrayList<CoursePackageCoursePrice> getCoursePackagePriceList(Context mContext, String key) {
        List<CoursePackageCoursePrice> newList = null;
        SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String listJson = sp.getString(key, null);
        if (listJson != null) {
            Gson gson = new Gson();
            //将json数据变为类对象,
            CoursePackageCoursePrice[] nodeArr = gson.fromJson(listJson, CoursePackageCoursePrice[].class);
            newList = Arrays.asList(nodeArr);
        }
        // Returns a modifiable ArrayList copy, or null when the key is absent.
        return (newList == null) ? null : new ArrayList<>(newList);
    }

    /**
     * 将图片的ArrayList序列化
     */
    public static void saveImageList(Context mContext, ArrayList<Image> list, String key) {
        // Image objects are stored as Gson JSON, so only their serialisable fields survive a save
        // and reload.
        SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        if (list == null) {
            sp.edit().putString(key, null).commit();
        } else {
            //转换成json数据，再保存
            String listJson = gson.toJson(list);
            sp.edit().putString(key, listJson).commit();
        }
    }

    /**
     * 将图片的ArrayList序列化取出
     */
    public static ArrayList<Image> getImageList(Context mContext, String key) {
        List<Image> newList = null;
        SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String listJson = sp.getString(key, null);
        if (listJson != null) {
            Gson gson = new Gson();
            //将json数据变为类对象,
            Image[] nodeArr = gson.fromJson(listJson, Image[].class);
            newList = Arrays.asList(nodeArr);
        }
        // Returns a modifiable copy of the decoded images, or null when the key is absent.
        return (newList == null) ? null : new ArrayList<>(newList);
    }

    /**
     * 将String类的ArrayList序列化
     */
    public static void saveStringList(Context mContext, ArrayList<String> list, String key) {
        SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        //转换成json数据，再保存
        String listJson = gson.toJson(list);
        sp.edit().putString(key, listJson).commit();
    }

    /**
     * 将String类的ArrayList序列化取出
     */
    public static ArrayList<String> getStringList(Context mContext, String key) {
        List<String> newList = null;
        SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String listJson = sp.getString(key, null);
        if (listJson != null) {
            Gson gson = new Gson();
            //将json数据变为类对象,
            String[] nodeArr = gson.fromJson(listJson, String[].class);
            // Covers both an absent key and a stored "null"; either way the method returns null.
            newList = (nodeArr == null) ? null : Arrays.asList(nodeArr);
        }
        return (newList == null) ? null : new ArrayList<>(newList);
    }

    /**
     * 将CourseInfo类的ArrayList序列化
     */
    public static void saveCourseInfoList(Context mContext, ArrayList<RecommendCourse.CourseInfo> list, String key) {
        // Nested CourseInfo elements are written with the same null-removes-key rule as the other
        // typed lists.
        SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        if (list == null) {
            sp.edit().putString(key, null).commit();
        } else {
            //转换成json数据，再保存
            String listJson = gson.toJson(list);
            sp.edit().putString(key, listJson).commit();
        }
    }

    /**
     * 将CourseInfo类的ArrayList序列化取出
     */
    public static ArrayList<RecommendCourse.CourseInfo> getCourseInfoList(Context mContext, String key) {
        List<RecommendCourse.CourseInfo> newList = null;
        SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String listJson = sp.getString(key, null);
        if (listJson != null) {
            Gson gson = new Gson();
            //将json数据变为类对象,
            RecommendCourse.CourseInfo[] nodeArr = gson.fromJson(listJson, RecommendCourse.CourseInfo[].class);
            newList = Arrays.asList(nodeArr);
        }
        // The CourseInfo array is copied into an ArrayList so callers can change it.
        return (newList == null) ? null : new ArrayList<>(newList);
    }

    /**
     * 将用户UserData的ArrayList序列化
     */
    public static void saveUserList(Context mContext, List<UserData> list, String key) {
        // Takes any List, but getUserList always gives back a new ArrayList; ToastUtil reads the
        // list under "user", removes the current user and saves it back through here.
        SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        if (list == null) {
            sp.edit().putString(key, null).commit();
        } else {
            //转换成json数据，再保存
            String listJson = gson.toJson(list);
            sp.edit().putString(key, listJson).commit();
        }
    }

    /**
     * 将用户UserData的ArrayList序列化取出
     */
    public static ArrayList<UserData> getUserList(Context mContext, String key) {
        List<UserData> newList = null;
        SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String listJson = sp.getString(key, null);
        if (listJson != null) {
            Gson gson = new Gson();
            //将json数据变为类对象,
            UserData[] nodeArr = gson.fromJson(listJson, UserData[].class);
            newList = Arrays.asList(nodeArr);
        }
        // A missing "user" key yields null, which callers must check before using the size.
        return (newList == null) ? null : new ArrayList<>(newList);
    }
}
