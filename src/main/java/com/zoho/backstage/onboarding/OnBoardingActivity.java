package com.zoho.backstage.onboarding;

import android.app.Activity;
import android.os.Bundle;

import com.zoho.backstage.integration.vsmcamp.R;

import unnamed.PortalInjection;

/** The portal's onboarding screen (AppComponent.injectOnBoarding): its layout, injected by the app's component. */
public class OnBoardingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PortalInjection.component(getApplication()).injectOnBoarding(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
    }
}
