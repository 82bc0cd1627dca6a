package com.zoho.showtime.viewer.activity.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.zoho.showtime.viewer.R;
import com.zoho.showtime.viewer.activity.presentation.ViewPresentationActivity;
import com.zoho.showtime.viewer.model.answer.PresenterAnswer;
import com.zoho.showtime.viewer.pex.PEXUtility;
import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.EventServer;
import unnamed.LocalTalkStore;

/** J16 + J17: a guest in a running talk asks a question, the presenter answers it, the app keeps the answer. */
@RunWith(RobolectricTestRunner.class)
public class AskAndAnswerTest {

    @Test
    public void theAskedQuestionReachesTheServerAndItsAnswerIsStored() throws Exception {
        EventServer server = EventServer.start("stubs/server-data.json");
        RuntimeEnvironment.getApplication().getSharedPreferences(ViewMoteUtil.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(ViewMoteUtil.PREF_SERVER_URL, server.url()).commit();
        APIUtility.initServer();
        ViewMoteUtil.saveAnonymousUserId(APIUtility.INSTANCE.getAnonymousUserDetails().anonymousUserId); // the guest start
        post(server.url() + "/control/t1/start");
        PEXUtility.getInstance();
        runUntil(PEXUtility::isConnected);
        Intent live = new Intent(RuntimeEnvironment.getApplication(), ViewPresentationActivity.class)
                .putExtra("talk_id_intent", "t1").putExtra("current_slide_id_intent", "sl1");
        Robolectric.buildActivity(ViewPresentationActivity.class, live).setup();
        PEXUtility.getInstance().getAudiencePresenterInfo("t1"); // the live screen joins the talk's collaboration
        runUntil(() -> ViewMoteUtil.getCollaborationId().length() > 0);

        // the guest opens the Q&A, taps "ask" and sends a question
        Intent qa = new Intent(RuntimeEnvironment.getApplication(), QuestionsCommentsActivity.class)
                .putExtra("questions_arguments_talk_id", "t1");
        Activity host = Robolectric.buildActivity(QuestionsCommentsActivity.class, qa).setup().get();
        host.findViewById(R.id.ask_ques_btn).performClick();
        Intent askIntent = shadowOf(host).getNextStartedActivityForResult().intent;
        AskQuestionActivity ask = Robolectric.buildActivity(AskQuestionActivity.class, askIntent).setup().get();
        ((TextView) ask.findViewById(R.id.ask_question_edit)).setText("Will the slides be shared?");
        ask.onOptionsItemSelected(new RoboMenuItem(R.id.action_ask));
        shadowOf(host).receiveResult(askIntent, shadowOf(ask).getResultCode(), shadowOf(ask).getResultIntent());
        String[] questionId = new String[1];
        runUntil(() -> (questionId[0] = storedQuestionId("Will the slides be shared?")) != null);
        assertNotNull(questionId[0]);

        // the presenter answers it; the push reaches the app, which stores the answer under the question
        String answerId = JsonParser.parseReader(new InputStreamReader(post(server.url() + "/control/t1/answer?questionId="
                + questionId[0] + "&text=Yes%2C%20after%20the%20talk").getInputStream())).getAsJsonObject()
                .getAsJsonObject("answer").get("id").getAsString();
        runUntil(() -> LocalTalkStore.getInstance().getAnswer(answerId) != null);

        PresenterAnswer answer = LocalTalkStore.getInstance().getAnswer(answerId);
        assertEquals("Yes, after the talk", answer.answerText);
        assertEquals(questionId[0], answer.questionId);
        server.stop();
    }

    private static String storedQuestionId(String text) {
        try (Cursor cursor = LocalTalkStore.getInstance().getAllQuestionsCursor()) {
            while (cursor.moveToNext()) {
                if (text.equals(cursor.getString(cursor.getColumnIndexOrThrow("question")))) {
                    return cursor.getString(cursor.getColumnIndexOrThrow("questionId"));
                }
            }
        }
        return null;
    }

    private static HttpURLConnection post(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        assertEquals(200, connection.getResponseCode());
        return connection;
    }

    private static void runUntil(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
