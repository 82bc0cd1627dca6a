package com.zoho.showtime.viewer.model.evaluation

import com.zoho.showtime.viewer.model.registration.Types

data class TextArea(
    val field: String?,
    val minLength: Int = 1,
    val contentRestrictionType: Int,
    val id: String?,
    val maxLength: Int = 1000
) {
    var placeholderText: String? = null

    // Maps the raw restriction type to a TextBoxType, UNKNOWN when out of range.
    fun getTextBoxType(): Types.TextBoxType {
        // The index follows TextBoxType declaration order, so reordering the entries changes which
        // type a stored value maps to.
        return if (contentRestrictionType >= 0 && Types.TextBoxType.values().size > contentRestrictionType) {
            Types.TextBoxType.values()[contentRestrictionType]
        } else {
            Types.TextBoxType.UNKNOWN
        }
    }
}
