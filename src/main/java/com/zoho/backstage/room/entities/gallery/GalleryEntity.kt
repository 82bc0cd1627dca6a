/*
 * One gallery item in an album: its dimensions, file name and size, prominent colour, and who
 * created and last modified it and when; fdk is the only nullable field.
 */
package com.zoho.backstage.room.entities.gallery

data class GalleryEntity(
    val id: String,
    val album: String,
    val feedEntity: String,
    val uniqueKeyId: String,
    val fdk: String?,
    val width: Int,
    val height: Int,
    val fileName: String,
    val fileSize: Long,
    val prominentColor: String,
    val createdBy: String,
    val lastModifiedBy: String,
    val createdTime: String,
    val originalCreatedTime: String,
    val lastModifiedTime: String
)
