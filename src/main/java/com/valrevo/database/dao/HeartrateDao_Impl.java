/*
 * Stores and reads date-stamped heart-rate rows of the DBHeartBean table for a given user and
 * device, through Room on top of SQLite. The constructor builds three entity adapters and one
 * shared statement once: an insert-or-replace adapter, a delete-by-id adapter, an update-by-id
 * adapter, and a statement that moves rows from user 0 to a real user and device. Every write
 * method runs its adapter or statement inside a transaction on the RoomDatabase held in __db, so a
 * failure leaves the table unchanged. Every read method binds its arguments into a pooled
 * RoomSQLiteQuery and walks the cursor, mapping all 21 columns into DBHeartBean objects in one
 * fixed order. It then closes the cursor and releases the query in a finally block. Two reads
 * select rows by single bits of updateTag, so that column works as a set of independent flags that
 * callers change through update.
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

import com.valrevo.database.entities.DBHeartBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements HeartrateDao against one RoomDatabase; apart from the adapters and the shared
 * statement built in the constructor, no fields change after construction, and each call opens its
 * own query or transaction on __db.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HeartrateDao_Impl implements HeartrateDao {
  // Database every statement and transaction goes through; the adapters and the shared statement
  // are built against this same instance, so their transactions line up with the beginTransaction
  // calls made here.
  private final RoomDatabase __db;

  // Deletes a row by its id alone; no other field of the bean is read, so a bean holding only the
  // right id is enough.
  private final EntityDeletionOrUpdateAdapter<DBHeartBean> __deletionAdapterOfDBHeartBean;

  // Writes a whole bean with INSERT OR REPLACE, so inserting a bean whose id already exists
  // overwrites that row instead of failing.
  private final EntityInsertionAdapter<DBHeartBean> __insertionAdapterOfDBHeartBean;

  // Rewrites every column of the row whose id matches the bean, using UPDATE OR REPLACE so a
  // conflict on a unique column replaces the clashing row instead of aborting.
  private final EntityDeletionOrUpdateAdapter<DBHeartBean> __updateAdapterOfDBHeartBean;

  // Reusable compiled statement for updateDeviceId; acquire hands it out and release must return
  // it, which updateDeviceId does in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDeviceId;

  // Builds all adapters and the shared statement up front; none of them touch the database until
  // one of the DAO methods uses them.
  public HeartrateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The 21 placeholders of the INSERT below are filled by bind in the same column order, so
    // adding or moving a column means changing both the SQL text and the bind positions together.
    this.__insertionAdapterOfDBHeartBean = new EntityInsertionAdapter<DBHeartBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a bean whose id is still zero gets a key
        // picked by the table's key column, while a nonzero id is written as given and, through OR
        // REPLACE, overwrites the row that already has that id.
        return "INSERT OR REPLACE INTO `DBHeartBean` (`id`,`userId`,`deviceId`,`updateTag`,`year`,`month`,`day`,`minute_offset`,`silent_heart_rate`,`limit_minutes`,`anaerobic_minutes`,`aerobic_minutes`,`burn_fat_minutes`,`warm_up_minutes`,`limit_threshold`,`anaerobic_threshold`,`aerobic_threshold`,`burn_fat_threshold`,`warm_up_threshold`,`records`,`drawHeartRateDetaile`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBHeartBean value) {
        // Positions 1 to 19 are the numeric fields, bound as longs in the same order as the column
        // list above; for example position 8 carries minute_offset and position 9
        // silent_heart_rate.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getDeviceId());
        stmt.bindLong(4, value.getUpdateTag());
        stmt.bindLong(5, value.getYear());
        stmt.bindLong(6, value.getMonth());
        stmt.bindLong(7, value.getDay());
        stmt.bindLong(8, value.getMinute_offset());
        stmt.bindLong(9, value.getSilent_heart_rate());
        stmt.bindLong(10, value.getLimit_minutes());
        stmt.bindLong(11, value.getAnaerobic_minutes());
        stmt.bindLong(12, value.getAerobic_minutes());
        stmt.bindLong(13, value.getBurn_fat_minutes());
        stmt.bindLong(14, value.getWarm_up_minutes());
        stmt.bindLong(15, value.getLimit_threshold());
        stmt.bindLong(16, value.getAnaerobic_threshold());
        stmt.bindLong(17, value.getAerobic_threshold());
        stmt.bindLong(18, value.getBurn_fat_threshold());
        stmt.bindLong(19, value.getWarm_up_threshold());
        // The two text columns may be null on the bean; bindNull stores SQL NULL for them, and the
        // read methods turn NULL back into a Java null, so a null value survives a round trip.
        if (value.getRecords() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getRecords());
        }
        if (value.getDrawHeartRateDetaile() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDrawHeartRateDetaile());
        }
      }
    };
    // Delete adapter whose single placeholder is the id; handle runs it once per bean passed in.
    this.__deletionAdapterOfDBHeartBean = new EntityDeletionOrUpdateAdapter<DBHeartBean>(__db) {
      @Override
      public String createQuery() {
        // Matches on id only, so removing a bean whose id is not in the table changes nothing and
        // raises no error.
        return "DELETE FROM `DBHeartBean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBHeartBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Update adapter with 22 placeholders: 21 for the new column values and a 22nd for the WHERE
    // id.
    this.__updateAdapterOfDBHeartBean = new EntityDeletionOrUpdateAdapter<DBHeartBean>(__db) {
      @Override
      public String createQuery() {
        // The SET list includes id itself, and bind writes the same id into it and into the WHERE
        // clause, so an update never moves a row to a different key.
        return "UPDATE OR REPLACE `DBHeartBean` SET `id` = ?,`userId` = ?,`deviceId` = ?,`updateTag` = ?,`year` = ?,`month` = ?,`day` = ?,`minute_offset` = ?,`silent_heart_rate` = ?,`limit_minutes` = ?,`anaerobic_minutes` = ?,`aerobic_minutes` = ?,`burn_fat_minutes` = ?,`warm_up_minutes` = ?,`limit_threshold` = ?,`anaerobic_threshold` = ?,`aerobic_threshold` = ?,`burn_fat_threshold` = ?,`warm_up_threshold` = ?,`records` = ?,`drawHeartRateDetaile` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBHeartBean value) {
        // Same order and types as the insert binding; positions 1 to 21 must stay aligned with the
        // SET list above.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getDeviceId());
        stmt.bindLong(4, value.getUpdateTag());
        stmt.bindLong(5, value.getYear());
        stmt.bindLong(6, value.getMonth());
        stmt.bindLong(7, value.getDay());
        stmt.bindLong(8, value.getMinute_offset());
        stmt.bindLong(9, value.getSilent_heart_rate());
        stmt.bindLong(10, value.getLimit_minutes());
        stmt.bindLong(11, value.getAnaerobic_minutes());
        stmt.bindLong(12, value.getAerobic_minutes());
        stmt.bindLong(13, value.getBurn_fat_minutes());
        stmt.bindLong(14, value.getWarm_up_minutes());
        stmt.bindLong(15, value.getLimit_threshold());
        stmt.bindLong(16, value.getAnaerobic_threshold());
        stmt.bindLong(17, value.getAerobic_threshold());
        stmt.bindLong(18, value.getBurn_fat_threshold());
        stmt.bindLong(19, value.getWarm_up_threshold());
        if (value.getRecords() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getRecords());
        }
        if (value.getDrawHeartRateDetaile() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDrawHeartRateDetaile());
        }
        // Position 22 fills the WHERE id = ? placeholder; a bean whose id has no row updates
        // nothing and raises no error.
        stmt.bindLong(22, value.getId());
      }
    };
    // The statement object is shared and reused between calls rather than recompiled each time;
    // updateDeviceId binds it fresh on every use.
    this.__preparedStmtOfUpdateDeviceId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is new userId, new deviceId, then the old deviceId to match; only rows
        // still stored with userId 0 are affected, so rows that already belong to a user stay as
        // they are.
        final String _query = "UPDATE DBHeartBean SET userId = ?, deviceId=? WHERE userId = 0 AND deviceId=?";
        return _query;
      }
    };
  }

  // Room asks for this list of type converters; it is empty because every column maps to a Java
  // long, int or String without conversion.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Deletes the row whose id equals dbHeartBean's id, inside its own transaction.
  @Override
  public void delete(final DBHeartBean dbHeartBean) {
    // Room check that throws if this blocking call is made from inside a suspending transaction,
    // which would otherwise risk a deadlock on the database connection.
    __db.assertNotSuspendingTransaction();
    // Starting the transaction before handle and ending it in finally means an exception from
    // handle skips setTransactionSuccessful, so endTransaction rolls the delete back.
    __db.beginTransaction();
    try {
      // handle binds the id into the DELETE and executes it once for this bean.
      __deletionAdapterOfDBHeartBean.handle(dbHeartBean);
      __db.setTransactionSuccessful();
    } finally {
      // Runs whether or not the delete succeeded; it commits only if setTransactionSuccessful was
      // reached above, and rolls back otherwise.
      __db.endTransaction();
    }
  }

  // Returns every row for one user, device and calendar day, for example userId 7, deviceId 3,
  // year 2024, month 5, day 9; the list is empty when nothing matches and its order follows
  // SQLite's scan because the query has no ORDER BY.
  @Override
  public List<DBHeartBean> getDataByDay(long userId, long deviceId, int year, int month, int day) {
    final String _sql = "SELECT * FROM DBHeartBean WHERE userId = ? AND deviceId = ? AND year = ? AND month = ? AND day = ?";
    // Takes a pooled query object sized for the 5 placeholders; it must be given back with
    // release, which the finally block does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    // Placeholders are 1-based and filled in the order they appear in the SQL: user, device, year,
    // month, day; the int date parts are widened to long for binding.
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
    // Same suspending-transaction guard as in the write methods, checked before the query opens a
    // cursor.
    __db.assertNotSuspendingTransaction();
    // Runs the bound query directly, without a cancellation signal, and returns a cursor that the
    // finally block below closes.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    // Everything that reads the cursor sits inside this try so the cursor and the pooled query are
    // released even when a column lookup or a row read throws.
    try {
      // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if a name is missing, so a table that no longer matches these names fails before any row
      // is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfUpdateTag = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTag");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfMinuteOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "minute_offset");
      final int _cursorIndexOfSilentHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "silent_heart_rate");
      final int _cursorIndexOfLimitMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_minutes");
      final int _cursorIndexOfAnaerobicMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobic_minutes");
      final int _cursorIndexOfAerobicMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobic_minutes");
      final int _cursorIndexOfBurnFatMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "burn_fat_minutes");
      final int _cursorIndexOfWarmUpMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "warm_up_minutes");
      final int _cursorIndexOfLimitThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_threshold");
      final int _cursorIndexOfAnaerobicThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobic_threshold");
      final int _cursorIndexOfAerobicThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobic_threshold");
      final int _cursorIndexOfBurnFatThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "burn_fat_threshold");
      final int _cursorIndexOfWarmUpThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "warm_up_threshold");
      final int _cursorIndexOfRecords = CursorUtil.getColumnIndexOrThrow(_cursor, "records");
      final int _cursorIndexOfDrawHeartRateDetaile = CursorUtil.getColumnIndexOrThrow(_cursor, "drawHeartRateDetaile");
      // The list is sized to the cursor's row count, so filling it never needs to grow the backing
      // array.
      final List<DBHeartBean> _result = new ArrayList<DBHeartBean>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits every row once and simply skips
      // when the cursor is empty.
      while(_cursor.moveToNext()) {
        final DBHeartBean _item;
        final long _tmpId;
        // id, userId and deviceId are read as long and every other numeric column as int, matching
        // the types the DBHeartBean constructor takes.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpDeviceId;
        _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
        final int _tmpUpdateTag;
        // updateTag is read as a plain int here; its bit meanings only matter in the filters of
        // getUnloadData and getUploadDataForGoogleFit.
        _tmpUpdateTag = _cursor.getInt(_cursorIndexOfUpdateTag);
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        final int _tmpMonth;
        _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
        final int _tmpDay;
        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
        final int _tmpMinute_offset;
        _tmpMinute_offset = _cursor.getInt(_cursorIndexOfMinuteOffset);
        final int _tmpSilent_heart_rate;
        _tmpSilent_heart_rate = _cursor.getInt(_cursorIndexOfSilentHeartRate);
        final int _tmpLimit_minutes;
        _tmpLimit_minutes = _cursor.getInt(_cursorIndexOfLimitMinutes);
        final int _tmpAnaerobic_minutes;
        _tmpAnaerobic_minutes = _cursor.getInt(_cursorIndexOfAnaerobicMinutes);
        final int _tmpAerobic_minutes;
        _tmpAerobic_minutes = _cursor.getInt(_cursorIndexOfAerobicMinutes);
        final int _tmpBurn_fat_minutes;
        _tmpBurn_fat_minutes = _cursor.getInt(_cursorIndexOfBurnFatMinutes);
        final int _tmpWarm_up_minutes;
        _tmpWarm_up_minutes = _cursor.getInt(_cursorIndexOfWarmUpMinutes);
        final int _tmpLimit_threshold;
        _tmpLimit_threshold = _cursor.getInt(_cursorIndexOfLimitThreshold);
        final int _tmpAnaerobic_threshold;
        _tmpAnaerobic_threshold = _cursor.getInt(_cursorIndexOfAnaerobicThreshold);
        final int _tmpAerobic_threshold;
        _tmpAerobic_threshold = _cursor.getInt(_cursorIndexOfAerobicThreshold);
        final int _tmpBurn_fat_threshold;
        _tmpBurn_fat_threshold = _cursor.getInt(_cursorIndexOfBurnFatThreshold);
        final int _tmpWarm_up_threshold;
        _tmpWarm_up_threshold = _cursor.getInt(_cursorIndexOfWarmUpThreshold);
        final String _tmpRecords;
        // Checking isNull first keeps an SQL NULL as a Java null rather than whatever getString
        // would produce for it.
        if (_cursor.isNull(_cursorIndexOfRecords)) {
          _tmpRecords = null;
        } else {
          _tmpRecords = _cursor.getString(_cursorIndexOfRecords);
        }
        final String _tmpDrawHeartRateDetaile;
        if (_cursor.isNull(_cursorIndexOfDrawHeartRateDetaile)) {
          _tmpDrawHeartRateDetaile = null;
        } else {
          _tmpDrawHeartRateDetaile = _cursor.getString(_cursorIndexOfDrawHeartRateDetaile);
        }
        // Arguments go in by position, so this order must match the DBHeartBean constructor
        // exactly; many of them are ints, and a swap between two of them would compile and
        // silently store values in the wrong fields.
        _item = new DBHeartBean(_tmpId,_tmpUserId,_tmpDeviceId,_tmpUpdateTag,_tmpYear,_tmpMonth,_tmpDay,_tmpMinute_offset,_tmpSilent_heart_rate,_tmpLimit_minutes,_tmpAnaerobic_minutes,_tmpAerobic_minutes,_tmpBurn_fat_minutes,_tmpWarm_up_minutes,_tmpLimit_threshold,_tmpAnaerobic_threshold,_tmpAerobic_threshold,_tmpBurn_fat_threshold,_tmpWarm_up_threshold,_tmpRecords,_tmpDrawHeartRateDetaile);
        _result.add(_item);
      }
      // Returns an empty list, not null, when no row matched.
      return _result;
    } finally {
      // Closing the cursor before releasing the query keeps the query alive for as long as the
      // cursor may still read through it; after release the pooled query may be reused by another
      // call.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row of one user and device within a month; for example year 2024 and month 5
  // matches every day value stored with that year and month, in table order.
  @Override
  public List<DBHeartBean> getDataByMonth(long userId, long deviceId, int year, int month) {
    // Same as getDataByDay without the day test, so this result is the union of the daily results
    // for that month.
    final String _sql = "SELECT * FROM DBHeartBean WHERE userId = ? AND deviceId = ? AND year = ? AND month = ?";
    // Four placeholders, filled as user, device, year, month.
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
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfUpdateTag = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTag");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfMinuteOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "minute_offset");
      final int _cursorIndexOfSilentHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "silent_heart_rate");
      final int _cursorIndexOfLimitMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_minutes");
      final int _cursorIndexOfAnaerobicMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobic_minutes");
      final int _cursorIndexOfAerobicMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobic_minutes");
      final int _cursorIndexOfBurnFatMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "burn_fat_minutes");
      final int _cursorIndexOfWarmUpMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "warm_up_minutes");
      final int _cursorIndexOfLimitThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_threshold");
      final int _cursorIndexOfAnaerobicThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobic_threshold");
      final int _cursorIndexOfAerobicThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobic_threshold");
      final int _cursorIndexOfBurnFatThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "burn_fat_threshold");
      final int _cursorIndexOfWarmUpThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "warm_up_threshold");
      final int _cursorIndexOfRecords = CursorUtil.getColumnIndexOrThrow(_cursor, "records");
      final int _cursorIndexOfDrawHeartRateDetaile = CursorUtil.getColumnIndexOrThrow(_cursor, "drawHeartRateDetaile");
      // Row mapping below is identical to getDataByDay; a change to the column set has to be made
      // in every read method of this class.
      final List<DBHeartBean> _result = new ArrayList<DBHeartBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBHeartBean _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpDeviceId;
        _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
        final int _tmpUpdateTag;
        _tmpUpdateTag = _cursor.getInt(_cursorIndexOfUpdateTag);
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        final int _tmpMonth;
        _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
        final int _tmpDay;
        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
        final int _tmpMinute_offset;
        _tmpMinute_offset = _cursor.getInt(_cursorIndexOfMinuteOffset);
        final int _tmpSilent_heart_rate;
        _tmpSilent_heart_rate = _cursor.getInt(_cursorIndexOfSilentHeartRate);
        final int _tmpLimit_minutes;
        _tmpLimit_minutes = _cursor.getInt(_cursorIndexOfLimitMinutes);
        final int _tmpAnaerobic_minutes;
        _tmpAnaerobic_minutes = _cursor.getInt(_cursorIndexOfAnaerobicMinutes);
        final int _tmpAerobic_minutes;
        _tmpAerobic_minutes = _cursor.getInt(_cursorIndexOfAerobicMinutes);
        final int _tmpBurn_fat_minutes;
        _tmpBurn_fat_minutes = _cursor.getInt(_cursorIndexOfBurnFatMinutes);
        final int _tmpWarm_up_minutes;
        _tmpWarm_up_minutes = _cursor.getInt(_cursorIndexOfWarmUpMinutes);
        final int _tmpLimit_threshold;
        _tmpLimit_threshold = _cursor.getInt(_cursorIndexOfLimitThreshold);
        final int _tmpAnaerobic_threshold;
        _tmpAnaerobic_threshold = _cursor.getInt(_cursorIndexOfAnaerobicThreshold);
        final int _tmpAerobic_threshold;
        _tmpAerobic_threshold = _cursor.getInt(_cursorIndexOfAerobicThreshold);
        final int _tmpBurn_fat_threshold;
        _tmpBurn_fat_threshold = _cursor.getInt(_cursorIndexOfBurnFatThreshold);
        final int _tmpWarm_up_threshold;
        _tmpWarm_up_threshold = _cursor.getInt(_cursorIndexOfWarmUpThreshold);
        final String _tmpRecords;
        if (_cursor.isNull(_cursorIndexOfRecords)) {
          _tmpRecords = null;
        } else {
          _tmpRecords = _cursor.getString(_cursorIndexOfRecords);
        }
        final String _tmpDrawHeartRateDetaile;
        if (_cursor.isNull(_cursorIndexOfDrawHeartRateDetaile)) {
          _tmpDrawHeartRateDetaile = null;
        } else {
          _tmpDrawHeartRateDetaile = _cursor.getString(_cursorIndexOfDrawHeartRateDetaile);
        }
        _item = new DBHeartBean(_tmpId,_tmpUserId,_tmpDeviceId,_tmpUpdateTag,_tmpYear,_tmpMonth,_tmpDay,_tmpMinute_offset,_tmpSilent_heart_rate,_tmpLimit_minutes,_tmpAnaerobic_minutes,_tmpAerobic_minutes,_tmpBurn_fat_minutes,_tmpWarm_up_minutes,_tmpLimit_threshold,_tmpAnaerobic_threshold,_tmpAerobic_threshold,_tmpBurn_fat_threshold,_tmpWarm_up_threshold,_tmpRecords,_tmpDrawHeartRateDetaile);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows of one user and device whose year, month and day, formatted as text, fall between
  // startDate and endDate inclusive; the bounds are plain strings compared as text, not parsed
  // dates.
  @Override
  public List<DBHeartBean> getDataByWeek(long userId, long deviceId, String startDate,
      String endDate) {
    // printf pads each row's parts to a four-digit year and two-digit month and day joined by
    // dashes, so month 5 day 9 becomes "05" and "09"; text comparison then orders like the
    // calendar only when the bounds use the same zero-padded year-month-day form.
    final String _sql = "SELECT * FROM DBHeartBean WHERE userId = ? AND deviceId = ? AND printf('%04d-%02d-%02d',year,month,day) BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, deviceId);
    _argIndex = 3;
    // A null bound is bound as SQL NULL; a BETWEEN against NULL is never true in SQL, so a null
    // startDate or endDate yields an empty list rather than an open range.
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 4;
    // The end bound is inclusive, so rows on endDate itself are returned as well.
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfUpdateTag = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTag");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfMinuteOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "minute_offset");
      final int _cursorIndexOfSilentHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "silent_heart_rate");
      final int _cursorIndexOfLimitMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_minutes");
      final int _cursorIndexOfAnaerobicMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobic_minutes");
      final int _cursorIndexOfAerobicMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobic_minutes");
      final int _cursorIndexOfBurnFatMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "burn_fat_minutes");
      final int _cursorIndexOfWarmUpMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "warm_up_minutes");
      final int _cursorIndexOfLimitThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_threshold");
      final int _cursorIndexOfAnaerobicThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobic_threshold");
      final int _cursorIndexOfAerobicThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobic_threshold");
      final int _cursorIndexOfBurnFatThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "burn_fat_threshold");
      final int _cursorIndexOfWarmUpThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "warm_up_threshold");
      final int _cursorIndexOfRecords = CursorUtil.getColumnIndexOrThrow(_cursor, "records");
      final int _cursorIndexOfDrawHeartRateDetaile = CursorUtil.getColumnIndexOrThrow(_cursor, "drawHeartRateDetaile");
      // The rest of the method maps rows exactly as getDataByDay does, including the empty-list
      // result.
      final List<DBHeartBean> _result = new ArrayList<DBHeartBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBHeartBean _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpDeviceId;
        _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
        final int _tmpUpdateTag;
        _tmpUpdateTag = _cursor.getInt(_cursorIndexOfUpdateTag);
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        final int _tmpMonth;
        _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
        final int _tmpDay;
        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
        final int _tmpMinute_offset;
        _tmpMinute_offset = _cursor.getInt(_cursorIndexOfMinuteOffset);
        final int _tmpSilent_heart_rate;
        _tmpSilent_heart_rate = _cursor.getInt(_cursorIndexOfSilentHeartRate);
        final int _tmpLimit_minutes;
        _tmpLimit_minutes = _cursor.getInt(_cursorIndexOfLimitMinutes);
        final int _tmpAnaerobic_minutes;
        _tmpAnaerobic_minutes = _cursor.getInt(_cursorIndexOfAnaerobicMinutes);
        final int _tmpAerobic_minutes;
        _tmpAerobic_minutes = _cursor.getInt(_cursorIndexOfAerobicMinutes);
        final int _tmpBurn_fat_minutes;
        _tmpBurn_fat_minutes = _cursor.getInt(_cursorIndexOfBurnFatMinutes);
        final int _tmpWarm_up_minutes;
        _tmpWarm_up_minutes = _cursor.getInt(_cursorIndexOfWarmUpMinutes);
        final int _tmpLimit_threshold;
        _tmpLimit_threshold = _cursor.getInt(_cursorIndexOfLimitThreshold);
        final int _tmpAnaerobic_threshold;
        _tmpAnaerobic_threshold = _cursor.getInt(_cursorIndexOfAnaerobicThreshold);
        final int _tmpAerobic_threshold;
        _tmpAerobic_threshold = _cursor.getInt(_cursorIndexOfAerobicThreshold);
        final int _tmpBurn_fat_threshold;
        _tmpBurn_fat_threshold = _cursor.getInt(_cursorIndexOfBurnFatThreshold);
        final int _tmpWarm_up_threshold;
        _tmpWarm_up_threshold = _cursor.getInt(_cursorIndexOfWarmUpThreshold);
        final String _tmpRecords;
        if (_cursor.isNull(_cursorIndexOfRecords)) {
          _tmpRecords = null;
        } else {
          _tmpRecords = _cursor.getString(_cursorIndexOfRecords);
        }
        final String _tmpDrawHeartRateDetaile;
        if (_cursor.isNull(_cursorIndexOfDrawHeartRateDetaile)) {
          _tmpDrawHeartRateDetaile = null;
        } else {
          _tmpDrawHeartRateDetaile = _cursor.getString(_cursorIndexOfDrawHeartRateDetaile);
        }
        _item = new DBHeartBean(_tmpId,_tmpUserId,_tmpDeviceId,_tmpUpdateTag,_tmpYear,_tmpMonth,_tmpDay,_tmpMinute_offset,_tmpSilent_heart_rate,_tmpLimit_minutes,_tmpAnaerobic_minutes,_tmpAerobic_minutes,_tmpBurn_fat_minutes,_tmpWarm_up_minutes,_tmpLimit_threshold,_tmpAnaerobic_threshold,_tmpAerobic_threshold,_tmpBurn_fat_threshold,_tmpWarm_up_threshold,_tmpRecords,_tmpDrawHeartRateDetaile);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row of one user and device in a given year, regardless of month or day.
  @Override
  public List<DBHeartBean> getDataByYear(long userId, long deviceId, int year) {
    // Three placeholders: user, device and year; month and day are not constrained.
    final String _sql = "SELECT * FROM DBHeartBean WHERE userId = ? AND deviceId = ? AND year = ?";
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
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfUpdateTag = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTag");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfMinuteOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "minute_offset");
      final int _cursorIndexOfSilentHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "silent_heart_rate");
      final int _cursorIndexOfLimitMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_minutes");
      final int _cursorIndexOfAnaerobicMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobic_minutes");
      final int _cursorIndexOfAerobicMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobic_minutes");
      final int _cursorIndexOfBurnFatMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "burn_fat_minutes");
      final int _cursorIndexOfWarmUpMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "warm_up_minutes");
      final int _cursorIndexOfLimitThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_threshold");
      final int _cursorIndexOfAnaerobicThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobic_threshold");
      final int _cursorIndexOfAerobicThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobic_threshold");
      final int _cursorIndexOfBurnFatThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "burn_fat_threshold");
      final int _cursorIndexOfWarmUpThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "warm_up_threshold");
      final int _cursorIndexOfRecords = CursorUtil.getColumnIndexOrThrow(_cursor, "records");
      final int _cursorIndexOfDrawHeartRateDetaile = CursorUtil.getColumnIndexOrThrow(_cursor, "drawHeartRateDetaile");
      final List<DBHeartBean> _result = new ArrayList<DBHeartBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBHeartBean _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpDeviceId;
        _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
        final int _tmpUpdateTag;
        _tmpUpdateTag = _cursor.getInt(_cursorIndexOfUpdateTag);
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        final int _tmpMonth;
        _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
        final int _tmpDay;
        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
        final int _tmpMinute_offset;
        _tmpMinute_offset = _cursor.getInt(_cursorIndexOfMinuteOffset);
        final int _tmpSilent_heart_rate;
        _tmpSilent_heart_rate = _cursor.getInt(_cursorIndexOfSilentHeartRate);
        final int _tmpLimit_minutes;
        _tmpLimit_minutes = _cursor.getInt(_cursorIndexOfLimitMinutes);
        final int _tmpAnaerobic_minutes;
        _tmpAnaerobic_minutes = _cursor.getInt(_cursorIndexOfAnaerobicMinutes);
        final int _tmpAerobic_minutes;
        _tmpAerobic_minutes = _cursor.getInt(_cursorIndexOfAerobicMinutes);
        final int _tmpBurn_fat_minutes;
        _tmpBurn_fat_minutes = _cursor.getInt(_cursorIndexOfBurnFatMinutes);
        final int _tmpWarm_up_minutes;
        _tmpWarm_up_minutes = _cursor.getInt(_cursorIndexOfWarmUpMinutes);
        final int _tmpLimit_threshold;
        _tmpLimit_threshold = _cursor.getInt(_cursorIndexOfLimitThreshold);
        final int _tmpAnaerobic_threshold;
        _tmpAnaerobic_threshold = _cursor.getInt(_cursorIndexOfAnaerobicThreshold);
        final int _tmpAerobic_threshold;
        _tmpAerobic_threshold = _cursor.getInt(_cursorIndexOfAerobicThreshold);
        final int _tmpBurn_fat_threshold;
        _tmpBurn_fat_threshold = _cursor.getInt(_cursorIndexOfBurnFatThreshold);
        final int _tmpWarm_up_threshold;
        _tmpWarm_up_threshold = _cursor.getInt(_cursorIndexOfWarmUpThreshold);
        final String _tmpRecords;
        if (_cursor.isNull(_cursorIndexOfRecords)) {
          _tmpRecords = null;
        } else {
          _tmpRecords = _cursor.getString(_cursorIndexOfRecords);
        }
        final String _tmpDrawHeartRateDetaile;
        if (_cursor.isNull(_cursorIndexOfDrawHeartRateDetaile)) {
          _tmpDrawHeartRateDetaile = null;
        } else {
          _tmpDrawHeartRateDetaile = _cursor.getString(_cursorIndexOfDrawHeartRateDetaile);
        }
        _item = new DBHeartBean(_tmpId,_tmpUserId,_tmpDeviceId,_tmpUpdateTag,_tmpYear,_tmpMonth,_tmpDay,_tmpMinute_offset,_tmpSilent_heart_rate,_tmpLimit_minutes,_tmpAnaerobic_minutes,_tmpAerobic_minutes,_tmpBurn_fat_minutes,_tmpWarm_up_minutes,_tmpLimit_threshold,_tmpAnaerobic_threshold,_tmpAerobic_threshold,_tmpBurn_fat_threshold,_tmpWarm_up_threshold,_tmpRecords,_tmpDrawHeartRateDetaile);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up a single day's row for one user and device and returns it as one bean, or null when
  // none exists.
  @Override
  public DBHeartBean getTodayData(long userId, long deviceId, int year, int month, int day) {
    // Same WHERE clause as getDataByDay, but only the first row is read below.
    final String _sql = "SELECT * FROM DBHeartBean WHERE userId = ? AND deviceId = ? AND year = ? AND month = ? AND day = ?";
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
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfUpdateTag = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTag");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfMinuteOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "minute_offset");
      final int _cursorIndexOfSilentHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "silent_heart_rate");
      final int _cursorIndexOfLimitMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_minutes");
      final int _cursorIndexOfAnaerobicMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobic_minutes");
      final int _cursorIndexOfAerobicMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobic_minutes");
      final int _cursorIndexOfBurnFatMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "burn_fat_minutes");
      final int _cursorIndexOfWarmUpMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "warm_up_minutes");
      final int _cursorIndexOfLimitThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_threshold");
      final int _cursorIndexOfAnaerobicThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobic_threshold");
      final int _cursorIndexOfAerobicThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobic_threshold");
      final int _cursorIndexOfBurnFatThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "burn_fat_threshold");
      final int _cursorIndexOfWarmUpThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "warm_up_threshold");
      final int _cursorIndexOfRecords = CursorUtil.getColumnIndexOrThrow(_cursor, "records");
      final int _cursorIndexOfDrawHeartRateDetaile = CursorUtil.getColumnIndexOrThrow(_cursor, "drawHeartRateDetaile");
      final DBHeartBean _result;
      // moveToFirst returns false on an empty cursor; when several rows share the same user,
      // device and day, only the first one the database yields is returned, and with no ORDER BY
      // which one that is is not fixed.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpDeviceId;
        _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
        final int _tmpUpdateTag;
        _tmpUpdateTag = _cursor.getInt(_cursorIndexOfUpdateTag);
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        final int _tmpMonth;
        _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
        final int _tmpDay;
        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
        final int _tmpMinute_offset;
        _tmpMinute_offset = _cursor.getInt(_cursorIndexOfMinuteOffset);
        final int _tmpSilent_heart_rate;
        _tmpSilent_heart_rate = _cursor.getInt(_cursorIndexOfSilentHeartRate);
        final int _tmpLimit_minutes;
        _tmpLimit_minutes = _cursor.getInt(_cursorIndexOfLimitMinutes);
        final int _tmpAnaerobic_minutes;
        _tmpAnaerobic_minutes = _cursor.getInt(_cursorIndexOfAnaerobicMinutes);
        final int _tmpAerobic_minutes;
        _tmpAerobic_minutes = _cursor.getInt(_cursorIndexOfAerobicMinutes);
        final int _tmpBurn_fat_minutes;
        _tmpBurn_fat_minutes = _cursor.getInt(_cursorIndexOfBurnFatMinutes);
        final int _tmpWarm_up_minutes;
        _tmpWarm_up_minutes = _cursor.getInt(_cursorIndexOfWarmUpMinutes);
        final int _tmpLimit_threshold;
        _tmpLimit_threshold = _cursor.getInt(_cursorIndexOfLimitThreshold);
        final int _tmpAnaerobic_threshold;
        _tmpAnaerobic_threshold = _cursor.getInt(_cursorIndexOfAnaerobicThreshold);
        final int _tmpAerobic_threshold;
        _tmpAerobic_threshold = _cursor.getInt(_cursorIndexOfAerobicThreshold);
        final int _tmpBurn_fat_threshold;
        _tmpBurn_fat_threshold = _cursor.getInt(_cursorIndexOfBurnFatThreshold);
        final int _tmpWarm_up_threshold;
        _tmpWarm_up_threshold = _cursor.getInt(_cursorIndexOfWarmUpThreshold);
        final String _tmpRecords;
        if (_cursor.isNull(_cursorIndexOfRecords)) {
          _tmpRecords = null;
        } else {
          _tmpRecords = _cursor.getString(_cursorIndexOfRecords);
        }
        final String _tmpDrawHeartRateDetaile;
        if (_cursor.isNull(_cursorIndexOfDrawHeartRateDetaile)) {
          _tmpDrawHeartRateDetaile = null;
        } else {
          _tmpDrawHeartRateDetaile = _cursor.getString(_cursorIndexOfDrawHeartRateDetaile);
        }
        _result = new DBHeartBean(_tmpId,_tmpUserId,_tmpDeviceId,_tmpUpdateTag,_tmpYear,_tmpMonth,_tmpDay,_tmpMinute_offset,_tmpSilent_heart_rate,_tmpLimit_minutes,_tmpAnaerobic_minutes,_tmpAerobic_minutes,_tmpBurn_fat_minutes,_tmpWarm_up_minutes,_tmpLimit_threshold,_tmpAnaerobic_threshold,_tmpAerobic_threshold,_tmpBurn_fat_threshold,_tmpWarm_up_threshold,_tmpRecords,_tmpDrawHeartRateDetaile);
      } else {
        // No matching row gives null rather than an empty bean, so callers must check before using
        // the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows of one user and device whose updateTag has bit 0 clear; callers that set that bit
  // and write the bean back remove it from later results.
  @Override
  public List<DBHeartBean> getUnloadData(long userId, long deviceId) {
    // SQLite applies & before !=, so the test is (updateTag & 1) != 1; for example updateTag 2
    // gives 0 and is selected, while updateTag 3 gives 1 and is skipped, and bit 1 plays no part
    // in this filter.
    final String _sql = "SELECT * FROM DBHeartBean WhERE userId =? AND deviceId = ? AND updateTag & 1 != 1";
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
      final int _cursorIndexOfUpdateTag = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTag");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfMinuteOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "minute_offset");
      final int _cursorIndexOfSilentHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "silent_heart_rate");
      final int _cursorIndexOfLimitMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_minutes");
      final int _cursorIndexOfAnaerobicMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobic_minutes");
      final int _cursorIndexOfAerobicMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobic_minutes");
      final int _cursorIndexOfBurnFatMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "burn_fat_minutes");
      final int _cursorIndexOfWarmUpMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "warm_up_minutes");
      final int _cursorIndexOfLimitThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_threshold");
      final int _cursorIndexOfAnaerobicThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobic_threshold");
      final int _cursorIndexOfAerobicThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobic_threshold");
      final int _cursorIndexOfBurnFatThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "burn_fat_threshold");
      final int _cursorIndexOfWarmUpThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "warm_up_threshold");
      final int _cursorIndexOfRecords = CursorUtil.getColumnIndexOrThrow(_cursor, "records");
      final int _cursorIndexOfDrawHeartRateDetaile = CursorUtil.getColumnIndexOrThrow(_cursor, "drawHeartRateDetaile");
      // The result is not limited in size, so every matching row is loaded into memory at once.
      final List<DBHeartBean> _result = new ArrayList<DBHeartBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBHeartBean _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpDeviceId;
        _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
        final int _tmpUpdateTag;
        _tmpUpdateTag = _cursor.getInt(_cursorIndexOfUpdateTag);
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        final int _tmpMonth;
        _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
        final int _tmpDay;
        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
        final int _tmpMinute_offset;
        _tmpMinute_offset = _cursor.getInt(_cursorIndexOfMinuteOffset);
        final int _tmpSilent_heart_rate;
        _tmpSilent_heart_rate = _cursor.getInt(_cursorIndexOfSilentHeartRate);
        final int _tmpLimit_minutes;
        _tmpLimit_minutes = _cursor.getInt(_cursorIndexOfLimitMinutes);
        final int _tmpAnaerobic_minutes;
        _tmpAnaerobic_minutes = _cursor.getInt(_cursorIndexOfAnaerobicMinutes);
        final int _tmpAerobic_minutes;
        _tmpAerobic_minutes = _cursor.getInt(_cursorIndexOfAerobicMinutes);
        final int _tmpBurn_fat_minutes;
        _tmpBurn_fat_minutes = _cursor.getInt(_cursorIndexOfBurnFatMinutes);
        final int _tmpWarm_up_minutes;
        _tmpWarm_up_minutes = _cursor.getInt(_cursorIndexOfWarmUpMinutes);
        final int _tmpLimit_threshold;
        _tmpLimit_threshold = _cursor.getInt(_cursorIndexOfLimitThreshold);
        final int _tmpAnaerobic_threshold;
        _tmpAnaerobic_threshold = _cursor.getInt(_cursorIndexOfAnaerobicThreshold);
        final int _tmpAerobic_threshold;
        _tmpAerobic_threshold = _cursor.getInt(_cursorIndexOfAerobicThreshold);
        final int _tmpBurn_fat_threshold;
        _tmpBurn_fat_threshold = _cursor.getInt(_cursorIndexOfBurnFatThreshold);
        final int _tmpWarm_up_threshold;
        _tmpWarm_up_threshold = _cursor.getInt(_cursorIndexOfWarmUpThreshold);
        final String _tmpRecords;
        if (_cursor.isNull(_cursorIndexOfRecords)) {
          _tmpRecords = null;
        } else {
          _tmpRecords = _cursor.getString(_cursorIndexOfRecords);
        }
        final String _tmpDrawHeartRateDetaile;
        if (_cursor.isNull(_cursorIndexOfDrawHeartRateDetaile)) {
          _tmpDrawHeartRateDetaile = null;
        } else {
          _tmpDrawHeartRateDetaile = _cursor.getString(_cursorIndexOfDrawHeartRateDetaile);
        }
        _item = new DBHeartBean(_tmpId,_tmpUserId,_tmpDeviceId,_tmpUpdateTag,_tmpYear,_tmpMonth,_tmpDay,_tmpMinute_offset,_tmpSilent_heart_rate,_tmpLimit_minutes,_tmpAnaerobic_minutes,_tmpAerobic_minutes,_tmpBurn_fat_minutes,_tmpWarm_up_minutes,_tmpLimit_threshold,_tmpAnaerobic_threshold,_tmpAerobic_threshold,_tmpBurn_fat_threshold,_tmpWarm_up_threshold,_tmpRecords,_tmpDrawHeartRateDetaile);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns at most 30 rows of one user and device whose updateTag has bit 1 clear, independent of
  // bit 0 used by getUnloadData.
  @Override
  public List<DBHeartBean> getUploadDataForGoogleFit(long userId, long deviceId) {
    // The test reads as (updateTag & 2) != 2: updateTag 1 gives 0 and is selected, updateTag 2 or
    // 3 gives 2 and is skipped. LIMIT 30 caps the batch, so getting all pending rows means setting
    // bit 1 on each returned row and writing it back before calling again; otherwise a repeat call
    // can return the same rows.
    final String _sql = "SELECT * FROM DBHeartBean WhERE userId =? AND deviceId = ? AND updateTag & 2 != 2 LIMIT 30";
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
      final int _cursorIndexOfUpdateTag = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTag");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfMinuteOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "minute_offset");
      final int _cursorIndexOfSilentHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "silent_heart_rate");
      final int _cursorIndexOfLimitMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_minutes");
      final int _cursorIndexOfAnaerobicMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobic_minutes");
      final int _cursorIndexOfAerobicMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobic_minutes");
      final int _cursorIndexOfBurnFatMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "burn_fat_minutes");
      final int _cursorIndexOfWarmUpMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "warm_up_minutes");
      final int _cursorIndexOfLimitThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_threshold");
      final int _cursorIndexOfAnaerobicThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobic_threshold");
      final int _cursorIndexOfAerobicThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobic_threshold");
      final int _cursorIndexOfBurnFatThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "burn_fat_threshold");
      final int _cursorIndexOfWarmUpThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "warm_up_threshold");
      final int _cursorIndexOfRecords = CursorUtil.getColumnIndexOrThrow(_cursor, "records");
      final int _cursorIndexOfDrawHeartRateDetaile = CursorUtil.getColumnIndexOrThrow(_cursor, "drawHeartRateDetaile");
      // With the LIMIT above, the list holds between 0 and 30 beans.
      final List<DBHeartBean> _result = new ArrayList<DBHeartBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBHeartBean _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpDeviceId;
        _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
        final int _tmpUpdateTag;
        _tmpUpdateTag = _cursor.getInt(_cursorIndexOfUpdateTag);
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        final int _tmpMonth;
        _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
        final int _tmpDay;
        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
        final int _tmpMinute_offset;
        _tmpMinute_offset = _cursor.getInt(_cursorIndexOfMinuteOffset);
        final int _tmpSilent_heart_rate;
        _tmpSilent_heart_rate = _cursor.getInt(_cursorIndexOfSilentHeartRate);
        final int _tmpLimit_minutes;
        _tmpLimit_minutes = _cursor.getInt(_cursorIndexOfLimitMinutes);
        final int _tmpAnaerobic_minutes;
        _tmpAnaerobic_minutes = _cursor.getInt(_cursorIndexOfAnaerobicMinutes);
        final int _tmpAerobic_minutes;
        _tmpAerobic_minutes = _cursor.getInt(_cursorIndexOfAerobicMinutes);
        final int _tmpBurn_fat_minutes;
        _tmpBurn_fat_minutes = _cursor.getInt(_cursorIndexOfBurnFatMinutes);
        final int _tmpWarm_up_minutes;
        _tmpWarm_up_minutes = _cursor.getInt(_cursorIndexOfWarmUpMinutes);
        final int _tmpLimit_threshold;
        _tmpLimit_threshold = _cursor.getInt(_cursorIndexOfLimitThreshold);
        final int _tmpAnaerobic_threshold;
        _tmpAnaerobic_threshold = _cursor.getInt(_cursorIndexOfAnaerobicThreshold);
        final int _tmpAerobic_threshold;
        _tmpAerobic_threshold = _cursor.getInt(_cursorIndexOfAerobicThreshold);
        final int _tmpBurn_fat_threshold;
        _tmpBurn_fat_threshold = _cursor.getInt(_cursorIndexOfBurnFatThreshold);
        final int _tmpWarm_up_threshold;
        _tmpWarm_up_threshold = _cursor.getInt(_cursorIndexOfWarmUpThreshold);
        final String _tmpRecords;
        if (_cursor.isNull(_cursorIndexOfRecords)) {
          _tmpRecords = null;
        } else {
          _tmpRecords = _cursor.getString(_cursorIndexOfRecords);
        }
        final String _tmpDrawHeartRateDetaile;
        if (_cursor.isNull(_cursorIndexOfDrawHeartRateDetaile)) {
          _tmpDrawHeartRateDetaile = null;
        } else {
          _tmpDrawHeartRateDetaile = _cursor.getString(_cursorIndexOfDrawHeartRateDetaile);
        }
        _item = new DBHeartBean(_tmpId,_tmpUserId,_tmpDeviceId,_tmpUpdateTag,_tmpYear,_tmpMonth,_tmpDay,_tmpMinute_offset,_tmpSilent_heart_rate,_tmpLimit_minutes,_tmpAnaerobic_minutes,_tmpAerobic_minutes,_tmpBurn_fat_minutes,_tmpWarm_up_minutes,_tmpLimit_threshold,_tmpAnaerobic_threshold,_tmpAerobic_threshold,_tmpBurn_fat_threshold,_tmpWarm_up_threshold,_tmpRecords,_tmpDrawHeartRateDetaile);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Writes one bean with the insert-or-replace adapter inside a transaction; the id the database
  // assigns is not returned.
  @Override
  public void insert(final DBHeartBean dbHeartBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds all 21 columns and executes the INSERT OR REPLACE; an exception skips
      // setTransactionSuccessful, so nothing is committed.
      __insertionAdapterOfDBHeartBean.insert(dbHeartBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the row matching the bean's id with every field of the bean, inside a transaction.
  @Override
  public void update(final DBHeartBean dbHeartBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE once for this bean; a bean whose id has no row changes nothing.
      __updateAdapterOfDBHeartBean.handle(dbHeartBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Reassigns rows still stored with userId 0 and deviceId old to the given userId and newId, and
  // returns how many rows changed; for example old 5, userId 42, newId 9 turns every row with
  // userId 0 and deviceId 5 into userId 42 and deviceId 9.
  @Override
  public int updateDeviceId(long old, long userId, long newId) {
    __db.assertNotSuspendingTransaction();
    // Acquiring before the transaction is fine because binding does not touch the database; the
    // statement is only run after beginTransaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDeviceId.acquire();
    // Argument order here differs from the parameter order: userId fills placeholder 1, newId
    // placeholder 2, and old the WHERE placeholder 3, following the SQL text rather than the
    // method signature.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, newId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, old);
    // Executing inside a transaction makes the multi-row update all-or-nothing if it throws
    // partway.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows changed, which is 0 when no row had userId
      // 0 with that old deviceId.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the shared statement goes back for reuse even when the
      // update throws.
      __preparedStmtOfUpdateDeviceId.release(_stmt);
    }
  }

  // Updates each bean in the list by its id inside one transaction, so either every update is
  // committed or none is.
  @Override
  public void update(final List<DBHeartBean> item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the UPDATE once per bean in list order; an empty list runs
      // nothing and the empty transaction still commits.
      __updateAdapterOfDBHeartBean.handleMultiple(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
