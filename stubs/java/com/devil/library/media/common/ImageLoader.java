/* Stand-in for the Devil media selector's ImageLoader (com.devil.library.media.common), the unobfuscated name of b. */
package com.devil.library.media.common;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader extends b {
    void displayImage(Context context, String path, ImageView imageView);

    @Override
    default void a(Context context, String path, ImageView imageView) {
        displayImage(context, path, imageView);
    }
}
