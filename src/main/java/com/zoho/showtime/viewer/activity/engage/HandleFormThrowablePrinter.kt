package com.zoho.showtime.viewer.activity.engage

import io.reactivex.functions.Consumer

/**
 * Prints errors raised while handling the form
 */
object HandleFormThrowablePrinter : Consumer<Throwable> {
  override fun accept(e: Throwable) {
    e.printStackTrace()
  }
}
