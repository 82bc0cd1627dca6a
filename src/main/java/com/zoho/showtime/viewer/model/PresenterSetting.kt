/*
 * Immutable holder for a presenter's profile fields, each of them nullable.
 */
package com.zoho.showtime.viewer.model

data class PresenterSetting(
    val displayName: String?,
    val organization: String?,
    val id: String?,
    val designation: String?,
    val orgId: String?,
    val aboutMe: String?
)
