package com.zoho.showtime.viewer.activity.engage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zoho.showtime.viewer.R;
import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.view.custom.StarRatingView;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import standin.EventServer;

@RunWith(RobolectricTestRunner.class)
public class EngageServerTest {

    private static final String FORM = "[{\"id\":\"f1\",\"formId\":\"f1\",\"sessionId\":\"s1\",\"type\":2,"
            + "\"form\":{\"formId\":\"f1\",\"type\":2,\"name\":\"Session feedback\"},"
            + "\"fields\":[{\"id\":\"fl1\",\"label\":\"Comments\",\"fieldType\":1,\"isMandatory\":\"false\",\"orderIndex\":1},"
            + "{\"id\":\"fl2\",\"label\":\"Rating\",\"fieldType\":4,\"isMandatory\":\"true\",\"orderIndex\":2}],"
            + "\"textBox\":[{\"id\":\"tb1\",\"field\":\"fl1\",\"contentRestrictionType\":0,\"maxLength\":100}],"
            + "\"starRating\":[{\"id\":\"sr1\",\"field\":\"fl2\",\"noOfStars\":5,\"minLabel\":\"Poor\",\"maxLabel\":\"Great\"}]}]";

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stand-in server, seeded from stubs/server-data.json plus an evaluation form for session s1. */
    private static EventServer startServer() throws Exception {
        JsonObject data = JsonParser.parseReader(new FileReader("stubs/server-data.json")).getAsJsonObject();
        data.add("forms", JsonParser.parseString(FORM));
        File dataFile = File.createTempFile("evaluation", ".json");
        try (FileWriter writer = new FileWriter(dataFile)) {
            writer.write(data.toString());
        }
        EventServer server = EventServer.start(dataFile.getPath());
        RuntimeEnvironment.getApplication().getSharedPreferences("view_mote_prefs", Context.MODE_PRIVATE).edit()
                .putString("vmServerUrl", server.url()).commit();
        APIUtility.initServer();
        return server;
    }

    @Test
    public void aRatingReachesTheServerAndTheGuestMovesOn() throws Exception {
        EventServer server = startServer();
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent intent = new Intent(context, FeedbackActivity.class).putExtra("talk_id_intent", "t1");
            FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
            ((RatingBar) feedback.findViewById(R.id.presentation_rating_bar)).setRating(4);

            feedback.onOptionsItemSelected(new RoboMenuItem(R.id.action_send));
            idleUntil(() -> shadowOf(feedback).peekNextStartedActivity() != null);

            assertEquals(AddEmailActivity.class.getName(), shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aGuestFillsTheEvaluationFormAndTheServerTakesTheAnswers() throws Exception {
        EventServer server = startServer();
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent intent = new Intent(context, SessionEvaluationActivity.class)
                    .putExtra("session_id_intent", "s1").putExtra("audience_id_intent", "t1");
            SessionEvaluationActivity activity = Robolectric.buildActivity(SessionEvaluationActivity.class, intent).setup().get();
            ViewGroup form = activity.findViewById(R.id.form_layout);
            idleUntil(() -> form.getChildCount() == 2);

            ((TextView) form.getChildAt(0).findViewById(R.id.text_input_edit_text)).setText("Well paced");
            ((StarRatingView) form.findViewById(R.id.rating_view)).setRating(4);
            activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_submit));
            idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

            assertEquals(AddEmailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message);
            assertEquals(activity.getString(R.string.evaluation_form_submitted_succesfully), toast.getText().toString());
        } finally {
            server.stop();
        }
    }
}
