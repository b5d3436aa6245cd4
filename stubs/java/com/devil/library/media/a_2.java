/*
 * Stand-in for the Devil media selector under its obfuscated names (com.devil.library.media.a_2 =
 * MediaSelectorManager): a() the manager, a(loader) initImageLoader, f() the list config builder,
 * a(activity, config, listener) openSelectMediaWithConfig. See MediaSelectorManager.
 */
package com.devil.library.media;

import android.app.Activity;

import com.devil.library.media.common.b;
import com.devil.library.media.config.MediaConfig;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 a() {
        return INSTANCE;
    }

    public void a(b imageLoader) {
        MediaSelectorManager.getInstance().initImageLoader(imageLoader);
    }

    public static MediaConfig.Builder f() {
        return MediaSelectorManager.getDefaultListConfigBuilder();
    }

    public static void a(Activity activity, MediaConfig config, com.devil.library.media.d.a listener) {
        MediaSelectorManager.open(activity, config, listener);
    }
}
