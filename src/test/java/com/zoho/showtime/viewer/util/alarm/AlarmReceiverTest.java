package com.zoho.showtime.viewer.util.alarm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import standin.EventServer;

/** The alarm of a stored talk's start shows the talk's notification. */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    @Test
    public void theTalkAlarmShowsItsNotification() throws Exception {
        EventServer server = EventServer.start("stubs/server-data.json");
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(ViewMoteUtil.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(ViewMoteUtil.PREF_SERVER_URL, server.url()).commit();
        APIUtility.initServer();
        // the guest opened session s1 by its link: the join stored the session's details
        ViewMoteUtil.saveUnregisteredTalk(APIUtility.INSTANCE.retrieveSessionDetails("s1"), "1001", "t1", "LOCAL1");
        // With the server stopped, any notification text has to come from the saved talk.
        server.stop();

        AlarmUtils.INSTANCE.initAlarm(context, System.currentTimeMillis() + 60000, "s1");
        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        // Fires the alarm that was just set and delivers its intent at once, without waiting the
        // 60000 ms.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();

        // Looks the notification up by a fixed id. If nothing was posted under that id, the lookup
        // gives null and the checks below fail.
        Notification shown = shadowOf(context.getSystemService(NotificationManager.class)).getNotification(67890);
        assertEquals("Local sample session", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Pat Presenter", shown.extras.getString(Notification.EXTRA_TEXT));
    }
}
