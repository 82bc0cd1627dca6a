/*
 * Joins by event key through the static helpers of the StandInGuest rule, whose server field gives
 * the control URL. One test starts talk t1 and joins with its key, and another presses the demo
 * button. The third follows a wrong key to ViewerJoinActivity and hands that screen's result back
 * to NewJoinByActivity by hand to check the error text.
 */
package com.zoho.showtime.viewer.activity.join;

import static com.zoho.showtime.viewer.activity.join.StandInGuest.follow;
import static com.zoho.showtime.viewer.activity.join.StandInGuest.join;
import static com.zoho.showtime.viewer.activity.join.StandInGuest.next;
import static com.zoho.showtime.viewer.SeededTalk.post;
import static com.zoho.showtime.viewer.SeededTalk.runUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zoho.showtime.viewer.R;
import com.zoho.showtime.viewer.activity.presentation.ViewPresentationActivity;
import com.zoho.showtime.viewer.activity.presentation.ViewerJoinActivity;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J4: a guest types an event key on the join screen and lands where the talk stands. */
@RunWith(RobolectricTestRunner.class)
public class JoinByKeyTest {

    @Rule
    public final StandInGuest guest = new StandInGuest();

    @Test
    public void keyOfARunningTalkOpensTheLiveView() throws Exception {
        // The talk is started on the server before the join, so the key leads to the live view.
        post(guest.server.url() + "/control/t1/start");

        join("LOCAL1");

        Intent live = next(ViewPresentationActivity.class);
        assertEquals("t1", live.getStringExtra("talk_id_intent"));
        // current_slide_id_intent carries the slide the running talk is on, here sl1.
        assertEquals("sl1", live.getStringExtra("current_slide_id_intent"));
    }

    @Test
    public void theDemoButtonOpensTheRunningDemoSessionAndKeepsNoPreviousEvent() {
        NewJoinByActivity joinBy = Robolectric.buildActivity(NewJoinByActivity.class).setup().get();
        // The condition is never true, so runUntil just runs until its limit of 5, letting the
        // screen load before the click.
        runUntil(() -> false, 5);
        joinBy.audienceKeyHelpButton.performClick();

        Intent live = next(ViewPresentationActivity.class);
        assertEquals("t4", live.getStringExtra("talk_id_intent"));
        runUntil(() -> ViewMoteUtil.getPreviousEventId().isEmpty()); // the join ends (on its own thread) after it opens the live view
        assertEquals("", ViewMoteUtil.getPreviousEventId());
    }

    @Test
    public void aWrongKeyShowsTheInvalidKeyText() {
        NewJoinByActivity joinBy = join("NOSUCH");
        ViewerJoinActivity viewerJoin = follow(ViewerJoinActivity.class);
        // Waits until the join screen finishes, which sets its result.
        runUntil(viewerJoin::isFinishing);

        // Robolectric does not pass results between activities, so the request the key screen sent
        // and the join screen's code and data are delivered back through receiveResult.
        Intent sent = shadowOf(joinBy).getNextStartedActivityForResult().intent;
        shadowOf(joinBy).receiveResult(sent, shadowOf(viewerJoin).getResultCode(), shadowOf(viewerJoin).getResultIntent());
        // The error text is filled in only after the result has been handled, so it is polled.
        runUntil(() -> joinBy.errorMessageText.length() > 0);

        assertEquals(joinBy.getString(R.string.join_by_event_key_invalid), joinBy.errorMessageText.getText().toString());
    }
}
