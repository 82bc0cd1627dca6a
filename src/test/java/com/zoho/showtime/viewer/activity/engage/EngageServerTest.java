/*
 * Runs FeedbackActivity and SessionEvaluationActivity against an EventServer seeded from a JSON
 * stub. startServer points the app's stored server URL at the server, reinitialises APIUtility and
 * saves an anonymous guest id, and each test stops the server in finally. Requests run off the
 * main thread, so idleUntil alternates main-looper idling with short sleeps until a condition
 * holds. The feedback test checks the stored rating row. The evaluation test fills a four-field
 * form, checks that a missing mandatory rating is refused, then reads the saved answers back
 * through APIUtility.
 */
package com.zoho.showtime.viewer.activity.engage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.zoho.showtime.viewer.R;
import com.zoho.showtime.viewer.model.evaluation.FieldAnswer;
import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.view.custom.StarRatingView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.EventServer;

@RunWith(RobolectricTestRunner.class)
public class EngageServerTest {

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds with 50 ms sleeps gives about 10 seconds; on timeout it returns
        // quietly and the caller's assertions fail instead.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The last idle runs callbacks posted after the final check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stand-in server, seeded from stubs/server-data.json (with its evaluation form f1 for session s1). */
    private static EventServer startServer() throws Exception {
        EventServer server = EventServer.start("stubs/server-data.json");
        // commit writes synchronously, so the URL is already stored when initServer runs on the
        // next line.
        RuntimeEnvironment.getApplication().getSharedPreferences("view_mote_prefs", Context.MODE_PRIVATE).edit()
                .putString("vmServerUrl", server.url()).commit();
        APIUtility.initServer();
        ViewMoteUtil.saveAnonymousUserId(APIUtility.INSTANCE.getAnonymousUserDetails().anonymousUserId); // the guest start
        return server;
    }

    @Test
    public void aRatingReachesTheServerAndTheGuestMovesOn() throws Exception {
        EventServer server = startServer();
        try {
            Context context = RuntimeEnvironment.getApplication();
            // talk_id_intent names talk t1, the talk the rating is sent for.
            Intent intent = new Intent(context, FeedbackActivity.class).putExtra("talk_id_intent", "t1");
            FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
            ((RatingBar) feedback.findViewById(R.id.presentation_rating_bar)).setRating(4);
            ((TextView) feedback.findViewById(R.id.feedback_suggestions_edit)).setText("An A+ talk");

            feedback.onOptionsItemSelected(new RoboMenuItem(R.id.action_send));
            // peek leaves the started intent in place, so getNextStartedActivity below can still
            // take it.
            idleUntil(() -> shadowOf(feedback).peekNextStartedActivity() != null);

            assertEquals(AddEmailActivity.class.getName(), shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
            // The first ratings row must hold the suggestion, so the seed data must contain no
            // earlier ratings.
            assertEquals("An A+ talk", server.rows("ratings").get(0).get("feedback").getAsString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aGuestFillsTheEvaluationFormAndTheServerTakesTheAnswers() throws Exception {
        EventServer server = startServer();
        try {
            Context context = RuntimeEnvironment.getApplication();
            // session_id_intent s1 selects the seeded form f1, and t1 is also the id the answers
            // are looked up under later.
            Intent intent = new Intent(context, SessionEvaluationActivity.class)
                    .putExtra("session_id_intent", "s1").putExtra("audience_id_intent", "t1");
            SessionEvaluationActivity activity = Robolectric.buildActivity(SessionEvaluationActivity.class, intent).setup().get();
            ViewGroup form = activity.findViewById(R.id.form_layout);
            // Four children means the form's four fields have been built from the server's answer.
            idleUntil(() -> form.getChildCount() == 4);
            assertEquals("Session feedback", ((TextView) activity.findViewById(R.id.form_name)).getText().toString());
            // idleFor advances the looper's clock and runs delayed posts that a plain idle would
            // leave queued.
            for (int frame = 0; frame < 3; frame++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // layout, then the stars' rebuild
            assertTrue(showsText(form, "Poor") && showsText(form, "Great")); // the rating's end labels from the form

            // Child 0 is the free-text field; the children follow the form's field order, which
            // the stored answers show as fl1 to fl4.
            TextView comments = form.getChildAt(0).findViewById(R.id.text_input_edit_text);
            comments.setText("Well paced");
            comments.append("\uD83D\uDE00"); // an emoji alone is refused: the free-text box's filter
            // The box keeps only the earlier text.
            assertEquals("Well paced", comments.getText().toString());
            ((TextInputLayout) form.getChildAt(3).findViewById(R.id.text_area_input_layout)).getEditText().setText("More demos");

            // the mandatory rating is left empty: the form is refused and nothing is sent
            activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_submit));
            // Idling lets the validation show its error before the checks run.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(activity).peekNextStartedActivity());
            assertTrue(showsText(form, activity.getString(R.string.rating_field_mandatory_error)));
            // Asking the server for the saved answers of f1 and t1 proves that nothing was stored.
            assertTrue(APIUtility.INSTANCE.getEvaluationFormDetails("f1", "t1").getFieldAnswerList().isEmpty());

            ((StarRatingView) form.findViewById(R.id.rating_view)).setRating(4);
            // the choice field opens its dialog on focus; the pick is shown in the field
            EditText track = ((TextInputLayout) ((ViewGroup) form.getChildAt(2)).getChildAt(2)).getEditText();
            track.requestFocus();
            shadowOf(Looper.getMainLooper()).idle();
            // The cast is to the AndroidX AlertDialog, whose getListView and getButton are used
            // below.
            AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
            // Position 1 picks the second choice, which the field must then show as "Advanced".
            choices.getListView().performItemClick(null, 1, 1);
            // The positive button confirms the pick.
            choices.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Advanced", track.getText().toString());
            // Submitting again, now that the rating is set.
            activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_submit));
            idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

            assertEquals(AddEmailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message);
            // The success toast must be the latest toast shown.
            assertEquals(activity.getString(R.string.evaluation_form_submitted_succesfully), toast.getText().toString());
            List<FieldAnswer> stored = APIUtility.INSTANCE.getEvaluationFormDetails("f1", "t1").getFieldAnswerList();
            // The four answers come back in field order, with the star rating stored as 4.
            assertEquals(Arrays.asList("fl1=Well paced", "fl2=4", "fl3=Advanced", "fl4=More demos"),
                    stored.stream().map(a -> a.getFieldId() + "=" + a.getAnswer()).collect(Collectors.toList()));
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the view tree depth-first and returns true for the first visible TextView whose text
     * equals the string; visibility is checked only on the matching view itself, not on its
     * parents.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) view).getText())) return true;
        // The loop condition also admits views that are not groups, which simply have no children
        // to visit.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        // False when neither the view nor any descendant matches.
        return false;
    }
}
