/*
 * A comment on a gallery item; GalleryCommentDao.getComments selects comments by parentFeedEntity,
 * and only the two times may be null.
 */
package com.zoho.backstage.room.entities.gallery

data class GalleryCommentEntity(
    val id: String,
    val event: String,
    val feedEntity: String,
    val parentFeedEntity: String,
    val message: String,
    val fdk: String,
    val createdBy: String,
    val lastModifiedBy: String,
    val createdTime: String?,
    val lastModifiedTime: String?
)
