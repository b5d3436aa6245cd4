/*
 * Stand-in for the Baidu map SDK's initialiser (com.baidu.mapapi; the Baidu SDKs aren't on Maven
 * Central): keeps the application context that the geocoder and POI search stand-ins use.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context context() {
        if (context == null) {
            throw new IllegalStateException("SDKInitializer.initialize(context) was not called");
        }
        return context;
    }
}
