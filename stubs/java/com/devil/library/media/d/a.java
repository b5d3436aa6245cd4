/* Stand-in for the Devil media selector's result listener (com.devil.library.media.d.a is the obfuscated name of OnSelectMediaListener): receives the picked paths. */
package com.devil.library.media.d;

import java.util.List;

public interface a {
    void a(List<String> paths);
}
