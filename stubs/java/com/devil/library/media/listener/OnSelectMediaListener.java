/* Stand-in for the Devil media selector's OnSelectMediaListener (com.devil.library.media.listener): receives the picked paths. */
package com.devil.library.media.listener;

import java.util.List;

public interface OnSelectMediaListener {
    void onSelectMedia(List<String> paths);
}
