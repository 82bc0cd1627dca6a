package com.zoho.showtime.viewer.activity.presentation;

import static com.zoho.showtime.viewer.SeededTalk.runUntil;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zoho.showtime.viewer.model.TalkDetails;
import com.zoho.showtime.viewer.pex.PEXUtility;
import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.EventServer;

/** J11: a guest in a running talk follows the presenter to the next slide. */
@RunWith(RobolectricTestRunner.class)
public class FollowPresentationTest {

    @Test
    public void thePresentersSlideChangeShowsOnTheLiveScreen() throws Exception {
        EventServer server = EventServer.start("stubs/server-data.json");
        ViewPresentationActivity activity = joinRunningTalk(server);

        // the presenter moves to sl2 (again, should the push have gone out before the join reached the server)
        for (int tries = 0; tries < 3 && !"sl2".equals(activity.getCurrentSlideId()); tries++) {
            post(server.url() + "/control/t1/slide?slideId=sl2");
            runUntil(() -> "sl2".equals(activity.getCurrentSlideId()));
        }

        assertEquals("sl2", activity.getCurrentSlideId());
        assertEquals("sl2", TalkDetails.INSTANCE.runningTalk.getSlideId());
        server.stop();
    }

    /**
     * A guest joins LOCAL1 while it runs: the join screen's lookup, then the live view started with the intent the
     * join screen sends; returns once the live view is on the talk's channel.
     */
    static ViewPresentationActivity joinRunningTalk(EventServer server) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences(ViewMoteUtil.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(ViewMoteUtil.PREF_SERVER_URL, server.url()).commit();
        APIUtility.initServer();
        ViewMoteUtil.saveAnonymousUserId(APIUtility.INSTANCE.getAnonymousUserDetails().anonymousUserId); // the guest start
        post(server.url() + "/control/t1/start");
        PEXUtility.getInstance(); // the push connection the join screens open
        runUntil(PEXUtility::isConnected);
        PEXUtility.getInstance().getAudiencePresenterInfo("LOCAL1"); // the join screen's lookup of the typed key
        runUntil(() -> TalkDetails.INSTANCE.runningTalk != null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewPresentationActivity.class)
                .putExtra("talk_id_intent", "t1").putExtra("talk_key_intent", "LOCAL1")
                .putExtra("current_slide_id_intent", TalkDetails.INSTANCE.runningTalk.getSlideId());
        ViewPresentationActivity activity = Robolectric.buildActivity(ViewPresentationActivity.class, intent).setup().get();
        runUntil(() -> ViewMoteUtil.getCollaborationId().length() > 0); // the live view asks for the talk's channel
        return activity;
    }

    static void post(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        assertEquals(200, connection.getResponseCode());
        connection.getInputStream().close();
    }

    /** A stand-in server record, as JSON. */
    static JsonObject read(String url) throws Exception {
        try (InputStreamReader in = new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

}
