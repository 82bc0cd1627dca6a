/*
 * Maps a bitmap to a BitmapDrawable built with the activity's resources, so the drawable takes the
 * screen density from them.
 */
package com.zoho.showtime.viewer.activity.join

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

import unnamed.ResultMapper

class BitmapDrawableMapper : ResultMapper<Bitmap, BitmapDrawable> {

    private val activity: SessionDetailsActivityV2

    constructor(activity: SessionDetailsActivityV2) {
        this.activity = activity
    }

    override fun apply(bitmap: Bitmap?): BitmapDrawable {
        return BitmapDrawable(activity.resources, bitmap)
    }

}
