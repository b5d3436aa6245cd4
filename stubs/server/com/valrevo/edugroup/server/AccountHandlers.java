/* Part of the backend stand-in (see BackendServer): the endpoints of P1 (issue 6): login, registration, SMS and image codes, third-party login, organisation choice and settling. */
package com.valrevo.edugroup.server;

final class AccountHandlers {
    private AccountHandlers() {
    }

    static void register(BackendServer s) {
    }
}
