/* Part of the backend stand-in (see BackendServer): the endpoints of P7 (issue 13): students, class hours, sign-in and leave. */
package com.valrevo.edugroup.server;

final class StudentHandlers {
    private StudentHandlers() {
    }

    static void register(BackendServer s) {
    }
}
