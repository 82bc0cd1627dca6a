/*
 * Feeds push-client failures into screens and checks what happens to session "2001" in
 * LocalTalkStore. closeWith stores the session and makes it the current TalkDetails session. It
 * then opens ThankYouActivity and hands it a 500 failure with the given error code, and the alert
 * it returns must be showing. The join test instead stores the session, opens ViewerJoinActivity
 * for it and passes a 403 failure to onPexFailureHandled, then checks the store and the result
 * intent.
 */
package com.zoho.showtime.viewer.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.zoho.showtime.viewer.R;
import com.zoho.showtime.viewer.activity.engage.ThankYouActivity;
import com.zoho.showtime.viewer.activity.presentation.ViewerJoinActivity;
import com.zoho.showtime.viewer.model.userinfo.SessionDetailsResponse;
import com.zoho.showtime.viewer.model.TalkDetails;
import com.zoho.showtime.viewer.pex.PEXUtility;
import com.zoho.showtime.viewer.util.api.APIUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.LocalTalkStore;
import unnamed.PexError;

/** A server error that closes the app (or refuses a join) drops the guest's stored session, except for a pending payment. */
@RunWith(RobolectricTestRunner.class)
public class CloseOnErrorTest {

    @Test
    public void aPendingPaymentKeepsTheRegisteredSessionAnInvalidSessionDropsIt() {
        assertTrue(closeWith("ST_570").isShowing()); // INVALID_ATTENDEE_PAYMENT
        assertNotNull(LocalTalkStore.getInstance().getSessionDetails("2001"));

        // closeWith saves the session again, so this call also starts from a stored session and
        // only the removal is under test.
        assertTrue(closeWith("ST_79").isShowing()); // INVALID_SESSION
        assertNull(LocalTalkStore.getInstance().getSessionDetails("2001"));
    }

    @Test
    public void aJoinRefusedForACancelledRegistrationDropsTheStoredSessionAndReturnsItsMessage() {
        LocalTalkStore.getInstance().saveSessionDetails(APIUtility.parseResponseWithGson("{\"session\":{\"sessionId\":\"2001\"}}", SessionDetailsResponse.class));
        // The join_talk_id extra names the stored session, which ties the failure to that session.
        ViewerJoinActivity join = Robolectric.buildActivity(ViewerJoinActivity.class, new Intent().putExtra("join_talk_id", "2001")).setup().get();
        // The body carries its own message, but the result checked below is a string resource, so
        // the screen maps the code to its own text rather than passing the server's message on.
        join.onPexFailureHandled(PEXUtility.SuccessResult.JOIN_COLLABORATION,
                new PexError(403, "refused", "{\"error\":{\"code\":\"ST_168\",\"message\":\"Registration cancelled\"}}"));
        // Idling runs any work the handler posted before the store is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(LocalTalkStore.getInstance().getSessionDetails("2001"));
        // The text for the screen that started the join is carried in the error_state_intent extra
        // of the result intent.
        assertEquals(join.getString(R.string.registration_attendee_already_cancelled), shadowOf(join).getResultIntent().getStringExtra("error_state_intent"));
    }

    /** The guest's registered session is stored and on screen when the push client reports the error; returns the close alert. */
    private static AlertDialog closeWith(String code) {
        SessionDetailsResponse details = APIUtility.parseResponseWithGson("{\"session\":{\"sessionId\":\"2001\"}}", SessionDetailsResponse.class);
        LocalTalkStore.getInstance().saveSessionDetails(details);
        // Setting TalkDetails.INSTANCE.session ties the stored session to the session the screen
        // sees.
        TalkDetails.INSTANCE.session = details.getSession();
        ThankYouActivity screen = Robolectric.buildActivity(ThankYouActivity.class).setup().get();
        screen.onPexFailure(PEXUtility.SuccessResult.JOIN_COLLABORATION,
                new PexError(500, "refused", "{\"error\":{\"code\":\"" + code + "\",\"message\":\"refused\"}}"));
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the newest alert shown so far in the test.
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
