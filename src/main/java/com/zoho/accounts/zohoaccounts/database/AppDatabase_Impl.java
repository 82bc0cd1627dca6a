/*
 * Concrete database that builds its open helper, tracks changes to two tables and hands out its
 * data access objects. createOpenHelper passes a DbConfig through the configured factory, and
 * userDao and tokenDao each create their object once per instance under a lock on the instance.
 */
package com.zoho.accounts.zohoaccounts.database;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import unnamed.AppDatabaseOpenDelegate;
import unnamed.DbConfig;
import unnamed.DbOpenCallback;
import unnamed.DbOpenHelper;
import unnamed.DbOpenHelperFactory;
import unnamed.TableInvalidationTracker;
import unnamed.TokenDao;
import unnamed.TokenDaoImpl;
import unnamed.UserDao;
import unnamed.UserDaoImpl;

public class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that a value written inside the synchronized block is seen by the unlocked
   * fast-path read in userDao.
   */
  public volatile UserDao _userDao;

  public volatile TokenDao _tokenDao;

  @Override
  public DbOpenHelper createOpenHelper(DbConfig configuration) {
    final DbOpenCallback _openCallback = new DbOpenCallback(configuration, new AppDatabaseOpenDelegate(this, 3), "7fafd0132ace59c3562e395c191eea8d", "4256b1a0c25e5c277e5e28372333e0f4");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // A null context fails here with IllegalArgumentException instead of reaching the helper
    // factory.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final DbOpenHelper.Config _sqliteConfig = new DbOpenHelper.Config(_context, _name, _openCallback);
    // A factory of any type other than DbOpenHelperFactory makes this cast throw
    // ClassCastException.
    final DbOpenHelper _helper = ((DbOpenHelperFactory) configuration.factory).create(_sqliteConfig);
    return _helper;
  }

  @Override
  public TableInvalidationTracker createInvalidationTracker() {
    Object sentinel = TableInvalidationTracker.SENTINEL;
    // Only these two tables are tracked, and the shadow-table and view maps are passed empty.
    final String[] _tableNames = {"APPUSER", "IAMOAuthTokens"};
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>();
    final Map<String, Set<String>> _viewTables = Collections.emptyMap();
    return new TableInvalidationTracker(this, _shadowTablesMap, _viewTables, _tableNames);
  }

  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public TokenDao tokenDao() {
    if (_tokenDao != null) {
      return _tokenDao;
    } else {
      synchronized(this) {
        if(_tokenDao == null) {
          _tokenDao = new TokenDaoImpl(this);
        }
        return _tokenDao;
      }
    }
  }
}
