/*
 * Part of the backend stand-in (see BackendServer): the one place that registers every part's
 * handler file. Each part adds its paths in its own file.
 */
package com.valrevo.edugroup.server;

final class Routes {
    private Routes() {
    }

    static void registerAll(BackendServer s) {
        StartHandlers.register(s);
        AccountHandlers.register(s);
        HomeHandlers.register(s);
        ClassHandlers.register(s);
        CourseHandlers.register(s);
        CourseAuthoringHandlers.register(s);
        CampusHandlers.register(s);
        StaffHandlers.register(s);
        StudentHandlers.register(s);
        FinanceHandlers.register(s);
        MineHandlers.register(s);
        ChatHandlers.register(s);
        FileHandlers.register(s);
    }
}
