/* Part of the backend stand-in (see BackendServer): the endpoints of P10 (issue 16): customer-service REST endpoints (the chat itself runs over the Netty stand-in). */
package com.valrevo.edugroup.server;

final class ChatHandlers {
    private ChatHandlers() {
    }

    static void register(BackendServer s) {
    }
}
