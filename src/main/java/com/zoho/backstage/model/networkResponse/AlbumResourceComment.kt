/*
 * Carries a gallery comment from a network response and maps it field for field to a
 * GalleryCommentEntity through NetworkResponseToPOJOMapper.
 */
package com.zoho.backstage.model.networkResponse

import com.zoho.backstage.room.entities.gallery.GalleryCommentEntity

data class AlbumResourceComment(
    val id: String = "",
    val event: String = "",
    val feedEntity: String = "",
    val parentFeedEntity: String = "",
    val message: String = "",
    val fdk: String = "",
    val createdBy: String = "",
    val lastModifiedBy: String = "",
    val createdTime: String? = null,
    val lastModifiedTime: String? = null
) : NetworkResponseToPOJOMapper<GalleryCommentEntity> {
    override fun transform(): GalleryCommentEntity {
        // Values pass positionally in declaration order; only the two timestamps may be null,
        // while absent string fields default to empty strings.
        return GalleryCommentEntity(
            id,
            event,
            feedEntity,
            parentFeedEntity,
            message,
            fdk,
            createdBy,
            lastModifiedBy,
            createdTime,
            lastModifiedTime
        )
    }
}
