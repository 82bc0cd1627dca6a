/*
 * Opens the ask screen with no text and presses the ask action; the app must refuse with a toast
 * asking for a question and keep the screen open.
 */
package com.zoho.showtime.viewer.activity.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.zoho.showtime.viewer.R;
import com.zoho.showtime.viewer.util.common.VmToast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** J16: asking a question; an empty question is refused on the spot. */
@RunWith(RobolectricTestRunner.class)
public class AskQuestionActivityTest {

    @Test
    public void anEmptyQuestionIsNotSent() {
        AskQuestionActivity activity = Robolectric.buildActivity(AskQuestionActivity.class).setup().get();

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_ask));

        // The toast uses a custom view, so its text is read from the toast_message child.
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message);
        assertEquals(activity.getString(R.string.type_question), message.getText().toString());
        // The screen not finishing shows the question was not sent and the guest can still type.
        assertFalse(activity.isFinishing());
    }
}
