/*
 * Handles a list stream error only by printing its stack trace.
 */
package com.zoho.showtime.viewer.activity.engage

import io.reactivex.functions.Consumer

object ListErrorConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
