package com.zoho.showtime.viewer.activity.join;

import static com.zoho.showtime.viewer.activity.join.JoinByKeyTest.follow;
import static com.zoho.showtime.viewer.activity.join.JoinByKeyTest.guestOnTheStandInServer;
import static com.zoho.showtime.viewer.activity.join.JoinByKeyTest.join;
import static com.zoho.showtime.viewer.activity.join.JoinByKeyTest.next;
import static com.zoho.showtime.viewer.activity.join.JoinByKeyTest.post;
import static com.zoho.showtime.viewer.activity.join.JoinByKeyTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.zoho.showtime.viewer.activity.presentation.PresentationDetailsActivity;
import com.zoho.showtime.viewer.activity.presentation.ViewPresentationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.EventServer;

/** J4: the key of a scheduled talk leads to its waiting room, which follows the presenter's start. */
@RunWith(RobolectricTestRunner.class)
public class WaitingRoomTest {

    private EventServer server;

    @Before
    public void aGuestOnTheStandInServer() throws Exception {
        server = guestOnTheStandInServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void keyOfAScheduledTalkOpensTheWaitingRoomAndTheLiveViewWhenThePresenterStarts() throws Exception {
        join("LOCAL1");
        PresentationDetailsActivity waitingRoom = follow(PresentationDetailsActivity.class);
        runUntil(() -> waitingRoom.presentationLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, waitingRoom.presentationLayout.getVisibility());
        // a phone with Play services: no Play services dialog
        assertNull(waitingRoom.getSupportFragmentManager().findFragmentByTag("GooglePlayServicesErrorDialog"));

        post(server.url() + "/control/t1/start");

        Intent live = next(ViewPresentationActivity.class);
        assertEquals("t1", live.getStringExtra("talk_id_intent"));
    }
}
