package com.zoho.backstage.room.entities.userDeails.userProfile

/** One row of the UserProfileEntity table. */
data class UserProfileEntity(
    val id: String,
    val nameLocale: String?
)
