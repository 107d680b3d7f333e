/*
 * Carries out the DBWomenHealth storage contract on a RoomDatabase. The constructor builds an
 * insert adapter, a delete adapter and an update adapter. insert, update and delete each wrap one
 * adapter call in a transaction they open and end themselves. getData and getDataList build a
 * pooled query, map rows back into DBWomenHealth objects one field at a time, and free the cursor
 * and the query in a finally block. Rows are grouped by userId and looked up by their
 * menstrualStartDate text, so getData finds a record only when given the start date exactly as it
 * was stored.
 */
package com.valrevo.database.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valrevo.database.entities.DBWomenHealth;

import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for DBWomenHealth rows, written in the form Room 2.6.1 generates. Every write runs in
 * its own transaction; every read releases its cursor and query before returning.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WomenHealthDao_Impl implements WomenHealthDao {
  // The adapters compile their statements against this database, and every DAO method here opens
  // its transaction or query on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DBWomenHealth> __insertionAdapterOfDBWomenHealth;

  private final EntityDeletionOrUpdateAdapter<DBWomenHealth> __deletionAdapterOfDBWomenHealth;

  private final EntityDeletionOrUpdateAdapter<DBWomenHealth> __updateAdapterOfDBWomenHealth;

  public WomenHealthDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBWomenHealth = new EntityInsertionAdapter<DBWomenHealth>(__db) {
      @Override
      public String createQuery() {
        // nullif maps an id of 0 to NULL, so a new record is not stored under id 0, and an SQLite
        // INTEGER PRIMARY KEY then receives a fresh rowid. OR REPLACE deletes any row that clashes
        // on a unique key before inserting.
        return "INSERT OR REPLACE INTO `DBWomenHealth` (`id`,`userId`,`menstrualStartDate`,`menstrualEndDate`,`ovulationDay`,`cycle`,`duration`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBWomenHealth value) {
        // id and userId have no null branch and are bound as plain integers.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        if (value.getMenstrualStartDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMenstrualStartDate());
        }
        if (value.getMenstrualEndDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMenstrualEndDate());
        }
        if (value.getOvulationDay() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOvulationDay());
        }
        // cycle and duration are nullable Long values: a present value is unboxed and bound as an
        // integer, and a null binds SQL NULL.
        if (value.getCycle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCycle());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getDuration());
        }
      }
    };
    this.__deletionAdapterOfDBWomenHealth = new EntityDeletionOrUpdateAdapter<DBWomenHealth>(__db) {
      @Override
      public String createQuery() {
        // The delete matches on id alone, so only the object's id decides which row goes.
        return "DELETE FROM `DBWomenHealth` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBWomenHealth value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDBWomenHealth = new EntityDeletionOrUpdateAdapter<DBWomenHealth>(__db) {
      @Override
      public String createQuery() {
        // SET writes the same id that WHERE matches, so the row keeps its id. OR REPLACE removes
        // another row that clashes on a unique key instead of failing the update.
        return "UPDATE OR REPLACE `DBWomenHealth` SET `id` = ?,`userId` = ?,`menstrualStartDate` = ?,`menstrualEndDate` = ?,`ovulationDay` = ?,`cycle` = ?,`duration` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBWomenHealth value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        if (value.getMenstrualStartDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMenstrualStartDate());
        }
        if (value.getMenstrualEndDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMenstrualEndDate());
        }
        if (value.getOvulationDay() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOvulationDay());
        }
        if (value.getCycle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCycle());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getDuration());
        }
        // Placeholder 8 is the WHERE id. An object whose id is not in the table changes no row.
        stmt.bindLong(8, value.getId());
      }
    };
  }

  @Override
  public DBWomenHealth getData(final long userId, final String date) {
    final String _sql = "SELECT * FROM DBWomenHealth WHERE userId = ? AND menstrualStartDate = ?";
    // Takes a pooled query object with two argument slots, which is returned to the pool by
    // release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // A null date binds SQL NULL. Because menstrualStartDate = NULL is never true in SQL, a null
    // date finds no row and getData returns null, even for rows whose start date is NULL.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name before any row is read, so their position in SELECT * does
      // not matter. A missing column makes this throw.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfMenstrualStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "menstrualStartDate");
      final int _cursorIndexOfMenstrualEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "menstrualEndDate");
      final int _cursorIndexOfOvulationDay = CursorUtil.getColumnIndexOrThrow(_cursor, "ovulationDay");
      final int _cursorIndexOfCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final DBWomenHealth _result;
      // Only the first matching row is mapped, so if two rows for one user share a start date, the
      // rest are ignored. No match returns null.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpMenstrualStartDate;
        if (_cursor.isNull(_cursorIndexOfMenstrualStartDate)) {
          _tmpMenstrualStartDate = null;
        } else {
          _tmpMenstrualStartDate = _cursor.getString(_cursorIndexOfMenstrualStartDate);
        }
        final String _tmpMenstrualEndDate;
        if (_cursor.isNull(_cursorIndexOfMenstrualEndDate)) {
          _tmpMenstrualEndDate = null;
        } else {
          _tmpMenstrualEndDate = _cursor.getString(_cursorIndexOfMenstrualEndDate);
        }
        final String _tmpOvulationDay;
        if (_cursor.isNull(_cursorIndexOfOvulationDay)) {
          _tmpOvulationDay = null;
        } else {
          _tmpOvulationDay = _cursor.getString(_cursorIndexOfOvulationDay);
        }
        final Long _tmpCycle;
        // The isNull check keeps a missing cycle as null instead of reading it as a number.
        if (_cursor.isNull(_cursorIndexOfCycle)) {
          _tmpCycle = null;
        } else {
          _tmpCycle = _cursor.getLong(_cursorIndexOfCycle);
        }
        final Long _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        }
        // The arguments must follow the DBWomenHealth constructor's parameter order.
        _result = new DBWomenHealth(_tmpId,_tmpUserId,_tmpMenstrualStartDate,_tmpMenstrualEndDate,_tmpOvulationDay,_tmpCycle,_tmpDuration);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before its query object is released to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DBWomenHealth> getDataList(final long userId) {
    // Orders by the stored text, so dates written with fixed-width year, month and day sort
    // chronologically. SQLite puts NULL start dates before all others.
    final String _sql = "SELECT * FROM DBWomenHealth WHERE userId = ? ORDER BY menstrualStartDate";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfMenstrualStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "menstrualStartDate");
      final int _cursorIndexOfMenstrualEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "menstrualEndDate");
      final int _cursorIndexOfOvulationDay = CursorUtil.getColumnIndexOrThrow(_cursor, "ovulationDay");
      final int _cursorIndexOfCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      // The list is presized to the row count. With no rows for the user, the method returns an
      // empty list, never null.
      final List<DBWomenHealth> _result = new ArrayList<DBWomenHealth>(_cursor.getCount());
      // A fresh cursor starts before the first row, so the first moveToNext lands on row one and
      // the loop stops after the last row.
      while (_cursor.moveToNext()) {
        final DBWomenHealth _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpMenstrualStartDate;
        if (_cursor.isNull(_cursorIndexOfMenstrualStartDate)) {
          _tmpMenstrualStartDate = null;
        } else {
          _tmpMenstrualStartDate = _cursor.getString(_cursorIndexOfMenstrualStartDate);
        }
        final String _tmpMenstrualEndDate;
        if (_cursor.isNull(_cursorIndexOfMenstrualEndDate)) {
          _tmpMenstrualEndDate = null;
        } else {
          _tmpMenstrualEndDate = _cursor.getString(_cursorIndexOfMenstrualEndDate);
        }
        final String _tmpOvulationDay;
        if (_cursor.isNull(_cursorIndexOfOvulationDay)) {
          _tmpOvulationDay = null;
        } else {
          _tmpOvulationDay = _cursor.getString(_cursorIndexOfOvulationDay);
        }
        final Long _tmpCycle;
        if (_cursor.isNull(_cursorIndexOfCycle)) {
          _tmpCycle = null;
        } else {
          _tmpCycle = _cursor.getLong(_cursorIndexOfCycle);
        }
        final Long _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        }
        _item = new DBWomenHealth(_tmpId,_tmpUserId,_tmpMenstrualStartDate,_tmpMenstrualEndDate,_tmpOvulationDay,_tmpCycle,_tmpDuration);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insert(final DBWomenHealth bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the inserted or replacing row, or -1 if SQLite reports that the
      // insert failed. A throw skips setTransactionSuccessful, so endTransaction rolls back.
      final long _result = __insertionAdapterOfDBWomenHealth.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final DBWomenHealth bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of rows the UPDATE changed: 1 when the id exists and 0 when it
      // does not. That count becomes the method's result.
      _total += __updateAdapterOfDBWomenHealth.handle(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DBWomenHealth bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is discarded, so deleting an object whose id matches no
      // row changes nothing and raises no error.
      __deletionAdapterOfDBWomenHealth.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list because the mapped fields are plain longs, nullable Longs and strings,
  // which need no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
