/*
 * Checks that PageRecyclerView lists a page's sections while leaving one out. A site with a single
 * page "p2" of three sections is stored in PageRepository before the view is made. Selecting the
 * page and idling the main looper lets the posted work run. After that, one TextView child per
 * shown section is expected, in order.
 */
package com.zoho.backstage.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.zoho.eventz.proto.community.CommunitySite;
import com.zoho.eventz.proto.community.Page;
import com.zoho.eventz.proto.community.Section;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import unnamed.PageRepository;

@RunWith(RobolectricTestRunner.class)
public class PageRecyclerViewTest {
    @Test
    public void showsThePagesVisibleSections() {
        // Only s2, "Draft", has true as its fourth argument; it is the section the view is
        // expected to drop.
        Page agenda = new Page("p2", "agenda", null, Arrays.asList(
                new Section("s1", "Day one", Collections.emptyList(), null, null, null, null, null, null, null, null, null),
                new Section("s2", "Draft", Collections.emptyList(), true, null, null, null, null, null, null, null, null),
                new Section("s3", "Day two", Collections.emptyList(), null, null, null, null, null, null, null, null, null)),
                null, null, null, null, null, null);
        PageRepository.setSite(new CommunitySite("site1", null, Collections.singletonList(agenda), null, Collections.emptyList(),
                Collections.emptyList(), Collections.emptyList(), null, null, null, null, null, null));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PageRecyclerView pageView = new PageRecyclerView(activity);
        // Attaching the view to a started activity lets it be measured and laid out when the
        // looper runs.
        activity.setContentView(pageView);

        pageView.setPageId("p2");
        shadowOf(Looper.getMainLooper()).idle();

        // Three sections minus "Draft" leave two children.
        assertEquals(2, pageView.getChildCount());
        assertEquals("Day one", ((TextView) pageView.getChildAt(0)).getText().toString());
        assertEquals("Day two", ((TextView) pageView.getChildAt(1)).getText().toString());
        assertTrue(pageView.lacksYourTicketsSection());
    }
}
