/*
 * Reacts to a star-rating stream failure by printing the throwable's stack trace.
 */
package com.zoho.showtime.viewer.activity.engage

import io.reactivex.functions.Consumer

object StarRatingErrorConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
