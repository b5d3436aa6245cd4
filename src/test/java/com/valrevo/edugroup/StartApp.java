package com.valrevo.edugroup;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: runs LaunchApp (the app's launcher under Robolectric, against the stand-ins) outside the test phase,
 * in a JVM of its own that resolves names from the hosts file edugroup.hosts names (the OSS stand-in's bucket
 * names; the JDK reads -Djdk.net.hosts.file once, when the JVM starts, and Maven's JVM must keep the real resolver).
 */
public final class StartApp {
    private StartApp() {
    }

    public static void main(String[] args) throws Exception {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        if (System.getProperty("jdk.net.hosts.file") == null && System.getProperty("edugroup.hosts") != null) {
            System.exit(inOwnJvm());
        }
        Result result = new JUnitCore().run(LaunchApp.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTestHeader() + ": " + f.getMessage());
            System.err.println(f.getTrace());
        }
        // exec:java otherwise waits for Robolectric's non-daemon threads
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Runs this class again in a new JVM with this one's flags and class path and the hosts file; its exit code. */
    private static int inOwnJvm() throws Exception {
        List<String> command = new ArrayList<>();
        command.add(Paths.get(System.getProperty("java.home"), "bin", "java").toString());
        for (String flag : ManagementFactory.getRuntimeMXBean().getInputArguments()) {
            if (flag.startsWith("-X")) {
                command.add(flag);
            }
        }
        command.add("-Djdk.net.hosts.file=" + System.getProperty("edugroup.hosts"));
        command.add("-Drobolectric.usePreinstrumentedJars=" + System.getProperty("robolectric.usePreinstrumentedJars"));
        if (System.getProperty("screenshot") != null) {
            command.add("-Dscreenshot=" + System.getProperty("screenshot"));
        }
        List<String> classPath = new ArrayList<>();
        for (URL url : ((URLClassLoader) StartApp.class.getClassLoader()).getURLs()) {
            classPath.add(Paths.get(url.toURI()).toString());
        }
        command.add("-cp");
        command.add(String.join(File.pathSeparator, classPath));
        command.add(StartApp.class.getName());
        return new ProcessBuilder(command).inheritIO().start().waitFor();
    }
}
