/* Part of the backend stand-in (see BackendServer): the endpoints of P3 (issue 9): course catalogue, status, sharing, allotment, prices. */
package com.valrevo.edugroup.server;

final class CourseHandlers {
    private CourseHandlers() {
    }

    static void register(BackendServer s) {
    }
}
