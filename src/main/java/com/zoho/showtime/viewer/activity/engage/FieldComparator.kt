package com.zoho.showtime.viewer.activity.engage

import com.zoho.showtime.viewer.model.registration.FieldInterface

/**
 * Compares FieldInterface by order-index
 */
object FieldComparator : Comparator<FieldInterface> {
  /**
   * Sorts ascending by orderIndex; a null orderIndex on either field throws NullPointerException.
   */
  override fun compare(a: FieldInterface, b: FieldInterface): Int = a.orderIndex!! - b.orderIndex!!
}
