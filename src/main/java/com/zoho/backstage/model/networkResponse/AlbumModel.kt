/*
 * Groups album resource, comment and like lists, each empty when not supplied.
 */
package com.zoho.backstage.model.networkResponse

data class AlbumModel(
    val albumResources: List<AlbumResource> = emptyList(),
    val albumResourceComments: List<AlbumResourceComment> = emptyList(),
    val albumResourceLikes: List<AlbumResourceLike> = emptyList(),
)
