/* Stand-in for OpenInstall's AppWakeUpAdapter (com.fm.openinstall.listener), the unobfuscated name of a.c. */
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppWakeUpAdapter extends com.fm.openinstall.a.c {
    public abstract void onWakeUp(AppData appData);

    @Override
    public void a(AppData appData) {
        onWakeUp(appData);
    }
}
