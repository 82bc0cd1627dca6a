/*
 * Holds one selectable option of a form field, linked by fieldId and carrying the FieldInterface
 * orderIndex and id.
 */
package com.zoho.showtime.viewer.model.registration

data class FieldOption(
        val multipleChoice: String?,
        val optionText: String?,
        val fieldOptionId: String?,
        val fieldId: String?,
        override val orderIndex: Int?,
        override val id: String?
) : FieldInterface
