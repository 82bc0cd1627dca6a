package com.google.android.instantapps;

import android.content.Context;

/** Stands in for the Instant Apps support library (com.google.android.instantapps:instantapps, not served): the app always runs installed. */
public final class InstantApps {
    public static boolean isInstantApp(Context context) {
        return false;
    }
}
