/*
 * A Robolectric test that shows PollsProjectorFragment as a dialog over a PollsActivity, fills in
 * the poll's custom form and submits it. It reuses PollsActivityTest.startWithRoomPolls, so the
 * second stored poll, rp2, comes from the server's room1 polls. After the submit, the test reads
 * the server's answers for rp2 and checks that the dialog has gone.
 */
package com.zoho.backstage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zoho.backstage.PortalTestServer;
import com.zoho.backstage.integration.vsmcamp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import standin.EventServer;
import unnamed.GsonProvider;
import unnamed.OnAirStore;
import unnamed.PollsProjectorFragment;

@RunWith(RobolectricTestRunner.class)
public class PollsProjectorFragmentTest {
    private EventServer server;

    @Before
    public void start() throws IOException {
        server = PollsActivityTest.startWithRoomPolls();
    }

    @After
    public void stop() {
        PortalTestServer.stop(server);
    }

    @Test
    public void showsThePollsFormAndSubmitsItsAnswer() throws IOException {
        PollsActivity host = Robolectric.buildActivity(PollsActivity.class).setup().get();
        // The fragment's "poll" argument is a JSON object with the poll under onAirRoomPoll, so
        // the stored poll is wrapped before it goes into the bundle as a string.
        JsonObject poll = new JsonObject();
        poll.add("onAirRoomPoll", GsonProvider.getInstance().toJsonTree(OnAirStore.polls.get(1)));
        Bundle arguments = new Bundle();
        arguments.putString("poll", poll.toString());
        PollsProjectorFragment fragment = new PollsProjectorFragment();
        fragment.setArguments(arguments);
        // show commits its fragment transaction asynchronously.
        fragment.show(host.getSupportFragmentManager(), "projector");
        // Idling the main looper runs the pending transaction, so the fragment's views exist
        // before they are searched.
        shadowOf(Looper.getMainLooper()).idle();

        // Child 1 of the custom form container is the question's label, so the check depends on
        // that child order.
        TextView label = (TextView) ((android.view.ViewGroup) fragment.findCachedView(R.id.fragment_polls_projector_custom_form)).getChildAt(1);
        assertEquals("Your lunch order?", label.getText().toString());
        ((EditText) fragment.getView().findViewWithTag("q1")).setText("Salad");
        // The answer field is found by the question id "q1" used as its tag, which is also the key
        // expected in the submitted answer.
        fragment.findCachedView(R.id.fragment_polls_projector_submit_tv).performClick();
        // Idling again runs the main-thread work queued by the submit before the server is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(PortalTestServer.get(server, "/portal/rooms/room1/polls/rp2/answers").contains("\"q1\":\"Salad\""));
        // After a successful submit the dialog is either being removed or already detached.
        assertTrue(fragment.isRemoving() || !fragment.isAdded());
    }
}
