package com.zoho.backstage.room.entities.onair

/** One row of the ExhibitorEntity table: an exhibitor's booth. */
data class ExhibitorEntity(
    val id: String,
    val name: String?
)
