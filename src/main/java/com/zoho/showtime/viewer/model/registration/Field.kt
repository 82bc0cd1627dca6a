/*
 * Describes a registration form field as an immutable data class. The raw integer type and the
 * string mandatory flag are turned into typed values each time they are read.
 */
package com.zoho.showtime.viewer.model.registration

import com.zoho.showtime.viewer.util.common.ViewMoteUtil

data class Field(
        val label: String?,
        val sessionId: String?,
        val fieldType: Int,
        val isMandatory: String?,
        val registrationSetting: String?,
        val formId: String?,
        val preDefinedFieldId: String?,
        val form: String?,
        override val orderIndex: Int?,
        override val id: String?
) : FieldInterface {
    // Out-of-range type values fall back to UNKNOWN
    fun getFormFieldType(): Types.FormFieldType {
        // Both bounds are checked before indexing. For example, fieldType = -1 fails the second
        // test and returns UNKNOWN instead of throwing.
        if (Types.FormFieldType.values().size > fieldType && fieldType >= 0)
            return Types.FormFieldType.values()[fieldType]
        return Types.FormFieldType.UNKNOWN
    }

    val isMandatoryEnabled get() = ViewMoteUtil.isEnabled(isMandatory)
}
