/*
 * Handles a stream error by printing the throwable's stack trace, nothing else.
 */
package com.zoho.showtime.viewer.activity.engage

import io.reactivex.functions.Consumer

object ListDismissedErrorConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
