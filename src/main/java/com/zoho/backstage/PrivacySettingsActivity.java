/*
 * Activity that cannot be shown: onCreate runs the base setup and then always throws
 * IllegalStateException.
 */
package com.zoho.backstage;

import android.os.Bundle;

import java.util.LinkedHashMap;

import unnamed.BasePortalActivity;

public final class PrivacySettingsActivity extends BasePortalActivity {
    public PrivacySettingsActivity() {
        new LinkedHashMap();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The throw comes after super.onCreate, so the base-class setup has already run when the
        // crash happens.
        throw new IllegalStateException("PrivacySettings should not be opened from this variant");
    }
}
