/*
 * Carries out the UserInfo storage contract on a RoomDatabase. The constructor builds three
 * statement adapters, and each one pairs an SQL string with a binder that fills its placeholders
 * from a UserInfo. insert hands the object to the insertion adapter inside a transaction that it
 * opens and ends itself. getUserInfo builds its own pooled query, turns the first matching row
 * back into a UserInfo one field at a time, and frees the cursor and the query in a finally block.
 * The insert and update binders use the same positions 1 to 14 in column order, while the reader
 * looks columns up by name, so a new column has to be added to the SQL strings, both binders and
 * the reader. Nullable text columns map to SQL NULL in both directions, and the boolean flag is
 * stored as 1 or 0.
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

import com.valrevo.database.entities.UserInfo;

import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for UserInfo rows, written in the form Room 2.6.1 generates. Every write runs in its
 * own transaction; every read releases its cursor and query before returning.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserInfoDao_Impl implements UserInfoDao {
  // The adapters compile their statements against this database, and insert and getUserInfo open
  // their transaction or query on it.
  private final RoomDatabase __db;

  // Compiles the INSERT OR REPLACE statement once and binds a UserInfo into it for each insert
  // call.
  private final EntityInsertionAdapter<UserInfo> __insertionAdapterOfUserInfo;

  private final EntityDeletionOrUpdateAdapter<UserInfo> __deletionAdapterOfUserInfo;

  private final EntityDeletionOrUpdateAdapter<UserInfo> __updateAdapterOfUserInfo;

  public UserInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserInfo = new EntityInsertionAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so an object that has not been saved yet does
        // not claim row 0. For an SQLite INTEGER PRIMARY KEY, a NULL id makes SQLite pick a new
        // rowid. OR REPLACE deletes any existing row that clashes on a unique key and then
        // inserts, so the insert does not fail.
        return "INSERT OR REPLACE INTO `UserInfo` (`id`,`username`,`nickname`,`userId`,`token`,`avatar`,`gender`,`birthday`,`height`,`weight`,`steps_goal`,`calories`,`last_login_at`,`profile_completed`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        // Placeholder 1 is the id, which the query's nullif maps to NULL when it is 0.
        // Placeholders 2 to 14 follow the column list in order.
        stmt.bindLong(1, value.getId());
        // A null text field binds SQL NULL instead of a string, and the reader's isNull check maps
        // it back to null, so an absent value survives a round trip.
        if (value.getUsername() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUsername());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNickname());
        }
        // userId and calories have no null branch and are bound as integers directly.
        stmt.bindLong(4, value.getUserId());
        if (value.getToken() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getToken());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAvatar());
        }
        if (value.getGender() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGender());
        }
        if (value.getBirthday() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBirthday());
        }
        if (value.getHeight() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getHeight());
        }
        if (value.getWeight() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getWeight());
        }
        if (value.getSteps_goal() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSteps_goal());
        }
        stmt.bindLong(12, value.getCalories());
        if (value.getLast_login_at() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLast_login_at());
        }
        // Stored as an integer: true binds 1 and false binds 0.
        final int _tmpProfileCompleted = value.getProfile_completed() ? 1 : 0;
        stmt.bindLong(14, _tmpProfileCompleted);
      }
    };
    // The delete statement matches on id alone, so the values in the object's other fields play no
    // part in which row is removed.
    this.__deletionAdapterOfUserInfo = new EntityDeletionOrUpdateAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `UserInfo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // The update adapter binds all fourteen columns and then the id once more for the WHERE
    // clause.
    this.__updateAdapterOfUserInfo = new EntityDeletionOrUpdateAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        // SET writes the object's own id back, and WHERE matches on that same id, so the targeted
        // row keeps its id. With OR REPLACE, an update that clashes with another row on a unique
        // key deletes that other row instead of failing.
        return "UPDATE OR REPLACE `UserInfo` SET `id` = ?,`username` = ?,`nickname` = ?,`userId` = ?,`token` = ?,`avatar` = ?,`gender` = ?,`birthday` = ?,`height` = ?,`weight` = ?,`steps_goal` = ?,`calories` = ?,`last_login_at` = ?,`profile_completed` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        stmt.bindLong(1, value.getId());
        if (value.getUsername() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUsername());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNickname());
        }
        stmt.bindLong(4, value.getUserId());
        if (value.getToken() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getToken());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAvatar());
        }
        if (value.getGender() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGender());
        }
        if (value.getBirthday() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBirthday());
        }
        if (value.getHeight() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getHeight());
        }
        if (value.getWeight() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getWeight());
        }
        if (value.getSteps_goal() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSteps_goal());
        }
        stmt.bindLong(12, value.getCalories());
        if (value.getLast_login_at() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLast_login_at());
        }
        final int _tmpProfileCompleted = value.getProfile_completed() ? 1 : 0;
        stmt.bindLong(14, _tmpProfileCompleted);
        // Placeholder 15 feeds WHERE id = ?, so an object whose id matches no row updates nothing.
        stmt.bindLong(15, value.getId());
      }
    };
  }

  @Override
  public long insert(final UserInfo userInfo) {
    // This is Room's guard that throws if this blocking call is made from inside a suspending Room
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the inserted row, or -1 if SQLite reports that the insert failed.
      // With REPLACE, a clash on an existing key still yields a rowid because the old row is
      // removed first.
      final long _result = __insertionAdapterOfUserInfo.insertAndReturnId(userInfo);
      // The transaction is marked successful only after the insert returns. If the insert throws,
      // this line is skipped, endTransaction in the finally block rolls the write back, and the
      // exception propagates.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UserInfo getUserInfo(final long userId) {
    final String _sql = "SELECT * FROM UserInfo WHERE userId = ?";
    // Takes a query object from Room's pool that is sized for one argument, and release in the
    // finally block hands it back. It must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    // Runs the query without a cancellation signal. The cursor it returns is closed in the finally
    // block whatever happens while mapping.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name once, before any row is read, so the order of columns in SELECT
      // * does not matter. A column missing from the table makes this throw.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfStepsGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "steps_goal");
      final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
      final int _cursorIndexOfLastLoginAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_login_at");
      final int _cursorIndexOfProfileCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_completed");
      final UserInfo _result;
      // Only the first row is read, and any further rows with the same userId are ignored. An
      // empty result makes the method return null.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        final String _tmpNickname;
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        }
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        final String _tmpBirthday;
        if (_cursor.isNull(_cursorIndexOfBirthday)) {
          _tmpBirthday = null;
        } else {
          _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
        }
        final String _tmpHeight;
        if (_cursor.isNull(_cursorIndexOfHeight)) {
          _tmpHeight = null;
        } else {
          _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
        }
        final String _tmpWeight;
        if (_cursor.isNull(_cursorIndexOfWeight)) {
          _tmpWeight = null;
        } else {
          _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
        }
        final String _tmpSteps_goal;
        if (_cursor.isNull(_cursorIndexOfStepsGoal)) {
          _tmpSteps_goal = null;
        } else {
          _tmpSteps_goal = _cursor.getString(_cursorIndexOfStepsGoal);
        }
        final int _tmpCalories;
        // Read as an int to match the UserInfo constructor, and unlike the text fields it has no
        // null check.
        _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
        final String _tmpLast_login_at;
        if (_cursor.isNull(_cursorIndexOfLastLoginAt)) {
          _tmpLast_login_at = null;
        } else {
          _tmpLast_login_at = _cursor.getString(_cursorIndexOfLastLoginAt);
        }
        final boolean _tmpProfile_completed;
        final int _tmpProfileCompleted_1;
        _tmpProfileCompleted_1 = _cursor.getInt(_cursorIndexOfProfileCompleted);
        // Any non-zero integer reads as true: a stored 0 gives false, while 1 or 2 gives true.
        _tmpProfile_completed = _tmpProfileCompleted_1 != 0;
        // The arguments follow the UserInfo constructor's parameter order, which differs from
        // nothing else here except in that order mattering.
        _result = new UserInfo(_tmpId,_tmpUsername,_tmpNickname,_tmpUserId,_tmpToken,_tmpAvatar,_tmpGender,_tmpBirthday,_tmpHeight,_tmpWeight,_tmpSteps_goal,_tmpCalories,_tmpLast_login_at,_tmpProfile_completed);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before its query object goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every mapped field is bound and read as a plain long, int or
  // string, without type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
