/*
 * Implements BackstageDatabase in the shape Room generates. createOpenHelper defines schema
 * version 1 with seventeen tables, and the invalidation tracker watches all of them. Each DAO
 * accessor builds its DAO on first call and caches it in a volatile field. Every read takes a
 * pooled RoomSQLiteQuery, binds its arguments, maps cursor columns onto entity constructors, and
 * closes the cursor and releases the query in finally. Writes use execSQL with bound arguments or
 * a compiled statement, some of them inside a transaction. getComments, unreadDao and
 * qnaGroupViewDao return Flowables that re-run their query whenever the tracker reports a change
 * to their table, which depends on onOpen starting the tracker.
 */
package com.zoho.backstage.room;

import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.backstage.model.onAir.expo.BoothMaterials;
import com.zoho.backstage.room.dao.BoothMaterialsDao;
import com.zoho.backstage.room.dao.EventDao;
import com.zoho.backstage.room.dao.EventMemberDao;
import com.zoho.backstage.room.dao.ExhibitorDao;
import com.zoho.backstage.room.dao.ProfileDao;
import com.zoho.backstage.room.dao.UserProfileDao;
import com.zoho.backstage.room.entities.eventDetails.eventMember.EventMemberEntity;
import com.zoho.backstage.room.entities.onair.ExhibitorEntity;
import com.zoho.backstage.room.entities.profile.ProfileEntity;
import com.zoho.backstage.room.entities.userDeails.userProfile.UserProfileEntity;

import com.zoho.backstage.room.dao.GalleryCommentDao;
import com.zoho.backstage.room.entities.gallery.GalleryCommentEntity;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import com.zoho.backstage.room.dao.PortalEventMetaDao;
import com.zoho.backstage.room.dao.QnaGroupViewDao;
import com.zoho.backstage.room.dao.SlugDao;
import com.zoho.backstage.room.dao.SessionIdDao;
import com.zoho.backstage.room.entities.loginSession.SessionIdEntity;
import com.zoho.backstage.room.dao.UnreadDao;
import com.zoho.backstage.room.dao.VisitedEventDao;
import com.zoho.backstage.room.entities.eventDetails.event.EventEntity;
import com.zoho.backstage.room.entities.eventDetails.event.PortalEventMetaEntity;
import com.zoho.backstage.room.entities.eventDetails.event.VisitedEventEntity;
import com.zoho.backstage.room.entities.unread.UnreadEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposables;

import com.zoho.backstage.model.onAir.ProfileMetas;
import com.zoho.backstage.room.dao.DirectChatDao;
import com.zoho.backstage.room.dao.JoinSessionDao;
import com.zoho.backstage.room.dao.LiveEventDao;
import com.zoho.backstage.room.entities.onair.DirectChatEntity;
import com.zoho.backstage.room.entities.onair.JoinSessionDetailsResponse;

/** Room implementation of BackstageDatabase (the shape Room's compiler generates). */
public final class BackstageDatabase_Impl extends BackstageDatabase {
  /**
   * One cached DAO per accessor, each created on first request by double-checked locking on this
   * database. volatile makes a DAO fully built by one thread visible to any other thread that then
   * skips the lock.
   */
  private volatile UserProfileDao _userProfileDao;
  private volatile ProfileDao _profileDao;
  private volatile EventMemberDao _eventMemberDao;
  private volatile ExhibitorDao _exhibitorDao;
  private volatile BoothMaterialsDao _boothMaterialsDao;
  private volatile EventDao _eventDao;
  private volatile VisitedEventDao _visitedEventDao;
  private volatile PortalEventMetaDao _portalEventMetaDao;
  private volatile SlugDao _slugDao;
  private volatile SessionIdDao _sessionIdDao;
  private volatile UnreadDao _unreadDao;
  private volatile QnaGroupViewDao _qnaGroupViewDao;
  private volatile JoinSessionDao _joinSessionDao;
  private volatile DirectChatDao _directChatDao;
  private volatile LiveEventDao _liveEventDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1. RoomOpenHelper calls createAllTables when the file is new and onOpen each
    // time the database is opened.
    final RoomOpenHelper.Delegate _delegate = new RoomOpenHelper.Delegate(1) {
      @Override
      protected void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets each statement run harmlessly on a file that already has the table.
        // Boolean fields such as featured and allowParticipation are INTEGER columns, read back as
        // true for any non-zero value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserProfileEntity` (`id` TEXT NOT NULL, `nameLocale` TEXT, `name` TEXT, `lastName` TEXT, `designation` TEXT, `company` TEXT, `image` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProfileEntity` (`id` TEXT NOT NULL, `rDet` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EventMemberEntity` (`id` TEXT NOT NULL, `event` TEXT NOT NULL, `role` TEXT, `featured` INTEGER NOT NULL, `userProfileId` TEXT, `allowParticipation` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ExhibitorEntity` (`id` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BoothMaterials` (`id` TEXT NOT NULL, `exhibitor` TEXT NOT NULL, `name` TEXT, `materialType` INTEGER NOT NULL, `url` TEXT NOT NULL, `videoUrl` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EventEntity` (`id` TEXT NOT NULL, `name` TEXT, `startDate` TEXT, `endDate` TEXT, `timeZone` TEXT, PRIMARY KEY(`id`))");
        // Readers of this table go by column position, not by name, so this column order is relied
        // on by queryComments.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GalleryCommentEntity` (`id` TEXT NOT NULL, `event` TEXT NOT NULL, `feedEntity` TEXT NOT NULL, `parentFeedEntity` TEXT NOT NULL, `message` TEXT NOT NULL, `fdk` TEXT NOT NULL, `createdBy` TEXT NOT NULL, `lastModifiedBy` TEXT NOT NULL, `createdTime` TEXT, `lastModifiedTime` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VisitedEventEntity` (`id` TEXT NOT NULL, `eventHost` TEXT, `eventId` TEXT, `portalId` TEXT, `tld` TEXT, `eventKey` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PortalEventMetaEntity` (`eventId` TEXT NOT NULL, `eventUrl` TEXT NOT NULL, PRIMARY KEY(`eventId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SlugEntity` (`slug` TEXT NOT NULL, `eventId` TEXT, PRIMARY KEY(`slug`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UnreadEntity` (`key` TEXT NOT NULL, `lastReadTime` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QnaGroupView` (`id` TEXT NOT NULL, `createdTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // This table is read by profileDao().getProfile(id); it has no DAO of its own.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProfileMetas` (`id` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JoinSessionDetailsResponse` (`id` TEXT NOT NULL, `sessionType` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DirectChatEntity` (`profileId` TEXT NOT NULL, `wmsChatId` TEXT NOT NULL, PRIMARY KEY(`profileId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LiveEventEntity` (`id` TEXT NOT NULL, `event` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Composite primary key: one session id per pair of portalId and eventId, which
        // sessionIdDao's INSERT OR REPLACE overwrites.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SessionIdEntity` (`portalId` TEXT NOT NULL, `eventId` TEXT NOT NULL, `sessionId` TEXT NOT NULL, PRIMARY KEY(`portalId`, `eventId`))");
      }

      @Override
      protected void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops exactly the seventeen tables that createAllTables makes. A table added to one list
        // also belongs here, in createInvalidationTracker and in clearAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `UserProfileEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ProfileEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `EventMemberEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ExhibitorEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `BoothMaterials`");
        _db.execSQL("DROP TABLE IF EXISTS `EventEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `GalleryCommentEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `VisitedEventEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `PortalEventMetaEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `SlugEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `UnreadEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `QnaGroupView`");
        _db.execSQL("DROP TABLE IF EXISTS `ProfileMetas`");
        _db.execSQL("DROP TABLE IF EXISTS `JoinSessionDetailsResponse`");
        _db.execSQL("DROP TABLE IF EXISTS `DirectChatEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `LiveEventEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `SessionIdEntity`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected void onOpen(SupportSQLiteDatabase _db) {
        // Room keeps the open connection in mDatabase. internalInitInvalidationTracker prepares
        // change tracking on it; without that, the Flowables below would emit only their first
        // result and never react to later changes.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }
    };
    // The open helper uses the builder's file name (backstage.db, from getInstance) and its helper
    // factory, with RoomOpenHelper as the callback. The third argument is the identity hash that
    // RoomOpenHelper compares with the one stored in the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(new RoomOpenHelper(configuration, _delegate, "backstage-1"))
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The tables the tracker watches. An InvalidationTracker.Observer may only name tables in this
    // list, so the tables used by getComments and observe must stay in it. The two empty maps mean
    // there are no shadow tables and no views.
    return new InvalidationTracker(this, new HashMap<String, String>(), Collections.emptyMap(), "UserProfileEntity", "ProfileEntity", "EventMemberEntity", "ExhibitorEntity", "BoothMaterials", "EventEntity", "GalleryCommentEntity", "VisitedEventEntity", "PortalEventMetaEntity", "SlugEntity", "UnreadEntity", "QnaGroupView", "ProfileMetas", "JoinSessionDetailsResponse", "DirectChatEntity", "LiveEventEntity", "SessionIdEntity");
  }

  @Override
  public void clearAllTables() {
    // Room's thread check runs first. Every DELETE then runs inside one transaction, so an
    // exception in any of them skips setTransactionSuccessful and rolls all of them back. Tables
    // remain; only their rows are removed.
    super.assertNotMainThread();
    beginTransaction();
    try {
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `UserProfileEntity`");
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `ProfileEntity`");
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `EventMemberEntity`");
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `ExhibitorEntity`");
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `BoothMaterials`");
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `EventEntity`");
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `GalleryCommentEntity`");
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `VisitedEventEntity`");
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `PortalEventMetaEntity`");
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `SlugEntity`");
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `UnreadEntity`");
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `QnaGroupView`");
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `ProfileMetas`");
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `JoinSessionDetailsResponse`");
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `DirectChatEntity`");
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `LiveEventEntity`");
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `SessionIdEntity`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
    }
  }

  @Override
  public UserProfileDao userProfileDao() {
    // First check without the lock, for speed; the second check inside synchronized stops two
    // threads from each building a DAO.
    if (_userProfileDao == null) {
      synchronized (this) {
        if (_userProfileDao == null) {
          _userProfileDao = new UserProfileDao() {
            @Override
            public UserProfileEntity findById(String id) {
              // Looks up one profile by primary key, or returns null when no row has that id. The
              // query object comes from Room's pool, so it is released in finally together with
              // the cursor, on success and on exception alike.
              final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `UserProfileEntity` WHERE `id` = ?", 1);
              _statement.bindString(1, id);
              final Cursor _cursor = query(_statement);
              try {
                return _cursor.moveToFirst() ? new UserProfileEntity(_cursor.getString(_cursor.getColumnIndexOrThrow("id")), _cursor.getString(_cursor.getColumnIndexOrThrow("nameLocale")),
                    _cursor.getString(_cursor.getColumnIndexOrThrow("name")), _cursor.getString(_cursor.getColumnIndexOrThrow("lastName")),
                    _cursor.getString(_cursor.getColumnIndexOrThrow("designation")), _cursor.getString(_cursor.getColumnIndexOrThrow("company")),
                    _cursor.getString(_cursor.getColumnIndexOrThrow("image"))) : null;
              } finally {
                _cursor.close();
                _statement.release();
              }
            }

            // AccountSettings
            @Override
            public void insert(UserProfileEntity profile) {
              // INSERT OR REPLACE: a profile whose id is already stored overwrites the whole row,
              // including columns that are now null. It runs directly on the writable database,
              // outside any transaction.
              getOpenHelper().getWritableDatabase().execSQL("INSERT OR REPLACE INTO `UserProfileEntity` (`id`,`nameLocale`,`name`,`lastName`,`designation`,`company`,`image`) VALUES (?,?,?,?,?,?,?)",
                  new Object[] {profile.getId(), profile.getNameLocale(), profile.getName(), profile.getLastName(), profile.getDesignation(), profile.getCompany(), profile.getImage()});
            }

            // AddMemberView: the stored ones among the ids, in their order
            @Override
            public List<UserProfileEntity> getUserProfilesByIds(List<String> ids) {
              // One findById query per id, so n ids cost n queries. Ids with no stored row are
              // skipped, and a repeated id repeats its profile. Example: ids [a, b, a] with only a
              // stored gives [a, a]; an empty id list gives an empty result.
              final List<UserProfileEntity> _result = new ArrayList<>();
              for (String id : ids) {
                UserProfileEntity profile = findById(id);
                if (profile != null) _result.add(profile);
              }
              return _result;
            }
          };
        }
      }
    }
    return _userProfileDao;
  }

  @Override
  public ProfileDao profileDao() {
    if (_profileDao == null) {
      synchronized (this) {
        if (_profileDao == null) {
          _profileDao = new ProfileDao() {
            @Override
            public ProfileEntity getProfile() {
              // LIMIT 1 with no ORDER BY returns whichever row SQLite yields first, or null when
              // the table is empty.
              final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `ProfileEntity` LIMIT 1", 0);
              final Cursor _cursor = query(_statement);
              try {
                return _cursor.moveToFirst() ? new ProfileEntity(_cursor.getString(_cursor.getColumnIndexOrThrow("id")), _cursor.getString(_cursor.getColumnIndexOrThrow("rDet"))) : null;
              } finally {
                _cursor.close();
                _statement.release();
              }
            }

            // ParticipantChatSheet
            @Override
            public ProfileMetas getProfile(String id) {
              // Reads the ProfileMetas table, not ProfileEntity: the id and name of one member, or
              // null when that id is absent.
              final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `ProfileMetas` WHERE `id` = ?", 1);
              _statement.bindString(1, id);
              final Cursor _cursor = query(_statement);
              try {
                return _cursor.moveToFirst() ? new ProfileMetas(_cursor.getString(_cursor.getColumnIndexOrThrow("id")), _cursor.getString(_cursor.getColumnIndexOrThrow("name"))) : null;
              } finally {
                _cursor.close();
                _statement.release();
              }
            }
          };
        }
      }
    }
    return _profileDao;
  }

  @Override
  public EventMemberDao eventMemberDao() {
    if (_eventMemberDao == null) {
      synchronized (this) {
        if (_eventMemberDao == null) {
          _eventMemberDao = new EventMemberDao() {
            @Override
            public List<EventMemberEntity> getAll() {
              final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `EventMemberEntity`", 0);
              final Cursor _cursor = query(_statement);
              try {
                // The list is sized to the row count up front. It holds every member row of every
                // event, in the order SQLite returns them.
                final List<EventMemberEntity> _result = new ArrayList<EventMemberEntity>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                  _result.add(new EventMemberEntity(_cursor.getString(_cursor.getColumnIndexOrThrow("id")), _cursor.getString(_cursor.getColumnIndexOrThrow("event")),
                      _cursor.getString(_cursor.getColumnIndexOrThrow("role")), _cursor.getInt(_cursor.getColumnIndexOrThrow("featured")) != 0,
                      _cursor.getString(_cursor.getColumnIndexOrThrow("userProfileId")), _cursor.getInt(_cursor.getColumnIndexOrThrow("allowParticipation")) != 0));
                }
                return _result;
              } finally {
                _cursor.close();
                _statement.release();
              }
            }

            // Speaker
            @Override
            public EventMemberEntity getMember(String id, String event) {
              // Both the member id and the event id must match; otherwise the result is null.
              final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `EventMemberEntity` WHERE `id` = ? AND `event` = ?", 2);
              _statement.bindString(1, id);
              _statement.bindString(2, event);
              final Cursor _cursor = query(_statement);
              try {
                return _cursor.moveToFirst() ? new EventMemberEntity(_cursor.getString(_cursor.getColumnIndexOrThrow("id")), _cursor.getString(_cursor.getColumnIndexOrThrow("event")),
                    _cursor.getString(_cursor.getColumnIndexOrThrow("role")), _cursor.getInt(_cursor.getColumnIndexOrThrow("featured")) != 0,
                    _cursor.getString(_cursor.getColumnIndexOrThrow("userProfileId")), _cursor.getInt(_cursor.getColumnIndexOrThrow("allowParticipation")) != 0) : null;
              } finally {
                _cursor.close();
                _statement.release();
              }
            }
          };
        }
      }
    }
    return _eventMemberDao;
  }

  @Override
  public ExhibitorDao exhibitorDao() {
    if (_exhibitorDao == null) {
      synchronized (this) {
        if (_exhibitorDao == null) {
          _exhibitorDao = new ExhibitorDao() {
            @Override
            public ExhibitorEntity getExhibitor(String id) {
              final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `ExhibitorEntity` WHERE `id` = ?", 1);
              _statement.bindString(1, id);
              final Cursor _cursor = query(_statement);
              try {
                return _cursor.moveToFirst() ? new ExhibitorEntity(_cursor.getString(_cursor.getColumnIndexOrThrow("id")), _cursor.getString(_cursor.getColumnIndexOrThrow("name"))) : null;
              } finally {
                _cursor.close();
                _statement.release();
              }
            }
          };
        }
      }
    }
    return _exhibitorDao;
  }

  @Override
  public BoothMaterialsDao boothMaterialsDao() {
    if (_boothMaterialsDao == null) {
      synchronized (this) {
        if (_boothMaterialsDao == null) {
          _boothMaterialsDao = new BoothMaterialsDao() {
            @Override
            public List<BoothMaterials> getMaterials(String exhibitorId) {
              // Every material of the exhibitor, whatever its materialType, in the order SQLite
              // returns them; an empty list when there are none.
              final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `BoothMaterials` WHERE `exhibitor` = ?", 1);
              _statement.bindString(1, exhibitorId);
              final Cursor _cursor = query(_statement);
              try {
                final List<BoothMaterials> _result = new ArrayList<BoothMaterials>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                  _result.add(new BoothMaterials(_cursor.getString(_cursor.getColumnIndexOrThrow("id")), _cursor.getString(_cursor.getColumnIndexOrThrow("exhibitor")),
                      _cursor.getString(_cursor.getColumnIndexOrThrow("name")), _cursor.getInt(_cursor.getColumnIndexOrThrow("materialType")),
                      _cursor.getString(_cursor.getColumnIndexOrThrow("url")), _cursor.getString(_cursor.getColumnIndexOrThrow("videoUrl"))));
                }
                return _result;
              } finally {
                _cursor.close();
                _statement.release();
              }
            }
          };
        }
      }
    }
    return _boothMaterialsDao;
  }

  @Override
  public EventDao eventDao() {
    if (_eventDao == null) {
      synchronized (this) {
        if (_eventDao == null) {
          _eventDao = new EventDao() {
            @Override
            public String getEventName(String eventId) {
              // Selects only name, so it is column 0. The result is null both when no event has
              // the id and when that event's name is null.
              final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `name` FROM `EventEntity` WHERE `id` = ?", 1);
              _statement.bindString(1, eventId);
              final Cursor _cursor = query(_statement);
              try {
                return _cursor.moveToFirst() ? _cursor.getString(0) : null;
              } finally {
                _cursor.close();
                _statement.release();
              }
            }

            @Override
            public EventEntity getEvent() {
              // First row or null. EventEntity is built from id, startDate, endDate and timeZone;
              // the name column is not read here.
              final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `EventEntity` LIMIT 1", 0);
              final Cursor _cursor = query(_statement);
              try {
                return _cursor.moveToFirst() ? new EventEntity(_cursor.getString(_cursor.getColumnIndexOrThrow("id")),
                    _cursor.getString(_cursor.getColumnIndexOrThrow("startDate")), _cursor.getString(_cursor.getColumnIndexOrThrow("endDate")),
                    _cursor.getString(_cursor.getColumnIndexOrThrow("timeZone"))) : null;
              } finally {
                _cursor.close();
                _statement.release();
              }
            }

            @Override
            public void deleteEventById(String eventId) {
              // The statement is compiled and bound before the transaction starts. An id that
              // matches no row deletes nothing and throws nothing.
              final SupportSQLiteStatement _stmt = compileStatement("DELETE FROM `EventEntity` WHERE `id` = ?");
              _stmt.bindString(1, eventId);
              beginTransaction();
              try {
                _stmt.executeUpdateDelete();
                setTransactionSuccessful();
              } finally {
                endTransaction();
              }
            }
          };
        }
      }
    }
    return _eventDao;
  }

  // GalleryCommentActivity
  private volatile GalleryCommentDao _galleryCommentDao;

  // GalleryCommentActivity
  @Override
  public GalleryCommentDao galleryCommentDao() {
    // Same double-checked creation as the other accessors. The insertion adapter is built once
    // inside the lock and shared by every insert of this DAO.
    if (_galleryCommentDao == null) {
      synchronized (this) {
        if (_galleryCommentDao == null) {
          // INSERT OR REPLACE, so a comment with an id already stored replaces the old row.
          final EntityInsertionAdapter<GalleryCommentEntity> _insertionAdapter = new EntityInsertionAdapter<GalleryCommentEntity>(this) {
            @Override
            public String createQuery() {
              return "INSERT OR REPLACE INTO `GalleryCommentEntity` (`id`,`event`,`feedEntity`,`parentFeedEntity`,`message`,`fdk`,`createdBy`,`lastModifiedBy`,`createdTime`,`lastModifiedTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GalleryCommentEntity value) {
              // Values go in the column order of createQuery. SQLite parameters are 1-based, hence
              // i + 1, and a null value is bound with bindNull instead of bindString.
              String[] columns = {value.getId(), value.getEvent(), value.getFeedEntity(), value.getParentFeedEntity(), value.getMessage(),
                  value.getFdk(), value.getCreatedBy(), value.getLastModifiedBy(), value.getCreatedTime(), value.getLastModifiedTime()};
              for (int i = 0; i < columns.length; i++) {
                if (columns[i] == null) stmt.bindNull(i + 1); else stmt.bindString(i + 1, columns[i]);
              }
            }
          };
          _galleryCommentDao = new GalleryCommentDao() {
            @Override
            public Flowable<List<GalleryCommentEntity>> getComments(final String parentFeedEntity) {
              // what RxRoom.createFlowable does: query now and again after each change of the table
              return Flowable.create(emitter -> {
                // Watches the comment table. Each invalidation re-runs the query for this parent
                // and emits the new list, unless the subscriber has already cancelled.
                final InvalidationTracker.Observer _observer = new InvalidationTracker.Observer("GalleryCommentEntity") {
                  @Override
                  public void onInvalidated(Set<String> tables) {
                    if (!emitter.isCancelled()) emitter.onNext(queryComments(parentFeedEntity));
                  }
                };
                // The observer is registered before the first query, so a change that lands while
                // that query runs still triggers a fresh list. Cancelling removes the observer
                // from the tracker. With LATEST, a slow subscriber receives only the newest list.
                getInvalidationTracker().addObserver(_observer);
                emitter.setCancellable(() -> getInvalidationTracker().removeObserver(_observer));
                emitter.onNext(queryComments(parentFeedEntity));
              }, BackpressureStrategy.LATEST);
            }

            @Override
            public void insert(GalleryCommentEntity comment) {
              // The insert runs in a transaction, and when Room ends the transaction it refreshes
              // the invalidation tracker. That refresh is what makes getComments subscribers
              // receive a list that includes the new comment.
              beginTransaction();
              try {
                _insertionAdapter.insert(comment);
                setTransactionSuccessful();
              } finally {
                endTransaction();
              }
            }
          };
        }
      }
    }
    return _galleryCommentDao;
  }

  // GalleryCommentActivity
  private List<GalleryCommentEntity> queryComments(String parentFeedEntity) {
    // Comments under one parent, ordered by createdTime. That column is TEXT, so rows sort as
    // strings, and rows whose createdTime is null sort first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `GalleryCommentEntity` WHERE `parentFeedEntity` = ? ORDER BY `createdTime`", 1);
    _statement.bindString(1, parentFeedEntity);
    final Cursor _cursor = query(_statement);
    try {
      List<GalleryCommentEntity> _result = new ArrayList<>();
      while (_cursor.moveToNext()) {
        // Reads by position, so SELECT * must return the ten columns in CREATE TABLE order: id,
        // event, feedEntity, parentFeedEntity, message, fdk, createdBy, lastModifiedBy,
        // createdTime, lastModifiedTime. They are passed to the constructor in that same order,
        // and null cells stay null.
        String[] c = new String[10];
        for (int i = 0; i < c.length; i++) c[i] = _cursor.isNull(i) ? null : _cursor.getString(i);
        _result.add(new GalleryCommentEntity(c[0], c[1], c[2], c[3], c[4], c[5], c[6], c[7], c[8], c[9]));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // CountDownTimer

  // DeepLinkHelper
  @Override
  public VisitedEventDao visitedEventDao() {
    if (_visitedEventDao == null) {
      synchronized (this) {
        if (_visitedEventDao == null) {
          _visitedEventDao = new VisitedEventDao() {
            @Override
            public VisitedEventEntity getVisitedEvent(String id) {
              // The stored visit with this id, or null when the id is unknown.
              final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `VisitedEventEntity` WHERE `id` = ?", 1);
              _statement.bindString(1, id);
              final Cursor _cursor = query(_statement);
              try {
                return _cursor.moveToFirst() ? new VisitedEventEntity(_cursor.getString(_cursor.getColumnIndexOrThrow("id")),
                    _cursor.getString(_cursor.getColumnIndexOrThrow("eventHost")), _cursor.getString(_cursor.getColumnIndexOrThrow("eventId")),
                    _cursor.getString(_cursor.getColumnIndexOrThrow("portalId")), _cursor.getString(_cursor.getColumnIndexOrThrow("tld")),
                    _cursor.getString(_cursor.getColumnIndexOrThrow("eventKey"))) : null;
              } finally {
                _cursor.close();
                _statement.release();
              }
            }
          };
        }
      }
    }
    return _visitedEventDao;
  }

  // DeepLinkHelper
  @Override
  public PortalEventMetaDao portalEventMetaDao() {
    if (_portalEventMetaDao == null) {
      synchronized (this) {
        if (_portalEventMetaDao == null) {
          _portalEventMetaDao = new PortalEventMetaDao() {
            @Override
            public PortalEventMetaEntity getPortalEvent() {
              // The first stored portal event, or null when there is none. LIMIT 1 with no ORDER
              // BY, so with several rows the choice is SQLite's.
              final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `PortalEventMetaEntity` LIMIT 1", 0);
              final Cursor _cursor = query(_statement);
              try {
                return _cursor.moveToFirst() ? new PortalEventMetaEntity(_cursor.getString(_cursor.getColumnIndexOrThrow("eventId")),
                    _cursor.getString(_cursor.getColumnIndexOrThrow("eventUrl"))) : null;
              } finally {
                _cursor.close();
                _statement.release();
              }
            }
          };
        }
      }
    }
    return _portalEventMetaDao;
  }

  // DeepLinkHelper
  @Override
  public SlugDao slugDao() {
    if (_slugDao == null) {
      synchronized (this) {
        if (_slugDao == null) {
          _slugDao = new SlugDao() {
            @Override
            public String getEventId(String slug) {
              // Only eventId is selected, as column 0. The result is null both when the slug is
              // unknown and when its eventId is null.
              final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `eventId` FROM `SlugEntity` WHERE `slug` = ?", 1);
              _statement.bindString(1, slug);
              final Cursor _cursor = query(_statement);
              try {
                return _cursor.moveToFirst() ? _cursor.getString(0) : null;
              } finally {
                _cursor.close();
                _statement.release();
              }
            }
          };
        }
      }
    }
    return _slugDao;
  }

  // UnreadCountViewModel: the query's result now and again after each change of its tables (as Room's RxRoom.createFlowable)
  private <T> Flowable<T> observe(final String[] tables, final Callable<T> query) {
    // A change signal: TRUE once at subscribe time and once for each invalidation of any listed
    // table. Disposing the subscription removes the observer from the tracker.
    Flowable<Object> changes = Flowable.create(emitter -> {
      final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tables) {
        @Override
        public void onInvalidated(Set<String> invalidated) {
          if (!emitter.isCancelled()) {
            emitter.onNext(Boolean.TRUE);
          }
        }
      };
      getInvalidationTracker().addObserver(observer);
      emitter.setDisposable(Disposables.fromAction(() -> getInvalidationTracker().removeObserver(observer)));
      // The first signal is sent only after the observer is registered, so a change that lands
      // during the first query still causes a second run.
      emitter.onNext(Boolean.TRUE);
    }, BackpressureStrategy.LATEST);
    // Each signal becomes a fresh run of the query, so the first item is the current result and
    // each later item follows a change. With LATEST, a burst of changes during a slow run
    // collapses into one more run. An exception from the query ends the stream with onError.
    return changes.map(change -> query.call());
  }

  // UnreadCountViewModel
  @Override
  public UnreadDao unreadDao() {
    if (_unreadDao == null) {
      synchronized (this) {
        if (_unreadDao == null) {
          // UnreadDao has a single method, written here as a lambda. For a key it gives a stream
          // of the UnreadEntity rows with that key; key is the primary key, so each list holds
          // zero or one row.
          _unreadDao = key -> observe(new String[]{"UnreadEntity"}, () -> {
            final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `UnreadEntity` WHERE `key` = ?", 1);
            _statement.bindString(1, key);
            final Cursor _cursor = query(_statement);
            try {
              final List<UnreadEntity> _result = new ArrayList<>();
              while (_cursor.moveToNext()) {
                _result.add(new UnreadEntity(_cursor.getString(_cursor.getColumnIndexOrThrow("key")),
                    _cursor.getLong(_cursor.getColumnIndexOrThrow("lastReadTime"))));
              }
              return _result;
            } finally {
              _cursor.close();
              _statement.release();
            }
          });
        }
      }
    }
    return _unreadDao;
  }

  // UnreadCountViewModel
  @Override
  public QnaGroupViewDao qnaGroupViewDao() {
    if (_qnaGroupViewDao == null) {
      synchronized (this) {
        if (_qnaGroupViewDao == null) {
          _qnaGroupViewDao = time -> observe(new String[]{"QnaGroupView"}, () -> {
            // Counts rows strictly newer than the given time. Example: with createdTime values
            // 100, 200 and 300 and time 200, the count is 1. COUNT(*) always yields one row, so
            // the 0 only covers a cursor that has none.
            final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM `QnaGroupView` WHERE `createdTime` > ?", 1);
            _statement.bindLong(1, time);
            final Cursor _cursor = query(_statement);
            try {
              return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
            } finally {
              _cursor.close();
              _statement.release();
            }
          });
        }
      }
    }
    return _qnaGroupViewDao;
  }

  // ParticipantChatSheet
  @Override
  public JoinSessionDao joinSessionDao() {
    if (_joinSessionDao == null) {
      synchronized (this) {
        if (_joinSessionDao == null) {
          // The first join-session row, or null when the table is empty. JoinSessionDao has one
          // method, so it is given as a lambda.
          _joinSessionDao = () -> {
            final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `JoinSessionDetailsResponse` LIMIT 1", 0);
            final Cursor _cursor = query(_statement);
            try {
              return _cursor.moveToFirst() ? new JoinSessionDetailsResponse(_cursor.getString(_cursor.getColumnIndexOrThrow("id")), _cursor.getString(_cursor.getColumnIndexOrThrow("sessionType"))) : null;
            } finally {
              _cursor.close();
              _statement.release();
            }
          };
        }
      }
    }
    return _joinSessionDao;
  }

  // ParticipantChatSheet
  @Override
  public DirectChatDao directChatDao() {
    if (_directChatDao == null) {
      synchronized (this) {
        if (_directChatDao == null) {
          _directChatDao = new DirectChatDao() {
            @Override
            public DirectChatEntity getDirectChat(String profileId) {
              // The chat stored for a profile, or null when there is none. profileId is the
              // primary key, so at most one row matches.
              final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `DirectChatEntity` WHERE `profileId` = ?", 1);
              _statement.bindString(1, profileId);
              final Cursor _cursor = query(_statement);
              try {
                return _cursor.moveToFirst() ? new DirectChatEntity(_cursor.getString(_cursor.getColumnIndexOrThrow("profileId")), _cursor.getString(_cursor.getColumnIndexOrThrow("wmsChatId"))) : null;
              } finally {
                _cursor.close();
                _statement.release();
              }
            }

            // ChatRepository
            @Override
            public void insert(DirectChatEntity chat) {
              // Replaces any chat already stored for the same profileId. Runs directly on the
              // writable database, outside a transaction.
              getOpenHelper().getWritableDatabase().execSQL("INSERT OR REPLACE INTO `DirectChatEntity` (`profileId`,`wmsChatId`) VALUES (?,?)",
                  new Object[] {chat.getProfileId(), chat.getWmsChatId()});
            }
          };
        }
      }
    }
    return _directChatDao;
  }

  // ParticipantChatSheet
  @Override
  public LiveEventDao liveEventDao() {
    if (_liveEventDao == null) {
      synchronized (this) {
        if (_liveEventDao == null) {
          _liveEventDao = eventId -> {
            // event is not a key of LiveEventEntity, so several rows can match. The first id
            // SQLite returns is used, and null when no row matches.
            final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `id` FROM `LiveEventEntity` WHERE `event` = ?", 1);
            _statement.bindString(1, eventId);
            final Cursor _cursor = query(_statement);
            try {
              return _cursor.moveToFirst() ? _cursor.getString(0) : null;
            } finally {
              _cursor.close();
              _statement.release();
            }
          };
        }
      }
    }
    return _liveEventDao;
  }

  // OtpEntryViewModel
  @Override
  public SessionIdDao sessionIdDao() {
    if (_sessionIdDao == null) {
      synchronized (this) {
        if (_sessionIdDao == null) {
          // Stores the session id for a portal and event. Because the pair of portalId and eventId
          // is the key, saving a second id for the same pair replaces the first; a different event
          // under the same portal adds a row.
          _sessionIdDao = entity -> getOpenHelper().getWritableDatabase().execSQL(
              "INSERT OR REPLACE INTO `SessionIdEntity` (`portalId`,`eventId`,`sessionId`) VALUES (?,?,?)",
              new Object[] {entity.getPortalId(), entity.getEventId(), entity.getSessionId()});
        }
      }
    }
    return _sessionIdDao;
  }
}
