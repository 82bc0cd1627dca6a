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

import com.zoho.backstage.room.dao.GalleryCommentDao;
import com.zoho.backstage.room.dao.UserProfileDao;
import com.zoho.backstage.room.entities.gallery.GalleryCommentEntity;
import com.zoho.backstage.room.entities.userDeails.userProfile.UserProfileEntity;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/** Room implementation of BackstageDatabase (the shape Room's compiler generates). */
public final class BackstageDatabase_Impl extends BackstageDatabase {
  private volatile UserProfileDao _userProfileDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper.Delegate _delegate = new RoomOpenHelper.Delegate(1) {
      @Override
      protected void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserProfileEntity` (`id` TEXT NOT NULL, `nameLocale` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GalleryCommentEntity` (`id` TEXT NOT NULL, `event` TEXT NOT NULL, `feedEntity` TEXT NOT NULL, `parentFeedEntity` TEXT NOT NULL, `message` TEXT NOT NULL, `fdk` TEXT NOT NULL, `createdBy` TEXT NOT NULL, `lastModifiedBy` TEXT NOT NULL, `createdTime` TEXT, `lastModifiedTime` TEXT, PRIMARY KEY(`id`))");
      }

      @Override
      protected void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `UserProfileEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `GalleryCommentEntity`");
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
    return new InvalidationTracker(this, new HashMap<String, String>(), Collections.emptyMap(), "UserProfileEntity", "GalleryCommentEntity");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `UserProfileEntity`");
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `GalleryCommentEntity`");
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

  // GalleryCommentActivity
  private volatile GalleryCommentDao _galleryCommentDao;

  // GalleryCommentActivity
  @Override
  public GalleryCommentDao galleryCommentDao() {
    if (_galleryCommentDao == null) {
      synchronized (this) {
        if (_galleryCommentDao == null) {
          final EntityInsertionAdapter<GalleryCommentEntity> _insertionAdapter = new EntityInsertionAdapter<GalleryCommentEntity>(this) {
            @Override
            public String createQuery() {
              return "INSERT OR REPLACE INTO `GalleryCommentEntity` (`id`,`event`,`feedEntity`,`parentFeedEntity`,`message`,`fdk`,`createdBy`,`lastModifiedBy`,`createdTime`,`lastModifiedTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GalleryCommentEntity value) {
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
                final InvalidationTracker.Observer _observer = new InvalidationTracker.Observer("GalleryCommentEntity") {
                  @Override
                  public void onInvalidated(Set<String> tables) {
                    if (!emitter.isCancelled()) emitter.onNext(queryComments(parentFeedEntity));
                  }
                };
                getInvalidationTracker().addObserver(_observer);
                emitter.setCancellable(() -> getInvalidationTracker().removeObserver(_observer));
                emitter.onNext(queryComments(parentFeedEntity));
              }, BackpressureStrategy.LATEST);
            }

            @Override
            public void insert(GalleryCommentEntity comment) {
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `GalleryCommentEntity` WHERE `parentFeedEntity` = ? ORDER BY `createdTime`", 1);
    _statement.bindString(1, parentFeedEntity);
    final Cursor _cursor = query(_statement);
    try {
      List<GalleryCommentEntity> _result = new ArrayList<>();
      while (_cursor.moveToNext()) {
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
}
