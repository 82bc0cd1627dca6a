/*
 * Fetches the bitmap for the stored URL through APIUtility when called, on whichever thread runs
 * call.
 */
package com.zoho.showtime.viewer.activity.join

import android.graphics.Bitmap

import com.zoho.showtime.viewer.util.api.APIUtility

import java.util.concurrent.Callable

class LogoBitmapCallable : Callable<Bitmap> {

    private val url: String

    constructor(url: String) {
        this.url = url
    }

    override fun call(): Bitmap {
        return APIUtility.getBitmapForUrl(url)
    }
}
