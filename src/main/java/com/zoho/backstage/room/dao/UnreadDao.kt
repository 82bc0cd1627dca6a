package com.zoho.backstage.room.dao

import com.zoho.backstage.room.entities.unread.UnreadEntity
import io.reactivex.Flowable

interface UnreadDao {
    // UnreadCountViewModel: the key's row (none yet: an empty list), again at each change
    fun observeUnread(key: String): Flowable<List<UnreadEntity>>
}
