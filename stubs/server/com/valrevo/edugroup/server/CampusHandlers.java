/* Part of the backend stand-in (see BackendServer): the endpoints of P5 (issue 11): campuses, campus home page, staff labels. */
package com.valrevo.edugroup.server;

final class CampusHandlers {
    private CampusHandlers() {
    }

    static void register(BackendServer s) {
    }
}
