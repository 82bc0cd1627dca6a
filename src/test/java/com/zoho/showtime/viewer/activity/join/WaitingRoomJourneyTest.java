package com.zoho.showtime.viewer.activity.join;

import static com.zoho.showtime.viewer.SeededTalk.post;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zoho.showtime.viewer.Host;
import com.zoho.showtime.viewer.R;
import com.zoho.showtime.viewer.activity.engage.AddEmailActivity;
import com.zoho.showtime.viewer.activity.engage.FeedbackActivity;
import com.zoho.showtime.viewer.activity.presentation.PresentationDetailsActivity;
import com.zoho.showtime.viewer.activity.presentation.ViewPresentationActivity;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/**
 * J4, as Android runs the screens (Host): the link of a scheduled talk opens one waiting room, which follows the
 * presenter's start to one live view; after the talk the guest who waited gives their e-mail.
 */
@RunWith(RobolectricTestRunner.class)
public class WaitingRoomJourneyTest {

    /**
     * before() runs ahead of every test, so the server, the stored server URL and the push
     * connection are new each time; tests read guest.server for its url and rows.
     */
    @Rule
    public final StandInGuest guest = new StandInGuest();

    @Test
    public void theLinkOfAScheduledTalkOpensOneWaitingRoomThenOneLiveViewThatFollowsTheSlides() throws Exception {
        Host host = new Host();
        ViewPresentationActivity live = liveFromTheWaitingRoom(host);
        post(guest.server.url() + "/control/t1/slide?slideId=sl2");
        // The slide change arrives by push, so the test waits until the live view reports sl2
        // instead of asserting at once.
        host.runUntil(() -> "sl2".equals(live.getCurrentSlideId()));

        assertEquals("sl2", live.getCurrentSlideId());
        // A count of one for each screen shows that neither the link nor the start opened a screen
        // twice.
        assertEquals(1, host.count(PresentationDetailsActivity.class));
        assertEquals(1, host.count(ViewPresentationActivity.class));
        host.close();
    }

    @Test
    public void theEmailAGuestGivesAfterTheTalkReachesTheirAudienceRecord() throws Exception {
        Host host = new Host();
        liveFromTheWaitingRoom(host);
        // Ending the talk is what brings FeedbackActivity on top; without this post the wait below
        // would not stop.
        post(guest.server.url() + "/control/t1/end");
        host.runUntil(() -> host.top() instanceof FeedbackActivity);
        FeedbackActivity feedback = (FeedbackActivity) host.top();
        ((RatingBar) feedback.findViewById(R.id.presentation_rating_bar)).setRating(4);
        feedback.onOptionsItemSelected(new RoboMenuItem(R.id.action_send));
        host.runUntil(() -> host.top() instanceof AddEmailActivity);
        AddEmailActivity addEmail = (AddEmailActivity) host.top();
        ((TextView) addEmail.findViewById(R.id.text_user_name_add_email_layout)).setText("Sam Guest");
        ((TextView) addEmail.findViewById(R.id.text_user_email_add_email_layout)).setText("sam@local.test");
        addEmail.onOptionsItemSelected(new RoboMenuItem(R.id.action_send));
        // Waiting for the screen to be destroyed lets the e-mail request reach the server before
        // its audience rows are read.
        host.runUntil(() -> addEmail.isDestroyed());

        // The row is chosen by the mapping id the app stored for this guest; get() throws if the
        // server holds no such row.
        JsonObject audience = guest.server.rows("audiences").stream()
                .filter(row -> row.get("audienceTalkMappingId").getAsString().equals(ViewMoteUtil.getAudienceTalkMappingId())).findFirst().get();
        assertEquals("sam@local.test", audience.get("email").getAsString());
        assertEquals("Sam Guest", audience.get("name").getAsString());
        host.close();
    }

    /** The talk's link, as Android hands it to the app, followed to the waiting room and on to the live view. */
    private ViewPresentationActivity liveFromTheWaitingRoom(Host host) throws Exception {
        host.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://st.vendor.example/LOCAL1")).addCategory(Intent.CATEGORY_BROWSABLE));
        // The layout's visibility, not just the screen's class, marks the waiting room as loaded,
        // so the start posted next reaches a screen already following the talk.
        host.runUntil(() -> host.top() instanceof PresentationDetailsActivity
                && ((PresentationDetailsActivity) host.top()).presentationLayout.getVisibility() == View.VISIBLE);
        post(guest.server.url() + "/control/t1/start");
        host.runUntil(() -> host.top() instanceof ViewPresentationActivity);
        // Running on after the live view is up gives the waiting room time to finish before the
        // view is returned.
        host.run(1000); // the waiting room is destroyed meanwhile
        return (ViewPresentationActivity) host.top();
    }
}
