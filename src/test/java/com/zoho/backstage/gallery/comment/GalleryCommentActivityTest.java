/*
 * Robolectric tests of GalleryCommentActivity, opened for the gallery item photo1. In the
 * signed-in test, a comment is typed and sent, the test waits for the list to fill, and then it
 * checks the row's text and the cleared input. The guest test starts no server and does not sign
 * in. It checks the empty state's heading and that tapping its description starts the login
 * activity.
 */
package com.zoho.backstage.gallery.comment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zoho.backstage.integration.vsmcamp.R;
import com.zoho.backstage.PortalTestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.EventServer;

/** Comments on a gallery item: a signed-in user's comment reaches the server and shows in the list; a guest is asked to log in. */
@RunWith(RobolectricTestRunner.class)
public class GalleryCommentActivityTest {

    private static GalleryCommentActivity open() {
        // The parent gallery item's id is passed under this exact extra key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryCommentActivity.class)
                .putExtra("com.blog.backstage.parent_gallery_entity", "photo1");
        return Robolectric.buildActivity(GalleryCommentActivity.class, intent).setup().get();
    }

    @Test
    public void aPostedCommentShowsInTheList() throws Exception {
        EventServer server = PortalTestServer.start();
        PortalTestServer.signIn();
        try {
            GalleryCommentActivity activity = open();
            activity.getBinding().commentInput.setText("Great shot!");
            activity.getBinding().sendComment.performClick();
            // The list fills asynchronously, so each round advances the main looper by 100 ms and
            // sleeps 20 ms, for at most 100 rounds (about 12 seconds), until a row is attached.
            for (int i = 0; i < 100 && activity.getBinding().recyclerView.getChildCount() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }

            // The comment text is in the row's view with the id android.R.id.text2.
            TextView message = activity.getBinding().recyclerView.getChildAt(0).findViewById(android.R.id.text2);
            assertEquals("Great shot!", message.getText().toString());
            // An empty input shows that the box was cleared after sending.
            assertEquals("", activity.getBinding().commentInput.getText().toString());
        } finally {
            PortalTestServer.stop(server);
        }
    }

    @Test
    public void aGuestIsAskedToLogIn() {
        GalleryCommentActivity activity = open();
        // Idling runs posted work, so the empty state is settled before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        TextView heading = activity.getBinding().emptyState.getRoot().findViewById(R.id.heading);
        assertEquals("Log in to see and add comments", heading.getText().toString());
        // The description view is the tappable part of the empty state.
        activity.getBinding().emptyState.getRoot().findViewById(R.id.description).performClick();
        // The started activity is read from the application's shadow and matched by its class name
        // string.
        assertEquals("com.zoho.showtime.viewer.activity.login.NewLoginActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
