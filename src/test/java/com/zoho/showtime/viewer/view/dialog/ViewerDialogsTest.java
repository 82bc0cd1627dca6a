/*
 * Tests two dialog helpers: the hidden long-press trigger that opens the server dialog, and the
 * offset text of the time-zone picker.
 */
package com.zoho.showtime.viewer.view.dialog;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zoho.showtime.viewer.view.dialog.registration.MTimeZonePickerDialogClass;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewerDialogsTest {

    @Test
    public void serverDialogOpensOnlyAfterEnoughLongPresses() {
        View view = new View(RuntimeEnvironment.getApplication());
        AtomicInteger opened = new AtomicInteger();
        ChangeServerDialog.setDebugLongClick(view, opened::incrementAndGet);

        // Starting at 1 performs debugTapCount minus one long presses, and none of them may open
        // the dialog. The next press must open it exactly once.
        for (int i = 1; i < ChangeServerDialog.debugTapCount; i++) {
            view.performLongClick();
        }
        assertEquals(0, opened.get());
        view.performLongClick();
        assertEquals(1, opened.get());
    }

    @Test
    public void timeZoneOffsetsAreWrittenAsGmtHoursAndMinutes() {
        // The picker is built with null arguments, and only formatOffset is called on it.
        MTimeZonePickerDialogClass picker = new MTimeZonePickerDialogClass(null, null);

        // 19800000 ms is 5.5 hours, written as +05:30. -12600000 ms is minus 3.5 hours, written as
        // -03:30. The UTC base with the SINGLE style wraps a zero offset in parentheses.
        assertEquals("GMT+05:30", picker.formatOffset(19800000, 0, MTimeZonePickerDialogClass.OffsetBase.GMT, MTimeZonePickerDialogClass.LayoutStyle.DOUBLE));
        assertEquals("GMT-03:30", picker.formatOffset(-12600000, 0, MTimeZonePickerDialogClass.OffsetBase.GMT, MTimeZonePickerDialogClass.LayoutStyle.DOUBLE));
        assertEquals("(UTC+00:00)", picker.formatOffset(0, 0, MTimeZonePickerDialogClass.OffsetBase.UTC, MTimeZonePickerDialogClass.LayoutStyle.SINGLE));
    }
}
