package com.zoho.showtime.viewer.activity.engage

import unnamed.ResultConsumer

/**
 * Prints errors raised while handling the form
 */
object HandleFormThrowablePrinter : ResultConsumer<Throwable> {
  override fun accept(e: Throwable) {
    e.printStackTrace()
  }
}
