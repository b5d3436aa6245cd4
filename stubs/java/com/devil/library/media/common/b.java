/* Stand-in for the Devil media selector's image loader (com.devil.library.media.common.b is the obfuscated name of ImageLoader): shows a picture in an ImageView. */
package com.devil.library.media.common;

import android.content.Context;
import android.widget.ImageView;

public interface b {
    void a(Context context, String path, ImageView imageView);
}
