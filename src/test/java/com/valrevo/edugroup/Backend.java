package com.valrevo.edugroup;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.valrevo.edugroup.server.BackendServer;
import com.valrevo.edugroup.server.ChatServer;
import com.valrevo.edugroup.server.MediaIndex;
import com.valrevo.edugroup.server.OssServer;
import com.valrevo.edugroup.utils.OkHttpUtil;

import java.lang.reflect.Field;
import java.util.Map;

import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

/**
 * Starts the backend stand-in on loopback for one test and points the app at it
 * (setting edugroup.server, read by OkHttpUtil), and the chat stand-in sharing its Db
 * (setting edugroup.chat, read by NettyClient), the OSS stand-in whose certificate the JVM trusts,
 * and registers the device's media index stand-in.
 */
public class Backend extends ExternalResource {
    public BackendServer server;
    public ChatServer chat;
    public OssServer oss;

    @Override
    protected void before() throws Throwable {
        server = new BackendServer().start();
        System.setProperty("edugroup.server", server.origin());
        chat = new ChatServer(server.db).start();
        System.setProperty("edugroup.chat", chat.address());
        // the OSS stand-in (its address comes with the credentials), whose certificate the JVM trusts
        oss = new OssServer(server.db).start();
        System.setProperty("javax.net.ssl.trustStore", OssServer.trustStore().getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "stand-in");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        // the device's media index, which the picture and video choosers query
        Robolectric.setupContentProvider(MediaIndex.class, MediaStore.AUTHORITY);
        // FileProvider keeps its roots' folders from the test that first used it; each test has folders of its own
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    protected void after() {
        System.clearProperty("edugroup.server");
        System.clearProperty("edugroup.chat");
        server.stop();
        chat.stop();
        oss.stop();
    }

    /**
     * Runs the main looper until the condition holds (answers arrive on other threads), then lets
     * the requests still on their way deliver their answers to the screen.
     */
    public static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                while (runningCalls() > 0 && System.currentTimeMillis() < deadline) {
                    pause();
                }
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met within 10 s");
            }
            pause();
        }
    }

    /** Requests of the app's OkHttpUtil client that have not finished yet. */
    private static int runningCalls() {
        try {
            Field client = OkHttpUtil.class.getDeclaredField("client");
            client.setAccessible(true);
            return ((OkHttpClient) client.get(null)).dispatcher().runningCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new AssertionError(e);
        }
    }
}
