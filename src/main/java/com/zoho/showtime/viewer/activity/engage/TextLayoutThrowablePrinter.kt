package com.zoho.showtime.viewer.activity.engage

import io.reactivex.functions.Consumer

/**
 * Prints errors raised while setting text layout properties
 */
object TextLayoutThrowablePrinter : Consumer<Throwable> {
  /**
   * Only prints the stack trace; it does not report the error to the user.
   */
  override fun accept(e: Throwable) {
    e.printStackTrace()
  }
}
