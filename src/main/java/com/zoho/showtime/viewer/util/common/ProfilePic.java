/*
 * Mutable pair of a profile picture bitmap and an int background value, set together by the
 * constructor.
 */
package com.zoho.showtime.viewer.util.common;

import android.graphics.Bitmap;

public class ProfilePic {

    public ProfilePic(Bitmap profilePicBitmap, int profilePicBg) {
        this.profilePicBitmap = profilePicBitmap;
        this.profilePicBg = profilePicBg;
    }

    public Bitmap profilePicBitmap;
    public int profilePicBg;
}
