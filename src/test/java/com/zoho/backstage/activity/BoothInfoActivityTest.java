/*
 * Tests the booth info screen against rows written straight into the app database: one exhibitor
 * and two booth materials, a video row with type 0 and a document row with type 2. It checks that
 * each material lands in its own list. Previewing the document must load its url in a web view and
 * offer a download that opens that url. Previewing the video must load the video url with no
 * download. The exhibitor id extra is required.
 */
package com.zoho.backstage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.backstage.integration.vsmcamp.R;
import com.zoho.backstage.room.BackstageDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BoothInfoActivityTest {
    @Before
    public void seed() {
        // INSERT OR REPLACE keeps the seed repeatable when rows with these ids already exist.
        BackstageDatabase.getDb().getOpenHelper().getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO ExhibitorEntity(id, name) VALUES (?, ?)", new Object[]{"x1", "Acme Robots"});
        // One statement writes both materials. The video row has a page url and a video url; the
        // document row has a null video url.
        BackstageDatabase.getDb().getOpenHelper().getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO BoothMaterials(id, exhibitor, name, materialType, url, videoUrl) VALUES (?, ?, ?, 0, ?, ?), (?, ?, ?, 2, ?, NULL)",
                new Object[]{"b1", "x1", "Demo video", "https://videos.example/demo", "https://videos.example/demo.mp4",
                        "b2", "x1", "Brochure", "https://files.example/brochure.pdf"});
    }

    /**
     * Measuring and laying out at 400 by 800 makes the list bind its first rows. Child 0 is then
     * the first item's view, which callers cast to TextView.
     */
    private static View firstRow(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 400, 800);
        return list.getChildAt(0);
    }

    @Test
    public void listsVideosAndCollateralsAndDownloadsThePreviewedOne() {
        BoothInfoActivity activity = Robolectric.buildActivity(BoothInfoActivity.class,
                new Intent().putExtra("exhibitorId", "x1")).setup().get();
        assertEquals("Acme Robots", ((TextView) activity.findViewById(R.id.activity_booth_info_name_tv)).getText().toString());
        assertEquals(activity.getString(R.string.videos), activity.getBaseBinding().activityBoothInfoVideosTv.getText().toString());
        assertEquals(activity.getString(R.string.documents), activity.getBaseBinding().activityBoothInfoCollateralsTv.getText().toString());
        assertNull(activity.getSupportActionBar()); // the portal theme: no viewer bar over its own
        assertEquals("Demo video", ((TextView) firstRow(activity.getBaseBinding().activityBoothInfoVideosRv)).getText().toString());
        View brochure = firstRow(activity.getBaseBinding().activityBoothInfoCollateralsRv);
        assertEquals("Brochure", ((TextView) brochure).getText().toString());

        // Clicking a row opens the preview as a dialog, which is then the latest dialog shown.
        brochure.performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, preview.findViewById(R.id.material_preview_wv).getVisibility());
        assertEquals("https://files.example/brochure.pdf", shadowOf((android.webkit.WebView) preview.findViewById(R.id.material_preview_wv)).getLastLoadedUrl());
        preview.findViewById(R.id.material_preview_download_iv).performClick();
        // Download starts an activity whose data is the document url.
        assertEquals("https://files.example/brochure.pdf", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void videoPreviewPlaysTheVideoWithoutDownload() {
        BoothInfoActivity activity = Robolectric.buildActivity(BoothInfoActivity.class,
                new Intent().putExtra("exhibitorId", "x1")).setup().get();
        firstRow(activity.getBaseBinding().activityBoothInfoVideosRv).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, preview.findViewById(R.id.material_preview_download_iv).getVisibility());
        // For a video, the player view loads the video url rather than the page url.
        assertEquals("https://videos.example/demo.mp4", shadowOf((android.webkit.WebView) preview.findViewById(R.id.material_preview_pyv)).getLastLoadedUrl());
    }

    @Test
    public void exhibitorIdIsRequired() {
        // With no exhibitorId extra, setting up the screen throws a NullPointerException.
        assertThrows(NullPointerException.class, () -> Robolectric.buildActivity(BoothInfoActivity.class).setup());
    }
}
