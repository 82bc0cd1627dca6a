package com.zoho.showtime.viewer.activity.engage

import unnamed.ResultConsumer

/**
 * Prints errors raised while setting text layout properties
 */
object TextLayoutThrowablePrinter : ResultConsumer<Throwable> {
  /**
   * Only prints the stack trace; it does not report the error to the user.
   */
  override fun accept(e: Throwable) {
    e.printStackTrace()
  }
}
