/*
 * Converts between JSON text and objects through one shared Gson instance, which Gson allows to be
 * used from several threads.
 */
package com.valrevo.edugroup.fragment.chatrecord.homehistoryrecord;

import com.google.gson.Gson;

/**
 * 聊天记录页的JSON转换（Gson）
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
