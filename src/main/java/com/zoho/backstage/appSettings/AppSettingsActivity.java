package com.zoho.backstage.appSettings;

import android.app.Activity;
import android.os.Bundle;

import com.zoho.backstage.integration.vsmcamp.R;

import unnamed.PortalInjection;

/** The portal's app settings screen (AppComponent.injectAppSettings): its layout, injected by the app's component. */
public class AppSettingsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PortalInjection.component(getApplication()).injectAppSettings(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_settings);
    }
}
