/*
 * Handles each received Throwable by printing its stack trace to the standard error stream.
 */
package com.zoho.showtime.viewer.activity.engage

import io.reactivex.functions.Consumer

object ValidateFieldErrorLogger : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
