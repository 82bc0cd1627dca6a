package com.zoho.backstage.room.entities.userDeails.userProfile

/** One row of the UserProfileEntity table. */
data class UserProfileEntity(
    val id: String,
    val nameLocale: String?,
    // AccountSettings
    val name: String? = null,
    val lastName: String? = null,
    val designation: String? = null,
    val company: String? = null,
    // ProfileEditActivity: id of the photo the user uploaded
    val image: String? = null
) {
    // ProfileEditActivity
    fun shouldLoadAvatar(): Boolean = image != null

    // ProfileEditActivity
    fun hasUserUploadedImage(): Boolean = image != null

    // Speaker: the designation and company, comma-separated; null when neither is set
    fun getFormattedDesignation(): String? = listOfNotNull(designation, company).joinToString(", ").ifEmpty { null }

    // Speaker: the uploaded photo's image
    fun getAvatar(): String? = image
}
