/* Part of the backend stand-in (see BackendServer): the endpoints of P4 (issue 10): course authoring and trial-course sign-ups. */
package com.valrevo.edugroup.server;

final class CourseAuthoringHandlers {
    private CourseAuthoringHandlers() {
    }

    static void register(BackendServer s) {
    }
}
