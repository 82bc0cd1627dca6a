package com.zoho.showtime.viewer;

import android.content.Context;

import com.google.android.gms.security.ProviderInstaller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's device has Google Play services, as a phone would: its security provider installs
 * (the screens' own check, BaseActivity's ProviderInstaller call, stays). Set for every run in
 * robolectric.properties.
 */
@Implements(ProviderInstaller.class)
public class ShadowProviderInstaller {

    @Implementation
    protected static void installIfNeeded(Context context) {
    }
}
