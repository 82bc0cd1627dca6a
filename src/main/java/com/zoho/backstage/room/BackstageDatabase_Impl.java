package com.zoho.backstage.room;

import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zoho.backstage.room.dao.UserProfileDao;
import com.zoho.backstage.room.entities.userDeails.userProfile.UserProfileEntity;

import java.util.Collections;
import java.util.HashMap;

/** Room implementation of BackstageDatabase (the shape Room's compiler generates). */
public final class BackstageDatabase_Impl extends BackstageDatabase {
  private volatile UserProfileDao _userProfileDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper.Delegate _delegate = new RoomOpenHelper.Delegate(1) {
      @Override
      protected void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserProfileEntity` (`id` TEXT NOT NULL, `nameLocale` TEXT, `name` TEXT, `lastName` TEXT, `designation` TEXT, `company` TEXT, `image` TEXT, PRIMARY KEY(`id`))");
      }

      @Override
      protected void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `UserProfileEntity`");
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
    return new InvalidationTracker(this, new HashMap<String, String>(), Collections.emptyMap(), "UserProfileEntity");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `UserProfileEntity`");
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
              getOpenHelper().getWritableDatabase().execSQL("INSERT OR REPLACE INTO `UserProfileEntity` (`id`,`nameLocale`,`name`,`lastName`,`designation`,`company`,`image`) VALUES (?,?,?,?,?,?,?)",
                  new Object[] {profile.getId(), profile.getNameLocale(), profile.getName(), profile.getLastName(), profile.getDesignation(), profile.getCompany(), profile.getImage()});
            }
          };
        }
      }
    }
    return _userProfileDao;
  }
}
