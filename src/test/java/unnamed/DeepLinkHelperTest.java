/*
 * Tests turning a view intent for an event link into event data. The slug is mapped to its event
 * id by a row inserted straight into the SlugEntity table. The part after the hash is split into a
 * view name and query parameters.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.zoho.backstage.model.EventData;
import com.zoho.backstage.room.BackstageDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkHelperTest {
    @Test
    public void eventLinkResolvesToItsEventAndView() {
        // The raw insert puts the slug-to-id mapping in place, so the link's path segment resolves
        // to e42.
        BackstageDatabase.getInstance().getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO SlugEntity(slug, eventId) VALUES (?, ?)", new Object[]{"spring-summit", "e42"});
        // The path segment becomes the event key. The fragment /agenda?day=2 gives the view agenda
        // and the extra parameter day=2.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example.org/spring-summit#/agenda?day=2"));

        EventData event = DeepLinkHelperKt.getEventDataFromIntent(link);

        assertEquals("e42", event.getEventId());
        assertEquals("spring-summit", event.getEventKey());
        assertEquals("agenda", event.getFragment());
        assertEquals("2", event.getExtraParams().get("day"));
        // Resolving the link also records the link's host as the app's host.
        assertEquals("portal.example.org", AppConfig.getHost());
    }

    @Test
    public void aParameterWithoutValueIsKeptEmpty() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example.org/spring-summit#/agenda?day=2&live"));

        EventData event = DeepLinkHelperKt.getEventDataFromIntent(link);

        assertEquals("agenda", event.getFragment());
        // A parameter with no equals sign is kept and mapped to an empty string.
        assertEquals("", event.getExtraParams().get("live"));
    }
}
