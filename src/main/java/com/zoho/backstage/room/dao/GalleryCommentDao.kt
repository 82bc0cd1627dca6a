package com.zoho.backstage.room.dao

import com.zoho.backstage.room.entities.gallery.GalleryCommentEntity
import io.reactivex.Flowable

interface GalleryCommentDao {
    /** The comments on one gallery item, oldest first; emits again whenever the table changes. */
    fun getComments(parentFeedEntity: String): Flowable<List<GalleryCommentEntity>>

    fun insert(comment: GalleryCommentEntity)
}
