/*
 * Runs each received action as soon as it is passed in.
 */
package com.zoho.showtime.viewer.activity.join

import io.reactivex.functions.Consumer

internal object InvokeConsumer : Consumer<() -> Unit> {
    override fun accept(invoke: () -> Unit) {
        invoke()
    }
}
