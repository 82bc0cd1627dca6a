/*
 * Carries a gallery album item from a network response and maps it to a GalleryEntity through
 * NetworkResponseToPOJOMapper.
 */
package com.zoho.backstage.model.networkResponse

import com.zoho.backstage.room.entities.gallery.GalleryEntity

data class AlbumResource(
    val id: String = "",
    val album: String = "",
    val feedEntity: String = "",
    val uniqueKeyId: String = "",
    val fdk: String? = null,
    val width: Int = 0,
    val height: Int = 0,
    val fileName: String = "",
    val fileSize: Long = 0L,
    val prominentColor: String = "",
    val createdBy: String = "",
    val lastModifiedBy: String = "",
    val originalCreatedTime: String = "",
    val createdTime: String = "",
    val lastModifiedTime: String = ""
) : NetworkResponseToPOJOMapper<GalleryEntity> {
    override fun transform(): GalleryEntity {
        // Arguments are positional in GalleryEntity's constructor order; createdTime precedes
        // originalCreatedTime here, and as both are strings, a misordering would compile and swap
        // them silently.
        return GalleryEntity(
            id, album, feedEntity, uniqueKeyId, fdk, width, height, fileName, fileSize,
            prominentColor, createdBy, lastModifiedBy, createdTime, originalCreatedTime, lastModifiedTime
        )
    }
}
