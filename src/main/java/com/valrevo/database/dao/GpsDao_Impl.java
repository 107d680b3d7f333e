/*
 * Implements GpsDao on a RoomDatabase through statement adapters that map the eight fields of a
 * DBGpsBean to SQL parameters. insert writes a whole list through the insertion adapter inside one
 * transaction, so a failure part way through keeps none of the batch. getData binds user, device
 * and a closed time range into a pooled query. It walks the cursor once and rebuilds one DBGpsBean
 * per row in ascending time order. The deletion and update adapters find rows by id alone.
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

import com.valrevo.database.entities.DBGpsBean;

import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for DBGpsBean rows, written in the form Room 2.6.1 generates. Every write runs in its
 * own transaction; every read releases its cursor and query before returning.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GpsDao_Impl implements GpsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DBGpsBean> __insertionAdapterOfDBGpsBean;

  private final EntityDeletionOrUpdateAdapter<DBGpsBean> __deletionAdapterOfDBGpsBean;

  private final EntityDeletionOrUpdateAdapter<DBGpsBean> __updateAdapterOfDBGpsBean;

  public GpsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBGpsBean = new EntityInsertionAdapter<DBGpsBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL rather than an id of 0, and any non-zero id is written as
        // given. OR REPLACE makes a row that clashes with an existing row on a unique key
        // overwrite that row instead of failing.
        return "INSERT OR REPLACE INTO `DBGpsBean` (`id`,`userId`,`device_id`,`time`,`strTime`,`lng`,`lat`,`updateTag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBGpsBean value) {
        // Positions follow the column list in createQuery, so reordering one side without the
        // other shifts values into the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getDevice_id());
        stmt.bindLong(4, value.getTime());
        // strTime is the one field checked for null; a null string is stored as SQL NULL.
        if (value.getStrTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStrTime());
        }
        stmt.bindDouble(6, value.getLng());
        stmt.bindDouble(7, value.getLat());
        stmt.bindLong(8, value.getUpdateTag());
      }
    };
    // Only the id is bound, so the bean's other fields need not match the stored row.
    this.__deletionAdapterOfDBGpsBean = new EntityDeletionOrUpdateAdapter<DBGpsBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DBGpsBean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBGpsBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Rewrites every column of the row whose id equals the bean's id, and OR REPLACE lets the new
    // values displace a clashing row.
    this.__updateAdapterOfDBGpsBean = new EntityDeletionOrUpdateAdapter<DBGpsBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `DBGpsBean` SET `id` = ?,`userId` = ?,`device_id` = ?,`time` = ?,`strTime` = ?,`lng` = ?,`lat` = ?,`updateTag` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBGpsBean value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getDevice_id());
        stmt.bindLong(4, value.getTime());
        if (value.getStrTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStrTime());
        }
        stmt.bindDouble(6, value.getLng());
        stmt.bindDouble(7, value.getLat());
        stmt.bindLong(8, value.getUpdateTag());
        // The WHERE id uses the same getter as parameter 1, so a bean whose id is not stored
        // changes nothing.
        stmt.bindLong(9, value.getId());
      }
    };
  }

  @Override
  public void insert(final List<DBGpsBean> beans) {
    // Room refuses this blocking call while the thread is inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every bean goes through the same prepared statement within this transaction; an empty list
      // commits without writing.
      __insertionAdapterOfDBGpsBean.insert(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // With startTime 1000 and endTime 2000, points at 1000, 1500 and 2000 come back but 2001 does
  // not. If endTime is below startTime, the list is empty.
  @Override
  public List<DBGpsBean> getData(final long userId, final long deviceId, final long startTime, final long endTime) {
    final String _sql = "SELECT * FROM DBGpsBean WHERE userId = ? AND device_id = ? AND time BETWEEN ? AND ? ORDER BY time";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, deviceId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once before the loop; a missing column throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfStrTime = CursorUtil.getColumnIndexOrThrow(_cursor, "strTime");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfUpdateTag = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTag");
      // Sized to the row count. With no matching rows the loop never runs, and an empty list, not
      // null, is returned.
      final List<DBGpsBean> _result = new ArrayList<DBGpsBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBGpsBean _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpDevice_id;
        _tmpDevice_id = _cursor.getLong(_cursorIndexOfDeviceId);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final String _tmpStrTime;
        if (_cursor.isNull(_cursorIndexOfStrTime)) {
          _tmpStrTime = null;
        } else {
          _tmpStrTime = _cursor.getString(_cursorIndexOfStrTime);
        }
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final int _tmpUpdateTag;
        _tmpUpdateTag = _cursor.getInt(_cursorIndexOfUpdateTag);
        _item = new DBGpsBean(_tmpId,_tmpUserId,_tmpDevice_id,_tmpTime,_tmpStrTime,_tmpLng,_tmpLat,_tmpUpdateTag);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on success and on exceptions, so a failure while mapping a row still closes the
      // cursor.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty: each column maps directly to a long, double, int or String, so no type converters are
  // needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
