package com.valrevo.edugroup;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The start: runs LaunchApp (the app's launcher under Robolectric, against the stand-ins) outside the test phase. */
public final class StartApp {
    private StartApp() {
    }

    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result result = new JUnitCore().run(LaunchApp.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTestHeader() + ": " + f.getMessage());
            System.err.println(f.getTrace());
        }
        // exec:java otherwise waits for Robolectric's non-daemon threads
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
