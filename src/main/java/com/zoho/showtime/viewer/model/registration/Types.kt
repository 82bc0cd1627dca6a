/*
 * Groups the enums for registration forms; the order of TextBoxType matters because TextBox
 * decodes integer codes by position.
 */
package com.zoho.showtime.viewer.model.registration

class Types {
    enum class FormFieldType {
        UNKNOWN, TEXT_BOX, MULTIPLE_CHOICE, TEXT_AREA, STAR_RATING
    }

    enum class FormListSelectionType {
        SINGLE_SELECTION,
        MULTIPLE_SELECTION
    }

    enum class TextBoxType {
        UNKNOWN, ALPHABETIC, NUMBER, EMAIL, DATE, ALPHA_NUMERIC, NAME
    }

    enum class FormApprovalRestrictionType {
        AUTO, MANUAL
    }
}
