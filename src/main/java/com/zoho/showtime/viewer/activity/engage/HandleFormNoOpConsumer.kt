package com.zoho.showtime.viewer.activity.engage

import com.zoho.showtime.viewer.model.registration.Field
import unnamed.ResultConsumer

/**
 * Ignores field emissions
 */
object HandleFormNoOpConsumer : ResultConsumer<Field> {
  override fun accept(f: Field) {}
}
