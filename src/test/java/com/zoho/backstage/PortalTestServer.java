package com.zoho.backstage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.EventServer;
import unnamed.IAMOAuth2SDK;

/** The portal tests' event server (the app's server setting points at it) and the sample account signed in. */
public final class PortalTestServer {

    public static EventServer start() throws IOException {
        EventServer server = EventServer.start("stubs/server-data.json");
        RuntimeEnvironment.getApplication().getSharedPreferences(ViewMoteUtil.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(ViewMoteUtil.PREF_SERVER_URL, server.url()).commit();
        return server;
    }

    /** Signs in the sample data's account, as its sign-in would. */
    public static void signIn() {
        System.setProperty("signin.zuid", "5001");
        System.setProperty("signin.token", "local-viewer-token");
        IAMOAuth2SDK.getInstance(RuntimeEnvironment.getApplication()).presentLoginScreen(null, null);
    }

    public static void stop(EventServer server) {
        System.clearProperty("signin.zuid");
        System.clearProperty("signin.token");
        server.stop();
    }

    /** What the server holds at a GET route. */
    public static String get(EventServer server, String path) throws IOException {
        try (InputStream in = new URL(server.url() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Runs the main looper until done holds (the app's background calls answer meanwhile); fails after about 12 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
