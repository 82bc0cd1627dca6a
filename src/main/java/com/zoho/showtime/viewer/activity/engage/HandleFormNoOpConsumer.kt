/*
 * Accepts each emitted Field and does nothing with it.
 */
package com.zoho.showtime.viewer.activity.engage

import com.zoho.showtime.viewer.model.registration.Field
import io.reactivex.functions.Consumer

/**
 * Ignores field emissions
 */
object HandleFormNoOpConsumer : Consumer<Field> {
  override fun accept(f: Field) {}
}
