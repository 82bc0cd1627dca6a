/*
 * Stores how a field's list is selected as a raw integer, which is mapped by position onto
 * FormListSelectionType.
 */
package com.zoho.showtime.viewer.model.registration

data class MultipleChoice(
        val selectionType: Int,
        val field: String?,
        val id: String?
) {
    // Out-of-range selection values fall back to SINGLE_SELECTION
    fun getFormListSelectionType(): Types.FormListSelectionType {
        // A negative value or a value at least the enum count is never used as an index. For
        // example, -1 returns SINGLE_SELECTION.
        if (Types.FormListSelectionType.values().size > selectionType && selectionType >= 0)
            return Types.FormListSelectionType.values()[selectionType]
        return Types.FormListSelectionType.SINGLE_SELECTION
    }
}
