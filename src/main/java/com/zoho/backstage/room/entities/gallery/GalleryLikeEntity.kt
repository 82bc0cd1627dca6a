/*
 * One like on a gallery item, with its event and who created and modified it.
 */
package com.zoho.backstage.room.entities.gallery

data class GalleryLikeEntity(
    val id: String,
    val event: String,
    val feedEntity: String,
    val createdBy: String,
    val createdTime: String,
    val lastModifiedBy: String,
    val lastModifiedTime: String
)
