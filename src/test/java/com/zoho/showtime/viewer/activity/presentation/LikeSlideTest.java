/*
 * A guest in the running talk taps like once a current slide thumbnail exists. The test polls the
 * server's like list for t1 until a like is stored and the like button is enabled again. It then
 * checks for exactly one like, on sl1, and for the header's own-like message.
 */
package com.zoho.showtime.viewer.activity.presentation;

import static com.zoho.showtime.viewer.SeededTalk.joinRunningTalk;
import static com.zoho.showtime.viewer.SeededTalk.read;
import static com.zoho.showtime.viewer.SeededTalk.runUntil;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.zoho.showtime.viewer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.EventServer;

/** J12: a guest in a running talk likes the slide on screen; the server keeps the like under that slide. */
@RunWith(RobolectricTestRunner.class)
public class LikeSlideTest {

    @Test
    public void theLikeReachesTheServerWithTheSlideAndItsCountShows() throws Exception {
        EventServer server = EventServer.start("stubs/server-data.json");
        ViewPresentationActivity activity = joinRunningTalk(server);
        // Tapping only after a current thumbnail exists ensures the like is made against the
        // loaded first slide.
        runUntil(() -> ViewPresentationActivity.getCurrentThumbnail(activity) != null);

        activity.findViewById(R.id.action_like_slide_btn).performClick();
        JsonArray[] likes = new JsonArray[1];
        runUntil(() -> {
            try {
                // Both parts must hold: the like is stored and the button is enabled again, so the
                // header is read after the app has handled the reply; any read failure counts as
                // not yet.
                return (likes[0] = read(server.url() + "/talks/t1/likes").getAsJsonArray("like")).size() > 0
                        && activity.findViewById(R.id.action_like_slide_btn).isEnabled();
            } catch (Exception e) {
                return false;
            }
        });

        assertEquals(1, likes[0].size());
        assertEquals("sl1", likes[0].get(0).getAsJsonObject().get("slideId").getAsString());
        assertEquals(activity.getString(R.string.you_loves_slides), activity.headerText.getText().toString()); // read as this viewer's own like
        server.stop();
    }
}
