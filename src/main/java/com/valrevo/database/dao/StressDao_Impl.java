/*
 * Moves DBStressBean rows between SQLite and Java objects for one Room database. Writes go through
 * three entity adapters that bind a bean's getters into INSERT OR REPLACE, DELETE and UPDATE OR
 * REPLACE statements, plus one shared statement that reassigns userId and device_id on rows whose
 * userId is 0. Reads bind their filters into a pooled RoomSQLiteQuery, run it through DBUtil, and
 * rebuild each row with the eight-argument DBStressBean constructor in column order. Every read
 * filters on userId and device_id. Every public method first calls assertNotSuspendingTransaction,
 * so these blocking calls must not run while a suspending transaction holds the database.
 */
package com.valrevo.database.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valrevo.database.entities.DBStressBean;

import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for DBStressBean rows, written in the form Room 2.6.1 generates. Every write runs in
 * its own transaction; every read releases its cursor and query before returning.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StressDao_Impl implements StressDao {
  // Database that every adapter, pooled query and transaction in this class runs against.
  private final RoomDatabase __db;

  // Holds the insert SQL and the binding that turns a bean's getters into its eight placeholders.
  private final EntityInsertionAdapter<DBStressBean> __insertionAdapterOfDBStressBean;

  // Deletes by primary key only; no other bean field takes part in the match.
  private final EntityDeletionOrUpdateAdapter<DBStressBean> __deletionAdapterOfDBStressBean;

  // Rewrites every column of the row whose id equals the bean's id.
  private final EntityDeletionOrUpdateAdapter<DBStressBean> __updateAdapterOfDBStressBean;

  // A shared statement is compiled once and reused; each acquire must be paired with a release, or
  // later calls compile a fresh statement each time.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDeviceId;

  public StressDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBStressBean = new EntityInsertionAdapter<DBStressBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DBStressBean` (`id`,`userId`,`device_id`,`year`,`month`,`day`,`records`,`updateTag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBStressBean value) {
        // Placeholder positions must follow the column order in createQuery; moving a column there
        // means renumbering every bind below.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getDevice_id());
        stmt.bindLong(4, value.getYear());
        stmt.bindLong(5, value.getMonth());
        stmt.bindLong(6, value.getDay());
        // A null records value is bound as SQL NULL rather than passed to bindString.
        if (value.getRecords() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRecords());
        }
        stmt.bindLong(8, value.getUpdateTag());
      }
    };
    this.__deletionAdapterOfDBStressBean = new EntityDeletionOrUpdateAdapter<DBStressBean>(__db) {
      @Override
      public String createQuery() {
        // A bean whose id matches no row deletes nothing and raises no error.
        return "DELETE FROM `DBStressBean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBStressBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDBStressBean = new EntityDeletionOrUpdateAdapter<DBStressBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if the new values break a unique constraint held by another row,
        // that other row is removed so the update can proceed.
        return "UPDATE OR REPLACE `DBStressBean` SET `id` = ?,`userId` = ?,`device_id` = ?,`year` = ?,`month` = ?,`day` = ?,`records` = ?,`updateTag` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBStressBean value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getDevice_id());
        stmt.bindLong(4, value.getYear());
        stmt.bindLong(5, value.getMonth());
        stmt.bindLong(6, value.getDay());
        if (value.getRecords() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRecords());
        }
        stmt.bindLong(8, value.getUpdateTag());
        // The ninth placeholder is the WHERE key. It gets the same id as position 1, so an update
        // never moves a row to a different id.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfUpdateDeviceId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Claims rows that have no owner yet. With userId 42, deviceId 9 and localId 5, every row
        // with userId 0 and device_id 5 becomes userId 42, device_id 9. Rows with a nonzero userId
        // are left alone.
        final String _query = "UPDATE DBStressBean SET userId = ?, device_id=? WHERE userId = 0 AND device_id=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DBStressBean bean) {
    // endTransaction in finally commits only if setTransactionSuccessful was reached. An exception
    // from the insert rolls the write back and still propagates. The generated row id is not
    // returned.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBStressBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DBStressBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, and that count is discarded here.
      __deletionAdapterOfDBStressBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the row for one user, device and calendar day, or null if none matches. With no ORDER
  // BY, if several rows share that day the one returned is whichever SQLite yields first.
  @Override
  public DBStressBean getData(final long userId, final long deviceId, final int year, final int month, final int day) {
    final String _sql = "SELECT * FROM DBStressBean WHERE userId = ? AND device_id = ? AND year = ? AND month = ? AND day = ?";
    // The query comes from Room's pool, sized for five arguments. The release in finally returns
    // it to the pool, so it must not be used after this method.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, deviceId);
    _argIndex = 3;
    // The int year, month and day are widened to long because SQLite integer binding takes only
    // long.
    _statement.bindLong(_argIndex, year);
    _argIndex = 4;
    _statement.bindLong(_argIndex, month);
    _argIndex = 5;
    _statement.bindLong(_argIndex, day);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is returned without being copied into memory first, and null means no
    // cancellation signal. That is why the cursor must stay open until the row is read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws IllegalArgumentException if the result lacks that column, so a table
      // whose columns differ from the names below fails here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfRecords = CursorUtil.getColumnIndexOrThrow(_cursor, "records");
      final int _cursorIndexOfUpdateTag = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTag");
      final DBStressBean _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpDevice_id;
        _tmpDevice_id = _cursor.getLong(_cursorIndexOfDeviceId);
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        final int _tmpMonth;
        _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
        final int _tmpDay;
        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
        final String _tmpRecords;
        // records is the only nullable column read. Checking isNull keeps SQL NULL as Java null
        // instead of relying on getString.
        if (_cursor.isNull(_cursorIndexOfRecords)) {
          _tmpRecords = null;
        } else {
          _tmpRecords = _cursor.getString(_cursorIndexOfRecords);
        }
        final int _tmpUpdateTag;
        _tmpUpdateTag = _cursor.getInt(_cursorIndexOfUpdateTag);
        // The arguments follow the constructor's parameter order. Swapping two longs or ints here
        // would compile but silently misplace values.
        _result = new DBStressBean(_tmpId,_tmpUserId,_tmpDevice_id,_tmpYear,_tmpMonth,_tmpDay,_tmpRecords,_tmpUpdateTag);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, so the pooled statement is not
      // handed out while its result is still open.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row for the given user, device, year and month, unordered. It returns an empty
  // list, never null, when nothing matches.
  @Override
  public List<DBStressBean> getStressByMonth(final long userId, final long deviceId, final int year, final int month) {
    final String _sql = "SELECT * FROM DBStressBean WHERE userId = ? AND device_id = ? AND year = ? AND month = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, deviceId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, year);
    _argIndex = 4;
    _statement.bindLong(_argIndex, month);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfRecords = CursorUtil.getColumnIndexOrThrow(_cursor, "records");
      final int _cursorIndexOfUpdateTag = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTag");
      // The list is presized to the row count. moveToNext then walks from before the first row, so
      // no row is skipped.
      final List<DBStressBean> _result = new ArrayList<DBStressBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBStressBean _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpDevice_id;
        _tmpDevice_id = _cursor.getLong(_cursorIndexOfDeviceId);
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        final int _tmpMonth;
        _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
        final int _tmpDay;
        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
        final String _tmpRecords;
        if (_cursor.isNull(_cursorIndexOfRecords)) {
          _tmpRecords = null;
        } else {
          _tmpRecords = _cursor.getString(_cursorIndexOfRecords);
        }
        final int _tmpUpdateTag;
        _tmpUpdateTag = _cursor.getInt(_cursorIndexOfUpdateTag);
        _item = new DBStressBean(_tmpId,_tmpUserId,_tmpDevice_id,_tmpYear,_tmpMonth,_tmpDay,_tmpRecords,_tmpUpdateTag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Builds a zero-padded year-month-day string from each row with printf and keeps rows whose
  // string falls between the bounds, both ends included. The comparison is textual, so the bounds
  // must use the same four-two-two padded form. A row with month 3 and day 9 formats as "-03-09",
  // and an unpadded bound such as "-3-9" sorts after it, because '3' is greater than '0'.
  @Override
  public List<DBStressBean> getStressByWeek(final long userId, final long deviceId, final String firstDay, final String lastDay) {
    final String _sql = "SELECT * FROM DBStressBean WHERE userId = ? AND device_id = ? AND printf('%04d-%02d-%02d',year,month,day) BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, deviceId);
    _argIndex = 3;
    // A null bound makes BETWEEN evaluate to NULL for every row, so the method returns an empty
    // list rather than failing.
    if (firstDay == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, firstDay);
    }
    _argIndex = 4;
    if (lastDay == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lastDay);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfRecords = CursorUtil.getColumnIndexOrThrow(_cursor, "records");
      final int _cursorIndexOfUpdateTag = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTag");
      final List<DBStressBean> _result = new ArrayList<DBStressBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBStressBean _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpDevice_id;
        _tmpDevice_id = _cursor.getLong(_cursorIndexOfDeviceId);
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        final int _tmpMonth;
        _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
        final int _tmpDay;
        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
        final String _tmpRecords;
        if (_cursor.isNull(_cursorIndexOfRecords)) {
          _tmpRecords = null;
        } else {
          _tmpRecords = _cursor.getString(_cursorIndexOfRecords);
        }
        final int _tmpUpdateTag;
        _tmpUpdateTag = _cursor.getInt(_cursorIndexOfUpdateTag);
        _item = new DBStressBean(_tmpId,_tmpUserId,_tmpDevice_id,_tmpYear,_tmpMonth,_tmpDay,_tmpRecords,_tmpUpdateTag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same mapping as the month query, filtered only by year, so one call can return up to a year of
  // daily rows in no set order.
  @Override
  public List<DBStressBean> getStressByYear(final long userId, final long deviceId, final int year) {
    final String _sql = "SELECT * FROM DBStressBean WHERE userId = ? AND device_id = ? AND year = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, deviceId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, year);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfRecords = CursorUtil.getColumnIndexOrThrow(_cursor, "records");
      final int _cursorIndexOfUpdateTag = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTag");
      final List<DBStressBean> _result = new ArrayList<DBStressBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBStressBean _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpDevice_id;
        _tmpDevice_id = _cursor.getLong(_cursorIndexOfDeviceId);
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        final int _tmpMonth;
        _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
        final int _tmpDay;
        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
        final String _tmpRecords;
        if (_cursor.isNull(_cursorIndexOfRecords)) {
          _tmpRecords = null;
        } else {
          _tmpRecords = _cursor.getString(_cursorIndexOfRecords);
        }
        final int _tmpUpdateTag;
        _tmpUpdateTag = _cursor.getInt(_cursorIndexOfUpdateTag);
        _item = new DBStressBean(_tmpId,_tmpUserId,_tmpDevice_id,_tmpYear,_tmpMonth,_tmpDay,_tmpRecords,_tmpUpdateTag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DBStressBean> getUploadData(final long userId, final long deviceId) {
    // In SQLite, & binds tighter than !=, so this keeps rows whose updateTag has its lowest bit
    // clear. Tag 2 gives 2 & 1 = 0 and is returned; tag 3 gives 1 and is skipped.
    final String _sql = "SELECT * FROM DBStressBean WHERE userId = ? AND device_id = ? AND updateTag & 1 != 1";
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
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfRecords = CursorUtil.getColumnIndexOrThrow(_cursor, "records");
      final int _cursorIndexOfUpdateTag = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTag");
      final List<DBStressBean> _result = new ArrayList<DBStressBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBStressBean _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpDevice_id;
        _tmpDevice_id = _cursor.getLong(_cursorIndexOfDeviceId);
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        final int _tmpMonth;
        _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
        final int _tmpDay;
        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
        final String _tmpRecords;
        if (_cursor.isNull(_cursorIndexOfRecords)) {
          _tmpRecords = null;
        } else {
          _tmpRecords = _cursor.getString(_cursorIndexOfRecords);
        }
        final int _tmpUpdateTag;
        _tmpUpdateTag = _cursor.getInt(_cursorIndexOfUpdateTag);
        _item = new DBStressBean(_tmpId,_tmpUserId,_tmpDevice_id,_tmpYear,_tmpMonth,_tmpDay,_tmpRecords,_tmpUpdateTag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // localId fills the WHERE device_id placeholder, while deviceId supplies the new device_id. The
  // return value is the count of rows changed, which is 0 when no unowned row matches.
  @Override
  public int updateDeviceId(final long localId, final long userId, final long deviceId) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction opens. The statement goes back to the shared slot
    // only after endTransaction, so it is not reused mid-write.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDeviceId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, deviceId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, localId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports the rows this UPDATE changed, and that count is returned once
      // the transaction is marked successful.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDeviceId.release(_stmt);
    }
  }

  @Override
  public void update(final DBStressBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A bean whose id has no row changes nothing, and the affected count from handle is
      // discarded.
      __updateAdapterOfDBStressBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<DBStressBean> beans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All beans are updated inside one transaction. An exception on any bean rolls back the ones
      // already written, and an empty list commits no change.
      __updateAdapterOfDBStressBean.handleMultiple(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The empty list means no type converters are needed, since every column maps to a primitive or
  // a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
