/*
 * Receives lists of strings and discards them without any side effect.
 */
package com.zoho.showtime.viewer.activity.engage

import io.reactivex.functions.Consumer

object ListDismissedConsumer : Consumer<List<String>> {

    override fun accept(it: List<String>) {
        //no-op
    }
}
