/*
 * Stores, reads and changes DBSleepBean rows in the DBSleepBean table through Room, with the same
 * twenty-one columns in every statement. Writes go through three entity adapters and one shared
 * statement, all built once in the constructor over the one RoomDatabase. Each write runs inside
 * its own transaction that commits only when the adapter call returns normally. Reads bind their
 * filter values, open a cursor and look up the column indexes by name. They then copy each row
 * field by field into a new DBSleepBean, and close the cursor and release the query in a finally
 * block. Two upload queries pick rows by testing single bits of updateTag, and updateDeviceId
 * moves rows saved with userId 0 onto a real user and device.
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

import com.valrevo.database.entities.DBSleepBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements SleepDao; every method here makes blocking calls and returns only after the database
 * work is done.
 */
public final class SleepDao_Impl implements SleepDao {
  /**
   * The one database that every adapter, statement and query in this class is bound to; it also
   * supplies the transaction calls used by the write methods.
   */
  private final RoomDatabase __db;

  /**
   * Builds and runs the INSERT OR REPLACE statement for one bean; used only by insert.
   */
  private final EntityInsertionAdapter<DBSleepBean> __insertionAdapterOfDBSleepBean;

  /**
   * Deletes a row matched by its id alone; used only by delete.
   */
  private final EntityDeletionOrUpdateAdapter<DBSleepBean> __deletionAdapterOfDBSleepBean;

  /**
   * Rewrites every column of the row whose id matches the bean's id; shared by the single-bean and
   * list forms of update.
   */
  private final EntityDeletionOrUpdateAdapter<DBSleepBean> __updateAdapterOfDBSleepBean;

  /**
   * Holds one compiled UPDATE that can be borrowed and handed back again, so repeated
   * updateDeviceId calls do not build a new statement each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDeviceId;

  /**
   * Creates all four writers up front, but none of them touches the database until a DAO method
   * uses it.
   */
  public SleepDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insert column list and the bind indexes below must stay in the same order: index 1 is
    // id, 2 is uniqueId, and so on through 21 for wake_minute.
    this.__insertionAdapterOfDBSleepBean = new EntityInsertionAdapter<DBSleepBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL and passes any other id through as given. With
        // OR REPLACE, SQLite first deletes any existing row that would clash on a unique or
        // primary key, then inserts the new one.
        return "INSERT OR REPLACE INTO `DBSleepBean` (`id`,`uniqueId`,`userId`,`device_id`,`year`,`month`,`day`,`end_time_hour`,`end_time_minute`,`total_minute`,`sleep_item_count`,`light_sleep_count`,`deep_sleep_count`,`light_sleep_minute`,`deep_sleep_minute`,`sleep_score`,`eye_move_sleep_count`,`eye_move_sleep_minute`,`records`,`updateTag`,`wake_minute`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBSleepBean value) {
        // The raw id is bound here, and the nullif in the SQL is what turns 0 into NULL.
        stmt.bindLong(1, value.getId());
        // uniqueId is the first of only two String columns; a null String must go through bindNull
        // because bindString does not take null.
        if (value.getUniqueId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUniqueId());
        }
        // The numeric getters are bound with bindLong whether they return long or int, because int
        // values widen to long without any loss.
        stmt.bindLong(3, value.getUserId());
        stmt.bindLong(4, value.getDevice_id());
        stmt.bindLong(5, value.getYear());
        stmt.bindLong(6, value.getMonth());
        stmt.bindLong(7, value.getDay());
        stmt.bindLong(8, value.getEnd_time_hour());
        stmt.bindLong(9, value.getEnd_time_minute());
        stmt.bindLong(10, value.getTotal_minute());
        stmt.bindLong(11, value.getSleep_item_count());
        stmt.bindLong(12, value.getLight_sleep_count());
        stmt.bindLong(13, value.getDeep_sleep_count());
        stmt.bindLong(14, value.getLight_sleep_minute());
        stmt.bindLong(15, value.getDeep_sleep_minute());
        stmt.bindLong(16, value.getSleep_score());
        stmt.bindLong(17, value.getEye_move_sleep_count());
        stmt.bindLong(18, value.getEye_move_sleep_minute());
        // records is the other String column, so it gets the same null check as uniqueId.
        if (value.getRecords() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getRecords());
        }
        // updateTag carries the bit flags that getUploadData and getUploadDataForGoogleFit test
        // later.
        stmt.bindLong(20, value.getUpdateTag());
        stmt.bindLong(21, value.getWake_minute());
      }
    };
    // Only the id is bound, so a bean with any other field values still deletes the row that has
    // its id; a bean whose id matches no row deletes nothing.
    this.__deletionAdapterOfDBSleepBean = new EntityDeletionOrUpdateAdapter<DBSleepBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DBSleepBean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBSleepBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Binds the same twenty-one columns as the insert adapter, then binds the id a second time for
    // the WHERE clause.
    this.__updateAdapterOfDBSleepBean = new EntityDeletionOrUpdateAdapter<DBSleepBean>(__db) {
      @Override
      public String createQuery() {
        // Setting id to the same value that the WHERE clause matches leaves the key as it was. OR
        // REPLACE means a clash on another unique column removes the clashing row instead of
        // failing the update.
        return "UPDATE OR REPLACE `DBSleepBean` SET `id` = ?,`uniqueId` = ?,`userId` = ?,`device_id` = ?,`year` = ?,`month` = ?,`day` = ?,`end_time_hour` = ?,`end_time_minute` = ?,`total_minute` = ?,`sleep_item_count` = ?,`light_sleep_count` = ?,`deep_sleep_count` = ?,`light_sleep_minute` = ?,`deep_sleep_minute` = ?,`sleep_score` = ?,`eye_move_sleep_count` = ?,`eye_move_sleep_minute` = ?,`records` = ?,`updateTag` = ?,`wake_minute` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBSleepBean value) {
        // Indexes 1 to 21 follow the SET list order; if a column is added, both this list and the
        // index numbers need to move together.
        stmt.bindLong(1, value.getId());
        if (value.getUniqueId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUniqueId());
        }
        stmt.bindLong(3, value.getUserId());
        stmt.bindLong(4, value.getDevice_id());
        stmt.bindLong(5, value.getYear());
        stmt.bindLong(6, value.getMonth());
        stmt.bindLong(7, value.getDay());
        stmt.bindLong(8, value.getEnd_time_hour());
        stmt.bindLong(9, value.getEnd_time_minute());
        stmt.bindLong(10, value.getTotal_minute());
        stmt.bindLong(11, value.getSleep_item_count());
        stmt.bindLong(12, value.getLight_sleep_count());
        stmt.bindLong(13, value.getDeep_sleep_count());
        stmt.bindLong(14, value.getLight_sleep_minute());
        stmt.bindLong(15, value.getDeep_sleep_minute());
        stmt.bindLong(16, value.getSleep_score());
        stmt.bindLong(17, value.getEye_move_sleep_count());
        stmt.bindLong(18, value.getEye_move_sleep_minute());
        if (value.getRecords() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getRecords());
        }
        stmt.bindLong(20, value.getUpdateTag());
        stmt.bindLong(21, value.getWake_minute());
        // Index 22 is the WHERE id; it has to be the same id bound at index 1, or the update would
        // move the row to a new key.
        stmt.bindLong(22, value.getId());
      }
    };
    // Placeholders in order are the new userId, the new device_id and the old device_id;
    // updateDeviceId binds them in that order, not in the order of its own parameters.
    this.__preparedStmtOfUpdateDeviceId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows still holding userId 0 are changed, so rows that already belong to a user are
        // never touched, whatever their device_id is.
        final String _query = "UPDATE DBSleepBean SET userId = ?, device_id=? WHERE userId = 0 AND device_id=?";
        return _query;
      }
    };
  }

  /**
   * Every column maps to a long, an int or a String, so no type converters are listed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Removes the row that has bean's id; the row count from handle is not passed back to the
   * caller.
   */
  @Override
  public void delete(final DBSleepBean bean) {
    // Room's check that this blocking call is not made from inside a coroutine-based transaction;
    // it runs before the transaction starts.
    __db.assertNotSuspendingTransaction();
    // The transaction covers just this one statement, but it lets the method follow the same
    // commit-or-roll-back pattern as the other writes.
    __db.beginTransaction();
    try {
      __deletionAdapterOfDBSleepBean.handle(bean);
      // This is reached only if handle did not throw; if it throws, the transaction is not marked
      // successful and endTransaction rolls it back.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally, so the transaction is closed on both the success path and
      // the failure path.
      __db.endTransaction();
    }
  }

  /**
   * Returns the row for one user, device and calendar day, or null when no row matches.
   */
  @Override
  public DBSleepBean getData(final long userId, final long deviceId, final int year, final int month,
      final int day) {
    // All five filters must match at once; year, month and day are compared as plain integers.
    final String _sql = "SELECT * FROM DBSleepBean WHERE userId = ? AND device_id = ? AND year = ? AND month = ? AND day = ?";
    // acquire takes a pooled query object sized for five arguments, and the release call in
    // finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, deviceId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, year);
    _argIndex = 4;
    _statement.bindLong(_argIndex, month);
    _argIndex = 5;
    _statement.bindLong(_argIndex, day);
    // The check comes after binding but before the cursor is opened.
    __db.assertNotSuspendingTransaction();
    // The read runs outside any explicit transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is found by name once, before any row is read; if a column is missing,
      // this throws IllegalArgumentException before a bean is built.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfEndTimeHour = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time_hour");
      final int _cursorIndexOfEndTimeMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time_minute");
      final int _cursorIndexOfTotalMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "total_minute");
      final int _cursorIndexOfSleepItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_item_count");
      final int _cursorIndexOfLightSleepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_count");
      final int _cursorIndexOfDeepSleepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_count");
      final int _cursorIndexOfLightSleepMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_minute");
      final int _cursorIndexOfDeepSleepMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_minute");
      final int _cursorIndexOfSleepScore = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_score");
      final int _cursorIndexOfEyeMoveSleepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "eye_move_sleep_count");
      final int _cursorIndexOfEyeMoveSleepMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "eye_move_sleep_minute");
      final int _cursorIndexOfRecords = CursorUtil.getColumnIndexOrThrow(_cursor, "records");
      final int _cursorIndexOfUpdateTag = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTag");
      final int _cursorIndexOfWakeMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "wake_minute");
      // Stays null unless the cursor has at least one row.
      final DBSleepBean _result;
      // Only the first row is read. If several rows share the same user, device and day, the rest
      // are ignored, and the query sets no order, so which one comes first is not fixed.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpUniqueId;
        // uniqueId and records are read with an isNull check, so a NULL column gives a null
        // String.
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        }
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
        final int _tmpEnd_time_hour;
        _tmpEnd_time_hour = _cursor.getInt(_cursorIndexOfEndTimeHour);
        final int _tmpEnd_time_minute;
        _tmpEnd_time_minute = _cursor.getInt(_cursorIndexOfEndTimeMinute);
        final int _tmpTotal_minute;
        _tmpTotal_minute = _cursor.getInt(_cursorIndexOfTotalMinute);
        final int _tmpSleep_item_count;
        _tmpSleep_item_count = _cursor.getInt(_cursorIndexOfSleepItemCount);
        final int _tmpLight_sleep_count;
        _tmpLight_sleep_count = _cursor.getInt(_cursorIndexOfLightSleepCount);
        final int _tmpDeep_sleep_count;
        _tmpDeep_sleep_count = _cursor.getInt(_cursorIndexOfDeepSleepCount);
        final int _tmpLight_sleep_minute;
        _tmpLight_sleep_minute = _cursor.getInt(_cursorIndexOfLightSleepMinute);
        final int _tmpDeep_sleep_minute;
        _tmpDeep_sleep_minute = _cursor.getInt(_cursorIndexOfDeepSleepMinute);
        final int _tmpSleep_score;
        _tmpSleep_score = _cursor.getInt(_cursorIndexOfSleepScore);
        final int _tmpEye_move_sleep_count;
        _tmpEye_move_sleep_count = _cursor.getInt(_cursorIndexOfEyeMoveSleepCount);
        final int _tmpEye_move_sleep_minute;
        _tmpEye_move_sleep_minute = _cursor.getInt(_cursorIndexOfEyeMoveSleepMinute);
        final String _tmpRecords;
        // records gets the same null check as uniqueId.
        if (_cursor.isNull(_cursorIndexOfRecords)) {
          _tmpRecords = null;
        } else {
          _tmpRecords = _cursor.getString(_cursorIndexOfRecords);
        }
        final int _tmpUpdateTag;
        _tmpUpdateTag = _cursor.getInt(_cursorIndexOfUpdateTag);
        final int _tmpWake_minute;
        _tmpWake_minute = _cursor.getInt(_cursorIndexOfWakeMinute);
        // Constructor arguments are positional and must match DBSleepBean's parameter order;
        // swapping two int columns would still compile but would put the values in the wrong
        // fields.
        _result = new DBSleepBean(_tmpId,_tmpUniqueId,_tmpUserId,_tmpDevice_id,_tmpYear,_tmpMonth,_tmpDay,_tmpEnd_time_hour,_tmpEnd_time_minute,_tmpTotal_minute,_tmpSleep_item_count,_tmpLight_sleep_count,_tmpDeep_sleep_count,_tmpLight_sleep_minute,_tmpDeep_sleep_minute,_tmpSleep_score,_tmpEye_move_sleep_count,_tmpEye_move_sleep_minute,_tmpRecords,_tmpUpdateTag,_tmpWake_minute);
      } else {
        // An empty cursor gives null, not an empty bean, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement both happen in finally, so a failed column
      // lookup still frees them.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all rows for one user, device, year and month, in whatever order SQLite gives them; it
   * returns an empty list, never null, when nothing matches.
   */
  @Override
  public List<DBSleepBean> getDataByMonth(final long userId, final long deviceId, final int year,
      final int month) {
    // Same filter as getData without the day, so for example month 4 returns every stored day of
    // that month.
    final String _sql = "SELECT * FROM DBSleepBean WHERE userId = ? AND device_id = ? AND year = ? AND month = ?";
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
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfEndTimeHour = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time_hour");
      final int _cursorIndexOfEndTimeMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time_minute");
      final int _cursorIndexOfTotalMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "total_minute");
      final int _cursorIndexOfSleepItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_item_count");
      final int _cursorIndexOfLightSleepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_count");
      final int _cursorIndexOfDeepSleepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_count");
      final int _cursorIndexOfLightSleepMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_minute");
      final int _cursorIndexOfDeepSleepMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_minute");
      final int _cursorIndexOfSleepScore = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_score");
      final int _cursorIndexOfEyeMoveSleepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "eye_move_sleep_count");
      final int _cursorIndexOfEyeMoveSleepMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "eye_move_sleep_minute");
      final int _cursorIndexOfRecords = CursorUtil.getColumnIndexOrThrow(_cursor, "records");
      final int _cursorIndexOfUpdateTag = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTag");
      final int _cursorIndexOfWakeMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "wake_minute");
      // The list capacity is set from the row count, so adding the rows does not need to grow it.
      final List<DBSleepBean> _result = new ArrayList<DBSleepBean>(_cursor.getCount());
      // moveToNext starts before the first row, so each row is visited once; an empty cursor skips
      // the loop.
      while (_cursor.moveToNext()) {
        final DBSleepBean _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpUniqueId;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        }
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
        final int _tmpEnd_time_hour;
        _tmpEnd_time_hour = _cursor.getInt(_cursorIndexOfEndTimeHour);
        final int _tmpEnd_time_minute;
        _tmpEnd_time_minute = _cursor.getInt(_cursorIndexOfEndTimeMinute);
        final int _tmpTotal_minute;
        _tmpTotal_minute = _cursor.getInt(_cursorIndexOfTotalMinute);
        final int _tmpSleep_item_count;
        _tmpSleep_item_count = _cursor.getInt(_cursorIndexOfSleepItemCount);
        final int _tmpLight_sleep_count;
        _tmpLight_sleep_count = _cursor.getInt(_cursorIndexOfLightSleepCount);
        final int _tmpDeep_sleep_count;
        _tmpDeep_sleep_count = _cursor.getInt(_cursorIndexOfDeepSleepCount);
        final int _tmpLight_sleep_minute;
        _tmpLight_sleep_minute = _cursor.getInt(_cursorIndexOfLightSleepMinute);
        final int _tmpDeep_sleep_minute;
        _tmpDeep_sleep_minute = _cursor.getInt(_cursorIndexOfDeepSleepMinute);
        final int _tmpSleep_score;
        _tmpSleep_score = _cursor.getInt(_cursorIndexOfSleepScore);
        final int _tmpEye_move_sleep_count;
        _tmpEye_move_sleep_count = _cursor.getInt(_cursorIndexOfEyeMoveSleepCount);
        final int _tmpEye_move_sleep_minute;
        _tmpEye_move_sleep_minute = _cursor.getInt(_cursorIndexOfEyeMoveSleepMinute);
        final String _tmpRecords;
        if (_cursor.isNull(_cursorIndexOfRecords)) {
          _tmpRecords = null;
        } else {
          _tmpRecords = _cursor.getString(_cursorIndexOfRecords);
        }
        final int _tmpUpdateTag;
        _tmpUpdateTag = _cursor.getInt(_cursorIndexOfUpdateTag);
        final int _tmpWake_minute;
        _tmpWake_minute = _cursor.getInt(_cursorIndexOfWakeMinute);
        // Each row becomes a new DBSleepBean built the same way as in getData.
        _item = new DBSleepBean(_tmpId,_tmpUniqueId,_tmpUserId,_tmpDevice_id,_tmpYear,_tmpMonth,_tmpDay,_tmpEnd_time_hour,_tmpEnd_time_minute,_tmpTotal_minute,_tmpSleep_item_count,_tmpLight_sleep_count,_tmpDeep_sleep_count,_tmpLight_sleep_minute,_tmpDeep_sleep_minute,_tmpSleep_score,_tmpEye_move_sleep_count,_tmpEye_move_sleep_minute,_tmpRecords,_tmpUpdateTag,_tmpWake_minute);
        _result.add(_item);
      }
      // The list belongs to the caller; the cursor behind it is closed before the caller sees it.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows whose day falls between start and end inclusive, using string comparison; start
   * and end must use the same zero-padded year-month-day form for the range to mean calendar
   * order.
   */
  @Override
  public List<DBSleepBean> getDataByWeek(final long userId, final long deviceId, final String start,
      final String end) {
    // printf pads to four-digit years and two-digit months and days, so string order matches date
    // order. For example, month 4 becomes "04" and sorts before "10"; without the padding, "4"
    // would sort after "10". BETWEEN includes both ends.
    final String _sql = "SELECT * FROM DBSleepBean WHERE userId = ? AND device_id = ? AND printf('%04d-%02d-%02d',year,month,day) BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, deviceId);
    _argIndex = 3;
    // A null start is bound as SQL NULL, and BETWEEN with NULL is never true, so the result is an
    // empty list.
    if (start == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, start);
    }
    _argIndex = 4;
    // end follows the same rule: null gives no rows.
    if (end == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, end);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfEndTimeHour = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time_hour");
      final int _cursorIndexOfEndTimeMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time_minute");
      final int _cursorIndexOfTotalMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "total_minute");
      final int _cursorIndexOfSleepItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_item_count");
      final int _cursorIndexOfLightSleepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_count");
      final int _cursorIndexOfDeepSleepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_count");
      final int _cursorIndexOfLightSleepMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_minute");
      final int _cursorIndexOfDeepSleepMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_minute");
      final int _cursorIndexOfSleepScore = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_score");
      final int _cursorIndexOfEyeMoveSleepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "eye_move_sleep_count");
      final int _cursorIndexOfEyeMoveSleepMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "eye_move_sleep_minute");
      final int _cursorIndexOfRecords = CursorUtil.getColumnIndexOrThrow(_cursor, "records");
      final int _cursorIndexOfUpdateTag = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTag");
      final int _cursorIndexOfWakeMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "wake_minute");
      // Rows are turned into beans the same way as in getDataByMonth.
      final List<DBSleepBean> _result = new ArrayList<DBSleepBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBSleepBean _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpUniqueId;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        }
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
        final int _tmpEnd_time_hour;
        _tmpEnd_time_hour = _cursor.getInt(_cursorIndexOfEndTimeHour);
        final int _tmpEnd_time_minute;
        _tmpEnd_time_minute = _cursor.getInt(_cursorIndexOfEndTimeMinute);
        final int _tmpTotal_minute;
        _tmpTotal_minute = _cursor.getInt(_cursorIndexOfTotalMinute);
        final int _tmpSleep_item_count;
        _tmpSleep_item_count = _cursor.getInt(_cursorIndexOfSleepItemCount);
        final int _tmpLight_sleep_count;
        _tmpLight_sleep_count = _cursor.getInt(_cursorIndexOfLightSleepCount);
        final int _tmpDeep_sleep_count;
        _tmpDeep_sleep_count = _cursor.getInt(_cursorIndexOfDeepSleepCount);
        final int _tmpLight_sleep_minute;
        _tmpLight_sleep_minute = _cursor.getInt(_cursorIndexOfLightSleepMinute);
        final int _tmpDeep_sleep_minute;
        _tmpDeep_sleep_minute = _cursor.getInt(_cursorIndexOfDeepSleepMinute);
        final int _tmpSleep_score;
        _tmpSleep_score = _cursor.getInt(_cursorIndexOfSleepScore);
        final int _tmpEye_move_sleep_count;
        _tmpEye_move_sleep_count = _cursor.getInt(_cursorIndexOfEyeMoveSleepCount);
        final int _tmpEye_move_sleep_minute;
        _tmpEye_move_sleep_minute = _cursor.getInt(_cursorIndexOfEyeMoveSleepMinute);
        final String _tmpRecords;
        if (_cursor.isNull(_cursorIndexOfRecords)) {
          _tmpRecords = null;
        } else {
          _tmpRecords = _cursor.getString(_cursorIndexOfRecords);
        }
        final int _tmpUpdateTag;
        _tmpUpdateTag = _cursor.getInt(_cursorIndexOfUpdateTag);
        final int _tmpWake_minute;
        _tmpWake_minute = _cursor.getInt(_cursorIndexOfWakeMinute);
        _item = new DBSleepBean(_tmpId,_tmpUniqueId,_tmpUserId,_tmpDevice_id,_tmpYear,_tmpMonth,_tmpDay,_tmpEnd_time_hour,_tmpEnd_time_minute,_tmpTotal_minute,_tmpSleep_item_count,_tmpLight_sleep_count,_tmpDeep_sleep_count,_tmpLight_sleep_minute,_tmpDeep_sleep_minute,_tmpSleep_score,_tmpEye_move_sleep_count,_tmpEye_move_sleep_minute,_tmpRecords,_tmpUpdateTag,_tmpWake_minute);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row for one user and device in one year, with no order set and no row limit.
   */
  @Override
  public List<DBSleepBean> getDataByYear(final long userId, final long deviceId, final int year) {
    // Only year is compared, so all months and days of that year match.
    final String _sql = "SELECT * FROM DBSleepBean WHERE userId = ? AND device_id = ? AND year = ?";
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
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfEndTimeHour = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time_hour");
      final int _cursorIndexOfEndTimeMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time_minute");
      final int _cursorIndexOfTotalMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "total_minute");
      final int _cursorIndexOfSleepItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_item_count");
      final int _cursorIndexOfLightSleepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_count");
      final int _cursorIndexOfDeepSleepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_count");
      final int _cursorIndexOfLightSleepMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_minute");
      final int _cursorIndexOfDeepSleepMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_minute");
      final int _cursorIndexOfSleepScore = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_score");
      final int _cursorIndexOfEyeMoveSleepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "eye_move_sleep_count");
      final int _cursorIndexOfEyeMoveSleepMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "eye_move_sleep_minute");
      final int _cursorIndexOfRecords = CursorUtil.getColumnIndexOrThrow(_cursor, "records");
      final int _cursorIndexOfUpdateTag = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTag");
      final int _cursorIndexOfWakeMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "wake_minute");
      final List<DBSleepBean> _result = new ArrayList<DBSleepBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBSleepBean _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpUniqueId;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        }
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
        final int _tmpEnd_time_hour;
        _tmpEnd_time_hour = _cursor.getInt(_cursorIndexOfEndTimeHour);
        final int _tmpEnd_time_minute;
        _tmpEnd_time_minute = _cursor.getInt(_cursorIndexOfEndTimeMinute);
        final int _tmpTotal_minute;
        _tmpTotal_minute = _cursor.getInt(_cursorIndexOfTotalMinute);
        final int _tmpSleep_item_count;
        _tmpSleep_item_count = _cursor.getInt(_cursorIndexOfSleepItemCount);
        final int _tmpLight_sleep_count;
        _tmpLight_sleep_count = _cursor.getInt(_cursorIndexOfLightSleepCount);
        final int _tmpDeep_sleep_count;
        _tmpDeep_sleep_count = _cursor.getInt(_cursorIndexOfDeepSleepCount);
        final int _tmpLight_sleep_minute;
        _tmpLight_sleep_minute = _cursor.getInt(_cursorIndexOfLightSleepMinute);
        final int _tmpDeep_sleep_minute;
        _tmpDeep_sleep_minute = _cursor.getInt(_cursorIndexOfDeepSleepMinute);
        final int _tmpSleep_score;
        _tmpSleep_score = _cursor.getInt(_cursorIndexOfSleepScore);
        final int _tmpEye_move_sleep_count;
        _tmpEye_move_sleep_count = _cursor.getInt(_cursorIndexOfEyeMoveSleepCount);
        final int _tmpEye_move_sleep_minute;
        _tmpEye_move_sleep_minute = _cursor.getInt(_cursorIndexOfEyeMoveSleepMinute);
        final String _tmpRecords;
        if (_cursor.isNull(_cursorIndexOfRecords)) {
          _tmpRecords = null;
        } else {
          _tmpRecords = _cursor.getString(_cursorIndexOfRecords);
        }
        final int _tmpUpdateTag;
        _tmpUpdateTag = _cursor.getInt(_cursorIndexOfUpdateTag);
        final int _tmpWake_minute;
        _tmpWake_minute = _cursor.getInt(_cursorIndexOfWakeMinute);
        _item = new DBSleepBean(_tmpId,_tmpUniqueId,_tmpUserId,_tmpDevice_id,_tmpYear,_tmpMonth,_tmpDay,_tmpEnd_time_hour,_tmpEnd_time_minute,_tmpTotal_minute,_tmpSleep_item_count,_tmpLight_sleep_count,_tmpDeep_sleep_count,_tmpLight_sleep_minute,_tmpDeep_sleep_minute,_tmpSleep_score,_tmpEye_move_sleep_count,_tmpEye_move_sleep_minute,_tmpRecords,_tmpUpdateTag,_tmpWake_minute);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the user and device rows whose updateTag has bit 1 clear, with no limit on the count.
   */
  @Override
  public List<DBSleepBean> getUploadData(final long userId, final long deviceId) {
    // In SQLite, & binds tighter than !=, so this reads (updateTag & 1) != 1. For example,
    // updateTag 2 gives 0 and the row is returned, while 3 gives 1 and the row is left out.
    final String _sql = "SELECT * FROM DBSleepBean WHERE userId = ? AND device_id = ? AND updateTag & 1 != 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, deviceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfEndTimeHour = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time_hour");
      final int _cursorIndexOfEndTimeMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time_minute");
      final int _cursorIndexOfTotalMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "total_minute");
      final int _cursorIndexOfSleepItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_item_count");
      final int _cursorIndexOfLightSleepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_count");
      final int _cursorIndexOfDeepSleepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_count");
      final int _cursorIndexOfLightSleepMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_minute");
      final int _cursorIndexOfDeepSleepMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_minute");
      final int _cursorIndexOfSleepScore = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_score");
      final int _cursorIndexOfEyeMoveSleepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "eye_move_sleep_count");
      final int _cursorIndexOfEyeMoveSleepMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "eye_move_sleep_minute");
      final int _cursorIndexOfRecords = CursorUtil.getColumnIndexOrThrow(_cursor, "records");
      final int _cursorIndexOfUpdateTag = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTag");
      final int _cursorIndexOfWakeMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "wake_minute");
      // The row-to-bean copy is the same as in the other list queries.
      final List<DBSleepBean> _result = new ArrayList<DBSleepBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBSleepBean _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpUniqueId;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        }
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
        final int _tmpEnd_time_hour;
        _tmpEnd_time_hour = _cursor.getInt(_cursorIndexOfEndTimeHour);
        final int _tmpEnd_time_minute;
        _tmpEnd_time_minute = _cursor.getInt(_cursorIndexOfEndTimeMinute);
        final int _tmpTotal_minute;
        _tmpTotal_minute = _cursor.getInt(_cursorIndexOfTotalMinute);
        final int _tmpSleep_item_count;
        _tmpSleep_item_count = _cursor.getInt(_cursorIndexOfSleepItemCount);
        final int _tmpLight_sleep_count;
        _tmpLight_sleep_count = _cursor.getInt(_cursorIndexOfLightSleepCount);
        final int _tmpDeep_sleep_count;
        _tmpDeep_sleep_count = _cursor.getInt(_cursorIndexOfDeepSleepCount);
        final int _tmpLight_sleep_minute;
        _tmpLight_sleep_minute = _cursor.getInt(_cursorIndexOfLightSleepMinute);
        final int _tmpDeep_sleep_minute;
        _tmpDeep_sleep_minute = _cursor.getInt(_cursorIndexOfDeepSleepMinute);
        final int _tmpSleep_score;
        _tmpSleep_score = _cursor.getInt(_cursorIndexOfSleepScore);
        final int _tmpEye_move_sleep_count;
        _tmpEye_move_sleep_count = _cursor.getInt(_cursorIndexOfEyeMoveSleepCount);
        final int _tmpEye_move_sleep_minute;
        _tmpEye_move_sleep_minute = _cursor.getInt(_cursorIndexOfEyeMoveSleepMinute);
        final String _tmpRecords;
        if (_cursor.isNull(_cursorIndexOfRecords)) {
          _tmpRecords = null;
        } else {
          _tmpRecords = _cursor.getString(_cursorIndexOfRecords);
        }
        final int _tmpUpdateTag;
        _tmpUpdateTag = _cursor.getInt(_cursorIndexOfUpdateTag);
        final int _tmpWake_minute;
        _tmpWake_minute = _cursor.getInt(_cursorIndexOfWakeMinute);
        _item = new DBSleepBean(_tmpId,_tmpUniqueId,_tmpUserId,_tmpDevice_id,_tmpYear,_tmpMonth,_tmpDay,_tmpEnd_time_hour,_tmpEnd_time_minute,_tmpTotal_minute,_tmpSleep_item_count,_tmpLight_sleep_count,_tmpDeep_sleep_count,_tmpLight_sleep_minute,_tmpDeep_sleep_minute,_tmpSleep_score,_tmpEye_move_sleep_count,_tmpEye_move_sleep_minute,_tmpRecords,_tmpUpdateTag,_tmpWake_minute);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Like getUploadData, but it tests bit 2 and returns at most 30 rows per call.
   */
  @Override
  public List<DBSleepBean> getUploadDataForGoogleFit(final long userId, final long deviceId) {
    // (updateTag & 2) != 2: updateTag 1 gives 0 and is returned, while 2 or 3 gives 2 and is
    // skipped. LIMIT 30 without ORDER BY means the query does not decide which 30 rows come back
    // when more match.
    final String _sql = "SELECT * FROM DBSleepBean WHERE userId = ? AND device_id = ? AND updateTag & 2 != 2 LIMIT 30";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, deviceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfEndTimeHour = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time_hour");
      final int _cursorIndexOfEndTimeMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time_minute");
      final int _cursorIndexOfTotalMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "total_minute");
      final int _cursorIndexOfSleepItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_item_count");
      final int _cursorIndexOfLightSleepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_count");
      final int _cursorIndexOfDeepSleepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_count");
      final int _cursorIndexOfLightSleepMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_minute");
      final int _cursorIndexOfDeepSleepMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_minute");
      final int _cursorIndexOfSleepScore = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_score");
      final int _cursorIndexOfEyeMoveSleepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "eye_move_sleep_count");
      final int _cursorIndexOfEyeMoveSleepMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "eye_move_sleep_minute");
      final int _cursorIndexOfRecords = CursorUtil.getColumnIndexOrThrow(_cursor, "records");
      final int _cursorIndexOfUpdateTag = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTag");
      final int _cursorIndexOfWakeMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "wake_minute");
      // At most 30 rows can come back, so the list never needs more than 30 slots.
      final List<DBSleepBean> _result = new ArrayList<DBSleepBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBSleepBean _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpUniqueId;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        }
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
        final int _tmpEnd_time_hour;
        _tmpEnd_time_hour = _cursor.getInt(_cursorIndexOfEndTimeHour);
        final int _tmpEnd_time_minute;
        _tmpEnd_time_minute = _cursor.getInt(_cursorIndexOfEndTimeMinute);
        final int _tmpTotal_minute;
        _tmpTotal_minute = _cursor.getInt(_cursorIndexOfTotalMinute);
        final int _tmpSleep_item_count;
        _tmpSleep_item_count = _cursor.getInt(_cursorIndexOfSleepItemCount);
        final int _tmpLight_sleep_count;
        _tmpLight_sleep_count = _cursor.getInt(_cursorIndexOfLightSleepCount);
        final int _tmpDeep_sleep_count;
        _tmpDeep_sleep_count = _cursor.getInt(_cursorIndexOfDeepSleepCount);
        final int _tmpLight_sleep_minute;
        _tmpLight_sleep_minute = _cursor.getInt(_cursorIndexOfLightSleepMinute);
        final int _tmpDeep_sleep_minute;
        _tmpDeep_sleep_minute = _cursor.getInt(_cursorIndexOfDeepSleepMinute);
        final int _tmpSleep_score;
        _tmpSleep_score = _cursor.getInt(_cursorIndexOfSleepScore);
        final int _tmpEye_move_sleep_count;
        _tmpEye_move_sleep_count = _cursor.getInt(_cursorIndexOfEyeMoveSleepCount);
        final int _tmpEye_move_sleep_minute;
        _tmpEye_move_sleep_minute = _cursor.getInt(_cursorIndexOfEyeMoveSleepMinute);
        final String _tmpRecords;
        if (_cursor.isNull(_cursorIndexOfRecords)) {
          _tmpRecords = null;
        } else {
          _tmpRecords = _cursor.getString(_cursorIndexOfRecords);
        }
        final int _tmpUpdateTag;
        _tmpUpdateTag = _cursor.getInt(_cursorIndexOfUpdateTag);
        final int _tmpWake_minute;
        _tmpWake_minute = _cursor.getInt(_cursorIndexOfWakeMinute);
        _item = new DBSleepBean(_tmpId,_tmpUniqueId,_tmpUserId,_tmpDevice_id,_tmpYear,_tmpMonth,_tmpDay,_tmpEnd_time_hour,_tmpEnd_time_minute,_tmpTotal_minute,_tmpSleep_item_count,_tmpLight_sleep_count,_tmpDeep_sleep_count,_tmpLight_sleep_minute,_tmpDeep_sleep_minute,_tmpSleep_score,_tmpEye_move_sleep_count,_tmpEye_move_sleep_minute,_tmpRecords,_tmpUpdateTag,_tmpWake_minute);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Writes one bean with INSERT OR REPLACE, so an existing row with the same key is replaced
   * instead of raising a conflict.
   */
  @Override
  public void insert(final DBSleepBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The new row id that the adapter can return is not used here, so callers do not learn a key
      // that the database assigned.
      __insertionAdapterOfDBSleepBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites all columns of the row with bean's id; if no row has that id, nothing changes and no
   * error is raised.
   */
  @Override
  public void update(final DBSleepBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the bean to the shared update statement and runs it once.
      __updateAdapterOfDBSleepBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Moves rows still held under userId 0 and oldDeviceId onto userId and deviceId, and returns how
   * many rows changed. For example, updateDeviceId(5, 42, 9) sets userId 42 and device_id 9 on
   * every row with userId 0 and device_id 5.
   */
  @Override
  public int updateDeviceId(final long oldDeviceId, final long userId, final long deviceId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; it has to be given back with release once
    // the update finishes.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDeviceId.acquire();
    int _argIndex = 1;
    // The bind order follows the SQL placeholders: new userId first, then new device_id, then the
    // old device_id used in the WHERE clause.
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, deviceId);
    _argIndex = 3;
    // oldDeviceId is bound last because it fills the WHERE placeholder, even though it is the
    // first method parameter.
    _stmt.bindLong(_argIndex, oldDeviceId);
    // Values are bound before the transaction starts; only the execute runs inside it.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of changed rows, which is 0 when no row still has
      // userId 0 with that device.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // The transaction ends before the statement is released, and both steps run even if the
      // execute throws.
      __db.endTransaction();
      // Handing the statement back lets the next call reuse it instead of compiling it again.
      __preparedStmtOfUpdateDeviceId.release(_stmt);
    }
  }

  /**
   * Updates each bean in data by id, all inside one transaction, so if one row fails, the whole
   * batch rolls back.
   */
  @Override
  public void update(final List<DBSleepBean> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the same update statement once per element, in list order; if a bean
      // appears twice, the later one's values are the ones that stay.
      __updateAdapterOfDBSleepBean.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
