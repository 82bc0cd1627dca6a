/*
 * Sorts fields by ascending orderIndex; a null index on either side throws.
 */
package com.zoho.showtime.viewer.activity.join

import com.zoho.showtime.viewer.model.registration.FieldInterface
import java.util.Comparator

internal object FieldComparator1: Comparator<FieldInterface> {
    override fun compare(first: FieldInterface, second: FieldInterface): Int {
        return first.orderIndex!! - second.orderIndex!!
    }
}
