package com.zoho.showtime.viewer.activity.presentation;

import static com.zoho.showtime.viewer.SeededTalk.joinRunningTalk;
import static com.zoho.showtime.viewer.SeededTalk.post;
import static com.zoho.showtime.viewer.SeededTalk.runUntil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.zoho.showtime.viewer.R;
import com.zoho.showtime.viewer.model.TalkDetails;

import org.junit.Test;
import org.junit.runner.RunWith;

import org.robolectric.RobolectricTestRunner;

import standin.EventServer;

/** J11: a guest in a running talk follows the presenter to the next slide; the header numbers the slide shown. */
@RunWith(RobolectricTestRunner.class)
public class FollowPresentationTest {

    @Test
    public void thePresentersSlideChangeShowsOnTheLiveScreen() throws Exception {
        EventServer server = EventServer.start("stubs/server-data.json");
        ViewPresentationActivity activity = joinRunningTalk(server);
        TextView header = activity.findViewById(R.id.presentation_header_text);
        runUntil(() -> "Slide 1".contentEquals(header.getText())); // once the talk's page has loaded
        assertEquals("Slide 1", header.getText().toString());
        String page = activity.webView.copyBackForwardList().getCurrentItem().getUrl();
        assertTrue(page, page.startsWith(server.url()) && page.contains("/show/t1"));

        // the presenter moves to sl2 (again, should the push have gone out before the join reached the server)
        for (int tries = 0; tries < 3 && !"sl2".equals(activity.getCurrentSlideId()); tries++) {
            post(server.url() + "/control/t1/slide?slideId=sl2");
            runUntil(() -> "sl2".equals(activity.getCurrentSlideId()));
        }

        assertEquals("sl2", activity.getCurrentSlideId());
        assertEquals("Slide 2", header.getText().toString());
        assertEquals("sl2", TalkDetails.INSTANCE.runningTalk.getSlideId());
        assertTrue(shadowOf(activity.webView).getLastLoadedUrl().contains("jumpTo.call(slideShowConfig, { slide : \"sl2\""));
        server.stop();
    }
}
