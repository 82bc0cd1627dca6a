/*
 * Holds a session's registration settings: the form, a redirection URL and an integer restriction
 * type mapped by position onto FormApprovalRestrictionType.
 */
package com.zoho.showtime.viewer.model.registration

data class RegistrationSettings(
        val formId: String?,
        val restrictionType: Int,
        val session: String?,
        val sessionId: String?,
        val id: String?,
        val redirectionUrl: String?
) {
    // Out-of-range restriction values fall back to MANUAL
    fun getFormApprovalRestrictionType(): Types.FormApprovalRestrictionType {
        // A value equal to the enum count, or a negative one, skips the lookup and returns MANUAL
        // instead of throwing.
        if (Types.FormApprovalRestrictionType.values().size > restrictionType && restrictionType >= 0)
            return Types.FormApprovalRestrictionType.values()[restrictionType]
        return Types.FormApprovalRestrictionType.MANUAL
    }
}
