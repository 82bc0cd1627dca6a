/*
 * Builds the live screen for talk t1 directly, without joining through a server, for two checks. A
 * long press on the audience key must copy the key's text to the clipboard and show the copied
 * message in the header. Picking the exit menu item must show a confirmation dialog without
 * finishing the screen.
 */
package com.zoho.showtime.viewer.activity.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.zoho.showtime.viewer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** J11: on the live screen a long press on the audience key copies it and says so in the status line; J21: leaving asks first. */
@RunWith(RobolectricTestRunner.class)
public class ViewPresentationActivityTest {

    @Test
    public void longPressOnTheKeyCopiesIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewPresentationActivity.class)
                .putExtra("talk_id_intent", "t1");
        ViewPresentationActivity activity = Robolectric.buildActivity(ViewPresentationActivity.class, intent).setup().get();
        TextView key = activity.findViewById(R.id.audience_key_value_text);
        // The key is set by hand so the value expected on the clipboard is known.
        key.setText("LOCAL1");

        key.performLongClick();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is read from item 0 of the primary clip.
        assertEquals("LOCAL1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.copied), activity.headerText.getText().toString());
    }

    @Test
    public void exitAsksForConfirmation() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewPresentationActivity.class)
                .putExtra("talk_id_intent", "t1");
        ViewPresentationActivity activity = Robolectric.buildActivity(ViewPresentationActivity.class, intent).setup().get();

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_action_exit_presentation));

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The screen stays open while the dialog is showing, so leaving depends on the guest
        // confirming.
        assertFalse(activity.isFinishing());
    }
}
