/*
 * Colors the status bar on API 21 and above, and does nothing on older versions.
 */
package com.valrevo.edugroup.choosepicture.util;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * 类描述：设置状态栏颜色
 */
public class StatusBarUtils {

    public static void setColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag must be cleared and system-bar backgrounds enabled, or
            // setStatusBarColor has no visible effect.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
