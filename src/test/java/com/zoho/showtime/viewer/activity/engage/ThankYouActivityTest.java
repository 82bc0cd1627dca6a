package com.zoho.showtime.viewer.activity.engage;

import static com.zoho.showtime.viewer.SeededTalk.runUntil;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.zoho.showtime.viewer.R;
import com.zoho.showtime.viewer.SeededTalk;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J24: the thank-you page after the talk shows the message the talk's presenter left. */
@RunWith(RobolectricTestRunner.class)
public class ThankYouActivityTest {

    @Test
    public void theThankYouPageShowsTheTalksMessage() throws Exception {
        SeededTalk talk = SeededTalk.join(); // the guest joins the running talk, then leaves it for the thank-you page
        runUntil(() -> ViewMoteUtil.getPresenterThanks().length() > 0);
        ThankYouActivity thanks = Robolectric.buildActivity(ThankYouActivity.class).setup().get();

        assertEquals("Thank you for joining", ((TextView) thanks.findViewById(R.id.text_thanks_from_presenter)).getText().toString());
        talk.stop();
    }
}
