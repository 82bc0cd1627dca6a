package com.zoho.backstage.room.entities.profile

/** One row of the ProfileEntity table: the signed-in user's profile in the event; rDet holds its role details ("<id>&<role>"). */
data class ProfileEntity(
    val id: String,
    val rDet: String
)
