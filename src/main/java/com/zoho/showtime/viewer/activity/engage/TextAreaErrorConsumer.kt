/*
 * Handles a text-area stream failure solely by printing the throwable's stack trace.
 */
package com.zoho.showtime.viewer.activity.engage

import io.reactivex.functions.Consumer

object TextAreaErrorConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
    }

}
