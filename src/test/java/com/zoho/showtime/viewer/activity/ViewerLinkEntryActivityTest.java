/*
 * Checks where ViewerLinkEntryActivity sends each intent it receives. Each test creates the
 * activity with one intent and reads the next activity the application was asked to start. A view
 * intent with data must go to ViewerJoinActivity with the same data URI. A main intent must go to
 * NotificationActivity.
 */
package com.zoho.showtime.viewer.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.zoho.showtime.viewer.activity.common.NotificationActivity;
import com.zoho.showtime.viewer.activity.presentation.ViewerJoinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Links enter through ViewerLinkEntryActivity, which only forwards them. */
@RunWith(RobolectricTestRunner.class)
public class ViewerLinkEntryActivityTest {

    @Test
    public void aLinkGoesToTheJoinScreenWithItsData() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://showtime.example.zoho.com/join#s1/a1"));
        // Only create() is run, so the forwarding has to happen during creation; otherwise no
        // started intent is recorded and next is null.
        Robolectric.buildActivity(ViewerLinkEntryActivity.class, link).create();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ViewerJoinActivity.class.getName(), next.getComponent().getClassName());
        // The URIs are compared whole, so the fragment after the hash must survive the forwarding
        // unchanged.
        assertEquals(link.getData(), next.getData());
    }

    @Test
    public void anythingButALinkOpensTheAppFromItsStart() {
        Robolectric.buildActivity(ViewerLinkEntryActivity.class, new Intent(Intent.ACTION_MAIN)).create();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), next.getComponent().getClassName());
    }
}
