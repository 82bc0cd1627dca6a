package com.zoho.backstage.room;

import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.backstage.room.dao.EventDao;
import com.zoho.backstage.room.dao.PortalEventMetaDao;
import com.zoho.backstage.room.dao.QnaGroupViewDao;
import com.zoho.backstage.room.dao.SlugDao;
import com.zoho.backstage.room.dao.UnreadDao;
import com.zoho.backstage.room.dao.VisitedEventDao;
import com.zoho.backstage.room.dao.UserProfileDao;
import com.zoho.backstage.room.entities.eventDetails.event.EventEntity;
import com.zoho.backstage.room.entities.eventDetails.event.PortalEventMetaEntity;
import com.zoho.backstage.room.entities.eventDetails.event.VisitedEventEntity;
import com.zoho.backstage.room.entities.unread.UnreadEntity;
import com.zoho.backstage.room.entities.userDeails.userProfile.UserProfileEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposables;

/** Room implementation of BackstageDatabase (the shape Room's compiler generates). */
public final class BackstageDatabase_Impl extends BackstageDatabase {
  private volatile UserProfileDao _userProfileDao;
  private volatile EventDao _eventDao;
  private volatile VisitedEventDao _visitedEventDao;
  private volatile PortalEventMetaDao _portalEventMetaDao;
  private volatile SlugDao _slugDao;
  private volatile UnreadDao _unreadDao;
  private volatile QnaGroupViewDao _qnaGroupViewDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper.Delegate _delegate = new RoomOpenHelper.Delegate(1) {
      @Override
      protected void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserProfileEntity` (`id` TEXT NOT NULL, `nameLocale` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EventEntity` (`id` TEXT NOT NULL, `startDate` TEXT, `endDate` TEXT, `timeZone` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VisitedEventEntity` (`id` TEXT NOT NULL, `eventHost` TEXT, `eventId` TEXT, `portalId` TEXT, `tld` TEXT, `eventKey` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PortalEventMetaEntity` (`eventId` TEXT NOT NULL, `eventUrl` TEXT NOT NULL, PRIMARY KEY(`eventId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SlugEntity` (`slug` TEXT NOT NULL, `eventId` TEXT, PRIMARY KEY(`slug`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UnreadEntity` (`key` TEXT NOT NULL, `lastReadTime` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QnaGroupView` (`id` TEXT NOT NULL, `createdTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
      }

      @Override
      protected void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `UserProfileEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `EventEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `VisitedEventEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `PortalEventMetaEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `SlugEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `UnreadEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `QnaGroupView`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }
    };
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(new RoomOpenHelper(configuration, _delegate, "backstage-1"))
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, new HashMap<String, String>(), Collections.emptyMap(), "UserProfileEntity", "EventEntity", "VisitedEventEntity", "PortalEventMetaEntity", "SlugEntity", "UnreadEntity", "QnaGroupView");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `UserProfileEntity`");
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `EventEntity`");
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `VisitedEventEntity`");
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `PortalEventMetaEntity`");
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `SlugEntity`");
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `UnreadEntity`");
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `QnaGroupView`");
  }

  @Override
  public UserProfileDao userProfileDao() {
    if (_userProfileDao == null) {
      synchronized (this) {
        if (_userProfileDao == null) {
          _userProfileDao = new UserProfileDao() {
            @Override
            public UserProfileEntity findById(String id) {
              final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `UserProfileEntity` WHERE `id` = ?", 1);
              _statement.bindString(1, id);
              final Cursor _cursor = query(_statement);
              try {
                return _cursor.moveToFirst() ? new UserProfileEntity(_cursor.getString(_cursor.getColumnIndexOrThrow("id")), _cursor.getString(_cursor.getColumnIndexOrThrow("nameLocale"))) : null;
              } finally {
                _cursor.close();
                _statement.release();
              }
            }
          };
        }
      }
    }
    return _userProfileDao;
  }

  // CountDownTimer
  @Override
  public EventDao eventDao() {
    if (_eventDao == null) {
      synchronized (this) {
        if (_eventDao == null) {
          _eventDao = new EventDao() {
            @Override
            public EventEntity getEvent() {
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

  // DeepLinkHelper
  @Override
  public VisitedEventDao visitedEventDao() {
    if (_visitedEventDao == null) {
      synchronized (this) {
        if (_visitedEventDao == null) {
          _visitedEventDao = new VisitedEventDao() {
            @Override
            public VisitedEventEntity getVisitedEvent(String id) {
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
      emitter.onNext(Boolean.TRUE);
    }, BackpressureStrategy.LATEST);
    return changes.map(change -> query.call());
  }

  // UnreadCountViewModel
  @Override
  public UnreadDao unreadDao() {
    if (_unreadDao == null) {
      synchronized (this) {
        if (_unreadDao == null) {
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
}
