/* Part of the backend stand-in (see BackendServer): the endpoints of shared (issue 5): file, picture and video uploads. */
package com.valrevo.edugroup.server;

final class FileHandlers {
    private FileHandlers() {
    }

    static void register(BackendServer s) {
    }
}
