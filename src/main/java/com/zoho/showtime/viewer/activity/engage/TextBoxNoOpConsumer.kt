/*
 * Accepts each emitted TextBox and does nothing with it.
 */
package com.zoho.showtime.viewer.activity.engage

import com.zoho.showtime.viewer.model.registration.TextBox
import io.reactivex.functions.Consumer

/**
 * Ignores text box emissions
 */
object TextBoxNoOpConsumer : Consumer<TextBox> {
  override fun accept(tb: TextBox) {}
}
