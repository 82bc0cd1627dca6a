package com.zoho.showtime.viewer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zoho.showtime.viewer.activity.presentation.ViewPresentationActivity;
import com.zoho.showtime.viewer.activity.question.AskQuestionActivity;
import com.zoho.showtime.viewer.model.TalkDetails;
import com.zoho.showtime.viewer.pex.PEXUtility;
import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.EventServer;
import unnamed.OpenTokManager;

/** Test setup: a guest in the seeded talk t1, running at the stand-in server, with the live screen open. */
public final class SeededTalk {

    public final EventServer server;
    public final ViewPresentationActivity live;

    private SeededTalk(EventServer server, ViewPresentationActivity live) {
        this.server = server;
        this.live = live;
    }

    public static SeededTalk join() throws Exception {
        EventServer server = EventServer.start("stubs/server-data.json");
        return new SeededTalk(server, joinRunningTalk(server));
    }

    /**
     * A guest joins LOCAL1 while it runs: the join screen's lookup, then the live view started with the intent the
     * join screen sends; returns once the live view is on the talk's channel.
     */
    public static ViewPresentationActivity joinRunningTalk(EventServer server) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences(ViewMoteUtil.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(ViewMoteUtil.PREF_SERVER_URL, server.url()).commit();
        APIUtility.initServer();
        ViewMoteUtil.saveAnonymousUserId(APIUtility.INSTANCE.getAnonymousUserDetails().anonymousUserId); // the guest start
        control(server, "/control/t1/start");
        PEXUtility.closePex(); // an earlier test's connection went to its own server
        OpenTokManager.INSTANCE.finishOpenTok(); // and its mic request too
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

    /** A POST of the stand-in server's route (a presenter's action); its answer must be 200. */
    public static void post(String url) {
        call("POST", url);
    }

    /** A stand-in server record, as JSON. */
    public static JsonObject read(String url) {
        return call("GET", url);
    }

    /** The presenter's side: a /control route of the stand-in server; its JSON answer. */
    public JsonObject control(String pathAndQuery) {
        return control(server, pathAndQuery);
    }

    private static JsonObject control(EventServer server, String pathAndQuery) {
        return call("POST", server.url() + pathAndQuery);
    }

    /** A GET of the stand-in server's REST route, as JSON. */
    public JsonObject get(String path) {
        return call("GET", server.url() + path);
    }

    private static JsonObject call(String method, String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            assertEquals(200, connection.getResponseCode());
            return JsonParser.parseReader(new InputStreamReader(connection.getInputStream())).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the main looper (the app's own threads run meanwhile) until done, for at most about 12 s. */
    public static void runUntil(BooleanSupplier done) {
        runUntil(done, 100);
    }

    /** Runs the main looper as runUntil does, for at most the given rounds of about 120 ms. */
    public static void runUntil(BooleanSupplier done, int rounds) {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** On the open Q&A the guest taps "ask", types the question and sends it; the ask screen's result goes back to the Q&A. */
    public static void ask(Activity questions, String question) {
        questions.findViewById(R.id.ask_ques_btn).performClick();
        Intent askIntent = shadowOf(questions).getNextStartedActivityForResult().intent;
        AskQuestionActivity ask = Robolectric.buildActivity(AskQuestionActivity.class, askIntent).setup().get();
        ((TextView) ask.findViewById(R.id.ask_question_edit)).setText(question);
        ask.onOptionsItemSelected(new RoboMenuItem(R.id.action_ask));
        shadowOf(questions).receiveResult(askIntent, shadowOf(ask).getResultCode(), shadowOf(ask).getResultIntent());
    }

    public void stop() {
        server.stop();
    }
}
