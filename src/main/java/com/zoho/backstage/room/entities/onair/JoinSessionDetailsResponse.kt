package com.zoho.backstage.room.entities.onair

/** One row of the JoinSessionDetailsResponse table: the on-air session the user joined and its type ("ONE-ONE_MEETING" ...). */
data class JoinSessionDetailsResponse(
    val id: String,
    val sessionType: String?
)
