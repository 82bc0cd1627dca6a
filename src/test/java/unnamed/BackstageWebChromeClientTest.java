/*
 * Checks the file-chooser round trip of the web view's chrome client. The intent from the page's
 * chooser parameters is started for a result by the hosting activity, and the picked content URI
 * is handed back to the page's callback. The anonymous parameters give a single-file open mode and
 * the intent to start.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;

import com.zoho.backstage.activity.BaseEventActivity;
import com.zoho.backstage.view.CustomWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** A page's file chooser goes through the event screen (request 1037) and the pick comes back to the page. */
@RunWith(RobolectricTestRunner.class)
public class BackstageWebChromeClientTest {

    @Test
    public void fileChooserRoundTrip() {
        BaseEventActivity activity = Robolectric.buildActivity(BaseEventActivity.class).setup().get();
        CustomWebView webView = new CustomWebView(activity);
        Intent picker = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*");
        // A one-slot holder lets the lambda store the URIs it receives, because locals captured by
        // a lambda must be effectively final.
        Uri[][] picked = new Uri[1][];

        new BackstageWebChromeClient(webView).onShowFileChooser(webView, value -> picked[0] = value, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[0]; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            // Returns the test's own intent, so it is the intent the activity starts.
            @Override public Intent createIntent() { return picker; }
        });

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The request code must match the one under which the activity's result is routed back to
        // the chrome client.
        assertEquals(1037, started.requestCode);
        Uri file = Uri.parse("content://files/1");
        // Delivers a successful result whose data is one file URI. The callback must receive
        // exactly that URI in a one-element array.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, picked[0]);
    }
}
