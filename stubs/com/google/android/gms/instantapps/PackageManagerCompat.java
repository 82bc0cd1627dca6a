package com.google.android.gms.instantapps;

/** Stands in for Play services Instant Apps' PackageManagerCompat (not served): the instant app cookie held in memory. */
public class PackageManagerCompat {
    private byte[] cookie;

    public int getInstantAppCookieMaxSize() {
        return 16384;
    }

    public byte[] getInstantAppCookie() {
        return cookie;
    }

    public boolean setInstantAppCookie(byte[] cookie) {
        this.cookie = cookie;
        return true;
    }
}
