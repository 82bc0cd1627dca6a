package com.google.android.gms.instantapps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Stands in for Play services Instant Apps (play-services-instantapps, not served): no installer, cookie kept in memory. */
public final class InstantApps {
    private static final PackageManagerCompat packageManager = new PackageManagerCompat();

    public static PackageManagerCompat getPackageManagerCompat(Context context) {
        return packageManager;
    }

    public static boolean showInstallPrompt(Activity activity, Intent postInstallIntent, int requestCode, String referrer) {
        return false;
    }
}
