/*
 * Stores and reads DBStepsBean rows through Room, keyed by a numeric id and filtered by user,
 * device and a date split into year, month and day columns. Whole-bean writes use three adapters
 * built once in the constructor: insert-or-replace, delete by id and update by id. Two shared
 * statements cover bulk changes: deleting one day's rows, and moving rows with userId 0 to a given
 * user and device. Most reads rebuild each row with a 14-argument constructor plus setStandNum.
 * getCountStepsByDay reads one summed value, and two reads select rows by a clear bit in
 * updateTag.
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

import com.valrevo.database.entities.DBStepsBean;
import kotlin.Unit;

import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for DBStepsBean rows, written in the form Room 2.6.1 generates. Every write runs in its
 * own transaction; every read releases its cursor and query before returning.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StepsDao_Impl implements StepsDao {
  // The constructor hands this same database to every adapter and shared statement. Their
  // statements therefore join the transactions that the methods below begin and end on it.
  private final RoomDatabase __db;

  // Writes every column of a bean with INSERT OR REPLACE. Only insert(bean) uses it.
  private final EntityInsertionAdapter<DBStepsBean> __insertionAdapterOfDBStepsBean;

  // Deletes the one row whose id equals the bean's id. Only delele uses it.
  private final EntityDeletionOrUpdateAdapter<DBStepsBean> __deletionAdapterOfDBStepsBean;

  // Rewrites all columns of the row matched by id. Both update overloads share it, so a change to
  // its SQL or bindings affects single and batch updates alike.
  private final EntityDeletionOrUpdateAdapter<DBStepsBean> __updateAdapterOfDBStepsBean;

  // Reusable delete that removes one user's and device's rows for a single calendar day.
  // clearTodayData acquires it and returns it after each call.
  private final SharedSQLiteStatement __preparedStmtOfClearTodayData;

  // Reusable update that moves rows whose userId is 0 to a given user and device. updateDeviceId
  // acquires it and releases it after each call.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDeviceId;

  // Only builds the adapter and statement holders. Each one's SQL comes from its createQuery and
  // is prepared when the statement is first acquired, so constructing this DAO runs no query.
  public StepsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBStepsBean = new EntityInsertionAdapter<DBStepsBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a bean not yet stored lets SQLite choose the
        // key when id is an integer primary key. A non-zero id is kept as given, and OR REPLACE
        // then swaps out any row already holding it. The 15 column names must stay in the same
        // order as the bind indexes below.
        return "INSERT OR REPLACE INTO `DBStepsBean` (`id`,`userId`,`device_id`,`year`,`month`,`day`,`time`,`step`,`cal`,`distance`,`duration`,`updateTag`,`stepdetailed`,`drawStepDetaile`,`standNum`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBStepsBean value) {
        // Index 1 feeds the nullif above: an id of 0 here means a new row, and any other value
        // targets that exact id.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getDevice_id());
        stmt.bindLong(4, value.getYear());
        stmt.bindLong(5, value.getMonth());
        stmt.bindLong(6, value.getDay());
        stmt.bindLong(7, value.getTime());
        stmt.bindLong(8, value.getStep());
        stmt.bindLong(9, value.getCal());
        stmt.bindLong(10, value.getDistance());
        stmt.bindLong(11, value.getDuration());
        stmt.bindLong(12, value.getUpdateTag());
        // bindString rejects null on Android, so each text column checks its getter first and
        // binds SQL NULL instead. The numeric columns have no null branch and are always bound
        // with bindLong.
        if (value.getStepdetailed() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getStepdetailed());
        }
        if (value.getDrawStepDetaile() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDrawStepDetaile());
        }
        // standNum is bound last, at index 15, matching its position at the end of the column list
        // in createQuery.
        stmt.bindLong(15, value.getStandNum());
      }
    };
    this.__deletionAdapterOfDBStepsBean = new EntityDeletionOrUpdateAdapter<DBStepsBean>(__db) {
      @Override
      public String createQuery() {
        // Only id is compared, so every other field of the bean passed in is ignored. A bean whose
        // id matches no row deletes nothing and raises no error.
        return "DELETE FROM `DBStepsBean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBStepsBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDBStepsBean = new EntityDeletionOrUpdateAdapter<DBStepsBean>(__db) {
      @Override
      public String createQuery() {
        // Sixteen placeholders: fifteen in SET and one in WHERE. OR REPLACE applies when the new
        // values collide with a unique key held by another row; SQLite removes that other row so
        // this update can go through.
        return "UPDATE OR REPLACE `DBStepsBean` SET `id` = ?,`userId` = ?,`device_id` = ?,`year` = ?,`month` = ?,`day` = ?,`time` = ?,`step` = ?,`cal` = ?,`distance` = ?,`duration` = ?,`updateTag` = ?,`stepdetailed` = ?,`drawStepDetaile` = ?,`standNum` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBStepsBean value) {
        // Indexes 1 to 15 fill SET in the same column order as the insertion adapter's bind, so
        // the two bind methods must change together.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getDevice_id());
        stmt.bindLong(4, value.getYear());
        stmt.bindLong(5, value.getMonth());
        stmt.bindLong(6, value.getDay());
        stmt.bindLong(7, value.getTime());
        stmt.bindLong(8, value.getStep());
        stmt.bindLong(9, value.getCal());
        stmt.bindLong(10, value.getDistance());
        stmt.bindLong(11, value.getDuration());
        stmt.bindLong(12, value.getUpdateTag());
        // Same null handling as on insert: a null text getter becomes SQL NULL rather than
        // reaching bindString.
        if (value.getStepdetailed() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getStepdetailed());
        }
        if (value.getDrawStepDetaile() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDrawStepDetaile());
        }
        stmt.bindLong(15, value.getStandNum());
        // Index 16 is the WHERE id and reads the same getter as index 1. The row therefore keeps
        // its id, and a bean whose id is in no row changes nothing.
        stmt.bindLong(16, value.getId());
      }
    };
    this.__preparedStmtOfClearTodayData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on all five columns and removes every matching row, not just one. Several rows
        // stored for the same user, device and day are all deleted together.
        final String _query = "delete from DBStepsBean WHERE userId = ? AND device_id = ? AND year = ? AND month = ? AND day = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDeviceId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Touches only rows whose userId is 0 and whose device_id equals the third placeholder.
        // The placeholders run new userId, new device_id, old device_id, which updateDeviceId
        // binds from userId, deviceId and localId.
        final String _query = "UPDATE DBStepsBean SET userId = ?, device_id=? WHERE userId = 0 AND device_id=?";
        return _query;
      }
    };
  }

  // Stores one bean. An id of 0 adds a new row; an id already present replaces that whole row,
  // including columns left at their defaults in the bean.
  @Override
  public void insert(final DBStepsBean bean) {
    // Room's guard that throws if this blocking call is made inside a suspending transaction. Each
    // method here calls it before touching the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBStepsBean.insert(bean);
      // Marked successful only after the write returns. If the adapter throws, this line is
      // skipped and endTransaction in finally rolls the insert back instead of committing it.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the row whose id equals the bean's id. The count that handle reports is not passed
  // back, so a caller cannot tell whether a row matched.
  @Override
  public void update(final DBStepsBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDBStepsBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the update adapter on each bean in list order inside one transaction. If any update
  // throws, none of the list is committed. An empty list runs no statement and commits nothing.
  @Override
  public void update(final List<DBStepsBean> bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDBStepsBean.handleMultiple(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by the bean's id alone. An id with no row deletes nothing, and the deleted-row count
  // is not returned.
  @Override
  public void delele(final DBStepsBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDBStepsBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the first row for this user, device and day, or null when none match. Any further
  // matching rows are ignored, and with no ORDER BY, SQLite decides which row comes first.
  @Override
  public DBStepsBean getData(final long userId, final long deviceId, final int year, final int month, final int day) {
    final String _sql = "SELECT * FROM DBStepsBean WHERE userId = ? AND device_id = ? AND year = ? AND month = ? AND day = ?";
    // Takes a pooled query sized for 5 arguments, matching the five placeholders. It goes back to
    // the pool in finally, so it must not be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // Bind order follows the placeholders: user, device, year, month, day. The int date parts
    // widen to long through bindLong.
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
    // false tells DBUtil not to copy the cursor, and null passes no cancellation signal. The
    // cursor stays open until the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. A missing column
      // throws here rather than letting values be read from the wrong position.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
      final int _cursorIndexOfCal = CursorUtil.getColumnIndexOrThrow(_cursor, "cal");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfUpdateTag = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTag");
      final int _cursorIndexOfStepdetailed = CursorUtil.getColumnIndexOrThrow(_cursor, "stepdetailed");
      final int _cursorIndexOfDrawStepDetaile = CursorUtil.getColumnIndexOrThrow(_cursor, "drawStepDetaile");
      final int _cursorIndexOfStandNum = CursorUtil.getColumnIndexOrThrow(_cursor, "standNum");
      final DBStepsBean _result;
      // moveToFirst returns false on an empty result, which leads to the null return below.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        // id, userId and device_id are read with getLong, matching bindLong on write. The
        // remaining numeric columns are read as int.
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
        final int _tmpTime;
        _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        final int _tmpStep;
        _tmpStep = _cursor.getInt(_cursorIndexOfStep);
        final int _tmpCal;
        _tmpCal = _cursor.getInt(_cursorIndexOfCal);
        final int _tmpDistance;
        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final int _tmpUpdateTag;
        _tmpUpdateTag = _cursor.getInt(_cursorIndexOfUpdateTag);
        final String _tmpStepdetailed;
        // isNull is checked first so a NULL text column becomes a Java null, mirroring the
        // bindNull branch on write.
        if (_cursor.isNull(_cursorIndexOfStepdetailed)) {
          _tmpStepdetailed = null;
        } else {
          _tmpStepdetailed = _cursor.getString(_cursorIndexOfStepdetailed);
        }
        final String _tmpDrawStepDetaile;
        if (_cursor.isNull(_cursorIndexOfDrawStepDetaile)) {
          _tmpDrawStepDetaile = null;
        } else {
          _tmpDrawStepDetaile = _cursor.getString(_cursorIndexOfDrawStepDetaile);
        }
        // The constructor takes 14 values and has no standNum parameter, so standNum is copied in
        // through setStandNum right after. Skipping that step would lose the stored standNum for
        // this bean.
        _result = new DBStepsBean(_tmpId,_tmpUserId,_tmpDevice_id,_tmpYear,_tmpMonth,_tmpDay,_tmpTime,_tmpStep,_tmpCal,_tmpDistance,_tmpDuration,_tmpUpdateTag,_tmpStepdetailed,_tmpDrawStepDetaile);
        final int _tmpStandNum;
        _tmpStandNum = _cursor.getInt(_cursorIndexOfStandNum);
        _result.setStandNum(_tmpStandNum);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query returns to the pool. Both steps run whether the
      // mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCountStepsByDay(final long userId, final long deviceId, final int year, final int month, final int day) {
    // sum() always produces exactly one row: the total of step over the matches, or NULL when
    // nothing matches. For example, two rows with step 1200 and 800 give 2000.
    final String _sql = "SELECT sum(step) FROM DBStepsBean WHERE userId = ? AND device_id = ? AND year = ? AND month = ? AND day = ?";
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
      final int _result;
      // The 0 fallback below only covers a cursor with no row at all. When nothing matches, the
      // single NULL row is read by getInt, which Android's SQLite cursor reports as 0.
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

  // Returns every matching row for the day as a new list, in the order SQLite yields them. An
  // empty list, never null, comes back when nothing matches.
  @Override
  public List<DBStepsBean> getStepsByDay(final long userId, final long deviceId, final int year, final int month, final int day) {
    final String _sql = "SELECT * FROM DBStepsBean WHERE userId = ? AND device_id = ? AND year = ? AND month = ? AND day = ?";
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
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
      final int _cursorIndexOfCal = CursorUtil.getColumnIndexOrThrow(_cursor, "cal");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfUpdateTag = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTag");
      final int _cursorIndexOfStepdetailed = CursorUtil.getColumnIndexOrThrow(_cursor, "stepdetailed");
      final int _cursorIndexOfDrawStepDetaile = CursorUtil.getColumnIndexOrThrow(_cursor, "drawStepDetaile");
      final int _cursorIndexOfStandNum = CursorUtil.getColumnIndexOrThrow(_cursor, "standNum");
      // Presized from getCount so the list does not grow while rows are added.
      final List<DBStepsBean> _result = new ArrayList<DBStepsBean>(_cursor.getCount());
      // moveToNext starts before the first row, so each row is read exactly once and the loop ends
      // after the last.
      while (_cursor.moveToNext()) {
        final DBStepsBean _item;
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
        final int _tmpTime;
        _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        final int _tmpStep;
        _tmpStep = _cursor.getInt(_cursorIndexOfStep);
        final int _tmpCal;
        _tmpCal = _cursor.getInt(_cursorIndexOfCal);
        final int _tmpDistance;
        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final int _tmpUpdateTag;
        _tmpUpdateTag = _cursor.getInt(_cursorIndexOfUpdateTag);
        final String _tmpStepdetailed;
        if (_cursor.isNull(_cursorIndexOfStepdetailed)) {
          _tmpStepdetailed = null;
        } else {
          _tmpStepdetailed = _cursor.getString(_cursorIndexOfStepdetailed);
        }
        final String _tmpDrawStepDetaile;
        if (_cursor.isNull(_cursorIndexOfDrawStepDetaile)) {
          _tmpDrawStepDetaile = null;
        } else {
          _tmpDrawStepDetaile = _cursor.getString(_cursorIndexOfDrawStepDetaile);
        }
        _item = new DBStepsBean(_tmpId,_tmpUserId,_tmpDevice_id,_tmpYear,_tmpMonth,_tmpDay,_tmpTime,_tmpStep,_tmpCal,_tmpDistance,_tmpDuration,_tmpUpdateTag,_tmpStepdetailed,_tmpDrawStepDetaile);
        final int _tmpStandNum;
        _tmpStandNum = _cursor.getInt(_cursorIndexOfStandNum);
        // Same two-step build as getData: the constructor for the first 14 columns, then
        // setStandNum from the same row.
        _item.setStandNum(_tmpStandNum);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the same SQL, bindings and row mapping as getStepsByDay and getDataList, so all three
  // return equal lists for equal arguments.
  @Override
  public List<DBStepsBean> getStepsByDayForGooglefit(final long userId, final long deviceId, final int year, final int month, final int day) {
    final String _sql = "SELECT * FROM DBStepsBean WHERE userId = ? AND device_id = ? AND year = ? AND month = ? AND day = ?";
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
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
      final int _cursorIndexOfCal = CursorUtil.getColumnIndexOrThrow(_cursor, "cal");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfUpdateTag = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTag");
      final int _cursorIndexOfStepdetailed = CursorUtil.getColumnIndexOrThrow(_cursor, "stepdetailed");
      final int _cursorIndexOfDrawStepDetaile = CursorUtil.getColumnIndexOrThrow(_cursor, "drawStepDetaile");
      final int _cursorIndexOfStandNum = CursorUtil.getColumnIndexOrThrow(_cursor, "standNum");
      // Presized from the row count, like the other list reads.
      final List<DBStepsBean> _result = new ArrayList<DBStepsBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBStepsBean _item;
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
        final int _tmpTime;
        _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        final int _tmpStep;
        _tmpStep = _cursor.getInt(_cursorIndexOfStep);
        final int _tmpCal;
        _tmpCal = _cursor.getInt(_cursorIndexOfCal);
        final int _tmpDistance;
        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final int _tmpUpdateTag;
        _tmpUpdateTag = _cursor.getInt(_cursorIndexOfUpdateTag);
        final String _tmpStepdetailed;
        if (_cursor.isNull(_cursorIndexOfStepdetailed)) {
          _tmpStepdetailed = null;
        } else {
          _tmpStepdetailed = _cursor.getString(_cursorIndexOfStepdetailed);
        }
        final String _tmpDrawStepDetaile;
        if (_cursor.isNull(_cursorIndexOfDrawStepDetaile)) {
          _tmpDrawStepDetaile = null;
        } else {
          _tmpDrawStepDetaile = _cursor.getString(_cursorIndexOfDrawStepDetaile);
        }
        _item = new DBStepsBean(_tmpId,_tmpUserId,_tmpDevice_id,_tmpYear,_tmpMonth,_tmpDay,_tmpTime,_tmpStep,_tmpCal,_tmpDistance,_tmpDuration,_tmpUpdateTag,_tmpStepdetailed,_tmpDrawStepDetaile);
        final int _tmpStandNum;
        _tmpStandNum = _cursor.getInt(_cursorIndexOfStandNum);
        // standNum again goes in after construction, because the 14-value constructor does not
        // take it.
        _item.setStandNum(_tmpStandNum);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Third copy of the day query. The SQL and mapping match getStepsByDay exactly, so a schema
  // change has to be applied here too.
  @Override
  public List<DBStepsBean> getDataList(final long userId, final long deviceId, final int year, final int month, final int day) {
    final String _sql = "SELECT * FROM DBStepsBean WHERE userId = ? AND device_id = ? AND year = ? AND month = ? AND day = ?";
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
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
      final int _cursorIndexOfCal = CursorUtil.getColumnIndexOrThrow(_cursor, "cal");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfUpdateTag = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTag");
      final int _cursorIndexOfStepdetailed = CursorUtil.getColumnIndexOrThrow(_cursor, "stepdetailed");
      final int _cursorIndexOfDrawStepDetaile = CursorUtil.getColumnIndexOrThrow(_cursor, "drawStepDetaile");
      final int _cursorIndexOfStandNum = CursorUtil.getColumnIndexOrThrow(_cursor, "standNum");
      final List<DBStepsBean> _result = new ArrayList<DBStepsBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBStepsBean _item;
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
        final int _tmpTime;
        _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        final int _tmpStep;
        _tmpStep = _cursor.getInt(_cursorIndexOfStep);
        final int _tmpCal;
        _tmpCal = _cursor.getInt(_cursorIndexOfCal);
        final int _tmpDistance;
        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final int _tmpUpdateTag;
        _tmpUpdateTag = _cursor.getInt(_cursorIndexOfUpdateTag);
        final String _tmpStepdetailed;
        if (_cursor.isNull(_cursorIndexOfStepdetailed)) {
          _tmpStepdetailed = null;
        } else {
          _tmpStepdetailed = _cursor.getString(_cursorIndexOfStepdetailed);
        }
        final String _tmpDrawStepDetaile;
        if (_cursor.isNull(_cursorIndexOfDrawStepDetaile)) {
          _tmpDrawStepDetaile = null;
        } else {
          _tmpDrawStepDetaile = _cursor.getString(_cursorIndexOfDrawStepDetaile);
        }
        _item = new DBStepsBean(_tmpId,_tmpUserId,_tmpDevice_id,_tmpYear,_tmpMonth,_tmpDay,_tmpTime,_tmpStep,_tmpCal,_tmpDistance,_tmpDuration,_tmpUpdateTag,_tmpStepdetailed,_tmpDrawStepDetaile);
        final int _tmpStandNum;
        _tmpStandNum = _cursor.getInt(_cursorIndexOfStandNum);
        _item.setStandNum(_tmpStandNum);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same filter as the day queries without the day column, so every day of that month is returned
  // for the user and device. Only four arguments are bound, and acquire is sized to match.
  @Override
  public List<DBStepsBean> getStepsByMonth(final long userId, final long deviceId, final int year, final int month) {
    final String _sql = "SELECT * FROM DBStepsBean WHERE userId = ? AND device_id = ? AND year = ? AND month = ?";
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
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
      final int _cursorIndexOfCal = CursorUtil.getColumnIndexOrThrow(_cursor, "cal");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfUpdateTag = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTag");
      final int _cursorIndexOfStepdetailed = CursorUtil.getColumnIndexOrThrow(_cursor, "stepdetailed");
      final int _cursorIndexOfDrawStepDetaile = CursorUtil.getColumnIndexOrThrow(_cursor, "drawStepDetaile");
      final int _cursorIndexOfStandNum = CursorUtil.getColumnIndexOrThrow(_cursor, "standNum");
      // Rows from different days come back mixed in SQLite's order. Nothing here groups or sorts
      // them by day.
      final List<DBStepsBean> _result = new ArrayList<DBStepsBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBStepsBean _item;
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
        final int _tmpTime;
        _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        final int _tmpStep;
        _tmpStep = _cursor.getInt(_cursorIndexOfStep);
        final int _tmpCal;
        _tmpCal = _cursor.getInt(_cursorIndexOfCal);
        final int _tmpDistance;
        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final int _tmpUpdateTag;
        _tmpUpdateTag = _cursor.getInt(_cursorIndexOfUpdateTag);
        final String _tmpStepdetailed;
        if (_cursor.isNull(_cursorIndexOfStepdetailed)) {
          _tmpStepdetailed = null;
        } else {
          _tmpStepdetailed = _cursor.getString(_cursorIndexOfStepdetailed);
        }
        final String _tmpDrawStepDetaile;
        if (_cursor.isNull(_cursorIndexOfDrawStepDetaile)) {
          _tmpDrawStepDetaile = null;
        } else {
          _tmpDrawStepDetaile = _cursor.getString(_cursorIndexOfDrawStepDetaile);
        }
        _item = new DBStepsBean(_tmpId,_tmpUserId,_tmpDevice_id,_tmpYear,_tmpMonth,_tmpDay,_tmpTime,_tmpStep,_tmpCal,_tmpDistance,_tmpDuration,_tmpUpdateTag,_tmpStepdetailed,_tmpDrawStepDetaile);
        final int _tmpStandNum;
        _tmpStandNum = _cursor.getInt(_cursorIndexOfStandNum);
        _item.setStandNum(_tmpStandNum);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DBStepsBean> getStepsByWeek(final long userId, final long deviceId, final String firstDay, final String lastDay) {
    // printf rebuilds each row's date as text with a four-digit year and two-digit month and day,
    // so month 3 and day 7 become 03 and 07. BETWEEN then compares text and includes both ends.
    // firstDay and lastDay must use the same zero-padded year-month-day form; unpadded, a month-10
    // string would sort before month 9 because '1' is less than '9'.
    final String _sql = "SELECT * FROM DBStepsBean WHERE userId = ? AND device_id = ? AND printf('%04d-%02d-%02d',year,month,day) BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, deviceId);
    _argIndex = 3;
    // A null bound is passed as SQL NULL. BETWEEN with a NULL end is never true, so a null
    // firstDay or lastDay returns an empty list.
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
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
      final int _cursorIndexOfCal = CursorUtil.getColumnIndexOrThrow(_cursor, "cal");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfUpdateTag = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTag");
      final int _cursorIndexOfStepdetailed = CursorUtil.getColumnIndexOrThrow(_cursor, "stepdetailed");
      final int _cursorIndexOfDrawStepDetaile = CursorUtil.getColumnIndexOrThrow(_cursor, "drawStepDetaile");
      final int _cursorIndexOfStandNum = CursorUtil.getColumnIndexOrThrow(_cursor, "standNum");
      // Despite the method name, any span from firstDay to lastDay is accepted. Only the text
      // comparison above decides which rows are returned.
      final List<DBStepsBean> _result = new ArrayList<DBStepsBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBStepsBean _item;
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
        final int _tmpTime;
        _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        final int _tmpStep;
        _tmpStep = _cursor.getInt(_cursorIndexOfStep);
        final int _tmpCal;
        _tmpCal = _cursor.getInt(_cursorIndexOfCal);
        final int _tmpDistance;
        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final int _tmpUpdateTag;
        _tmpUpdateTag = _cursor.getInt(_cursorIndexOfUpdateTag);
        final String _tmpStepdetailed;
        if (_cursor.isNull(_cursorIndexOfStepdetailed)) {
          _tmpStepdetailed = null;
        } else {
          _tmpStepdetailed = _cursor.getString(_cursorIndexOfStepdetailed);
        }
        final String _tmpDrawStepDetaile;
        if (_cursor.isNull(_cursorIndexOfDrawStepDetaile)) {
          _tmpDrawStepDetaile = null;
        } else {
          _tmpDrawStepDetaile = _cursor.getString(_cursorIndexOfDrawStepDetaile);
        }
        _item = new DBStepsBean(_tmpId,_tmpUserId,_tmpDevice_id,_tmpYear,_tmpMonth,_tmpDay,_tmpTime,_tmpStep,_tmpCal,_tmpDistance,_tmpDuration,_tmpUpdateTag,_tmpStepdetailed,_tmpDrawStepDetaile);
        final int _tmpStandNum;
        _tmpStandNum = _cursor.getInt(_cursorIndexOfStandNum);
        _item.setStandNum(_tmpStandNum);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DBStepsBean> getStepsByYear(final long userId, final long deviceId, final int year) {
    // Filters on year alone, so every month and day of that year is returned for the user and
    // device. The extra space after * has no effect on the query.
    final String _sql = "SELECT *  FROM DBStepsBean WHERE userId = ? AND device_id = ? AND year = ?";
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
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
      final int _cursorIndexOfCal = CursorUtil.getColumnIndexOrThrow(_cursor, "cal");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfUpdateTag = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTag");
      final int _cursorIndexOfStepdetailed = CursorUtil.getColumnIndexOrThrow(_cursor, "stepdetailed");
      final int _cursorIndexOfDrawStepDetaile = CursorUtil.getColumnIndexOrThrow(_cursor, "drawStepDetaile");
      final int _cursorIndexOfStandNum = CursorUtil.getColumnIndexOrThrow(_cursor, "standNum");
      // Can hold a whole year of rows, all built in memory before the method returns.
      final List<DBStepsBean> _result = new ArrayList<DBStepsBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBStepsBean _item;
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
        final int _tmpTime;
        _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        final int _tmpStep;
        _tmpStep = _cursor.getInt(_cursorIndexOfStep);
        final int _tmpCal;
        _tmpCal = _cursor.getInt(_cursorIndexOfCal);
        final int _tmpDistance;
        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final int _tmpUpdateTag;
        _tmpUpdateTag = _cursor.getInt(_cursorIndexOfUpdateTag);
        final String _tmpStepdetailed;
        if (_cursor.isNull(_cursorIndexOfStepdetailed)) {
          _tmpStepdetailed = null;
        } else {
          _tmpStepdetailed = _cursor.getString(_cursorIndexOfStepdetailed);
        }
        final String _tmpDrawStepDetaile;
        if (_cursor.isNull(_cursorIndexOfDrawStepDetaile)) {
          _tmpDrawStepDetaile = null;
        } else {
          _tmpDrawStepDetaile = _cursor.getString(_cursorIndexOfDrawStepDetaile);
        }
        _item = new DBStepsBean(_tmpId,_tmpUserId,_tmpDevice_id,_tmpYear,_tmpMonth,_tmpDay,_tmpTime,_tmpStep,_tmpCal,_tmpDistance,_tmpDuration,_tmpUpdateTag,_tmpStepdetailed,_tmpDrawStepDetaile);
        final int _tmpStandNum;
        _tmpStandNum = _cursor.getInt(_cursorIndexOfStandNum);
        _item.setStandNum(_tmpStandNum);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes all rows for this user, device and day through the shared statement. The declared
  // return type is Unit, so Unit.INSTANCE is returned in place of the deleted-row count.
  @Override
  public Unit clearTodayData(final long userId, final long deviceId, final int year, final int month, final int day) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, and the release in finally returns it.
    // Without that release, the next caller could not reuse the statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTodayData.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, deviceId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, year);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, month);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, day);
    // Arguments are bound before the transaction begins; only executeUpdateDelete runs inside it.
    __db.beginTransaction();
    try {
      // The number of deleted rows is discarded, so clearing a day with no data looks the same to
      // the caller as clearing a full one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      __db.endTransaction();
      // Runs even when the delete throws, so the shared statement is always returned for the next
      // call.
      __preparedStmtOfClearTodayData.release(_stmt);
    }
  }

  @Override
  public List<DBStepsBean> getUploadData(final long userId, final long deviceId) {
    // In SQLite, & binds tighter than !=, so this reads (updateTag & 1) != 1 and keeps rows whose
    // lowest bit is clear. For example, updateTag 0 or 2 gives 0 and is selected, while 1 or 3
    // gives 1 and is left out. There is no LIMIT, so every such row for the user and device is
    // returned.
    final String _sql = "SELECT * FROM DBStepsBean WHERE userId = ? AND device_id = ? AND updateTag & 1 != 1";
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
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
      final int _cursorIndexOfCal = CursorUtil.getColumnIndexOrThrow(_cursor, "cal");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfUpdateTag = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTag");
      final int _cursorIndexOfStepdetailed = CursorUtil.getColumnIndexOrThrow(_cursor, "stepdetailed");
      final int _cursorIndexOfDrawStepDetaile = CursorUtil.getColumnIndexOrThrow(_cursor, "drawStepDetaile");
      final int _cursorIndexOfStandNum = CursorUtil.getColumnIndexOrThrow(_cursor, "standNum");
      // Each selected row keeps its updateTag as read. Nothing in this method sets bit 1, so the
      // same rows come back until an update writes a new updateTag.
      final List<DBStepsBean> _result = new ArrayList<DBStepsBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBStepsBean _item;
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
        final int _tmpTime;
        _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        final int _tmpStep;
        _tmpStep = _cursor.getInt(_cursorIndexOfStep);
        final int _tmpCal;
        _tmpCal = _cursor.getInt(_cursorIndexOfCal);
        final int _tmpDistance;
        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final int _tmpUpdateTag;
        _tmpUpdateTag = _cursor.getInt(_cursorIndexOfUpdateTag);
        final String _tmpStepdetailed;
        if (_cursor.isNull(_cursorIndexOfStepdetailed)) {
          _tmpStepdetailed = null;
        } else {
          _tmpStepdetailed = _cursor.getString(_cursorIndexOfStepdetailed);
        }
        final String _tmpDrawStepDetaile;
        if (_cursor.isNull(_cursorIndexOfDrawStepDetaile)) {
          _tmpDrawStepDetaile = null;
        } else {
          _tmpDrawStepDetaile = _cursor.getString(_cursorIndexOfDrawStepDetaile);
        }
        _item = new DBStepsBean(_tmpId,_tmpUserId,_tmpDevice_id,_tmpYear,_tmpMonth,_tmpDay,_tmpTime,_tmpStep,_tmpCal,_tmpDistance,_tmpDuration,_tmpUpdateTag,_tmpStepdetailed,_tmpDrawStepDetaile);
        final int _tmpStandNum;
        _tmpStandNum = _cursor.getInt(_cursorIndexOfStandNum);
        _item.setStandNum(_tmpStandNum);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DBStepsBean> getUploadDataForGoogleFit(final long userId, final long deviceId) {
    // Same test on the bit with value 2: updateTag 1 gives 0 and is selected, while 2 or 3 gives 2
    // and is left out. LIMIT 30 caps each call at 30 rows, and with no ORDER BY, SQLite chooses
    // which 30. Rows stay selectable until bit 2 is set in their updateTag.
    final String _sql = "SELECT * FROM DBStepsBean WHERE userId = ? AND device_id = ? AND updateTag & 2 != 2 LIMIT 30";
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
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
      final int _cursorIndexOfCal = CursorUtil.getColumnIndexOrThrow(_cursor, "cal");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfUpdateTag = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTag");
      final int _cursorIndexOfStepdetailed = CursorUtil.getColumnIndexOrThrow(_cursor, "stepdetailed");
      final int _cursorIndexOfDrawStepDetaile = CursorUtil.getColumnIndexOrThrow(_cursor, "drawStepDetaile");
      final int _cursorIndexOfStandNum = CursorUtil.getColumnIndexOrThrow(_cursor, "standNum");
      // Presized from getCount, which the LIMIT keeps at 30 or fewer here.
      final List<DBStepsBean> _result = new ArrayList<DBStepsBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBStepsBean _item;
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
        final int _tmpTime;
        _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        final int _tmpStep;
        _tmpStep = _cursor.getInt(_cursorIndexOfStep);
        final int _tmpCal;
        _tmpCal = _cursor.getInt(_cursorIndexOfCal);
        final int _tmpDistance;
        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final int _tmpUpdateTag;
        _tmpUpdateTag = _cursor.getInt(_cursorIndexOfUpdateTag);
        final String _tmpStepdetailed;
        if (_cursor.isNull(_cursorIndexOfStepdetailed)) {
          _tmpStepdetailed = null;
        } else {
          _tmpStepdetailed = _cursor.getString(_cursorIndexOfStepdetailed);
        }
        final String _tmpDrawStepDetaile;
        if (_cursor.isNull(_cursorIndexOfDrawStepDetaile)) {
          _tmpDrawStepDetaile = null;
        } else {
          _tmpDrawStepDetaile = _cursor.getString(_cursorIndexOfDrawStepDetaile);
        }
        _item = new DBStepsBean(_tmpId,_tmpUserId,_tmpDevice_id,_tmpYear,_tmpMonth,_tmpDay,_tmpTime,_tmpStep,_tmpCal,_tmpDistance,_tmpDuration,_tmpUpdateTag,_tmpStepdetailed,_tmpDrawStepDetaile);
        final int _tmpStandNum;
        _tmpStandNum = _cursor.getInt(_cursorIndexOfStandNum);
        _item.setStandNum(_tmpStandNum);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns how many rows changed. Example: rows with userId 0 and device_id 5, called with
  // localId 5, userId 42 and deviceId 9, become userId 42 and device_id 9, and their count is
  // returned. Rows whose userId is not 0 or whose device_id is not 5 stay as they are. After a
  // call with a non-zero userId, the moved rows no longer match, so repeating it returns 0.
  @Override
  public int updateDeviceId(final long localId, final long userId, final long deviceId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDeviceId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, deviceId);
    _argIndex = 3;
    // localId fills the third placeholder, the device_id the rows must carry now. Swapping it with
    // deviceId at index 2 would match a different set of rows.
    _stmt.bindLong(_argIndex, localId);
    __db.beginTransaction();
    try {
      // Unlike clearTodayData, this count is passed back to the caller once the transaction is
      // marked successful.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Returns the shared statement even when the update throws, so later calls can acquire it.
      __preparedStmtOfUpdateDeviceId.release(_stmt);
    }
  }

  // Every column maps to a long, an int or a String, which need no type converter. The list is
  // therefore empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
