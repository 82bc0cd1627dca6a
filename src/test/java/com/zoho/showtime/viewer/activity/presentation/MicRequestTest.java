package com.zoho.showtime.viewer.activity.presentation;

import static com.zoho.showtime.viewer.SeededTalk.joinRunningTalk;
import static com.zoho.showtime.viewer.SeededTalk.post;
import static com.zoho.showtime.viewer.SeededTalk.read;
import static com.zoho.showtime.viewer.SeededTalk.runUntil;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zoho.showtime.viewer.R;
import com.zoho.showtime.viewer.model.TalkDetails;
import com.zoho.showtime.viewer.pex.PEXUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.EventServer;
import unnamed.OpenTokManager;
import unnamed.OpenTokManager.AccessRequestState;

/** J13: a guest asks for the mic; the request waits at the server until the presenter accepts it and puts the guest on air. */
@RunWith(RobolectricTestRunner.class)
public class MicRequestTest {

    private EventServer server;
    private ViewPresentationActivity activity;

    @Test
    public void theMicRequestIsPendingUntilThePresenterAcceptsIt() throws Exception {
        String id = askForTheMic();
        assertEquals(AccessRequestState.USER_REQUESTED, OpenTokManager.INSTANCE.micFinalState.get());
        assertEquals(0, stored(id).get("response").getAsInt());
        // asked as the guest's own session member (the talk's only audience), not the presenter's
        assertEquals(server.rows("audiences").get(0).get("sessionMemberId").getAsString(), stored(id).get("requestedBy").getAsString());
        activity.micRequestActionView.performClick();
        assertEquals(activity.getString(R.string.mic_request_pending), latestToast());

        post(server.url() + "/control/t1/mic?accessRequestId=" + id); // the presenter accepts
        runUntil(() -> OpenTokManager.INSTANCE.micFinalState.get() != AccessRequestState.USER_REQUESTED);

        assertEquals(AccessRequestState.PRESENTER_GRANTED_USER_REQUEST, OpenTokManager.INSTANCE.micFinalState.get());
        post(server.url() + "/control/t1/mic?accessRequestId=" + id + "&state=2"); // the presenter puts the guest on air
        runUntil(() -> OpenTokManager.INSTANCE.micFinalState.get() == AccessRequestState.USER_REQUEST_ACTIVE);
        assertEquals(AccessRequestState.USER_REQUEST_ACTIVE, OpenTokManager.INSTANCE.micFinalState.get());
        server.stop();
    }

    @Test
    public void aPendingMicRequestTheGuestEndsIsStoredAsRefusedByThem() throws Exception {
        String id = askForTheMic();

        // the app's pre-active end (PEXUtility case 9: response 2, handled by the guest) while the request is pending
        PEXUtility.getInstance().updateAccessRequest(OpenTokManager.INSTANCE.getRecentAccessRequest(), AccessRequestState.USER_DENIED_PRESENTER_REQUEST);
        runUntil(() -> stored(id).get("response").getAsInt() == 2);

        assertEquals(2, stored(id).get("response").getAsInt());
        assertEquals(TalkDetails.INSTANCE.getSessionMemberId(), stored(id).get("handledBy").getAsString());
        server.stop();
    }

    /** The guest joins the running talk and taps the mic; the id of the request the app sends. */
    private String askForTheMic() throws Exception {
        server = EventServer.start("stubs/server-data.json");
        activity = joinRunningTalk(server);
        runUntil(() -> activity.micRequestActionView != null);
        activity.micRequestActionView.performClick();
        runUntil(() -> OpenTokManager.INSTANCE.getRecentAccessRequest() != null);
        return OpenTokManager.INSTANCE.getRecentAccessRequest().accessRequestId;
    }

    private JsonObject stored(String id) {
        return read(server.url() + "/accessrequests/" + id).getAsJsonObject("accessRequest");
    }

    private static String latestToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message)).getText().toString();
    }
}
