/* Part of the backend stand-in (see BackendServer): the endpoints of P2 (issue 8): classes, class students and teachers, scheduling. */
package com.valrevo.edugroup.server;

final class ClassHandlers {
    private ClassHandlers() {
    }

    static void register(BackendServer s) {
    }
}
