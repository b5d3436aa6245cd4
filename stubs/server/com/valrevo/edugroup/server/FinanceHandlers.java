/* Part of the backend stand-in (see BackendServer): the endpoints of P8 (issue 14): finance, orders, refunds, service time, payment. */
package com.valrevo.edugroup.server;

final class FinanceHandlers {
    private FinanceHandlers() {
    }

    static void register(BackendServer s) {
    }
}
