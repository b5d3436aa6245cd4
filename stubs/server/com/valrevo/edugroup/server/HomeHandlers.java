/* Part of the backend stand-in (see BackendServer): the endpoints of P1 (issue 7): admin home (banners, tiles), app version, QR dispatch, teacher timetable and sign-in. */
package com.valrevo.edugroup.server;

final class HomeHandlers {
    private HomeHandlers() {
    }

    static void register(BackendServer s) {
    }
}
