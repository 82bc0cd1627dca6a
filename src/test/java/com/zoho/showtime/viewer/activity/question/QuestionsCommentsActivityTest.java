/*
 * Tests the Q&A screen of talk t1. The first test seeds the local store directly and checks the
 * listed row. The second runs a live seeded talk and checks a banner that joins a new-question
 * count and a new-reply count. The third checks that the guest's own question, and an answer to an
 * already listed question, do not count as new questions. LocalTalkStore is a singleton shared by
 * all tests, so the live tests release it at their start or end to keep questions from leaking
 * between them.
 */
package com.zoho.showtime.viewer.activity.question;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zoho.showtime.viewer.R;
import com.zoho.showtime.viewer.SeededTalk;
import com.zoho.showtime.viewer.model.question.AudienceQuestion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import unnamed.LocalTalkStore;

/** J17: reading the talk's Q&A; the questions kept for the talk are listed with their askers. */
@RunWith(RobolectricTestRunner.class)
public class QuestionsCommentsActivityTest {

    @Test
    public void theTalksQuestionsAreListed() throws Exception {
        // Its audience id is not the guest's, so the row is expected to show the asker's name
        // rather than the own-question label.
        AudienceQuestion question = new AudienceQuestion();
        question.id = "q1";
        question.audienceQaSessionId = "qa1";
        question.talkId = "t1";
        question.askedQuestion = "Will the slides be shared?";
        question.audienceInfoId = "someone-else";
        question.audienceName = "Sam";
        question.time = 1000L;
        // The question is saved before the activity starts, so the screen finds it when it loads
        // the talk's list from the store.
        LocalTalkStore.getInstance().saveQuestions(Collections.singletonList(question));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionsCommentsActivity.class)
                .putExtra("questions_arguments_talk_id", "t1");
        QuestionsCommentsActivity activity = Robolectric.buildActivity(QuestionsCommentsActivity.class, intent).setup().get();
        ListView list = activity.findViewById(android.R.id.list);
        // Polls up to 50 times with 100 ms sleeps, about five seconds, because the adapter is set
        // only after work that runs off the main looper. Each idle then runs the callbacks that
        // work posted.
        for (int i = 0; i < 50 && list.getAdapter() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // An explicit measure and a layout into a 1000 by 2000 area make the list create its
        // visible rows, so getChildAt(0) returns a view.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        assertEquals(1, list.getAdapter().getCount());
        TextView name = list.getChildAt(0).findViewById(R.id.audience_name_text);
        TextView text = list.getChildAt(0).findViewById(R.id.asked_question_text);
        assertEquals("Sam", name.getText().toString());
        assertEquals("Will the slides be shared?", text.getText().toString());
    }

    @Test
    public void aNewQuestionAndANewReplyShowTogetherInTheBanner() throws Exception {
        SeededTalk talk = SeededTalk.join(); // a guest in the running talk t1 reads its own questions
        QuestionsCommentsActivity host = Robolectric.buildActivity(QuestionsCommentsActivity.class,
                new Intent(talk.live, QuestionsCommentsActivity.class).putExtra("questions_arguments_talk_id", "t1")).setup().get();
        ((Spinner) host.findViewById(R.id.questions_spinner_action_bar_custom)).setSelection(1);

        // another guest asks, and the presenter answers that question
        String asked = talk.control("/questions?audienceUserId=guest2&talkId=t1&question=Is%20there%20a%20break%3F")
                .getAsJsonObject("question").get("id").getAsString();
        // Waits until the pushed question reaches the local store before the presenter answers it,
        // so the answer's push refers to a question the store already holds.
        SeededTalk.runUntil(() -> LocalTalkStore.getInstance().getQuestionById(asked) != null);
        talk.control("/control/t1/answer?questionId=" + asked + "&text=Yes");
        Button banner = host.findViewById(R.id.new_questions_notication);
        // Builds the expected text from the singular plural strings for one new question and one
        // new reply, joined by a comma and a space, so both counts must show at once.
        String shown = host.getResources().getQuantityString(R.plurals.new_questions_count, 1, 1) + ", "
                + host.getResources().getQuantityString(R.plurals.new_reply_count, 1, 1);
        SeededTalk.runUntil(() -> banner.isShown() && banner.getText().toString().equals(shown));

        View screen = host.getWindow().getDecorView(); // the screen drawn, as the device draws it
        // Drawing the decor view into a bitmap builds the banner's text layout as a real frame
        // would. Reading getLayout() afterwards checks the drawn text, not only the text that was
        // set.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals(shown, banner.getLayout().getText().toString());
        talk.stop();
        // Releases the singleton store so this talk's questions do not reach later tests.
        LocalTalkStore.getInstance().release(); // as the live view does when it ends
    }

    @Test
    public void theGuestsOwnQuestionAndAnAnsweredListedQuestionAreNotNew() throws Exception {
        // Released first because the singleton may still hold questions that another test left
        // behind.
        LocalTalkStore.getInstance().release(); // no question kept from an earlier talk
        SeededTalk talk = SeededTalk.join(); // q1 is listed, asked by another guest
        talk.live.findViewById(R.id.action_questions_layout).performClick();
        // Opening the Q&A from the live screen yields the intent the app itself builds. The same
        // intent reopens the screen later.
        Intent qa = shadowOf(talk.live).getNextStartedActivityForResult().intent;
        ActivityController<QuestionsCommentsActivity> opened = Robolectric.buildActivity(QuestionsCommentsActivity.class, qa).setup();
        QuestionsCommentsActivity host = opened.get();
        SeededTalk.runUntil(() -> ((ListView) host.findViewById(android.R.id.list)).getCount() > 0);
        SeededTalk.ask(host, "Will the slides be shared?");
        SeededTalk.runUntil(() -> shadowOf(host).getResultCode() == Activity.RESULT_OK);
        // The activity is torn down in lifecycle order before the answer is pushed, so the
        // reopened screen starts fresh and counts only what is stored.
        opened.pause().stop().destroy(); // the Q&A finishes once the server took the question

        // the presenter answers q1; its push comes after the push of the guest's question
        String answerId = talk.control("/control/t1/answer?questionId=q1&text=Yes")
                .getAsJsonObject("answer").get("id").getAsString();
        // Waits for the answer to reach the store so the reopened screen can count it.
        SeededTalk.runUntil(() -> LocalTalkStore.getInstance().getAnswer(answerId) != null);

        // the guest opens the Q&A again: one new reply and no new question; its own question is "My question"
        QuestionsCommentsActivity again = Robolectric.buildActivity(QuestionsCommentsActivity.class, qa).setup().get();
        Button banner = again.findViewById(R.id.new_questions_notication);
        // Only the reply part appears. The guest's own question is not new, and q1 was already
        // listed, so no new-question count is shown.
        assertEquals(again.getResources().getQuantityString(R.plurals.new_reply_count, 1, 1), banner.getText().toString());
        ((Spinner) again.findViewById(R.id.questions_spinner_action_bar_custom)).setSelection(1);
        ListView list = again.findViewById(android.R.id.list);
        // With the second spinner entry selected, exactly one row is expected: the guest's own
        // question.
        SeededTalk.runUntil(() -> list.getCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The guest's own row shows the my_question string where an asker's name would be.
        assertEquals(again.getString(R.string.my_question),
                ((TextView) list.getChildAt(0).findViewById(R.id.audience_name_text)).getText().toString());
        talk.stop();
        LocalTalkStore.getInstance().release();
    }
}
