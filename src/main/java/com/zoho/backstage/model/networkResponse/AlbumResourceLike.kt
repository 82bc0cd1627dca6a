/*
 * Holds a like record received from the network, with every field defaulting to an empty string.
 */
package com.zoho.backstage.model.networkResponse

import com.zoho.backstage.room.entities.gallery.GalleryLikeEntity

data class AlbumResourceLike(

    val id: String = "",
    val event: String = "",
    val feedEntity: String = "",
    val createdBy: String = "",
    val createdTime: String = "",
    val lastModifiedBy: String = "",
    val lastModifiedTime: String = ""
) : NetworkResponseToPOJOMapper<GalleryLikeEntity> {
    /**
     * Copies each field unchanged, one for one, into a new GalleryLikeEntity, so an empty field
     * stays empty in the entity.
     */
    override fun transform(): GalleryLikeEntity {
        return GalleryLikeEntity(
            id = id,
            event = event,
            feedEntity = feedEntity,
            createdBy = createdBy,
            createdTime = createdTime,
            lastModifiedBy = lastModifiedBy,
            lastModifiedTime = lastModifiedTime
        )
    }
}
