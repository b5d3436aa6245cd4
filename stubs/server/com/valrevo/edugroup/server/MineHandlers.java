/* Part of the backend stand-in (see BackendServer): the endpoints of P9 (issue 15): profile, account and security, organisation switch and join, messages. */
package com.valrevo.edugroup.server;

final class MineHandlers {
    private MineHandlers() {
    }

    static void register(BackendServer s) {
    }
}
