/*
 * Maps DBDeviceBean rows to and from the DBDeviceBean table for the DeviceDao interface, all
 * through one RoomDatabase. The constructor builds three entity adapters and three shared
 * statements, and the write methods bind their arguments, run inside a transaction and return a
 * row id or an affected-row count. Blocking reads bind a pooled RoomSQLiteQuery, run it with
 * DBUtil.query and copy each row into a DBDeviceBean using a six-argument constructor plus
 * setters. getUserDeviceCount and observeUserDevices instead return a Flow and a LiveData that
 * re-run their query whenever the table changes. Several queries treat rows with userId 0 as guest
 * devices, and updateDeviceId reassigns such a guest row to a real user.
 */
package com.valrevo.database.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valrevo.database.entities.DBDeviceBean;
import kotlinx.coroutines.flow.Flow;

import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for DBDeviceBean rows, written in the form Room 2.6.1 generates. Every write runs in
 * its own transaction; every read releases its cursor and query before returning.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceDao_Impl implements DeviceDao {
  // Shared by every adapter, statement and method below; all SQL, transactions and invalidation
  // tracking go through this one database.
  private final RoomDatabase __db;

  // Insert adapter whose statement text is compiled once and then reused, with bind() filling all
  // fourteen columns from the bean on each call.
  private final EntityInsertionAdapter<DBDeviceBean> __insertionAdapterOfDBDeviceBean;

  // Delete adapter that matches a row only by its id; every other field of the bean passed in is
  // ignored.
  private final EntityDeletionOrUpdateAdapter<DBDeviceBean> __deletionAdapterOfDBDeviceBean;

  // Update adapter that rewrites all fourteen columns of the row whose id equals the bean's id.
  private final EntityDeletionOrUpdateAdapter<DBDeviceBean> __updateAdapterOfDBDeviceBean;

  // SharedSQLiteStatement hands out its cached compiled statement when no one else holds it and a
  // fresh one otherwise, so each acquire() in the methods below is paired with a release() in a
  // finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteUserDevices;

  // Holder for the UPDATE used by updateDeviceId; see that method for how its three arguments map
  // onto the placeholders.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDeviceId;

  // Holder for the DELETE of rows that match both a userId and a deviceId, used by deleteDevice.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDevice;

  // Only builds the adapter and statement holders. Room compiles each SQL string lazily on the
  // first acquire, so no database work happens during construction.
  public DeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBDeviceBean = new EntityInsertionAdapter<DBDeviceBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so SQLite picks a new rowid when id is the
        // integer primary key. For example, a bean with id 0 gets the next free id, while a bean
        // with id 7 is written as id 7, and OR REPLACE first removes any row that conflicts with
        // it.
        return "INSERT OR REPLACE INTO `DBDeviceBean` (`id`,`userId`,`deviceId`,`name`,`mac`,`deviceType`,`imgUrl`,`config`,`globalConfig`,`mode`,`version`,`sdkType`,`todayDataTime`,`sn`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBDeviceBean value) {
        // The bind positions follow the column list in createQuery, so inserting a column there
        // means renumbering every later position. id, userId and deviceId come from primitive long
        // getters and are bound without a null check.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getDeviceId());
        // Each text column, 4 to 12 and 14, follows this pattern: a null getter result binds an
        // explicit SQL NULL, and any other value binds the string.
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getMac() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMac());
        }
        if (value.getDeviceType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDeviceType());
        }
        if (value.getImgUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImgUrl());
        }
        if (value.getConfig() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getConfig());
        }
        if (value.getGlobalConfig() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGlobalConfig());
        }
        if (value.getMode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMode());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVersion());
        }
        if (value.getSdkType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSdkType());
        }
        // todayDataTime is read through a primitive long getter, so this column always receives a
        // number from this path, for example 0 when the bean was never given a time.
        stmt.bindLong(13, value.getTodayDataTime());
        if (value.getSn() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSn());
        }
      }
    };
    this.__deletionAdapterOfDBDeviceBean = new EntityDeletionOrUpdateAdapter<DBDeviceBean>(__db) {
      @Override
      public String createQuery() {
        // The key is the only condition, so two beans that share an id delete the same row.
        return "DELETE FROM `DBDeviceBean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBDeviceBean value) {
        // Binding only the primary key is enough for this statement; the other getters are never
        // called.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDBDeviceBean = new EntityDeletionOrUpdateAdapter<DBDeviceBean>(__db) {
      @Override
      public String createQuery() {
        // Because of OR REPLACE, if the new values collide with a uniqueness constraint held by
        // another row, SQLite deletes that other row and then applies the update instead of
        // failing.
        return "UPDATE OR REPLACE `DBDeviceBean` SET `id` = ?,`userId` = ?,`deviceId` = ?,`name` = ?,`mac` = ?,`deviceType` = ?,`imgUrl` = ?,`config` = ?,`globalConfig` = ?,`mode` = ?,`version` = ?,`sdkType` = ?,`todayDataTime` = ?,`sn` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBDeviceBean value) {
        // Positions 1 to 14 repeat the insert binding exactly, except that id is bound as is here,
        // with no nullif wrapper turning 0 into NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getDeviceId());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getMac() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMac());
        }
        if (value.getDeviceType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDeviceType());
        }
        if (value.getImgUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImgUrl());
        }
        if (value.getConfig() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getConfig());
        }
        if (value.getGlobalConfig() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGlobalConfig());
        }
        if (value.getMode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMode());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVersion());
        }
        if (value.getSdkType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSdkType());
        }
        stmt.bindLong(13, value.getTodayDataTime());
        if (value.getSn() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSn());
        }
        // Position 15 is the WHERE id, bound from the same getter as position 1. A bean with id 12
        // therefore produces SET id = 12 … WHERE id = 12, so the row keeps its key and a bean with
        // an unknown id changes nothing.
        stmt.bindLong(15, value.getId());
      }
    };
    // Each of these holders stores only its SQL text; the arguments are bound per call in the
    // matching DAO method.
    this.__preparedStmtOfDeleteUserDevices = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DBDeviceBean WHERE userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDeviceId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the new userId, the second the new deviceId, and the third the
        // deviceId that an existing guest row (userId 0) must already have.
        final String _query = "UPDATE DBDeviceBean SET userId = ?, deviceId=? WHERE userId = 0 AND deviceId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDevice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches only rows with that exact userId and deviceId pair; rows belonging to other
        // users keep their deviceId.
        final String _query = "DELETE FROM DBDeviceBean WHERE userId = ? AND deviceId=?";
        return _query;
      }
    };
  }

  // Returns the rowid SQLite reports for the written row: a newly assigned id when the bean's id
  // was 0, otherwise the bean's own id, even when OR REPLACE removed a conflicting row first.
  @Override
  public long insert(final DBDeviceBean bean) {
    // Room rejects this blocking call when it runs inside a suspending transaction, so the caller
    // must not invoke it from within such a transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfDBDeviceBean.insertAndReturnId(bean);
      // Marks the transaction to commit. If insertAndReturnId throws, this line is skipped and
      // endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both success and failure, so the transaction opened above is always closed.
      __db.endTransaction();
    }
  }

  @Override
  public List<DBDeviceBean> getAllGuestDevices() {
    // Guest devices are the rows with userId 0, returned with the highest deviceId first.
    final String _sql = "SELECT * FROM DBDeviceBean WHERE userId = 0 order by deviceId desc";
    // Acquired from Room's query pool with zero bind arguments and returned to the pool by
    // release() in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not first copied into memory, and null means the query runs
    // without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up once by name, so the mapping does not depend on the column
      // order of SELECT *. A missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
      final int _cursorIndexOfGlobalConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "globalConfig");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfSdkType = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkType");
      final int _cursorIndexOfTodayDataTime = CursorUtil.getColumnIndexOrThrow(_cursor, "todayDataTime");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      // The list is presized to the cursor's row count, so an empty table yields an empty list,
      // never null.
      final List<DBDeviceBean> _result = new ArrayList<DBDeviceBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBDeviceBean _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpDeviceId;
        _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpMac;
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _tmpMac = null;
        } else {
          _tmpMac = _cursor.getString(_cursorIndexOfMac);
        }
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        // Only id, userId, deviceId, name, mac and deviceType go through the constructor; the
        // remaining eight columns are applied afterwards through setters.
        _item = new DBDeviceBean(_tmpId,_tmpUserId,_tmpDeviceId,_tmpName,_tmpMac,_tmpDeviceType);
        final String _tmpImgUrl;
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _tmpImgUrl = null;
        } else {
          _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        }
        _item.setImgUrl(_tmpImgUrl);
        final String _tmpConfig;
        if (_cursor.isNull(_cursorIndexOfConfig)) {
          _tmpConfig = null;
        } else {
          _tmpConfig = _cursor.getString(_cursorIndexOfConfig);
        }
        _item.setConfig(_tmpConfig);
        final String _tmpGlobalConfig;
        if (_cursor.isNull(_cursorIndexOfGlobalConfig)) {
          _tmpGlobalConfig = null;
        } else {
          _tmpGlobalConfig = _cursor.getString(_cursorIndexOfGlobalConfig);
        }
        _item.setGlobalConfig(_tmpGlobalConfig);
        final String _tmpMode;
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _tmpMode = null;
        } else {
          _tmpMode = _cursor.getString(_cursorIndexOfMode);
        }
        _item.setMode(_tmpMode);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        _item.setVersion(_tmpVersion);
        final String _tmpSdkType;
        if (_cursor.isNull(_cursorIndexOfSdkType)) {
          _tmpSdkType = null;
        } else {
          _tmpSdkType = _cursor.getString(_cursorIndexOfSdkType);
        }
        _item.setSdkType(_tmpSdkType);
        final long _tmpTodayDataTime;
        // getLong on a NULL cell returns 0, so an unset todayDataTime comes back as 0 rather than
        // failing.
        _tmpTodayDataTime = _cursor.getLong(_cursorIndexOfTodayDataTime);
        _item.setTodayDataTime(_tmpTodayDataTime);
        final String _tmpSn;
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _tmpSn = null;
        } else {
          _tmpSn = _cursor.getString(_cursorIndexOfSn);
        }
        _item.setSn(_tmpSn);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, and both steps happen
      // even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the number of rows deleted, which is 0 when the user has no rows.
  @Override
  public int deleteUserDevices(final long userId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released only after
    // endTransaction, so no other caller can take the same compiled statement while this one is
    // executing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserDevices.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the count of rows the DELETE removed inside this transaction.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Hands the statement back to its holder so the next call reuses the compiled SQL instead of
      // compiling it again.
      __preparedStmtOfDeleteUserDevices.release(_stmt);
    }
  }

  // Returns the number of rows the adapter changed, which is 1 when a row with the bean's id
  // exists and 0 when none does, in which case nothing is written.
  @Override
  public int update(final DBDeviceBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle binds the bean into the UPDATE and executes it, adding the affected-row count to
      // _total.
      _total += __updateAdapterOfDBDeviceBean.handle(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<Integer> getUserDeviceCount(final long userId) {
    // Counts all rows for the user; because COUNT(*) aggregates, the result always has exactly one
    // row.
    final String _sql = "SELECT count(*) FROM DBDeviceBean WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // false means each run is not wrapped in a transaction. The table name array is what Room's
    // invalidation tracker watches, so any write to DBDeviceBean makes the flow run the callable
    // again and emit a new count.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"DBDeviceBean"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // This runs once per emission against the same bound statement, which is why the statement
        // is not released in this method's finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // For example, a user with three rows gives 3 and a user with no rows gives 0, so the
          // null branches are reached only if the cursor returns no row or a NULL cell.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query only when the callable itself is garbage collected, because the
        // bound statement must survive every re-query of the flow.
        _statement.release();
      }
    });
  }

  // Blocking one-shot read of every row for the user, returned in whatever order SQLite yields
  // since the SQL has no ORDER BY; an empty list is returned when the user has no rows.
  @Override
  public List<DBDeviceBean> getUserDevices(final long userId) {
    final String _sql = "SELECT * FROM DBDeviceBean WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    // The read runs outside any transaction opened here; it sees whatever is committed, or
    // uncommitted work from the caller's own transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
      final int _cursorIndexOfGlobalConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "globalConfig");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfSdkType = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkType");
      final int _cursorIndexOfTodayDataTime = CursorUtil.getColumnIndexOrThrow(_cursor, "todayDataTime");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final List<DBDeviceBean> _result = new ArrayList<DBDeviceBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBDeviceBean _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpDeviceId;
        _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpMac;
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _tmpMac = null;
        } else {
          _tmpMac = _cursor.getString(_cursorIndexOfMac);
        }
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        // Rows are mapped exactly as in getAllGuestDevices: constructor first, then setters for
        // the remaining columns.
        _item = new DBDeviceBean(_tmpId,_tmpUserId,_tmpDeviceId,_tmpName,_tmpMac,_tmpDeviceType);
        final String _tmpImgUrl;
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _tmpImgUrl = null;
        } else {
          _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        }
        _item.setImgUrl(_tmpImgUrl);
        final String _tmpConfig;
        if (_cursor.isNull(_cursorIndexOfConfig)) {
          _tmpConfig = null;
        } else {
          _tmpConfig = _cursor.getString(_cursorIndexOfConfig);
        }
        _item.setConfig(_tmpConfig);
        final String _tmpGlobalConfig;
        if (_cursor.isNull(_cursorIndexOfGlobalConfig)) {
          _tmpGlobalConfig = null;
        } else {
          _tmpGlobalConfig = _cursor.getString(_cursorIndexOfGlobalConfig);
        }
        _item.setGlobalConfig(_tmpGlobalConfig);
        final String _tmpMode;
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _tmpMode = null;
        } else {
          _tmpMode = _cursor.getString(_cursorIndexOfMode);
        }
        _item.setMode(_tmpMode);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        _item.setVersion(_tmpVersion);
        final String _tmpSdkType;
        if (_cursor.isNull(_cursorIndexOfSdkType)) {
          _tmpSdkType = null;
        } else {
          _tmpSdkType = _cursor.getString(_cursorIndexOfSdkType);
        }
        _item.setSdkType(_tmpSdkType);
        final long _tmpTodayDataTime;
        _tmpTodayDataTime = _cursor.getLong(_cursorIndexOfTodayDataTime);
        _item.setTodayDataTime(_tmpTodayDataTime);
        final String _tmpSn;
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _tmpSn = null;
        } else {
          _tmpSn = _cursor.getString(_cursorIndexOfSn);
        }
        _item.setSn(_tmpSn);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled statement are both freed here, so each call stands alone and
      // nothing stays bound afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  // LiveData version of getUserDevices. Room runs the callable off the main thread while the
  // LiveData is active and again after each invalidation of the DBDeviceBean table.
  @Override
  public LiveData<List<DBDeviceBean>> observeUserDevices(final long userId) {
    final String _sql = "SELECT * FROM DBDeviceBean WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // The array lists the tables to watch, and false means each run is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"DBDeviceBean"}, false, new Callable<List<DBDeviceBean>>() {
      @Override
      public List<DBDeviceBean> call() throws Exception {
        // Each run opens and closes its own cursor, but it reuses the same bound statement for
        // every refresh.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
          final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
          final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
          final int _cursorIndexOfGlobalConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "globalConfig");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfSdkType = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkType");
          final int _cursorIndexOfTodayDataTime = CursorUtil.getColumnIndexOrThrow(_cursor, "todayDataTime");
          final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
          // Every refresh builds a new list rather than mutating the previous one, so observers
          // get a fresh list instance each time.
          final List<DBDeviceBean> _result = new ArrayList<DBDeviceBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DBDeviceBean _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final long _tmpDeviceId;
            _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpMac;
            if (_cursor.isNull(_cursorIndexOfMac)) {
              _tmpMac = null;
            } else {
              _tmpMac = _cursor.getString(_cursorIndexOfMac);
            }
            final String _tmpDeviceType;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmpDeviceType = null;
            } else {
              _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            }
            _item = new DBDeviceBean(_tmpId,_tmpUserId,_tmpDeviceId,_tmpName,_tmpMac,_tmpDeviceType);
            final String _tmpImgUrl;
            if (_cursor.isNull(_cursorIndexOfImgUrl)) {
              _tmpImgUrl = null;
            } else {
              _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
            }
            _item.setImgUrl(_tmpImgUrl);
            final String _tmpConfig;
            if (_cursor.isNull(_cursorIndexOfConfig)) {
              _tmpConfig = null;
            } else {
              _tmpConfig = _cursor.getString(_cursorIndexOfConfig);
            }
            _item.setConfig(_tmpConfig);
            final String _tmpGlobalConfig;
            if (_cursor.isNull(_cursorIndexOfGlobalConfig)) {
              _tmpGlobalConfig = null;
            } else {
              _tmpGlobalConfig = _cursor.getString(_cursorIndexOfGlobalConfig);
            }
            _item.setGlobalConfig(_tmpGlobalConfig);
            final String _tmpMode;
            if (_cursor.isNull(_cursorIndexOfMode)) {
              _tmpMode = null;
            } else {
              _tmpMode = _cursor.getString(_cursorIndexOfMode);
            }
            _item.setMode(_tmpMode);
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            _item.setVersion(_tmpVersion);
            final String _tmpSdkType;
            if (_cursor.isNull(_cursorIndexOfSdkType)) {
              _tmpSdkType = null;
            } else {
              _tmpSdkType = _cursor.getString(_cursorIndexOfSdkType);
            }
            _item.setSdkType(_tmpSdkType);
            final long _tmpTodayDataTime;
            _tmpTodayDataTime = _cursor.getLong(_cursorIndexOfTodayDataTime);
            _item.setTodayDataTime(_tmpTodayDataTime);
            final String _tmpSn;
            if (_cursor.isNull(_cursorIndexOfSn)) {
              _tmpSn = null;
            } else {
              _tmpSn = _cursor.getString(_cursorIndexOfSn);
            }
            _item.setSn(_tmpSn);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As in getUserDeviceCount, the statement goes back to the pool only when the callable is
        // collected, since every refresh still needs it.
        _statement.release();
      }
    });
  }

  // Returns the row matching both userId and mac, or null when there is none.
  @Override
  public DBDeviceBean getBoundDevice(final long userId, final String mac) {
    final String _sql = "SELECT * FROM DBDeviceBean WHERE userId = ? and mac = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // A null mac binds SQL NULL. Because mac = NULL is never true in SQL, a call with a null mac
    // matches nothing and returns null.
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
      final int _cursorIndexOfGlobalConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "globalConfig");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfSdkType = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkType");
      final int _cursorIndexOfTodayDataTime = CursorUtil.getColumnIndexOrThrow(_cursor, "todayDataTime");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final DBDeviceBean _result;
      // Only the first row is mapped. If several rows share the same user and mac, SQLite decides
      // which one comes first, since the query has no ORDER BY.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpDeviceId;
        _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpMac;
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _tmpMac = null;
        } else {
          _tmpMac = _cursor.getString(_cursorIndexOfMac);
        }
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        _result = new DBDeviceBean(_tmpId,_tmpUserId,_tmpDeviceId,_tmpName,_tmpMac,_tmpDeviceType);
        final String _tmpImgUrl;
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _tmpImgUrl = null;
        } else {
          _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        }
        _result.setImgUrl(_tmpImgUrl);
        final String _tmpConfig;
        if (_cursor.isNull(_cursorIndexOfConfig)) {
          _tmpConfig = null;
        } else {
          _tmpConfig = _cursor.getString(_cursorIndexOfConfig);
        }
        _result.setConfig(_tmpConfig);
        final String _tmpGlobalConfig;
        if (_cursor.isNull(_cursorIndexOfGlobalConfig)) {
          _tmpGlobalConfig = null;
        } else {
          _tmpGlobalConfig = _cursor.getString(_cursorIndexOfGlobalConfig);
        }
        _result.setGlobalConfig(_tmpGlobalConfig);
        final String _tmpMode;
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _tmpMode = null;
        } else {
          _tmpMode = _cursor.getString(_cursorIndexOfMode);
        }
        _result.setMode(_tmpMode);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        _result.setVersion(_tmpVersion);
        final String _tmpSdkType;
        if (_cursor.isNull(_cursorIndexOfSdkType)) {
          _tmpSdkType = null;
        } else {
          _tmpSdkType = _cursor.getString(_cursorIndexOfSdkType);
        }
        _result.setSdkType(_tmpSdkType);
        final long _tmpTodayDataTime;
        _tmpTodayDataTime = _cursor.getLong(_cursorIndexOfTodayDataTime);
        _result.setTodayDataTime(_tmpTodayDataTime);
        final String _tmpSn;
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _tmpSn = null;
        } else {
          _tmpSn = _cursor.getString(_cursorIndexOfSn);
        }
        _result.setSn(_tmpSn);
      } else {
        // Returning null for an empty cursor lets the caller test whether the device exists
        // without catching an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up the row for one user and device id pair, returning null when absent; when several
  // rows match, only the first is mapped.
  @Override
  public DBDeviceBean getUserDevice(final long userId, final long deviceId) {
    final String _sql = "SELECT * FROM DBDeviceBean WHERE userId = ? AND deviceId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, deviceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
      final int _cursorIndexOfGlobalConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "globalConfig");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfSdkType = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkType");
      final int _cursorIndexOfTodayDataTime = CursorUtil.getColumnIndexOrThrow(_cursor, "todayDataTime");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final DBDeviceBean _result;
      // The same single-row mapping as getBoundDevice, differing only in the WHERE clause and its
      // two long arguments.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpDeviceId;
        _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpMac;
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _tmpMac = null;
        } else {
          _tmpMac = _cursor.getString(_cursorIndexOfMac);
        }
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        _result = new DBDeviceBean(_tmpId,_tmpUserId,_tmpDeviceId,_tmpName,_tmpMac,_tmpDeviceType);
        final String _tmpImgUrl;
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _tmpImgUrl = null;
        } else {
          _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        }
        _result.setImgUrl(_tmpImgUrl);
        final String _tmpConfig;
        if (_cursor.isNull(_cursorIndexOfConfig)) {
          _tmpConfig = null;
        } else {
          _tmpConfig = _cursor.getString(_cursorIndexOfConfig);
        }
        _result.setConfig(_tmpConfig);
        final String _tmpGlobalConfig;
        if (_cursor.isNull(_cursorIndexOfGlobalConfig)) {
          _tmpGlobalConfig = null;
        } else {
          _tmpGlobalConfig = _cursor.getString(_cursorIndexOfGlobalConfig);
        }
        _result.setGlobalConfig(_tmpGlobalConfig);
        final String _tmpMode;
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _tmpMode = null;
        } else {
          _tmpMode = _cursor.getString(_cursorIndexOfMode);
        }
        _result.setMode(_tmpMode);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        _result.setVersion(_tmpVersion);
        final String _tmpSdkType;
        if (_cursor.isNull(_cursorIndexOfSdkType)) {
          _tmpSdkType = null;
        } else {
          _tmpSdkType = _cursor.getString(_cursorIndexOfSdkType);
        }
        _result.setSdkType(_tmpSdkType);
        final long _tmpTodayDataTime;
        _tmpTodayDataTime = _cursor.getLong(_cursorIndexOfTodayDataTime);
        _result.setTodayDataTime(_tmpTodayDataTime);
        final String _tmpSn;
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _tmpSn = null;
        } else {
          _tmpSn = _cursor.getString(_cursorIndexOfSn);
        }
        _result.setSn(_tmpSn);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // localId is the deviceId an existing guest row already has. For example, updateDeviceId(5, 42,
  // 900) turns the row (userId 0, deviceId 5) into (userId 42, deviceId 900) and returns 1, or
  // returns 0 when no guest row has deviceId 5.
  @Override
  public int updateDeviceId(final long localId, final long userId, final long deviceId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDeviceId.acquire();
    int _argIndex = 1;
    // The bind order differs from the parameter order: userId goes to position 1, deviceId to
    // position 2, and localId to position 3 in the WHERE clause.
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, deviceId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, localId);
    __db.beginTransaction();
    try {
      // The count can exceed 1 if several guest rows share the deviceId given as localId, since
      // all of them are moved.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDeviceId.release(_stmt);
    }
  }

  // Returns the number of rows deleted for the userId and deviceId pair, or 0 when no such row
  // exists.
  @Override
  public int deleteDevice(final long userId, final long deviceId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDevice.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, deviceId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDevice.release(_stmt);
    }
  }

  // Deletes the user's rows whose deviceId is not in ids and returns how many were removed. ids
  // must not be null, because its size is read before anything is bound.
  @Override
  public int deleteNotInIds(final long userId, final List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built per call because the number of placeholders follows ids.size(). For
    // example, ids [3, 7] gives "… NOT IN (?,?)" with the arguments userId, 3, 7.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM DBDeviceBean WHERE userId = ? AND deviceId NOT IN (");
    final int _inputSize = ids.size();
    // With an empty list no placeholders are appended, and SQLite accepts the empty NOT IN (),
    // which is true for every row, so all of that user's rows are deleted.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled directly rather than through a shared statement, because the SQL text changes with
    // the list length.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    // userId occupies position 1, so the list elements bind from position 2 upward in list order.
    _argIndex = 2;
    for (Long _item : ids) {
      // A null element binds SQL NULL. Under SQL's NOT IN rules, a list that contains NULL never
      // evaluates to true, so such a call deletes no rows.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row whose id equals the bean's id. The affected-row count from handle is not
  // returned, so the caller cannot tell whether anything was deleted.
  @Override
  public void delete(final DBDeviceBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs inside the transaction so a failure leaves the table unchanged.
      __deletionAdapterOfDBDeviceBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of guest rows (userId 0) as a blocking read.
  @Override
  public int getGuestDeviceSize() {
    final String _sql = "SELECT COUNT(*) FROM DBDeviceBean WHERE userId = 0 order by deviceId desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row, so this is normally the count; 0 is the fallback for an empty
      // cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the guest row with the highest deviceId, or null when there are no guest rows. For
  // example, guest deviceIds 2, 9 and 5 return the row with deviceId 9.
  @Override
  public DBDeviceBean getLastGuestDevice() {
    // LIMIT 1 keeps the cursor to a single row, which is why only moveToFirst is checked below.
    final String _sql = "SELECT * FROM DBDeviceBean WHERE userId = 0 order by deviceId desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
      final int _cursorIndexOfGlobalConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "globalConfig");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfSdkType = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkType");
      final int _cursorIndexOfTodayDataTime = CursorUtil.getColumnIndexOrThrow(_cursor, "todayDataTime");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final DBDeviceBean _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpDeviceId;
        _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpMac;
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _tmpMac = null;
        } else {
          _tmpMac = _cursor.getString(_cursorIndexOfMac);
        }
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        _result = new DBDeviceBean(_tmpId,_tmpUserId,_tmpDeviceId,_tmpName,_tmpMac,_tmpDeviceType);
        final String _tmpImgUrl;
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _tmpImgUrl = null;
        } else {
          _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        }
        _result.setImgUrl(_tmpImgUrl);
        final String _tmpConfig;
        if (_cursor.isNull(_cursorIndexOfConfig)) {
          _tmpConfig = null;
        } else {
          _tmpConfig = _cursor.getString(_cursorIndexOfConfig);
        }
        _result.setConfig(_tmpConfig);
        final String _tmpGlobalConfig;
        if (_cursor.isNull(_cursorIndexOfGlobalConfig)) {
          _tmpGlobalConfig = null;
        } else {
          _tmpGlobalConfig = _cursor.getString(_cursorIndexOfGlobalConfig);
        }
        _result.setGlobalConfig(_tmpGlobalConfig);
        final String _tmpMode;
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _tmpMode = null;
        } else {
          _tmpMode = _cursor.getString(_cursorIndexOfMode);
        }
        _result.setMode(_tmpMode);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        _result.setVersion(_tmpVersion);
        final String _tmpSdkType;
        if (_cursor.isNull(_cursorIndexOfSdkType)) {
          _tmpSdkType = null;
        } else {
          _tmpSdkType = _cursor.getString(_cursorIndexOfSdkType);
        }
        _result.setSdkType(_tmpSdkType);
        final long _tmpTodayDataTime;
        _tmpTodayDataTime = _cursor.getLong(_cursorIndexOfTodayDataTime);
        _result.setTodayDataTime(_tmpTodayDataTime);
        final String _tmpSn;
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _tmpSn = null;
        } else {
          _tmpSn = _cursor.getString(_cursorIndexOfSn);
        }
        _result.setSn(_tmpSn);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps directly to a long or a String, so Room needs
  // no type converters for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
