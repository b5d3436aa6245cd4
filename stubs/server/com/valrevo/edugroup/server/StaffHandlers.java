/* Part of the backend stand-in (see BackendServer): the endpoints of P6 (issue 12): staff and application lists. */
package com.valrevo.edugroup.server;

final class StaffHandlers {
    private StaffHandlers() {
    }

    static void register(BackendServer s) {
    }
}
