/*
 * Declares the app's Room database as an abstract class of DAO accessors and keeps one shared
 * instance of it. getInstance builds the database on first use, with the context from
 * AppContextHolder, and returns that same object on every later call; db is the same instance as a
 * property. Room's builder finds the implementing class by adding _Impl to this class's name, so
 * BackstageDatabase_Impl supplies every accessor.
 */
package com.zoho.backstage.room

import androidx.room.Room
import androidx.room.RoomDatabase
import com.zoho.backstage.room.dao.BoothMaterialsDao
import com.zoho.backstage.room.dao.EventDao
import com.zoho.backstage.room.dao.EventMemberDao
import com.zoho.backstage.room.dao.ExhibitorDao
import com.zoho.backstage.room.dao.ProfileDao
import com.zoho.backstage.room.dao.GalleryCommentDao
import com.zoho.backstage.room.dao.PortalEventMetaDao
import com.zoho.backstage.room.dao.QnaGroupViewDao
import com.zoho.backstage.room.dao.SlugDao
import com.zoho.backstage.room.dao.SessionIdDao
import com.zoho.backstage.room.dao.UnreadDao
import com.zoho.backstage.room.dao.VisitedEventDao
import com.zoho.backstage.room.dao.UserProfileDao
import com.zoho.backstage.room.dao.DirectChatDao
import com.zoho.backstage.room.dao.JoinSessionDao
import com.zoho.backstage.room.dao.LiveEventDao
import unnamed.AppContextHolder

/** The portal's local store; its Room implementation is BackstageDatabase_Impl. */
abstract class BackstageDatabase : RoomDatabase() {

    abstract fun userProfileDao(): UserProfileDao

    // PanelistActivity
    abstract fun profileDao(): ProfileDao

    // PanelistLoadTask
    abstract fun eventMemberDao(): EventMemberDao

    // BoothInfoActivity
    abstract fun exhibitorDao(): ExhibitorDao

    // BoothInfoActivity
    abstract fun boothMaterialsDao(): BoothMaterialsDao

    // LeadsScanActivity
    abstract fun eventDao(): EventDao

    // DeepLinkHelper
    abstract fun visitedEventDao(): VisitedEventDao
    // DeepLinkHelper
    abstract fun portalEventMetaDao(): PortalEventMetaDao
    // DeepLinkHelper
    abstract fun slugDao(): SlugDao
    // UnreadCountViewModel
    abstract fun unreadDao(): UnreadDao
    // UnreadCountViewModel
    abstract fun qnaGroupViewDao(): QnaGroupViewDao

    companion object {
        /**
         * Together with the synchronized block, volatile gives double-checked creation: two
         * threads calling getInstance at the same time still build only one database.
         */
        @Volatile
        private var instance: BackstageDatabase? = null

        // Callers read it synchronously (entity getters, screen set-up), so main-thread queries are allowed.
        @JvmStatic
        fun getInstance(): BackstageDatabase = instance ?: synchronized(this) {
            // Checked again under the lock because another thread may have built the database
            // while this one waited. The file is named backstage.db, and the built database is
            // stored before it is returned, so later calls skip the lock.
            instance ?: Room.databaseBuilder(AppContextHolder.getContext(), BackstageDatabase::class.java, "backstage.db")
                .allowMainThreadQueries().build().also { instance = it }
        }

        // PanelistActivity, DeepLinkHelper
        @JvmStatic
        val db: BackstageDatabase get() = getInstance()
    }

    // GalleryCommentActivity
    abstract fun galleryCommentDao(): GalleryCommentDao

    // ParticipantChatSheet
    abstract fun joinSessionDao(): JoinSessionDao

    // ParticipantChatSheet
    abstract fun directChatDao(): DirectChatDao

    // ParticipantChatSheet
    abstract fun liveEventDao(): LiveEventDao

    // OtpEntryViewModel
    abstract fun sessionIdDao(): SessionIdDao
}
