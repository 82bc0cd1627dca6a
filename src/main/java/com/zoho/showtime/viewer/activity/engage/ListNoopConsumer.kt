/*
 * Accepts a setup function and discards it without ever invoking it.
 */
package com.zoho.showtime.viewer.activity.engage

import io.reactivex.functions.Consumer

object ListNoopConsumer : Consumer<() -> Unit> {
    override fun accept(unit: () -> Unit) = Unit
}
