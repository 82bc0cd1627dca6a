/*
 * Tests the poll form screen using the server from PollsActivityTest's helper and the polls held
 * in OnAirStore. Each test builds the screen from the second stored poll serialized to JSON,
 * optionally with a saved answer under formDatas.values. It then checks the rendered form and
 * status, and that a submitted answer reaches the server and marks the poll answered. It also
 * checks that the server's required-field error lands on the field, and the form config's date
 * formatter.
 */
package com.zoho.backstage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zoho.backstage.PortalTestServer;
import com.zoho.backstage.model.onAir.OnAirRoomPolls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.TimeZone;

import standin.EventServer;
import unnamed.FormConfig;
import unnamed.GsonProvider;
import unnamed.OnAirStore;

@RunWith(RobolectricTestRunner.class)
public class PollSubmitActivityTest {
    private EventServer server;

    @Before
    public void start() throws IOException {
        // PortalTestServer.stop shuts this server down after each test and clears the sign-in
        // properties.
        server = PollsActivityTest.startWithRoomPolls();
    }

    @After
    public void stop() {
        PortalTestServer.stop(server);
    }

    /** The form screen as the poll list opens it for the order poll, with the user's saved answer when given. */
    private PollSubmitActivity open(String savedAnswer) {
        // Serializing with the app's own Gson gives the field names that the screen parses back
        // from the poll extra.
        JsonObject poll = GsonProvider.getInstance().toJsonTree(OnAirStore.polls.get(1)).getAsJsonObject();
        // A saved answer goes under formDatas.values.q1, keyed by the same field id that answer()
        // uses to find the input.
        if (savedAnswer != null) {
            JsonObject values = new JsonObject();
            values.addProperty("q1", savedAnswer);
            JsonObject formDatas = new JsonObject();
            formDatas.add("values", values);
            poll.add("formDatas", formDatas);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PollSubmitActivity.class).putExtra("poll", poll.toString());
        return Robolectric.buildActivity(PollSubmitActivity.class, intent).setup().get();
    }

    private static EditText answer(PollSubmitActivity activity) {
        // Form inputs are tagged with their field id, so q1's EditText is found by tag.
        return (EditText) activity.getBinding().customForm.findViewWithTag("q1");
    }

    @Test
    public void showsTheFormWithTheSavedAnswer() {
        PollSubmitActivity activity = open("Soup");
        assertEquals("Your lunch order?", ((TextView) activity.getBinding().customForm.getChildAt(1)).getText().toString());
        assertEquals("Soup", answer(activity).getText().toString());
        assertEquals(activity.getString(com.zoho.backstage.integration.vsmcamp.R.string.unanswered), activity.getBinding().statusTv.getText().toString());
    }

    @Test
    public void submittedAnswerReachesTheServer() throws IOException {
        PollSubmitActivity activity = open(null);
        answer(activity).setText("Pasta");
        activity.getBinding().submitBtn.performClick();

        // The answers route is read right after the click, with no waiting, so the submit must
        // have reached the server by then.
        assertTrue(PortalTestServer.get(server, "/portal/rooms/room1/polls/rp2/answers").contains("\"q1\":\"Pasta\""));
        assertTrue(OnAirStore.polls.get(1).isPollAnswered());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyRequiredFieldShowsTheServersError() throws IOException {
        PollSubmitActivity activity = open(null);
        activity.getBinding().submitBtn.performClick();

        assertEquals("This field is required", answer(activity).getError().toString());
        // The server answers the empty submission with a required-field error, which the screen
        // sets on the field. The stored answers list stays empty.
        assertTrue(PortalTestServer.get(server, "/portal/rooms/room1/polls/rp2/answers").contains("[]"));
    }

    @Test
    public void formDatesTakeMomentPatterns() {
        open(null);
        TimeZone zone = TimeZone.getDefault();
        // The zone is pinned to UTC so the epoch value formats to one fixed text on any machine.
        // It is restored in finally so later tests keep their own zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            // The moment-style tokens DD, MMM, YYYY, hh, mm and A stand for day, short month name,
            // year, 12-hour hour, minute and AM/PM marker.
            assertEquals("05 Jan 2026, 03:04 PM", FormConfig.current.dateFormatter.invoke("DD MMM YYYY, hh:mm A", 1767625440000L));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
