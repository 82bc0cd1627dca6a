package com.zoho.showtime.viewer.activity.login;

import static com.zoho.showtime.viewer.SeededTalk.runUntil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zoho.showtime.viewer.activity.common.NotificationActivity;
import com.zoho.showtime.viewer.activity.join.ForceUpdateActivity;
import com.zoho.showtime.viewer.activity.join.NewJoinByActivity;
import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.util.api.OAuthLoginUtil;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ThreadPoolExecutor;

import standin.EventServer;
import unnamed.IAMOAuth2SDK;

/** J1: the app started as a guest from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class NewLoginActivityTest {

    private EventServer server;

    @Before
    public void pointTheAppAtTheStandInServer() throws Exception {
        server = EventServer.start("stubs/server-data.json");
        RuntimeEnvironment.getApplication().getSharedPreferences(ViewMoteUtil.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(ViewMoteUtil.PREF_SERVER_URL, server.url()).commit();
        // The URL is stored first, so initServer runs with this server's address already in the
        // preferences.
        APIUtility.initServer();
    }

    @After
    public void stopServer() {
        // aForcedUpdateOpensTheUpdateScreen reassigns server, so in that test this stops the
        // server it started.
        server.stop();
    }

    @Test
    public void guestStartStoresTheIssuedAnonymousIdAndOpensTheHelpLink() {
        Robolectric.buildActivity(NotificationActivity.class).setup();
        // The launcher screen starts the login screen first; its intent is taken from the shadow
        // application's queue of started activities.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), login.getComponent().getClassName());

        Robolectric.buildActivity(NewLoginActivity.class, login).setup();
        // A one-element array lets the lambda keep the intent it takes, because
        // getNextStartedActivity removes each intent from the queue.
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);

        // Only the prefix is checked, so any id the server issues with it passes.
        assertTrue(ViewMoteUtil.getAnonymousUserId().startsWith("anon"));
        assertEquals("viewer://view_help_screens/", next[0].getDataString());
    }

    @Test
    public void serverDownShowsTheServerErrorText() {
        // With the server stopped before the screen is built, the guest start fails, and the empty
        // id asserted below shows nothing was stored.
        server.stop();

        NewLoginActivity activity = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        runUntil(() -> activity.serverErrorText.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, activity.serverErrorText.getVisibility());
        assertEquals("", ViewMoteUtil.getAnonymousUserId());
    }

    @Test
    public void offlineShowsTheNoNetworkLayout() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the screen.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        NewLoginActivity activity = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        runUntil(() -> activity.networkUnavailableText.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, activity.noNetworkLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.networkUnavailableText.getVisibility());
        // Offline shows the network text only, while the server error text stays gone.
        assertEquals(View.GONE, activity.serverErrorText.getVisibility());
    }

    @Test
    public void aForcedUpdateOpensTheUpdateScreen() throws Exception {
        // The stub data is copied with both versions raised to 10.0 and served from a temp file by
        // a new server.
        JsonObject data = JsonParser.parseReader(new FileReader("stubs/server-data.json")).getAsJsonObject();
        data.getAsJsonObject("config").addProperty("latestVersion", "10.0");
        data.getAsJsonObject("config").addProperty("forceUpdateVersion", "10.0");
        File dataFile = File.createTempFile("update", ".json");
        Files.write(dataFile.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        server.stop();
        server = EventServer.start(dataFile.getPath());
        // The new server has a new URL, so the preference and initServer are redone just as in the
        // @Before method.
        RuntimeEnvironment.getApplication().getSharedPreferences(ViewMoteUtil.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(ViewMoteUtil.PREF_SERVER_URL, server.url()).commit();
        APIUtility.initServer();

        // the join screen the start opens checks the app's version
        Robolectric.buildActivity(NewJoinByActivity.class).setup();
        assertEquals(ForceUpdateActivity.class.getName(), runUntilOpened(ForceUpdateActivity.class));
    }

    @Test
    public void aConnectionBeforeTheWaiterWaitsStillOpensTheJoinScreen() {
        server.stop(); // no later connection wakes the waiter
        ViewMoteUtil.saveAnonymousUserId("anon-earlier");
        ViewMoteUtil.setHelpScreenShown(true);

        // Only create runs here, so onPexReconnected can be called before start and resume.
        ActivityController<NewLoginActivity> login = Robolectric.buildActivity(NewLoginActivity.class).create();
        login.get().onPexReconnected(); // the push connection is up before the waiter thread starts
        login.start().resume();
        // runUntilOpened returns the last screen started, so this equality names the screen that
        // opened.
        assertEquals(NewJoinByActivity.class.getName(), runUntilOpened(NewJoinByActivity.class));
    }

    @Test
    public void aSignedInAccountWithAValidTokenStaysSignedInAtStart() {
        // The sign-in values are set as system properties before the SDK instance is fetched, and
        // the finally block clears them so later tests don't start with them set.
        System.setProperty("signin.zuid", "5001");
        System.setProperty("signin.token", "local-viewer-token");
        IAMOAuth2SDK sdk = IAMOAuth2SDK.getInstance(RuntimeEnvironment.getApplication());
        try {
            sdk.presentLoginScreen(null, null);
            ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
            // The completed count is taken before the screen is built, so the wait below ends only
            // after a new task has run.
            long done = pool.getCompletedTaskCount();

            // the start checks the sign-in state off the main thread
            Robolectric.buildActivity(NewLoginActivity.class).setup();
            // Waits for at least one new completed task, no active task and an empty queue, so the
            // sign-in check has finished before isUserSignedIn is read.
            runUntil(() -> pool.getCompletedTaskCount() > done && pool.getActiveCount() == 0 && pool.getQueue().isEmpty());

            assertTrue(sdk.isUserSignedIn());
        } finally {
            // Logout and clearing the properties run even when the assertion fails, so the next
            // test does not start signed in.
            OAuthLoginUtil.INSTANCE.logout(RuntimeEnvironment.getApplication());
            System.clearProperty("signin.zuid");
            System.clearProperty("signin.token");
        }
    }

    /** Runs the app until it starts the given screen; the last screen it started. */
    private static String runUntilOpened(Class<?> screen) {
        // opened starts as an empty string, so equals never sees null. It keeps the last class
        // name seen across polls, because each poll removes one intent from the queue.
        String[] opened = {""};
        runUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Intents with no component are removed from the queue but not recorded.
            if (next != null && next.getComponent() != null) opened[0] = next.getComponent().getClassName();
            return opened[0].equals(screen.getName());
        });
        return opened[0];
    }
}
