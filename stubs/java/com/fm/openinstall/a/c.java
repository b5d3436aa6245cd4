/* Stand-in for OpenInstall's wake-up callback (com.fm.openinstall.a.c is the obfuscated name of AppWakeUpAdapter). */
package com.fm.openinstall.a;

import com.fm.openinstall.model.AppData;

public abstract class c {
    public abstract void a(AppData appData);
}
