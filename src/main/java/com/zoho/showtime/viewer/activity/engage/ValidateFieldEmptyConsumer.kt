/*
 * Accepts each String and does nothing with it, serving as a no-op consumer for RxJava
 * subscriptions.
 */
package com.zoho.showtime.viewer.activity.engage

import io.reactivex.functions.Consumer

object ValidateFieldEmptyConsumer : Consumer<String> {

    override fun accept(t: String) {
    }
}
