/*
 * Has the presenter end the talk and checks where the live view sends the guest. With the server
 * data as given, it must open feedback and finish. With a copy of the data whose evaluation flag
 * is switched to true, it must open the session evaluation instead. The test fills that form with
 * a rating of 4, submits it, and checks the answer stored for field fl2 of form f1 under t1.
 */
package com.zoho.showtime.viewer.activity.presentation;

import static com.zoho.showtime.viewer.SeededTalk.joinRunningTalk;
import static com.zoho.showtime.viewer.SeededTalk.post;
import static com.zoho.showtime.viewer.SeededTalk.runUntil;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.zoho.showtime.viewer.R;
import com.zoho.showtime.viewer.activity.engage.FeedbackActivity;
import com.zoho.showtime.viewer.activity.engage.SessionEvaluationActivity;
import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.view.custom.StarRatingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import standin.EventServer;

/** J21: the presenter ends the talk; the live view closes and opens the talk's feedback or evaluation screen. */
@RunWith(RobolectricTestRunner.class)
public class TalkEndTest {

    @Test
    public void thePresenterEndingTheTalkOpensFeedback() throws Exception {
        EventServer server = EventServer.start("stubs/server-data.json");
        ViewPresentationActivity activity = joinRunningTalk(server);

        Intent next = end(server, activity);

        assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        server.stop();
    }

    @Test
    public void withTheEvaluationOnTheAnswersGivenAfterTheTalkAreStoredForThatTalk() throws Exception {
        Path data = Files.createTempFile("server-data", ".json");
        // The replace needs an exact match on that spelling; if it finds none, the copy is
        // unchanged and the evaluation assertion fails.
        Files.write(data, new String(Files.readAllBytes(Paths.get("stubs/server-data.json")), UTF_8)
                .replace("\"evaluationAvailable\": \"false\"", "\"evaluationAvailable\": \"true\"").getBytes(UTF_8));
        EventServer server = EventServer.start(data.toString());
        Intent next = end(server, joinRunningTalk(server));
        assertEquals(SessionEvaluationActivity.class.getName(), next.getComponent().getClassName());

        SessionEvaluationActivity evaluation = Robolectric.buildActivity(SessionEvaluationActivity.class, next).setup().get();
        ViewGroup form = evaluation.findViewById(R.id.form_layout);
        // The form's fields are added after it loads, so the rating view is waited for before it
        // is set.
        runUntil(() -> form.findViewById(R.id.rating_view) != null);
        ((StarRatingView) form.findViewById(R.id.rating_view)).setRating(4); // the form's one mandatory field
        evaluation.onOptionsItemSelected(new RoboMenuItem(R.id.action_submit));
        // Submitting leads on to another screen; that start marks the submit as handled before the
        // stored answers are read.
        runUntil(() -> shadowOf(evaluation).peekNextStartedActivity() != null);

        // Each answer becomes "fieldId=answer", e.g. field fl2 with answer 4 gives "fl2=4"; the
        // result is null if no entry starts with fl2.
        assertEquals("fl2=4", APIUtility.INSTANCE.getEvaluationFormDetails("f1", "t1").getFieldAnswerList().stream()
                .map(a -> a.getFieldId() + "=" + a.getAnswer()).filter(a -> a.startsWith("fl2")).findFirst().orElse(null));
        server.stop();
    }

    /** The presenter ends the talk (again, should the push have gone out before the join reached the server). */
    private static Intent end(EventServer server, ViewPresentationActivity activity) {
        // peek keeps the intent queued for the final get; if no try starts a screen, the method
        // returns null and the caller's assertions fail.
        for (int tries = 0; tries < 3 && shadowOf(activity).peekNextStartedActivity() == null; tries++) {
            post(server.url() + "/control/t1/end");
            runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        }
        return shadowOf(activity).getNextStartedActivity();
    }
}
