package com.zoho.showtime.viewer.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void aValidEmailIsSavedAndAnInvalidOneIsRefused() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.userNameEditText.setText("Guest");

        settings.emailEditText.setText("not-an-email");
        assertFalse(SettingsActivity.validateAndSaveInput(settings));

        settings.emailEditText.setText("guest@example.com");
        assertTrue(SettingsActivity.validateAndSaveInput(settings));
        assertEquals("guest@example.com", ViewMoteUtil.getUserEmailId());
        assertEquals("Guest", ViewMoteUtil.getVmUserName());
    }
}
