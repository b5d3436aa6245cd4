/* Stand-in for the OpenInstall SDK entry (com.fm.openinstall), the unobfuscated name of a_2: see a_2. */
package com.fm.openinstall;

import android.content.Intent;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;

public class OpenInstall {

    public static void getInstall(AppInstallAdapter adapter) {
        a_2.a(adapter);
    }

    public static void getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        a_2.a(intent, adapter);
    }
}
