/*
 * Checks the waiting room of talk t1 by starting the screens itself through StandInGuest's join,
 * follow and next, without a host. join types the key, then follow or next starts each screen in
 * between until the waiting room's intent appears. Each test waits with runUntil for the layout to
 * turn visible before posting a control call, then checks what the screen did. The started-talk
 * test skips the join and builds the waiting room from an intent that carries the talk id.
 */
package com.zoho.showtime.viewer.activity.join;

import static com.zoho.showtime.viewer.activity.join.StandInGuest.follow;
import static com.zoho.showtime.viewer.activity.join.StandInGuest.join;
import static com.zoho.showtime.viewer.activity.join.StandInGuest.next;
import static com.zoho.showtime.viewer.SeededTalk.post;
import static com.zoho.showtime.viewer.SeededTalk.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zoho.showtime.viewer.R;
import com.zoho.showtime.viewer.activity.presentation.PresentationDetailsActivity;
import com.zoho.showtime.viewer.activity.presentation.ViewPresentationActivity;
import com.zoho.showtime.viewer.pex.PEXUtility;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J4: the key of a scheduled talk leads to its waiting room, which follows the presenter's start; one left with Home says by notification that its talk started; a started talk's waiting room shows its actions and its join opens the live view. */
@RunWith(RobolectricTestRunner.class)
public class WaitingRoomTest {

    @Rule
    public final StandInGuest guest = new StandInGuest();

    @Test
    public void keyOfAScheduledTalkOpensTheWaitingRoomAndTheLiveViewWhenThePresenterStarts() throws Exception {
        join("LOCAL1");
        PresentationDetailsActivity waitingRoom = follow(PresentationDetailsActivity.class);
        // The layout turns visible once the talk details have loaded; the control post below
        // relies on that.
        runUntil(() -> waitingRoom.presentationLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, waitingRoom.presentationLayout.getVisibility());
        // a phone with Play services: no Play services dialog
        assertNull(waitingRoom.getSupportFragmentManager().findFragmentByTag("GooglePlayServicesErrorDialog"));

        // The start reaches the screen by push; next then starts screens until the live view's
        // intent appears, and throws if none does.
        post(guest.server.url() + "/control/t1/start");

        Intent live = next(ViewPresentationActivity.class);
        assertEquals("t1", live.getStringExtra("talk_id_intent"));
    }

    @Test
    public void aPresenterChatWhileTheTalkIsScheduledLeavesTheWaitingRoomOpen() {
        join("LOCAL1");
        PresentationDetailsActivity waitingRoom = follow(PresentationDetailsActivity.class);
        runUntil(() -> waitingRoom.presentationLayout.getVisibility() == View.VISIBLE);

        // Clearing the field first means the wait below ends only on this chat's push, not on a
        // value left by an earlier test.
        PEXUtility.MessageToLookFor.AUDIENCE_CHAT_MSG.receivedData = null;
        post(guest.server.url() + "/control/t1/chat?text=Welcome");
        runUntil(() -> PEXUtility.MessageToLookFor.AUDIENCE_CHAT_MSG.receivedData != null); // the chat's push reached the screen
        shadowOf(Looper.getMainLooper()).idle(); // and what it posted to the UI thread ran

        // A screen that is not finishing and still visible shows the chat did not send the guest
        // away from the scheduled talk.
        assertFalse(waitingRoom.isFinishing());
        assertEquals(View.VISIBLE, waitingRoom.presentationLayout.getVisibility());
    }

    @Test
    public void aWaitingRoomLeftWithHomeSaysByNotificationThatItsTalkStarted() {
        join("LOCAL1");
        ActivityController<PresentationDetailsActivity> waitingRoom =
                Robolectric.buildActivity(PresentationDetailsActivity.class, next(PresentationDetailsActivity.class)).setup();
        runUntil(() -> waitingRoom.get().presentationLayout.getVisibility() == View.VISIBLE);
        waitingRoom.pause().stop(); // Home

        post(guest.server.url() + "/control/t1/start");
        // The expected text is read from the app's resources, so the check follows the string the
        // app itself uses.
        String started = waitingRoom.get().getString(R.string.presentation_started);
        runUntil(() -> started.equals(notice()));

        assertEquals(started, notice()); // replaces the scheduled notice
        waitingRoom.destroy();
    }

    private static String notice() {
        // getNotification gives null while nothing is posted under that id; notice passes the null
        // on, so runUntil keeps polling.
        Notification notice = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getNotification(67890);
        // String.valueOf turns the CharSequence content text into a String for equals.
        return notice == null ? null : String.valueOf(shadowOf(notice).getContentText());
    }

    @Test
    public void theWaitingRoomOfAStartedTalkShowsItsActionsAndJoinOpensTheLiveView() {
        // Starting the talk before the screen exists means the screen loads a talk that is already
        // running.
        post(guest.server.url() + "/control/t1/start");

        PresentationDetailsActivity waitingRoom = Robolectric.buildActivity(PresentationDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PresentationDetailsActivity.class).putExtra("talk_id_intent", "t1")).setup().get();
        // questionsLayout stays null until the screen has bound the loaded talk, so the wait
        // checks for null before visibility is read.
        runUntil(() -> waitingRoom.questionsLayout != null);

        assertEquals(View.VISIBLE, waitingRoom.questionsLayout.getVisibility()); // the bottom bar's questions
        // The button is clicked only once it is enabled.
        runUntil(() -> waitingRoom.joinButton.isEnabled());
        waitingRoom.joinButton.performClick();
        assertEquals("t1", next(ViewPresentationActivity.class).getStringExtra("talk_id_intent"));
    }
}
