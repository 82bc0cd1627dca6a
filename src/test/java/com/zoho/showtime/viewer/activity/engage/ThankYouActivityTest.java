package com.zoho.showtime.viewer.activity.engage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zoho.showtime.viewer.R;
import com.zoho.showtime.viewer.activity.presentation.ViewPresentationActivity;
import com.zoho.showtime.viewer.pex.PEXUtility;
import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.EventServer;

/** J24: the thank-you page after the talk shows the message the talk's presenter left. */
@RunWith(RobolectricTestRunner.class)
public class ThankYouActivityTest {

    @Test
    public void theThankYouPageShowsTheTalksMessage() throws Exception {
        EventServer server = EventServer.start("stubs/server-data.json");
        RuntimeEnvironment.getApplication().getSharedPreferences(ViewMoteUtil.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(ViewMoteUtil.PREF_SERVER_URL, server.url()).commit();
        APIUtility.initServer();
        ViewMoteUtil.saveAnonymousUserId(APIUtility.INSTANCE.getAnonymousUserDetails().anonymousUserId); // the guest start
        HttpURLConnection start = (HttpURLConnection) new URL(server.url() + "/control/t1/start").openConnection();
        start.setRequestMethod("POST");
        assertEquals(200, start.getResponseCode());
        PEXUtility.getInstance();
        runUntil(PEXUtility::isConnected);

        // the guest joins the running talk, then leaves it for the thank-you page
        Intent live = new Intent(RuntimeEnvironment.getApplication(), ViewPresentationActivity.class)
                .putExtra("talk_id_intent", "t1").putExtra("current_slide_id_intent", "sl1");
        Robolectric.buildActivity(ViewPresentationActivity.class, live).setup();
        PEXUtility.getInstance().getAudiencePresenterInfo("t1");
        runUntil(() -> ViewMoteUtil.getPresenterThanks().length() > 0);
        ThankYouActivity thanks = Robolectric.buildActivity(ThankYouActivity.class).setup().get();

        assertEquals("Thank you for joining", ((TextView) thanks.findViewById(R.id.text_thanks_from_presenter)).getText().toString());
        server.stop();
    }

    private static void runUntil(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
