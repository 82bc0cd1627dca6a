/*
 * Robolectric tests of the Speaker activity. Each test calls open(), which writes one profile and
 * one speaker member row straight into the database and then starts the activity for member m1 of
 * event e1. The tests check the shown name, work line, avatar, featured label and the toolbar's
 * place in the header. They also check the photo loaded from the portal test server and shown
 * again in a dialog on tap, and the two actions of the toolbar menu.
 */
package com.zoho.backstage.speaker.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.robolectric.RuntimeEnvironment;

import com.zoho.backstage.PortalTestServer;
import com.zoho.backstage.announcements.AnnouncementActivity;
import com.zoho.backstage.integration.vsmcamp.R;
import com.zoho.backstage.room.BackstageDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.EventServer;

@RunWith(RobolectricTestRunner.class)
public class SpeakerTest {
    /**
     * INSERT OR REPLACE lets each test write the same ids again with its own avatar and featured
     * flag.
     */
    private static Speaker open(String avatar, boolean featured) {
        BackstageDatabase.getDb().getOpenHelper().getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO UserProfileEntity(id, nameLocale, designation, company, image) VALUES (?, ?, ?, ?, ?)", new Object[]{"p1", "Ada Lovelace", "Engineer", "Acme", avatar});
        // featured is stored as 1 or 0 and allowParticipation as 0.
        BackstageDatabase.getDb().getOpenHelper().getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO EventMemberEntity(id, event, role, featured, userProfileId, allowParticipation) VALUES (?, ?, ?, ?, ?, 0)",
                new Object[]{"m1", "e1", "SPEAKER", featured ? 1 : 0, "p1"});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Speaker.class)
                .putExtra("eventId", "e1").putExtra("portalId", "p").putExtra("memberId", "m1");
        Speaker speaker = Robolectric.buildActivity(Speaker.class, intent).setup().get();
        // Idling after setup runs posted work so that the views hold the stored values before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        return speaker;
    }

    @Test
    public void showsTheStoredSpeaker() {
        Speaker speaker = open(null, false);
        assertEquals("Ada Lovelace", ((TextView) speaker.findViewById(R.id.speaker_name)).getText().toString());
        // Designation and company are joined with a comma and a space.
        assertEquals("Engineer, Acme", ((TextView) speaker.findViewById(R.id.speaker_work)).getText().toString());
        assertNotNull(((ImageView) speaker.findViewById(R.id.speaker_avatar)).getDrawable()); // the placeholder, without a photo
        assertEquals(View.GONE, speaker.findViewById(R.id.speaker_featured).getVisibility());
        // the toolbar lies over the header: at its top, drawn after the header's views
        View toolbar = speaker.findViewById(R.id.toolbar);
        ViewGroup header = (ViewGroup) toolbar.getParent();
        // A top of 0 puts the toolbar at the very top of the header.
        assertEquals(0, toolbar.getTop());
        assertEquals(toolbar, header.getChildAt(header.getChildCount() - 1));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsTheSpeakersPhoto() throws Exception {
        EventServer server = PortalTestServer.start();
        // The avatar is a server path, so the photo is loaded from the test server started above.
        Speaker speaker = open("/contacts/photo/5001", true);
        TextView featured = speaker.findViewById(R.id.speaker_featured);
        assertEquals(View.VISIBLE, featured.getVisibility());
        assertEquals(speaker.getString(R.string.lbl_featured_speaker), featured.getText().toString());
        ImageView avatar = speaker.findViewById(R.id.speaker_avatar);
        // The photo arrives asynchronously, so the check waits until the avatar holds a
        // BitmapDrawable.
        PortalTestServer.await(() -> avatar.getDrawable() instanceof BitmapDrawable);
        Bitmap photo = ((BitmapDrawable) avatar.getDrawable()).getBitmap();
        // The centre pixel is compared as an ARGB int with the colour expected from the served
        // photo.
        assertEquals(0xFF2E7D32, photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2));
        // tapping the avatar shows the photo in a dialog
        avatar.performClick();
        // The latest dialog's content view holds the enlarged ImageView as its first child.
        ImageView full = (ImageView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // The dialog loads its image separately, so it is awaited in the same way as the avatar.
        PortalTestServer.await(() -> full.getDrawable() instanceof BitmapDrawable);
        photo = ((BitmapDrawable) full.getDrawable()).getBitmap();
        assertEquals(0xFF2E7D32, photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2));
        server.stop();
    }

    @Test
    public void itsMenuSharesTheEventAndOpensTheAnnouncements() {
        Speaker speaker = open(null, true);
        Menu menu = ((Toolbar) speaker.findViewById(R.id.toolbar)).getMenu();
        // The menu holds exactly two items, share and the announcements icon.
        assertEquals(2, menu.size());
        menu.performIdentifierAction(R.id.menu_item_share, 0);
        // Sharing starts a chooser intent rather than a specific app.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(speaker).getNextStartedActivity().getAction());
        menu.performIdentifierAction(R.id.notification_icon, 0);
        // The second started activity is the announcements screen, matched by its class name.
        assertEquals(AnnouncementActivity.class.getName(), shadowOf(speaker).getNextStartedActivity().getComponent().getClassName());
    }
}
