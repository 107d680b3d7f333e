/*
 * Room DAO for DBDialBean rows, covering writes, deletes and reads. Writes go through three entity
 * adapters (insert-or-replace, delete by id, update-or-replace by id) and one shared parameterized
 * delete. Each write runs inside its own transaction that commits only if the statement completes.
 * Reads bind their arguments into a pooled query, then map each cursor row to a DBDialBean by
 * column index. State and model are applied through setters after construction.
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

import com.valrevo.database.entities.DBDialBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DialDao_Impl implements DialDao {
  /**
   * Every statement and transaction runs on this database, and each adapter compiles its SQL
   * against it.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE: a row that conflicts on a key or unique constraint is replaced instead of
   * making the insert fail.
   */
  private final EntityInsertionAdapter<DBDialBean> __insertionAdapterOfDBDialBean;

  private final EntityDeletionOrUpdateAdapter<DBDialBean> __deletionAdapterOfDBDialBean;

  private final EntityDeletionOrUpdateAdapter<DBDialBean> __updateAdapterOfDBDialBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUserDial;

  public DialDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBDialBean = new EntityInsertionAdapter<DBDialBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL, leaving the key to the database; an id of 7
        // inserts or replaces row 7.
        return "INSERT OR REPLACE INTO `DBDialBean` (`id`,`userId`,`deviceType`,`dialId`,`name`,`enName`,`type`,`coverUrl`,`downloadUrl`,`size`,`desc`,`enDesc`,`state`,`model`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBDialBean value) {
        // Bind indexes must follow the column list in createQuery: 1 is id, 2 is userId, and so on
        // up to 14 for model.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        // Nullable String fields bind NULL explicitly, because the platform's bindString throws on
        // a null value.
        if (value.getDeviceType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceType());
        }
        stmt.bindLong(4, value.getDialId());
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getEnName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEnName());
        }
        stmt.bindLong(7, value.getType());
        if (value.getCoverUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCoverUrl());
        }
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDownloadUrl());
        }
        stmt.bindLong(10, value.getSize());
        if (value.getDesc() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDesc());
        }
        if (value.getEnDesc() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEnDesc());
        }
        stmt.bindLong(13, value.getState());
        stmt.bindLong(14, value.getModel());
      }
    };
    this.__deletionAdapterOfDBDialBean = new EntityDeletionOrUpdateAdapter<DBDialBean>(__db) {
      @Override
      public String createQuery() {
        // Only the primary key id is matched, and every other field of the passed bean is ignored.
        return "DELETE FROM `DBDialBean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBDialBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDBDialBean = new EntityDeletionOrUpdateAdapter<DBDialBean>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE: if the new values clash with another row's unique constraint, that
        // other row is removed instead of the update failing.
        return "UPDATE OR REPLACE `DBDialBean` SET `id` = ?,`userId` = ?,`deviceType` = ?,`dialId` = ?,`name` = ?,`enName` = ?,`type` = ?,`coverUrl` = ?,`downloadUrl` = ?,`size` = ?,`desc` = ?,`enDesc` = ?,`state` = ?,`model` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBDialBean value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        if (value.getDeviceType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceType());
        }
        stmt.bindLong(4, value.getDialId());
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getEnName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEnName());
        }
        stmt.bindLong(7, value.getType());
        if (value.getCoverUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCoverUrl());
        }
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDownloadUrl());
        }
        stmt.bindLong(10, value.getSize());
        if (value.getDesc() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDesc());
        }
        if (value.getEnDesc() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEnDesc());
        }
        stmt.bindLong(13, value.getState());
        stmt.bindLong(14, value.getModel());
        // Parameter 15 is the WHERE id and carries the same value as parameter 1, so the update
        // never moves a row to a different id.
        stmt.bindLong(15, value.getId());
      }
    };
    this.__preparedStmtOfDeleteUserDial = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With deviceType bound as NULL, deviceType=? is never true in SQL, so a null deviceType
        // deletes nothing.
        final String _query = "DELETE FROM DBDialBean WHERE userId = ? and dialId=? and deviceType=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DBDialBean dial) {
    // Room throws here if a suspending transaction is active, since this blocking call would not
    // take part in it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBDialBean.insert(dial);
      // If the adapter throws, this line is skipped and endTransaction in the finally block rolls
      // the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DBDialBean dial) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of deleted rows, which is dropped here; a bean whose id is absent
      // is a silent no-op.
      __deletionAdapterOfDBDialBean.handle(dial);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final DBDialBean dial) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of rows changed: 1 when the id exists, 0 when it does not, and
      // the caller receives this.
      _total +=__updateAdapterOfDBDialBean.handle(dial);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUserDial(final long userId, final long dialId, final String deviceType) {
    __db.assertNotSuspendingTransaction();
    // acquire hands back the cached compiled statement when it is free. The release in the finally
    // block frees it for the next call, and without that release every later call would compile a
    // new statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserDial.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, dialId);
    _argIndex = 3;
    if (deviceType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceType);
    }
    // Arguments are bound before the transaction starts, and only the execution is inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUserDial.release(_stmt);
    }
  }

  @Override
  public List<DBDialBean> userDials(final long userId, final String deviceType) {
    final String _sql = "SELECT * FROM DBDialBean WHERE userId = ? and deviceType=?";
    // Takes a pooled query object sized for two arguments; the release in the finally block
    // returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // A null deviceType matches no rows because of SQL NULL comparison, so the result is an empty
    // list.
    if (deviceType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceType);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name once, before the loop; if a column is missing, an
      // IllegalArgumentException is thrown before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfDialId = CursorUtil.getColumnIndexOrThrow(_cursor, "dialId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEnName = CursorUtil.getColumnIndexOrThrow(_cursor, "enName");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfEnDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "enDesc");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      // Sized to the row count, and with no matching rows this returns an empty list rather than
      // null.
      final List<DBDialBean> _result = new ArrayList<DBDialBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBDialBean _item;
        final long _tmpId;
        // Non-null primitive columns are read directly, with no isNull check.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpDeviceType;
        // Each nullable text column is checked with isNull first, so a SQL NULL becomes a Java
        // null.
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        final long _tmpDialId;
        _tmpDialId = _cursor.getLong(_cursorIndexOfDialId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpEnName;
        if (_cursor.isNull(_cursorIndexOfEnName)) {
          _tmpEnName = null;
        } else {
          _tmpEnName = _cursor.getString(_cursorIndexOfEnName);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpCoverUrl;
        if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
          _tmpCoverUrl = null;
        } else {
          _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
        }
        final String _tmpDownloadUrl;
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _tmpDownloadUrl = null;
        } else {
          _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        final int _tmpSize;
        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        final String _tmpDesc;
        if (_cursor.isNull(_cursorIndexOfDesc)) {
          _tmpDesc = null;
        } else {
          _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        }
        final String _tmpEnDesc;
        if (_cursor.isNull(_cursorIndexOfEnDesc)) {
          _tmpEnDesc = null;
        } else {
          _tmpEnDesc = _cursor.getString(_cursorIndexOfEnDesc);
        }
        // The constructor takes twelve values and has no parameters for state and model, so the
        // setters below fill them in.
        _item = new DBDialBean(_tmpId,_tmpUserId,_tmpDeviceType,_tmpDialId,_tmpName,_tmpEnName,_tmpType,_tmpCoverUrl,_tmpDownloadUrl,_tmpSize,_tmpDesc,_tmpEnDesc);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final int _tmpModel;
        _tmpModel = _cursor.getInt(_cursorIndexOfModel);
        _item.setModel(_tmpModel);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DBDialBean getUserDial(final long userId, final long dialId, final String deviceType) {
    final String _sql = "SELECT * FROM DBDialBean WHERE userId = ? and dialId=? and deviceType=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, dialId);
    _argIndex = 3;
    if (deviceType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfDialId = CursorUtil.getColumnIndexOrThrow(_cursor, "dialId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEnName = CursorUtil.getColumnIndexOrThrow(_cursor, "enName");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfEnDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "enDesc");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final DBDialBean _result;
      // Only the first matching row is mapped and any further rows are ignored; when no row
      // matches, the method returns null.
      if (_cursor.moveToFirst()) {
        // Builds the bean inline from the same column indexes that userDials reads in its loop.
        _result = new DBDialBean(_cursor.getLong(_cursorIndexOfId),_cursor.getLong(_cursorIndexOfUserId),_cursor.isNull(_cursorIndexOfDeviceType) ? null : _cursor.getString(_cursorIndexOfDeviceType),_cursor.getLong(_cursorIndexOfDialId),_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),_cursor.isNull(_cursorIndexOfEnName) ? null : _cursor.getString(_cursorIndexOfEnName),_cursor.getInt(_cursorIndexOfType),_cursor.isNull(_cursorIndexOfCoverUrl) ? null : _cursor.getString(_cursorIndexOfCoverUrl),_cursor.isNull(_cursorIndexOfDownloadUrl) ? null : _cursor.getString(_cursorIndexOfDownloadUrl),_cursor.getInt(_cursorIndexOfSize),_cursor.isNull(_cursorIndexOfDesc) ? null : _cursor.getString(_cursorIndexOfDesc),_cursor.isNull(_cursorIndexOfEnDesc) ? null : _cursor.getString(_cursorIndexOfEnDesc));
        _result.setState(_cursor.getInt(_cursorIndexOfState));
        _result.setModel(_cursor.getInt(_cursorIndexOfModel));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping throws, so the pooled object
      // is not lost.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column maps to a primitive or a String, so no type
   * converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
