package com.zoho.showtime.viewer.model.registration

/**
 * A registration or evaluation form item that has a display order.
 */
interface FieldInterface {
    val orderIndex: Int?
    val id: String?
}
