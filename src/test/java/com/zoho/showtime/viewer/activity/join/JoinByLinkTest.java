/*
 * Opens join links through the application as a browser would and walks the screens they lead to:
 * SessionDetailsActivityV2, SessionRegistrationActivity, PaymentActivity, ViewerJoinActivity
 * alerts, the list in NewJoinByActivity and PresentationDetailsActivity. The helpers open,
 * alertOf, register, submit and confirm chain these steps, using StandInGuest.follow to build each
 * started screen and runUntil to wait for background work. Server state is read and changed
 * through guest.server rows, its control endpoints and raw HTTP calls made with the guest's
 * anonymous user id.
 */
package com.zoho.showtime.viewer.activity.join;

import static com.zoho.showtime.viewer.activity.join.StandInGuest.follow;
import static com.zoho.showtime.viewer.activity.join.StandInGuest.join;
import static com.zoho.showtime.viewer.activity.join.StandInGuest.next;
import static com.zoho.showtime.viewer.SeededTalk.post;
import static com.zoho.showtime.viewer.SeededTalk.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.zoho.showtime.viewer.R;
import com.zoho.showtime.viewer.activity.presentation.PresentationDetailsActivity;
import com.zoho.showtime.viewer.activity.presentation.ViewPresentationActivity;
import com.zoho.showtime.viewer.activity.presentation.ViewerJoinActivity;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.LocalTalkStore;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** J5: a guest opens a session's join link: details, registration form, payment, cancellation, the waiting room. */
@RunWith(RobolectricTestRunner.class)
public class JoinByLinkTest {

    /**
     * The application context starts the links and resolves the string resources the assertions
     * compare against.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final StandInGuest guest = new StandInGuest();

    @Test
    public void aJoinLinkOpensItsSessionsDetails() {
        // open waits for the register button to be enabled, so the details have loaded by the time
        // the title is read.
        SessionDetailsActivityV2 details = open("https://showtime.example.zoho.com/join#1001/2001");

        assertEquals("Local workshop", text(details, R.id.titleTextView));
        assertEquals(details.getString(R.string.register_action), text(details, R.id.register_btn));
        // The logo flag is set later than the details, so it is waited for separately; the mask
        // test looks only at the DISPLAY_USE_LOGO bit.
        runUntil(() -> (details.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_USE_LOGO) != 0);
        assertTrue((details.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_USE_LOGO) != 0); // the portal's logo shows
    }

    @Test
    public void pullingTheDetailsToRefreshShowsAndStoresTheSessionsNewName() throws Exception {
        SessionDetailsActivityV2 details = open("https://showtime.example.zoho.com/join#1001/2001");
        // The server's row is changed in place, so only a fresh fetch can bring back the new name.
        guest.server.rows("sessions").stream().filter(s -> s.get("sessionId").getAsString().equals("2001")).findFirst().get()
                .addProperty("name", "Local workshop, room 2"); // the presenter renames it meanwhile
        // The refresh listener is a private field of SwipeRefreshLayout, so it is read by
        // reflection and called directly, as a finished pull would call it; this depends on the
        // field keeping the name mListener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener"); // the pull gesture's end
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(details.findViewById(R.id.swipe_to_refresh))).onRefresh();
        // The stored copy is polled until the new name reaches it, and the title on screen is
        // checked after that.
        runUntil(() -> LocalTalkStore.getInstance().getSessionDetails("2001").getSession().sessionName.endsWith("room 2"));
        assertEquals("Local workshop, room 2", LocalTalkStore.getInstance().getSessionDetails("2001").getSession().sessionName);
        assertEquals("Local workshop, room 2", text(details, R.id.titleTextView));
    }

    @Test
    public void theRegistrationFormRefusesAnEmptyNameAndABadEmailAndTakesAFilledOne() throws Exception {
        // On session 2001's form, view ids are the items' order indexes: 1 is the name, 2 the
        // email, 3 a text area, 4 the track choice and 5 the agenda rating.
        SessionRegistrationActivity form = register(open("https://showtime.example.zoho.com/join#1001/2001"));
        TextInputLayout name = field(form, 1), email = field(form, 2);
        // Two rounds with a never-true condition give the form time to lay out its fields.
        runUntil(() -> false, 2);
        ArrayList<View> labels = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view under item 5 whose text contains "Useful",
        // ignoring case, and exactly one is expected.
        form.findViewById(5).findViewsWithText(labels, "Useful", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, labels.size()); // the agenda rating's end label, from the form

        // An empty name is tried first, and the error must land on the name's layout.
        name.getEditText().setText("");
        submit(form);
        assertEquals(form.getString(R.string.text_field_mandatory_error), String.valueOf(name.getError()));

        name.getEditText().setText("Sam Guest");
        // The name is now set and the email has no domain, so the email error is the one raised.
        email.getEditText().setText("sam@");
        submit(form);
        assertEquals(form.getString(R.string.join_by_user_email_invalid), String.valueOf(email.getError()));

        email.getEditText().setText("sam@local.test");
        ((TextInputLayout) form.findViewById(3).findViewById(R.id.text_area_input_layout)).getEditText().setText("Hobby coder");
        // the track field opens its choice dialog on focus; the pick is sent with the answers
        TextView track = ((TextInputLayout) ((ViewGroup) form.findViewById(4)).getChildAt(2)).getEditText();
        // The previous latest dialog is kept so that the wait below notices the new choice dialog
        // even when earlier dialogs exist.
        Dialog before = ShadowDialog.getLatestDialog();
        track.requestFocus();
        runUntil(() -> ShadowDialog.getLatestDialog() != before);
        // The choice dialog is the AndroidX AlertDialog, unlike the framework alerts used
        // elsewhere in this class.
        androidx.appcompat.app.AlertDialog choices = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 picks the second option, which the field must then show as "Advanced".
        choices.getListView().performItemClick(null, 1, 1);
        choices.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for the dialog to close lets the picked text reach the field.
        runUntil(() -> !choices.isShowing());
        assertEquals("Advanced", track.getText().toString());
        // With every field valid, submitting brings up a confirmation alert, which confirm
        // accepts.
        submit(form);
        confirm();
        // The registration is sent in the background, so the server is polled until the session
        // lists a member for this guest.
        runUntil(() -> serverHoldsARegistration("2001"));
        String answers = guest.server.rows("registrations").toString();
        // The registrations rows are searched as JSON text for both answers, the text area's and
        // the choice's.
        assertTrue(answers.contains("\"answer\":\"Hobby coder\"") && answers.contains("\"answer\":\"Advanced\""));
    }

    @Test
    public void aPaidSessionReachesThePaymentPageWhichShowsUnpaidAndItsKeyJoinsTheTalkOnlyOncePaid() throws Exception {
        SessionDetailsActivityV2 details = open("https://showtime.example.zoho.com/join#1001/3001");
        // buy_ticket_action is formatted with the price, so seeded session 3001 must cost 10 USD
        // for the button text to match.
        assertEquals(details.getString(R.string.buy_ticket_action, "10 USD"), text(details, R.id.register_btn));
        SessionRegistrationActivity form = register(details);
        field(form, 1).getEditText().setText("Sam Guest");
        submit(form);
        confirm();

        // For a paid session, the confirmed registration leads to PaymentActivity.
        Intent page = next(PaymentActivity.class);
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, page).setup().get();
        // PaymentActivity starts the payment page for a result, and that intent's data string is
        // the page's address.
        Intent browser = shadowOf(payment).getNextStartedActivityForResult().intent;
        // The page is fetched over HTTP and must report the registration as unpaid.
        assertTrue(read(browser.getDataString()).contains("unpaid"));

        // the talk starts: the unpaid guest's key leads to the session details, the paid one's to the live view
        post(guest.server.url() + "/control/t3/start");
        // While the guest has not paid, the key leads to the session details, not to the live
        // view.
        join("PAID1");
        assertEquals("Local paid class", text(follow(SessionDetailsActivityV2.class), R.id.titleTextView));
        runUntil(() -> false, 10); // nor does the started talk's presenter info let the unpaid guest in
        // No audience row for t3 means the guest was never let into the talk.
        assertTrue(guest.server.rows("audiences").stream().noneMatch(row -> row.get("talkId").getAsString().equals("t3")));
        // status=1 sets the payment of talk t3 on the server, after which the same key opens the
        // live view.
        post(guest.server.url() + "/control/payment?talkId=t3&status=1");
        join("PAID1");
        next(ViewPresentationActivity.class); // the live view opens for the paid guest
    }

    @Test
    public void aCancelLinkAsksAndYesOpensTheSessionsDetails() {
        // The cancel link carries an audience id and cancel=true, and the join screen first asks
        // for confirmation.
        AlertDialog dialog = alertOf("https://showtime.example.zoho.com/join#1001/2001?audienceId=sm9&cancel=true");
        assertEquals(app.getString(R.string.registration_cancellation_confirmation), shadowOf(dialog).getMessage().toString());
        // Answering yes leads to the session's details.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        SessionDetailsActivityV2 details = follow(SessionDetailsActivityV2.class);
        assertEquals("Local workshop", text(details, R.id.titleTextView));
    }

    @Test
    public void anInvalidLinkShowsTheInvalidLinkTextAlone() {
        // Opens a link that the join screen rejects with an alert.
        alertOf("https://showtime.example.zoho.com/join#s1/a1");
        runUntil(() -> false, 10); // the join screen loads nothing after it

        List<String> shown = new ArrayList<>();
        // Every dialog shown so far is checked, and only those still showing are collected;
        // non-alert dialogs are recorded as an empty string, so any of them makes the comparison
        // fail.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) shown.add(dialog instanceof AlertDialog ? String.valueOf(shadowOf((AlertDialog) dialog).getMessage()) : "");
        }
        // Exactly one dialog may still be showing, and it must carry join_by_link_invalid.
        assertEquals(Collections.singletonList(app.getString(R.string.join_by_link_invalid)), shown);
    }

    @Test
    public void aRegisteredSessionIsListedOnTheJoinScreenAndOpensToItsWaitingRoom() {
        // Registers for session 2001 with a valid name and email, as in the form test.
        SessionRegistrationActivity form = register(open("https://showtime.example.zoho.com/join#1001/2001"));
        field(form, 1).getEditText().setText("Sam Guest");
        field(form, 2).getEditText().setText("sam@local.test");
        submit(form);
        confirm();
        runUntil(() -> serverHoldsARegistration("2001"));
        // Extra rounds with a never-true condition let remaining background work finish before the
        // join screen is built.
        runUntil(() -> false, 5);

        NewJoinByActivity joinBy = Robolectric.buildActivity(NewJoinByActivity.class).setup().get();
        // The adapter's rows are scanned from 0 until one reads the session's title; the scan has
        // no upper bound, so the session must be listed.
        int row = 0;
        while (!"Local workshop".equals(((TextView) joinBy.sessionAdapter.getView(row, null, joinBy.nearbyTalksList)).getText().toString())) row++;
        // The row is clicked with its index as both position and id.
        joinBy.nearbyTalksList.performItemClick(null, row, row);

        SessionDetailsActivityV2 details = follow(SessionDetailsActivityV2.class);
        assertEquals("Local workshop", text(details, R.id.titleTextView));
        // Waits until the details have loaded; for a registered guest, the same button then opens
        // the waiting room.
        runUntil(() -> ((Button) details.findViewById(R.id.register_btn)).isEnabled());
        details.findViewById(R.id.register_btn).performClick();
        PresentationDetailsActivity waitingRoom = follow(PresentationDetailsActivity.class);
        // The wait also ends if the screen finishes, so a failure stops the wait early and the
        // assertion below reports it.
        runUntil(() -> waitingRoom.presentationLayout.getVisibility() == View.VISIBLE || waitingRoom.isFinishing());
        assertEquals(View.VISIBLE, waitingRoom.presentationLayout.getVisibility());
    }

    /** The link as Android hands it to the app, followed to the session details it opens. */
    private SessionDetailsActivityV2 open(String url) {
        // The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed to start
        // from it; CATEGORY_BROWSABLE makes the intent look like one from a browser.
        app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        SessionDetailsActivityV2 details = follow(SessionDetailsActivityV2.class);
        // An enabled register button is the sign that the details have loaded.
        runUntil(() -> ((Button) details.findViewById(R.id.register_btn)).isEnabled());
        return details;
    }

    /** The link as Android hands it to the app, followed to the join screen's alert. */
    private AlertDialog alertOf(String url) {
        // Same start as in open but without the browsable category; follow builds the join screen
        // that shows the alert.
        app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        follow(ViewerJoinActivity.class);
        // Waits until an alert has been shown.
        runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Presses the details' register button and waits for the form's fields. */
    private static SessionRegistrationActivity register(SessionDetailsActivityV2 details) {
        details.findViewById(R.id.register_btn).performClick();
        SessionRegistrationActivity form = follow(SessionRegistrationActivity.class);
        // Waits until item 1 exists and its layout holds an EditText, which means the form's
        // fields are built.
        runUntil(() -> form.findViewById(1) != null && field(form, 1).getEditText() != null);
        return form;
    }

    private static TextInputLayout field(SessionRegistrationActivity form, int orderIndex) {
        return form.findViewById(orderIndex); // a text box item is its TextInputLayout
    }

    private static void submit(SessionRegistrationActivity form) {
        form.onOptionsItemSelected(new RoboMenuItem(R.id.action_submit));
        // Gives the validation, or the request it starts, three rounds to run.
        runUntil(() -> false, 3);
    }

    private static void confirm() {
        // Waits for the confirmation alert before pressing its positive button.
        runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private boolean serverHoldsARegistration(String sessionId) {
        try {
            // Reads the session as this guest by sending the anonymous id in the audienceUserId
            // header.
            HttpURLConnection connection = (HttpURLConnection) new URL(guest.server.url() + "/sessions/" + sessionId).openConnection();
            connection.setRequestProperty("audienceUserId", ViewMoteUtil.getAnonymousUserId());
            try (InputStream in = connection.getInputStream()) {
                // A registration exists once the response no longer holds an empty sessionMembers
                // array; this is a text match on the compact JSON form.
                return !new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"sessionMembers\":[]");
            }
        } catch (Exception e) {
            // Any failure counts as not registered, such as a refused connection or an error
            // status that makes getInputStream throw, so runUntil keeps polling.
            return false;
        }
    }

    private static String read(String url) throws Exception {
        // Reads the whole response body as UTF-8 text.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String text(android.app.Activity activity, int id) {
        // Throws ClassCastException if the view is not a TextView; buttons work because Button
        // extends TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
