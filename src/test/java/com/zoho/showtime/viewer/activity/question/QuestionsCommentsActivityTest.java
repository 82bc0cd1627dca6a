package com.zoho.showtime.viewer.activity.question;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.zoho.showtime.viewer.R;
import com.zoho.showtime.viewer.model.question.AudienceQuestion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import unnamed.LocalTalkStore;

/** J17: reading the talk's Q&A; the questions kept for the talk are listed with their askers. */
@RunWith(RobolectricTestRunner.class)
public class QuestionsCommentsActivityTest {

    @Test
    public void theTalksQuestionsAreListed() throws Exception {
        AudienceQuestion question = new AudienceQuestion();
        question.id = "q1";
        question.audienceQaSessionId = "qa1";
        question.talkId = "t1";
        question.askedQuestion = "Will the slides be shared?";
        question.audienceInfoId = "someone-else";
        question.audienceName = "Sam";
        question.time = 1000L;
        LocalTalkStore.getInstance().saveQuestions(Collections.singletonList(question));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionsCommentsActivity.class)
                .putExtra("questions_arguments_talk_id", "t1");
        QuestionsCommentsActivity activity = Robolectric.buildActivity(QuestionsCommentsActivity.class, intent).setup().get();
        ListView list = activity.findViewById(android.R.id.list);
        for (int i = 0; i < 50 && list.getAdapter() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        assertEquals(1, list.getAdapter().getCount());
        TextView name = list.getChildAt(0).findViewById(R.id.audience_name_text);
        TextView text = list.getChildAt(0).findViewById(R.id.asked_question_text);
        assertEquals("Sam", name.getText().toString());
        assertEquals("Will the slides be shared?", text.getText().toString());
    }
}
