/* Stand-in for the Devil media selector's ImageLoader (com.devil.library.media.common): shows a picture in an ImageView. */
package com.devil.library.media.common;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
