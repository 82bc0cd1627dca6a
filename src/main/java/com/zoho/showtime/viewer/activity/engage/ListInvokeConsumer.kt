/*
 * Invokes each emitted no-argument function on the thread that delivers it.
 */
package com.zoho.showtime.viewer.activity.engage

import io.reactivex.functions.Consumer

object ListInvokeConsumer : Consumer<() -> Unit> {

    override fun accept(layoutProperties: () -> Unit) {
        layoutProperties.invoke()
    }
}
