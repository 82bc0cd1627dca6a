package com.zoho.showtime.viewer.activity.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zoho.showtime.viewer.R;
import com.zoho.showtime.viewer.SeededTalk;
import com.zoho.showtime.viewer.model.answer.PresenterAnswer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.LocalTalkStore;

/** J16 + J17: a guest in a running talk asks a question from the live view, the presenter answers it, the app keeps the answer. */
@RunWith(RobolectricTestRunner.class)
public class AskAndAnswerTest {

    @Test
    public void theAskedQuestionReachesTheServerAndItsAnswerIsStored() throws Exception {
        SeededTalk talk = SeededTalk.join();

        // the guest opens the Q&A from the live view: the seeded question is listed, the empty text hides; "mine" is empty and says so
        talk.live.findViewById(R.id.action_questions_layout).performClick();
        Intent qa = shadowOf(talk.live).peekNextStartedActivityForResult().intent;
        Activity host = Robolectric.buildActivity(QuestionsCommentsActivity.class, qa).setup().get();
        SeededTalk.runUntil(() -> ((ListView) host.findViewById(android.R.id.list)).getCount() > 0);
        TextView noQuestions = host.findViewById(R.id.no_questions_text);
        assertFalse(noQuestions.isShown());
        ((Spinner) host.findViewById(R.id.questions_spinner_action_bar_custom)).setSelection(1);
        SeededTalk.runUntil(noQuestions::isShown, 20);
        assertEquals(host.getString(R.string.no_questions_mine), noQuestions.getText().toString());
        assertTrue(noQuestions.isShown());

        // taps "ask" and sends a question
        SeededTalk.ask(host, "Will the slides be shared?");
        String[] questionId = new String[1];
        SeededTalk.runUntil(() -> (questionId[0] = storedQuestionId("Will the slides be shared?")) != null);
        assertNotNull(questionId[0]);

        // back on the live view: its status line says so and clears, no dialog blocks it, its questions button still opens the Q&A
        SeededTalk.runUntil(() -> shadowOf(host).getResultCode() == Activity.RESULT_OK); // the Q&A's answer once the server took it
        shadowOf(talk.live).receiveResult(shadowOf(talk.live).getNextStartedActivityForResult().intent, shadowOf(host).getResultCode(), null);
        assertEquals(talk.live.getString(R.string.pex_presenter_received), talk.live.headerText.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        SeededTalk.runUntil(() -> !talk.live.headerText.isShown(), 30);
        assertFalse(talk.live.headerText.isShown());
        talk.live.findViewById(R.id.action_questions_layout).performClick();
        assertEquals(QuestionsCommentsActivity.class.getName(),
                shadowOf(talk.live).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // the presenter answers it; the push reaches the app, which stores the answer under the question
        String answerId = talk.control("/control/t1/answer?questionId=" + questionId[0] + "&text=Yes%2C%20after%20the%20talk")
                .getAsJsonObject("answer").get("id").getAsString();
        SeededTalk.runUntil(() -> LocalTalkStore.getInstance().getAnswer(answerId) != null);

        PresenterAnswer answer = LocalTalkStore.getInstance().getAnswer(answerId);
        assertEquals("Yes, after the talk", answer.answerText);
        assertEquals(questionId[0], answer.questionId);
        talk.stop();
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
}
