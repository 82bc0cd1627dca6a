/*
 * Robolectric tests for PollsActivity's list of room polls, run against the portal test server.
 * Before each test, startWithRoomPolls starts the server, signs in, sets room1 and its poll token,
 * and fills OnAirStore.polls from the server's polls for that room, so the store holds them before
 * the activity is built. The server is stopped after each test. One test taps the first poll and
 * checks that its answer reaches the server and that the poll moves to the second tab. The other
 * test taps the second row and checks that the submit screen is started with that poll.
 */
package com.zoho.backstage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.zoho.backstage.PortalTestServer;
import com.zoho.backstage.model.onAir.OnAirRoomPolls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import standin.EventServer;
import unnamed.GsonProvider;
import unnamed.LocaleProvider;
import unnamed.OnAirStore;

@RunWith(RobolectricTestRunner.class)
public class PollsActivityTest {
    private EventServer server;

    /** The server started, the account signed in and the room's polls stored where the portal keeps them (room1, its poll token). */
    static EventServer startWithRoomPolls() throws IOException {
        EventServer server = PortalTestServer.start();
        PortalTestServer.signIn();
        LocaleProvider.INSTANCE.setRoomKey("room1");
        LocaleProvider.INSTANCE.setPollToken("pt1");
        // OnAirStore.polls is static, so clearing it first keeps polls from an earlier test out of
        // the list.
        OnAirStore.polls.clear();
        // The response is parsed as JSON and its "polls" array is converted with the app's Gson;
        // the anonymous TypeToken keeps the List<OnAirRoomPolls> element type, which a plain
        // List.class would lose.
        OnAirStore.polls.addAll(GsonProvider.getInstance().fromJson(JsonParser.parseString(
                PortalTestServer.get(server, "/portal/rooms/room1/polls")).getAsJsonObject().get("polls"),
                new com.google.gson.reflect.TypeToken<java.util.List<OnAirRoomPolls>>() { }.getType()));
        return server;
    }

    /**
     * Returns the poll name shown in the child at index. A RecyclerView has no child views until
     * it is laid out, so it is measured and laid out at 400 by 800 pixels first. The index counts
     * attached children, not adapter positions.
     */
    private static String row(RecyclerView list, int index) {
        list.measure(0, 0);
        list.layout(0, 0, 400, 800);
        return ((TextView) list.getChildAt(index).findViewById(com.zoho.backstage.integration.vsmcamp.R.id.poll_name)).getText().toString();
    }

    @Before
    public void start() throws IOException {
        server = startWithRoomPolls();
    }

    @After
    public void stop() {
        PortalTestServer.stop(server);
    }

    @Test
    public void openPollIsSubmittedAndMovesToAnswered() throws IOException {
        PollsActivity activity = Robolectric.buildActivity(PollsActivity.class).setup().get();
        assertEquals("Join the lunch table?", row(activity.getBinding().pollsList, 0));
        // Tapping an open poll submits it directly from the list, with no form in between.
        activity.getBinding().pollsList.getChildAt(0).performClick();

        // The answers for rp1 must carry the signed-in user's zuid, and the first row now shows
        // the next poll, so the answered one has left this tab.
        assertTrue(PortalTestServer.get(server, "/portal/rooms/room1/polls/rp1/answers").contains("\"zuid\":\"5001\""));
        assertEquals("Lunch order", row(activity.getBinding().pollsList, 0));
        // The second tab lists exactly one poll, the one just answered.
        activity.getBinding().tabLayout.getTabAt(1).select();
        assertEquals(1, activity.getBinding().pollsList.getAdapter().getItemCount());
        assertEquals("Join the lunch table?", row(activity.getBinding().pollsList, 0));
    }

    @Test
    public void closedPollOpensItsForm() {
        PollsActivity activity = Robolectric.buildActivity(PollsActivity.class).setup().get();
        // row is called here only to lay the list out so that child 1 exists; the name it returns
        // is ignored.
        row(activity.getBinding().pollsList, 1);
        activity.getBinding().pollsList.getChildAt(1).performClick();

        // The next started activity is read from the activity's shadow, so nothing really opens.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PollSubmitActivity.class.getName(), started.getComponent().getClassName());
        // The poll travels as a JSON string extra; parsing it back and reading its id shows that
        // the second stored poll, rp2, was passed.
        assertEquals("rp2", GsonProvider.getInstance().fromJson(started.getStringExtra("poll"), OnAirRoomPolls.class).getId());
    }
}
