/*
 * Stand-in for the OpenInstall SDK (com.fm.openinstall; a vendor jar, not on Maven Central), under
 * its obfuscated name a_2 (= OpenInstall). The install-attribution service can't be reached, so
 * the install callback gets empty channel and data, on the main thread, as for an install that came
 * with no parameters; no wake-up is ever reported.
 */
package com.fm.openinstall;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.a.a;
import com.fm.openinstall.a.c;
import com.fm.openinstall.model.AppData;

public class a_2 {

    public static void a(final a installCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                installCallback.a(new AppData("", ""));
            }
        });
    }

    public static void a(Intent intent, c wakeUpCallback) {
    }
}
