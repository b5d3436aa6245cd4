package com.valrevo.edugroup;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valrevo.edugroup.server.BackendServer;
import com.valrevo.edugroup.server.ChatServer;

import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

/**
 * Starts the backend stand-in on loopback for one test and points the app at it
 * (setting edugroup.server, read by OkHttpUtil), and the chat stand-in sharing its Db
 * (setting edugroup.chat, read by NettyClient).
 */
public class Backend extends ExternalResource {
    public BackendServer server;
    public ChatServer chat;

    @Override
    protected void before() throws Throwable {
        server = new BackendServer().start();
        System.setProperty("edugroup.server", server.origin());
        chat = new ChatServer(server.db).start();
        System.setProperty("edugroup.chat", chat.address());
    }

    @Override
    protected void after() {
        System.clearProperty("edugroup.server");
        System.clearProperty("edugroup.chat");
        server.stop();
        chat.stop();
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    public static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }
}
