/* Stand-in for OpenInstall's install callback (com.fm.openinstall.a.a is the obfuscated name of AppInstallAdapter). */
package com.fm.openinstall.a;

import com.fm.openinstall.model.AppData;

public abstract class a {
    public abstract void a(AppData appData);
}
