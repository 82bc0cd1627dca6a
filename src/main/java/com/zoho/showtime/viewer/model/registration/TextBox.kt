/*
 * Holds one registration text box definition, with optional prefill and placeholder text, and
 * turns its integer restriction code into Types.TextBoxType by position, falling back to UNKNOWN
 * when the code is out of range.
 */
package com.zoho.showtime.viewer.model.registration

data class TextBox(
    val field: String?,
    val minLength: Int = 1,
    val contentRestrictionType: Int,
    val id: String?,
    val type: String?,
    val maxLength: Int = 1000
) {
    var prefillValue: String? = null
    var placeholderText: String? = null

    companion object {
        var NAME_BOX_LABEL = "name"
            private set
        var EMAIL_BOX_LABEL = "email"
            private set
    }

    fun getContentRestrictionType(): Types.TextBoxType {
        // Lookup is by ordinal: a code of 3 gives EMAIL, while -1 or 7 gives UNKNOWN.
        return if (contentRestrictionType in 0 until Types.TextBoxType.values().size) {
            Types.TextBoxType.values()[contentRestrictionType]
        } else {
            Types.TextBoxType.UNKNOWN
        }
    }
}
