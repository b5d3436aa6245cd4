/* Stand-in for OpenInstall's AppInstallAdapter (com.fm.openinstall.listener), the unobfuscated name of a.a. */
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppInstallAdapter extends com.fm.openinstall.a.a {
    public abstract void onInstall(AppData appData);

    @Override
    public void a(AppData appData) {
        onInstall(appData);
    }
}
