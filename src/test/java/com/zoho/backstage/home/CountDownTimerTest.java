/*
 * A Robolectric test of CountDownTimer. An event starting 2 days, 3 hours, 4 minutes and 30
 * seconds from now is written straight into the EventEntity table, and the timer is placed in a
 * blank activity. The timer is then expected to show 02 days, 03 hours and 04 minutes.
 */
package com.zoho.backstage.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.zoho.backstage.integration.vsmcamp.R;
import com.zoho.backstage.room.BackstageDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

import hirondelle.date4j.DateTime;

@RunWith(RobolectricTestRunner.class)
public class CountDownTimerTest {
    @Test
    public void showsTimeLeftToTheStoredEventStart() throws Exception {
        // The times are built in Asia/Kolkata, the time zone stored with the event, so the stored
        // strings and the event agree on the offset.
        DateTime now = DateTime.now(TimeZone.getTimeZone("Asia/Kolkata"));
        // The arguments to plus are years, months, days, hours, minutes, seconds and nanoseconds.
        // The extra 30 seconds keep the minutes at 04 while the test runs: at 2d 3h 4m 30s, up to
        // 30 seconds can pass before the display would read 03.
        String start = now.plus(0, 0, 2, 3, 4, 30, 0, DateTime.DayOverflow.Spillover).format("YYYY-MM-DD hh:mm:ss");
        // The end is a day after the start, so the event has not ended when its countdown is read.
        String end = now.plus(0, 0, 3, 0, 0, 0, 0, DateTime.DayOverflow.Spillover).format("YYYY-MM-DD hh:mm:ss");
        BackstageDatabase.getInstance().getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO EventEntity(id, startDate, endDate, timeZone) VALUES (?, ?, ?, ?)",
                new Object[]{"e1", start, end, "Asia/Kolkata"});

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CountDownTimer timer = new CountDownTimer(activity, null);
        activity.setContentView(timer);
        // The short sleep and then the looper idle give the timer time to post its first update
        // and run it.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("02", ((TextView) timer.findViewById(R.id.days)).getText().toString());
        assertEquals("03", ((TextView) timer.findViewById(R.id.hours)).getText().toString());
        assertEquals("04", ((TextView) timer.findViewById(R.id.minutes)).getText().toString());
        assertEquals("Days", ((TextView) timer.findViewById(R.id.days_label)).getText().toString());
        // Finishing the activity ends the test's use of the timer view.
        activity.finish();
    }
}
