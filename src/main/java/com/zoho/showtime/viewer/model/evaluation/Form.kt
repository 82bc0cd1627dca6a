/*
 * Form metadata with nullable ids and an Int type code.
 */
package com.zoho.showtime.viewer.model.evaluation

data class Form(
    val formId: String?,
    val evaluation: String?,
    val registrationSetting: String?,
    val name: String?,
    val id: String?,
    val sessionId: String?,
    val type: Int?
) {
    companion object {
        const val FORM_TYPE_REGISTRATION = 1
        /**
         * Mutable; each new FormAnswersJson copies its current value as the default type.
         */
        @JvmField
        var FORM_TYPE_EVALUATION = 2
    }
}
