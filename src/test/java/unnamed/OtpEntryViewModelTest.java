package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.os.Looper;
import android.os.ResultReceiver;

import com.zoho.backstage.PortalTestServer;
import com.zoho.backstage.room.BackstageDatabase;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import standin.EventServer;

@RunWith(RobolectricTestRunner.class)
public class OtpEntryViewModelTest {
    private EventServer server;
    private final AtomicReference<String> sessionId = new AtomicReference<>();
    private OtpEntryViewModel viewModel;

    @Before
    public void openOtpEntry() throws Exception {
        server = PortalTestServer.start();
        LocaleProvider.INSTANCE.setPortalId("1001");
        LocaleProvider.INSTANCE.setEventId("3001");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JSONObject sent = new JSONObject().put("email", "viewer@local.test")
                .put("otpExpiryTime", String.valueOf(System.currentTimeMillis() + 300_000));
        viewModel = new OtpEntryViewModel(activity, true, "viewer@local.test", sent,
                new ResultReceiver(null), () -> null, id -> { sessionId.set(id); return null; }, () -> null);
    }

    @After
    public void stopServer() {
        PortalTestServer.stop(server);
    }

    private void submit(String code) throws InterruptedException {
        viewModel.getOtpLive().set(code);
        viewModel.submitOtp();
        for (int i = 0; i < 50 && viewModel.getErrorMessageLive().get() == null && sessionId.get() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void wrongCodeShowsTheCodesError() throws Exception {
        submit("111111");

        assertEquals("The code you entered is wrong", viewModel.getErrorMessageLive().get());
    }

    @Test
    public void rightCodeStoresTheSiteSession() throws Exception {
        submit("482913");

        assertNotNull(sessionId.get());

        try (Cursor row = BackstageDatabase.getInstance().getOpenHelper().getReadableDatabase()
                .query("SELECT sessionId FROM SessionIdEntity WHERE portalId = ? AND eventId = ?", new Object[]{"1001", "3001"})) {
            row.moveToFirst();
            assertEquals(sessionId.get(), row.getString(0));
        }
        assertEquals(1, server.rows("siteSessions").size());
    }
}
