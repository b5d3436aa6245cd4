/*
 * Stand-in for the OpenInstall SDK (com.fm.openinstall; a vendor jar, not on Maven Central). The
 * install-attribution service can't be reached, so the install callback gets empty channel and
 * data, on the main thread, as for an install that came with no parameters; no wake-up is ever
 * reported.
 */
package com.fm.openinstall;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {

    public static void getInstall(final AppInstallAdapter installCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                installCallback.onInstall(new AppData("", ""));
            }
        });
    }

    public static void getWakeUp(Intent intent, AppWakeUpAdapter wakeUpCallback) {
    }
}
