/* Stand-in for the Devil media selector's OnSelectMediaListener (com.devil.library.media.listener), the unobfuscated name of d.a. */
package com.devil.library.media.listener;

import java.util.List;

public interface OnSelectMediaListener extends com.devil.library.media.d.a {
    void onSelectMedia(List<String> paths);

    @Override
    default void a(List<String> paths) {
        onSelectMedia(paths);
    }
}
