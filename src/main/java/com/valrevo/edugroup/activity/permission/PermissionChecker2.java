/*
 * Reports whether any of a set of runtime permissions is still refused for the application.
 */
package com.valrevo.edugroup.activity.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionChecker2 {
    private final Context appContext;

    public PermissionChecker2(Context context) {
        // Keeps the application context rather than the passed one, so holding this checker does
        // not hold on to a passed activity.
        appContext = context.getApplicationContext();
    }

    /**
     * Stops at the first denied permission; with no arguments it returns false.
     */
    public boolean hasAnyDenied(String... permissions) {
        for (String permission : permissions) {
            if (isDenied(permission)) {
                return true;
            }
        }
        return false;
    }
    /**
     * 判断权限是否被拒绝
     */
    private boolean isDenied(String permission) {
        return ContextCompat.checkSelfPermission(appContext, permission) == PackageManager.PERMISSION_DENIED;
    }
}
