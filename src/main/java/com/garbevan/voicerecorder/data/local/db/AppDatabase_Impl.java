/*
 * Room implementation of AppDatabase at schema version 1 with one table, TestObj. createOpenHelper
 * wraps a RoomOpenHelper delegate in the open helper that the configured factory builds. The
 * delegate creates or drops the table, passes create and open on to the registered callbacks, and
 * checks after a migration that TestObj still has the expected columns. createInvalidationTracker
 * watches TestObj so that observers hear about changes to it.
 */
package com.garbevan.voicerecorder.data.local.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 goes to the delegate, and the two trailing strings are the schema identity hashes
    // that RoomOpenHelper checks against room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // SQLite assigns uid through AUTOINCREMENT, and both name columns reject null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TestObj` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single row holding the same hash that is passed
        // to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e4c79f89c38b39c1b694d7f9e095fa44\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `TestObj`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened database is stored before the invalidation tracker is set up on it and before
        // user callbacks run.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsTestObj = new HashMap<String, TableInfo.Column>(3);
        // uid has primary key position 1; the name columns have 0, meaning they are not part of
        // the key.
        _columnsTestObj.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsTestObj.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0));
        _columnsTestObj.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTestObj = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTestObj = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTestObj = new TableInfo("TestObj", _columnsTestObj, _foreignKeysTestObj, _indicesTestObj);
        // TableInfo.read builds the real schema from the database, and any difference in columns,
        // types, nullability, key position, foreign keys or indices throws.
        final TableInfo _existingTestObj = TableInfo.read(_db, "TestObj");
        if (! _infoTestObj.equals(_existingTestObj)) {
          throw new IllegalStateException("Migration didn't properly handle TestObj(com.garbevan.voicerecorder.data.model.db.TestObj).\n"
                  + " Expected:\n" + _infoTestObj + "\n"
                  + " Found:\n" + _existingTestObj);
        }
      }
    }, "e4c79f89c38b39c1b694d7f9e095fa44", "6019bb89864f79a832784f7496674fc5");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory chooses the concrete helper, while the callback above runs create,
    // migration checks and open.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // TestObj is the only table that is tracked.
    return new InvalidationTracker(this, "TestObj");
  }
}
