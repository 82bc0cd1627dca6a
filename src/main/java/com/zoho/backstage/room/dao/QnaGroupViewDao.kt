package com.zoho.backstage.room.dao

import io.reactivex.Flowable

interface QnaGroupViewDao {
    // UnreadCountViewModel: how many question groups came after the time, again at each change
    fun observeCountSince(time: Long): Flowable<Int>
}
