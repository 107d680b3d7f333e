/*
 * Stores, updates and reads DBSportRecordBean rows in the SQLite table of the same name, through
 * the RoomDatabase passed to the constructor. Writes use three adapters and one shared statement,
 * all built once in the constructor. Each write binds its values by parameter position and runs
 * inside a begin/succeed/end transaction, so a failure rolls the change back. Reads take a pooled
 * RoomSQLiteQuery, bind its arguments by position, open a cursor, find column indexes by name and
 * copy each row into a new bean, closing the cursor and releasing the query in finally. Three
 * summary queries return a count and two sums in a SportSummaryBean instead of full rows.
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

import com.valrevo.database.entities.DBSportRecordBean;
import com.valrevo.sport.bean.SportSummaryBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every SQL string, bind method and cursor-mapping block here lists the same columns. Adding,
 * renaming or reordering a column means changing the insert and update SQL, both bind methods and
 * every mapping block. Otherwise values bind into the wrong column or getColumnIndexOrThrow fails
 * at runtime.
 */
public final class SportRecordDao_Impl implements SportRecordDao {
    /**
     * Database handle used by every method. The adapters and the shared statement are created
     * against it, and each method checks transaction state and opens cursors or transactions on
     * it.
     */
    private final RoomDatabase __db;

    /**
     * Built once so its INSERT statement can be compiled and reused by insert, rather than parsed
     * again on every call.
     */
    private final EntityInsertionAdapter<DBSportRecordBean> __insertionAdapterOfDBSportRecordBean;

    /**
     * Deletes by the id column only, so delete reads only the id of the bean passed to it; its
     * other fields are never read.
     */
    private final EntityDeletionOrUpdateAdapter<DBSportRecordBean> __deletionAdapterOfDBSportRecordBean;

    /**
     * Rewrites every column of the row whose id equals the bean's id. Both update overloads use
     * it.
     */
    private final EntityDeletionOrUpdateAdapter<DBSportRecordBean> __updateAdapterOfDBSportRecordBean;

    /**
     * Holds one compiled UPDATE that updateDeviceId acquires, binds and releases. The statement is
     * shared, so each acquire needs a matching release or later calls cannot reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateDeviceId;

    /**
     * Builds all write statements up front. None of them touches the database here: each only
     * supplies its SQL and binding logic, which are used when the statement is first run.
     */
    public SportRecordDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Anonymous adapter that pairs the INSERT text with a bind method. The bind method writes
        // all 39 columns of one bean in the order the column list names them.
        this.__insertionAdapterOfDBSportRecordBean = new EntityInsertionAdapter<DBSportRecordBean>(__db) {
            // The adapter asks for this SQL when it compiles its statement and then reuses the
            // compiled form for later inserts.
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a bean whose id was never set lets
                // the database choose the key, while any nonzero id is written as given. INSERT OR
                // REPLACE first removes any existing row that conflicts with the new one on a
                // unique constraint, such as the same id. Example: inserting a bean with id 7 when
                // row 7 exists replaces row 7 entirely.
                return "INSERT OR REPLACE INTO `DBSportRecordBean` (`id`,`userId`,`device_id`,`year`,`month`,`day`,`hour`,`minute`,`second`,`type`,`avg_pace_secs`,`step`,`duration`,`calories`,`distance`,`avg_hr`,`max_hr`,`warm_up`,`aerobic_exercise`,`anaerobic_exercise`,`extreme_exercise`,`fat_burn_minutes`,`heartRate`,`data`,`updateTag`,`gps`,`s_id`,`relax`,`minHr`,`avgSpeed`,`maxSpeed`,`minSpeed`,`maxPace`,`minPace`,`pacesPerKm`,`num`,`frq`,`avgStrideFrequency`,`avgStrideLength`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills every placeholder for one bean just before the insert runs, numbering
            // positions from 1 as SQLite does.
            @Override
            public void bind(SupportSQLiteStatement stmt, DBSportRecordBean value) {
                // Position 1 feeds the nullif(?, 0) placeholder, so an id of 0 here reaches the
                // table as NULL, not as a literal key of 0.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getUserId());
                stmt.bindLong(3, value.getDevice_id());
                stmt.bindLong(4, value.getYear());
                stmt.bindLong(5, value.getMonth());
                stmt.bindLong(6, value.getDay());
                stmt.bindLong(7, value.getHour());
                stmt.bindLong(8, value.getMinute());
                stmt.bindLong(9, value.getSecond());
                stmt.bindLong(10, value.getType());
                stmt.bindLong(11, value.getAvg_pace_secs());
                stmt.bindLong(12, value.getStep());
                stmt.bindLong(13, value.getDuration());
                // calories is the only column bound as a double. Every read in this class takes it
                // back with getFloat, so a value stored here returns at float precision.
                stmt.bindDouble(14, value.getCalories());
                stmt.bindLong(15, value.getDistance());
                stmt.bindLong(16, value.getAvg_hr());
                stmt.bindLong(17, value.getMax_hr());
                stmt.bindLong(18, value.getWarm_up());
                stmt.bindLong(19, value.getAerobic_exercise());
                stmt.bindLong(20, value.getAnaerobic_exercise());
                stmt.bindLong(21, value.getExtreme_exercise());
                stmt.bindLong(22, value.getFat_burn_minutes());
                // The four text columns (heartRate, data, gps and pacesPerKm) are the only ones
                // checked for null. A null getter result is bound as SQL NULL, while every other
                // column is bound straight from its getter with no null check.
                if (value.getHeartRate() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getHeartRate());
                }
                if (value.getData() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getData());
                }
                // updateTag is stored as a plain integer. The upload queries later test its low
                // bits, 1 and 2, to decide which rows to return.
                stmt.bindLong(25, value.getUpdateTag());
                if (value.getGps() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getGps());
                }
                // s_id is bound as a long, like id, userId and device_id, and it is read back with
                // getLong.
                stmt.bindLong(27, value.getS_id());
                stmt.bindLong(28, value.getRelax());
                stmt.bindLong(29, value.getMinHr());
                stmt.bindLong(30, value.getAvgSpeed());
                stmt.bindLong(31, value.getMaxSpeed());
                stmt.bindLong(32, value.getMinSpeed());
                stmt.bindLong(33, value.getMaxPace());
                stmt.bindLong(34, value.getMinPace());
                // Same null handling as the other text columns, so bindString is never given a
                // null.
                if (value.getPacesPerKm() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.getPacesPerKm());
                }
                stmt.bindLong(36, value.getNum());
                stmt.bindLong(37, value.getFrq());
                stmt.bindLong(38, value.getAvgStrideFrequency());
                // Index 39 is the last placeholder of the INSERT. Bind positions must run 1 to 39
                // with no gaps, one for each listed column.
                stmt.bindLong(39, value.getAvgStrideLength());
            }
        };
        // Anonymous adapter whose statement deletes by key. handle reports how many rows it
        // removed, which is 0 when no row has that id.
        this.__deletionAdapterOfDBSportRecordBean = new EntityDeletionOrUpdateAdapter<DBSportRecordBean>(__db) {
            @Override
            public String createQuery() {
                // Matches on id alone, so a bean whose id is 0, or has no stored row, deletes
                // nothing and raises no error.
                return "DELETE FROM `DBSportRecordBean` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBSportRecordBean value) {
                // Only the id is bound; it fills the single placeholder of the WHERE clause.
                stmt.bindLong(1, value.getId());
            }
        };
        // Anonymous adapter that rewrites a stored row in place from a bean. The same instance
        // serves both single and list updates.
        this.__updateAdapterOfDBSportRecordBean = new EntityDeletionOrUpdateAdapter<DBSportRecordBean>(__db) {
            @Override
            public String createQuery() {
                // The statement has 40 placeholders: 39 for SET, in the same column order as the
                // INSERT, and one for WHERE. OR REPLACE means that if the new values clash with
                // another row on a unique constraint, that other row is deleted so this update can
                // go ahead. A bean whose id matches no row changes nothing.
                return "UPDATE OR REPLACE `DBSportRecordBean` SET `id` = ?,`userId` = ?,`device_id` = ?,`year` = ?,`month` = ?,`day` = ?,`hour` = ?,`minute` = ?,`second` = ?,`type` = ?,`avg_pace_secs` = ?,`step` = ?,`duration` = ?,`calories` = ?,`distance` = ?,`avg_hr` = ?,`max_hr` = ?,`warm_up` = ?,`aerobic_exercise` = ?,`anaerobic_exercise` = ?,`extreme_exercise` = ?,`fat_burn_minutes` = ?,`heartRate` = ?,`data` = ?,`updateTag` = ?,`gps` = ?,`s_id` = ?,`relax` = ?,`minHr` = ?,`avgSpeed` = ?,`maxSpeed` = ?,`minSpeed` = ?,`maxPace` = ?,`minPace` = ?,`pacesPerKm` = ?,`num` = ?,`frq` = ?,`avgStrideFrequency` = ?,`avgStrideLength` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBSportRecordBean value) {
                // Position 1 (SET id) and position 40 (WHERE id) both take getId. The key is
                // rewritten with its own value, so the row keeps the same id.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getUserId());
                stmt.bindLong(3, value.getDevice_id());
                stmt.bindLong(4, value.getYear());
                stmt.bindLong(5, value.getMonth());
                stmt.bindLong(6, value.getDay());
                stmt.bindLong(7, value.getHour());
                stmt.bindLong(8, value.getMinute());
                stmt.bindLong(9, value.getSecond());
                stmt.bindLong(10, value.getType());
                stmt.bindLong(11, value.getAvg_pace_secs());
                stmt.bindLong(12, value.getStep());
                stmt.bindLong(13, value.getDuration());
                // As in the insert binding, calories goes in as a double while the other numeric
                // columns go in as longs.
                stmt.bindDouble(14, value.getCalories());
                stmt.bindLong(15, value.getDistance());
                stmt.bindLong(16, value.getAvg_hr());
                stmt.bindLong(17, value.getMax_hr());
                stmt.bindLong(18, value.getWarm_up());
                stmt.bindLong(19, value.getAerobic_exercise());
                stmt.bindLong(20, value.getAnaerobic_exercise());
                stmt.bindLong(21, value.getExtreme_exercise());
                stmt.bindLong(22, value.getFat_burn_minutes());
                // A null text value clears the stored column to NULL rather than keeping the old
                // value, because every column is overwritten on update.
                if (value.getHeartRate() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getHeartRate());
                }
                if (value.getData() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getData());
                }
                // Binding updateTag here is how bit changes made on a bean reach the table, where
                // the upload queries then see them.
                stmt.bindLong(25, value.getUpdateTag());
                if (value.getGps() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getGps());
                }
                stmt.bindLong(27, value.getS_id());
                stmt.bindLong(28, value.getRelax());
                stmt.bindLong(29, value.getMinHr());
                stmt.bindLong(30, value.getAvgSpeed());
                stmt.bindLong(31, value.getMaxSpeed());
                stmt.bindLong(32, value.getMinSpeed());
                stmt.bindLong(33, value.getMaxPace());
                stmt.bindLong(34, value.getMinPace());
                if (value.getPacesPerKm() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.getPacesPerKm());
                }
                stmt.bindLong(36, value.getNum());
                stmt.bindLong(37, value.getFrq());
                stmt.bindLong(38, value.getAvgStrideFrequency());
                stmt.bindLong(39, value.getAvgStrideLength());
                // Position 40 is the WHERE id placeholder that picks the row to rewrite. It must
                // stay last to match the SQL text.
                stmt.bindLong(40, value.getId());
            }
        };
        // Shared statement for updateDeviceId. Its SQL has three placeholders, which
        // updateDeviceId binds in the order userId, new device_id, old device_id.
        this.__preparedStmtOfUpdateDeviceId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only rows that still have userId 0 and the given old device_id move to the new
                // userId and device_id; rows owned by a nonzero user are left alone. Example:
                // bound with 42, 9 and 5, rows with userId 0 and device_id 5 become userId 42 and
                // device_id 9, while a row with userId 3 and device_id 5 is unchanged.
                return "UPDATE DBSportRecordBean SET userId = ?, device_id=? WHERE userId = 0 AND device_id=?";
            }
        };
    }

    /**
     * Reports that no type converter classes are needed, since every column is bound and read as a
     * number or a String directly.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Removes the row with the bean's id inside its own transaction.
     */
    @Override
    public void delete(final DBSportRecordBean data) {
        // Room's check that this blocking call is not made inside a suspending transaction; if it
        // is, Room throws instead of going on.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The deleted-row count that handle returns is discarded, so deleting a missing row
            // looks the same to the caller as deleting an existing one.
            this.__deletionAdapterOfDBSportRecordBean.handle(data);
            this.__db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached. If handle
            // threw, finally still ends the transaction and the delete is rolled back.
            this.__db.endTransaction();
        }
    }

    /**
     * Returns the single row whose id equals the argument, or null if none exists.
     */
    @Override
    public DBSportRecordBean getData(final long id) {
        // id is matched with ==, which SQLite accepts as another spelling of =.
        final String _sql = "SELECT * FROM DBSportRecordBean WHERE id == ?";
        // acquire takes a pooled query object sized for one argument. The count must equal the
        // number of placeholders in _sql.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // _argIndex counts placeholders from 1, as SQLite numbers them. There is only one here.
        int _argIndex = 1;
        // id is bound as a long. A value that matches no row just yields an empty cursor.
        _statement.bindLong(_argIndex, id);
        // Runs after binding but before the query, so a call from inside a suspending transaction
        // fails before any cursor is opened.
        this.__db.assertNotSuspendingTransaction();
        // false asks for the cursor as the query produced it, with no in-memory copy, and null
        // means no cancellation signal.
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column positions are looked up once by name, before any row is read, so the column
            // order of SELECT * does not matter. getColumnIndexOrThrow throws if a name is missing
            // from the result, which exposes a schema mismatch at once.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
            final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
            final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
            final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
            final int _cursorIndexOfSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "second");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfAvgPaceSecs = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_pace_secs");
            final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final int _cursorIndexOfAvgHr = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_hr");
            final int _cursorIndexOfMaxHr = CursorUtil.getColumnIndexOrThrow(_cursor, "max_hr");
            final int _cursorIndexOfWarmUp = CursorUtil.getColumnIndexOrThrow(_cursor, "warm_up");
            final int _cursorIndexOfAerobicExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobic_exercise");
            final int _cursorIndexOfAnaerobicExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobic_exercise");
            final int _cursorIndexOfExtremeExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "extreme_exercise");
            final int _cursorIndexOfFatBurnMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "fat_burn_minutes");
            final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRate");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfUpdateTag = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTag");
            final int _cursorIndexOfGps = CursorUtil.getColumnIndexOrThrow(_cursor, "gps");
            final int _cursorIndexOfSId = CursorUtil.getColumnIndexOrThrow(_cursor, "s_id");
            final int _cursorIndexOfRelax = CursorUtil.getColumnIndexOrThrow(_cursor, "relax");
            final int _cursorIndexOfMinHr = CursorUtil.getColumnIndexOrThrow(_cursor, "minHr");
            final int _cursorIndexOfAvgSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avgSpeed");
            final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
            final int _cursorIndexOfMinSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "minSpeed");
            final int _cursorIndexOfMaxPace = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPace");
            final int _cursorIndexOfMinPace = CursorUtil.getColumnIndexOrThrow(_cursor, "minPace");
            final int _cursorIndexOfPacesPerKm = CursorUtil.getColumnIndexOrThrow(_cursor, "pacesPerKm");
            final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
            final int _cursorIndexOfFrq = CursorUtil.getColumnIndexOrThrow(_cursor, "frq");
            final int _cursorIndexOfAvgStrideFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "avgStrideFrequency");
            final int _cursorIndexOfAvgStrideLength = CursorUtil.getColumnIndexOrThrow(_cursor, "avgStrideLength");
            // Declared final and assigned once on each branch below, so every path returns a
            // defined value.
            final DBSportRecordBean _result;
            // moveToFirst returns false on an empty cursor, which leads to the null result below.
            // If more than one row matched, only the first would be read.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                // id, userId, device_id, duration, distance and s_id are read as long. The other
                // numeric columns, except calories, are read as int.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                final long _tmpDevice_id;
                _tmpDevice_id = _cursor.getLong(_cursorIndexOfDeviceId);
                final int _tmpYear;
                // year, month, day and the time parts are plain ints, matching the printf %d
                // formats that the date-based queries in this class build from them.
                _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                final int _tmpMonth;
                _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
                final int _tmpDay;
                _tmpDay = _cursor.getInt(_cursorIndexOfDay);
                final int _tmpHour;
                _tmpHour = _cursor.getInt(_cursorIndexOfHour);
                final int _tmpMinute;
                _tmpMinute = _cursor.getInt(_cursorIndexOfMinute);
                final int _tmpSecond;
                _tmpSecond = _cursor.getInt(_cursorIndexOfSecond);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpAvg_pace_secs;
                _tmpAvg_pace_secs = _cursor.getInt(_cursorIndexOfAvgPaceSecs);
                final int _tmpStep;
                _tmpStep = _cursor.getInt(_cursorIndexOfStep);
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                final float _tmpCalories;
                // Read with getFloat although written with bindDouble, so any precision beyond
                // float is lost on the way back.
                _tmpCalories = _cursor.getFloat(_cursorIndexOfCalories);
                final long _tmpDistance;
                _tmpDistance = _cursor.getLong(_cursorIndexOfDistance);
                final int _tmpAvg_hr;
                _tmpAvg_hr = _cursor.getInt(_cursorIndexOfAvgHr);
                final int _tmpMax_hr;
                _tmpMax_hr = _cursor.getInt(_cursorIndexOfMaxHr);
                final int _tmpWarm_up;
                _tmpWarm_up = _cursor.getInt(_cursorIndexOfWarmUp);
                final int _tmpAerobic_exercise;
                _tmpAerobic_exercise = _cursor.getInt(_cursorIndexOfAerobicExercise);
                final int _tmpAnaerobic_exercise;
                _tmpAnaerobic_exercise = _cursor.getInt(_cursorIndexOfAnaerobicExercise);
                final int _tmpExtreme_exercise;
                _tmpExtreme_exercise = _cursor.getInt(_cursorIndexOfExtremeExercise);
                final int _tmpFat_burn_minutes;
                _tmpFat_burn_minutes = _cursor.getInt(_cursorIndexOfFatBurnMinutes);
                final String _tmpHeartRate;
                // isNull is checked before getString, so a stored NULL becomes a Java null rather
                // than depending on what getString returns for NULL.
                if (_cursor.isNull(_cursorIndexOfHeartRate)) {
                    _tmpHeartRate = null;
                } else {
                    _tmpHeartRate = _cursor.getString(_cursorIndexOfHeartRate);
                }
                final String _tmpData;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmpData = null;
                } else {
                    _tmpData = _cursor.getString(_cursorIndexOfData);
                }
                final int _tmpUpdateTag;
                _tmpUpdateTag = _cursor.getInt(_cursorIndexOfUpdateTag);
                // The constructor takes the first 25 columns, id through updateTag, in a fixed
                // order. Swapping two arguments of the same type, such as month and day, would
                // compile and silently mix the values.
                _result = new DBSportRecordBean(_tmpId,_tmpUserId,_tmpDevice_id,_tmpYear,_tmpMonth,_tmpDay,_tmpHour,_tmpMinute,_tmpSecond,_tmpType,_tmpAvg_pace_secs,_tmpStep,_tmpDuration,_tmpCalories,_tmpDistance,_tmpAvg_hr,_tmpMax_hr,_tmpWarm_up,_tmpAerobic_exercise,_tmpAnaerobic_exercise,_tmpExtreme_exercise,_tmpFat_burn_minutes,_tmpHeartRate,_tmpData,_tmpUpdateTag);
                final String _tmpGps;
                if (_cursor.isNull(_cursorIndexOfGps)) {
                    _tmpGps = null;
                } else {
                    _tmpGps = _cursor.getString(_cursorIndexOfGps);
                }
                // Columns after updateTag are not constructor arguments, so they are applied with
                // setters on the object just built.
                _result.setGps(_tmpGps);
                final long _tmpS_id;
                _tmpS_id = _cursor.getLong(_cursorIndexOfSId);
                _result.setS_id(_tmpS_id);
                final int _tmpRelax;
                _tmpRelax = _cursor.getInt(_cursorIndexOfRelax);
                _result.setRelax(_tmpRelax);
                final int _tmpMinHr;
                _tmpMinHr = _cursor.getInt(_cursorIndexOfMinHr);
                _result.setMinHr(_tmpMinHr);
                final int _tmpAvgSpeed;
                _tmpAvgSpeed = _cursor.getInt(_cursorIndexOfAvgSpeed);
                _result.setAvgSpeed(_tmpAvgSpeed);
                final int _tmpMaxSpeed;
                _tmpMaxSpeed = _cursor.getInt(_cursorIndexOfMaxSpeed);
                _result.setMaxSpeed(_tmpMaxSpeed);
                final int _tmpMinSpeed;
                _tmpMinSpeed = _cursor.getInt(_cursorIndexOfMinSpeed);
                _result.setMinSpeed(_tmpMinSpeed);
                final int _tmpMaxPace;
                _tmpMaxPace = _cursor.getInt(_cursorIndexOfMaxPace);
                _result.setMaxPace(_tmpMaxPace);
                final int _tmpMinPace;
                _tmpMinPace = _cursor.getInt(_cursorIndexOfMinPace);
                _result.setMinPace(_tmpMinPace);
                final String _tmpPacesPerKm;
                if (_cursor.isNull(_cursorIndexOfPacesPerKm)) {
                    _tmpPacesPerKm = null;
                } else {
                    _tmpPacesPerKm = _cursor.getString(_cursorIndexOfPacesPerKm);
                }
                // pacesPerKm gets the same null check as the other text columns before its setter
                // runs.
                _result.setPacesPerKm(_tmpPacesPerKm);
                final int _tmpNum;
                _tmpNum = _cursor.getInt(_cursorIndexOfNum);
                _result.setNum(_tmpNum);
                final int _tmpFrq;
                _tmpFrq = _cursor.getInt(_cursorIndexOfFrq);
                _result.setFrq(_tmpFrq);
                final int _tmpAvgStrideFrequency;
                _tmpAvgStrideFrequency = _cursor.getInt(_cursorIndexOfAvgStrideFrequency);
                _result.setAvgStrideFrequency(_tmpAvgStrideFrequency);
                final int _tmpAvgStrideLength;
                _tmpAvgStrideLength = _cursor.getInt(_cursorIndexOfAvgStrideLength);
                _result.setAvgStrideLength(_tmpAvgStrideLength);
            } else {
                // When no row has the id, the result is null, not an exception, and callers must
                // check for it.
                _result = null;
            }
            return _result;
        } finally {
            // Runs on every path, including an exception from a column lookup, so the cursor is
            // always closed and the query returned to the pool. The query must not be used after
            // release.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns up to limit records for one user on one calendar day, newest first. It includes
     * records stored with device_id 0 as well as those of the given device.
     */
    @Override
    public List<DBSportRecordBean> getLastData(final long userId, final int Year, final int Month,
                                               final int Day, final long device_id, final int limit) {
        // year, month and day are fixed by the WHERE clause, so the first three ORDER BY terms are
        // equal for every row and the real order is hour, minute, second descending. The device
        // test also accepts device_id 0, so records with no device show up for any device
        // argument; passing 0 returns only those.
        final String _sql = "SELECT * FROM DBSportRecordBean WHERE userId == ? AND year == ? AND month == ? AND day == ?  AND (device_id ==? OR device_id == 0) ORDER BY year DESC,month DESC,day DESC,hour DESC,minute DESC,second DESC LIMIT ?";
        // Six placeholders, bound below in the order userId, Year, Month, Day, device_id, limit.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
        int _argIndex = 1;
        // userId goes to position 1, which matches the first placeholder, userId == ?.
        _statement.bindLong(_argIndex, userId);
        _argIndex = 2;
        // Year, Month and Day pin the query to one day. Example: Month 5 and Day 3 return only
        // rows with month 5 and day 3 of that Year.
        _statement.bindLong(_argIndex, Year);
        _argIndex = 3;
        _statement.bindLong(_argIndex, Month);
        _argIndex = 4;
        _statement.bindLong(_argIndex, Day);
        _argIndex = 5;
        // The device value fills the device_id ==? half of the OR. Rows with device_id 0 match
        // through the other half whatever value is passed.
        _statement.bindLong(_argIndex, device_id);
        _argIndex = 6;
        // SQLite treats a negative LIMIT as no limit and a LIMIT of 0 as an empty result. Example:
        // limit 1 returns only the latest record of that day.
        _statement.bindLong(_argIndex, limit);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
            final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
            final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
            final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
            final int _cursorIndexOfSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "second");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfAvgPaceSecs = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_pace_secs");
            final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final int _cursorIndexOfAvgHr = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_hr");
            final int _cursorIndexOfMaxHr = CursorUtil.getColumnIndexOrThrow(_cursor, "max_hr");
            final int _cursorIndexOfWarmUp = CursorUtil.getColumnIndexOrThrow(_cursor, "warm_up");
            final int _cursorIndexOfAerobicExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobic_exercise");
            final int _cursorIndexOfAnaerobicExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobic_exercise");
            final int _cursorIndexOfExtremeExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "extreme_exercise");
            final int _cursorIndexOfFatBurnMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "fat_burn_minutes");
            final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRate");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfUpdateTag = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTag");
            final int _cursorIndexOfGps = CursorUtil.getColumnIndexOrThrow(_cursor, "gps");
            final int _cursorIndexOfSId = CursorUtil.getColumnIndexOrThrow(_cursor, "s_id");
            final int _cursorIndexOfRelax = CursorUtil.getColumnIndexOrThrow(_cursor, "relax");
            final int _cursorIndexOfMinHr = CursorUtil.getColumnIndexOrThrow(_cursor, "minHr");
            final int _cursorIndexOfAvgSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avgSpeed");
            final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
            final int _cursorIndexOfMinSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "minSpeed");
            final int _cursorIndexOfMaxPace = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPace");
            final int _cursorIndexOfMinPace = CursorUtil.getColumnIndexOrThrow(_cursor, "minPace");
            final int _cursorIndexOfPacesPerKm = CursorUtil.getColumnIndexOrThrow(_cursor, "pacesPerKm");
            final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
            final int _cursorIndexOfFrq = CursorUtil.getColumnIndexOrThrow(_cursor, "frq");
            final int _cursorIndexOfAvgStrideFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "avgStrideFrequency");
            final int _cursorIndexOfAvgStrideLength = CursorUtil.getColumnIndexOrThrow(_cursor, "avgStrideLength");
            // The list is sized to the cursor's row count, so adding every row needs no regrowth.
            // With no rows the list is empty, never null.
            final List<DBSportRecordBean> _result = new ArrayList<DBSportRecordBean>(_cursor.getCount());
            // A fresh cursor sits before the first row, so moveToNext both advances and reaches
            // row one. The loop ends when it returns false after the last row.
            while (_cursor.moveToNext()) {
                final DBSportRecordBean _item;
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
                final int _tmpHour;
                _tmpHour = _cursor.getInt(_cursorIndexOfHour);
                final int _tmpMinute;
                _tmpMinute = _cursor.getInt(_cursorIndexOfMinute);
                final int _tmpSecond;
                _tmpSecond = _cursor.getInt(_cursorIndexOfSecond);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpAvg_pace_secs;
                _tmpAvg_pace_secs = _cursor.getInt(_cursorIndexOfAvgPaceSecs);
                final int _tmpStep;
                _tmpStep = _cursor.getInt(_cursorIndexOfStep);
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                final float _tmpCalories;
                _tmpCalories = _cursor.getFloat(_cursorIndexOfCalories);
                final long _tmpDistance;
                _tmpDistance = _cursor.getLong(_cursorIndexOfDistance);
                final int _tmpAvg_hr;
                _tmpAvg_hr = _cursor.getInt(_cursorIndexOfAvgHr);
                final int _tmpMax_hr;
                _tmpMax_hr = _cursor.getInt(_cursorIndexOfMaxHr);
                final int _tmpWarm_up;
                _tmpWarm_up = _cursor.getInt(_cursorIndexOfWarmUp);
                final int _tmpAerobic_exercise;
                _tmpAerobic_exercise = _cursor.getInt(_cursorIndexOfAerobicExercise);
                final int _tmpAnaerobic_exercise;
                _tmpAnaerobic_exercise = _cursor.getInt(_cursorIndexOfAnaerobicExercise);
                final int _tmpExtreme_exercise;
                _tmpExtreme_exercise = _cursor.getInt(_cursorIndexOfExtremeExercise);
                final int _tmpFat_burn_minutes;
                _tmpFat_burn_minutes = _cursor.getInt(_cursorIndexOfFatBurnMinutes);
                final String _tmpHeartRate;
                // A null heartRate in the row reaches the bean as null, not as an empty string.
                if (_cursor.isNull(_cursorIndexOfHeartRate)) {
                    _tmpHeartRate = null;
                } else {
                    _tmpHeartRate = _cursor.getString(_cursorIndexOfHeartRate);
                }
                final String _tmpData;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmpData = null;
                } else {
                    _tmpData = _cursor.getString(_cursorIndexOfData);
                }
                final int _tmpUpdateTag;
                _tmpUpdateTag = _cursor.getInt(_cursorIndexOfUpdateTag);
                // Same 25-argument constructor order as every other mapping here; each row gets
                // its own new bean.
                _item = new DBSportRecordBean(_tmpId,_tmpUserId,_tmpDevice_id,_tmpYear,_tmpMonth,_tmpDay,_tmpHour,_tmpMinute,_tmpSecond,_tmpType,_tmpAvg_pace_secs,_tmpStep,_tmpDuration,_tmpCalories,_tmpDistance,_tmpAvg_hr,_tmpMax_hr,_tmpWarm_up,_tmpAerobic_exercise,_tmpAnaerobic_exercise,_tmpExtreme_exercise,_tmpFat_burn_minutes,_tmpHeartRate,_tmpData,_tmpUpdateTag);
                final String _tmpGps;
                if (_cursor.isNull(_cursorIndexOfGps)) {
                    _tmpGps = null;
                } else {
                    _tmpGps = _cursor.getString(_cursorIndexOfGps);
                }
                _item.setGps(_tmpGps);
                final long _tmpS_id;
                _tmpS_id = _cursor.getLong(_cursorIndexOfSId);
                _item.setS_id(_tmpS_id);
                final int _tmpRelax;
                _tmpRelax = _cursor.getInt(_cursorIndexOfRelax);
                _item.setRelax(_tmpRelax);
                final int _tmpMinHr;
                _tmpMinHr = _cursor.getInt(_cursorIndexOfMinHr);
                _item.setMinHr(_tmpMinHr);
                final int _tmpAvgSpeed;
                _tmpAvgSpeed = _cursor.getInt(_cursorIndexOfAvgSpeed);
                _item.setAvgSpeed(_tmpAvgSpeed);
                final int _tmpMaxSpeed;
                _tmpMaxSpeed = _cursor.getInt(_cursorIndexOfMaxSpeed);
                _item.setMaxSpeed(_tmpMaxSpeed);
                final int _tmpMinSpeed;
                _tmpMinSpeed = _cursor.getInt(_cursorIndexOfMinSpeed);
                _item.setMinSpeed(_tmpMinSpeed);
                final int _tmpMaxPace;
                _tmpMaxPace = _cursor.getInt(_cursorIndexOfMaxPace);
                _item.setMaxPace(_tmpMaxPace);
                final int _tmpMinPace;
                _tmpMinPace = _cursor.getInt(_cursorIndexOfMinPace);
                _item.setMinPace(_tmpMinPace);
                final String _tmpPacesPerKm;
                if (_cursor.isNull(_cursorIndexOfPacesPerKm)) {
                    _tmpPacesPerKm = null;
                } else {
                    _tmpPacesPerKm = _cursor.getString(_cursorIndexOfPacesPerKm);
                }
                _item.setPacesPerKm(_tmpPacesPerKm);
                final int _tmpNum;
                _tmpNum = _cursor.getInt(_cursorIndexOfNum);
                _item.setNum(_tmpNum);
                final int _tmpFrq;
                _tmpFrq = _cursor.getInt(_cursorIndexOfFrq);
                _item.setFrq(_tmpFrq);
                final int _tmpAvgStrideFrequency;
                _tmpAvgStrideFrequency = _cursor.getInt(_cursorIndexOfAvgStrideFrequency);
                _item.setAvgStrideFrequency(_tmpAvgStrideFrequency);
                final int _tmpAvgStrideLength;
                _tmpAvgStrideLength = _cursor.getInt(_cursorIndexOfAvgStrideLength);
                _item.setAvgStrideLength(_tmpAvgStrideLength);
                // Rows keep the cursor's order, which here is the newest-first order set by ORDER
                // BY.
                _result.add(_item);
            }
            // The list is returned after finally has closed the cursor. The beans hold values
            // already read from the cursor, so they stay valid once it is gone.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns one page of a user's records, newest first across all days, for the given device
     * plus device_id 0.
     */
    @Override
    public List<DBSportRecordBean> getPageData(final long userId, final long deviceId, final int limit,
                                               final int offset) {
        // printf zero-pads each part into YYYY-MM-DD HH:MM:SS text, the form DATETIME accepts, so
        // the order follows real time. Example: month 3, day 7 and hour 9 become 03, 07 and 09.
        // Text that DATETIME cannot parse gives NULL, which SQLite orders lowest, so those rows
        // come last in this descending order.
        final String _sql = "SELECT * FROM DBSportRecordBean WHERE userId == ? AND (device_id ==? OR device_id == 0) ORDER BY DATETIME(printf('%04d-%02d-%02d %02d:%02d:%02d',year,month,day,hour,minute,second)) DESC LIMIT ? OFFSET ?";
        // Four placeholders, bound as userId, deviceId, limit, offset.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        _argIndex = 2;
        // deviceId fills the device_id ==? test; rows with device_id 0 match for any deviceId.
        _statement.bindLong(_argIndex, deviceId);
        _argIndex = 3;
        // limit is the page size and offset the number of rows skipped first. Example: limit 20
        // with offset 40 returns the 41st to 60th newest records.
        _statement.bindLong(_argIndex, limit);
        _argIndex = 4;
        // Rows with the same formatted timestamp have no further sort key, so this query does not
        // fix their order across pages.
        _statement.bindLong(_argIndex, offset);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
            final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
            final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
            final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
            final int _cursorIndexOfSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "second");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfAvgPaceSecs = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_pace_secs");
            final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final int _cursorIndexOfAvgHr = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_hr");
            final int _cursorIndexOfMaxHr = CursorUtil.getColumnIndexOrThrow(_cursor, "max_hr");
            final int _cursorIndexOfWarmUp = CursorUtil.getColumnIndexOrThrow(_cursor, "warm_up");
            final int _cursorIndexOfAerobicExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobic_exercise");
            final int _cursorIndexOfAnaerobicExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobic_exercise");
            final int _cursorIndexOfExtremeExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "extreme_exercise");
            final int _cursorIndexOfFatBurnMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "fat_burn_minutes");
            final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRate");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfUpdateTag = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTag");
            final int _cursorIndexOfGps = CursorUtil.getColumnIndexOrThrow(_cursor, "gps");
            final int _cursorIndexOfSId = CursorUtil.getColumnIndexOrThrow(_cursor, "s_id");
            final int _cursorIndexOfRelax = CursorUtil.getColumnIndexOrThrow(_cursor, "relax");
            final int _cursorIndexOfMinHr = CursorUtil.getColumnIndexOrThrow(_cursor, "minHr");
            final int _cursorIndexOfAvgSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avgSpeed");
            final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
            final int _cursorIndexOfMinSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "minSpeed");
            final int _cursorIndexOfMaxPace = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPace");
            final int _cursorIndexOfMinPace = CursorUtil.getColumnIndexOrThrow(_cursor, "minPace");
            final int _cursorIndexOfPacesPerKm = CursorUtil.getColumnIndexOrThrow(_cursor, "pacesPerKm");
            final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
            final int _cursorIndexOfFrq = CursorUtil.getColumnIndexOrThrow(_cursor, "frq");
            final int _cursorIndexOfAvgStrideFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "avgStrideFrequency");
            final int _cursorIndexOfAvgStrideLength = CursorUtil.getColumnIndexOrThrow(_cursor, "avgStrideLength");
            // Sized from getCount, which for this query is at most limit rows.
            final List<DBSportRecordBean> _result = new ArrayList<DBSportRecordBean>(_cursor.getCount());
            // Each cursor row becomes one bean, reusing the column indexes found above for every
            // row.
            while (_cursor.moveToNext()) {
                final DBSportRecordBean _item;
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
                final int _tmpHour;
                _tmpHour = _cursor.getInt(_cursorIndexOfHour);
                final int _tmpMinute;
                _tmpMinute = _cursor.getInt(_cursorIndexOfMinute);
                final int _tmpSecond;
                _tmpSecond = _cursor.getInt(_cursorIndexOfSecond);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpAvg_pace_secs;
                _tmpAvg_pace_secs = _cursor.getInt(_cursorIndexOfAvgPaceSecs);
                final int _tmpStep;
                _tmpStep = _cursor.getInt(_cursorIndexOfStep);
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                final float _tmpCalories;
                _tmpCalories = _cursor.getFloat(_cursorIndexOfCalories);
                final long _tmpDistance;
                _tmpDistance = _cursor.getLong(_cursorIndexOfDistance);
                final int _tmpAvg_hr;
                _tmpAvg_hr = _cursor.getInt(_cursorIndexOfAvgHr);
                final int _tmpMax_hr;
                _tmpMax_hr = _cursor.getInt(_cursorIndexOfMaxHr);
                final int _tmpWarm_up;
                _tmpWarm_up = _cursor.getInt(_cursorIndexOfWarmUp);
                final int _tmpAerobic_exercise;
                _tmpAerobic_exercise = _cursor.getInt(_cursorIndexOfAerobicExercise);
                final int _tmpAnaerobic_exercise;
                _tmpAnaerobic_exercise = _cursor.getInt(_cursorIndexOfAnaerobicExercise);
                final int _tmpExtreme_exercise;
                _tmpExtreme_exercise = _cursor.getInt(_cursorIndexOfExtremeExercise);
                final int _tmpFat_burn_minutes;
                _tmpFat_burn_minutes = _cursor.getInt(_cursorIndexOfFatBurnMinutes);
                final String _tmpHeartRate;
                if (_cursor.isNull(_cursorIndexOfHeartRate)) {
                    _tmpHeartRate = null;
                } else {
                    _tmpHeartRate = _cursor.getString(_cursorIndexOfHeartRate);
                }
                final String _tmpData;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmpData = null;
                } else {
                    _tmpData = _cursor.getString(_cursorIndexOfData);
                }
                final int _tmpUpdateTag;
                _tmpUpdateTag = _cursor.getInt(_cursorIndexOfUpdateTag);
                // Constructor arguments follow the INSERT column order up to updateTag.
                _item = new DBSportRecordBean(_tmpId,_tmpUserId,_tmpDevice_id,_tmpYear,_tmpMonth,_tmpDay,_tmpHour,_tmpMinute,_tmpSecond,_tmpType,_tmpAvg_pace_secs,_tmpStep,_tmpDuration,_tmpCalories,_tmpDistance,_tmpAvg_hr,_tmpMax_hr,_tmpWarm_up,_tmpAerobic_exercise,_tmpAnaerobic_exercise,_tmpExtreme_exercise,_tmpFat_burn_minutes,_tmpHeartRate,_tmpData,_tmpUpdateTag);
                final String _tmpGps;
                if (_cursor.isNull(_cursorIndexOfGps)) {
                    _tmpGps = null;
                } else {
                    _tmpGps = _cursor.getString(_cursorIndexOfGps);
                }
                _item.setGps(_tmpGps);
                final long _tmpS_id;
                _tmpS_id = _cursor.getLong(_cursorIndexOfSId);
                _item.setS_id(_tmpS_id);
                final int _tmpRelax;
                _tmpRelax = _cursor.getInt(_cursorIndexOfRelax);
                _item.setRelax(_tmpRelax);
                final int _tmpMinHr;
                _tmpMinHr = _cursor.getInt(_cursorIndexOfMinHr);
                _item.setMinHr(_tmpMinHr);
                final int _tmpAvgSpeed;
                _tmpAvgSpeed = _cursor.getInt(_cursorIndexOfAvgSpeed);
                _item.setAvgSpeed(_tmpAvgSpeed);
                final int _tmpMaxSpeed;
                _tmpMaxSpeed = _cursor.getInt(_cursorIndexOfMaxSpeed);
                _item.setMaxSpeed(_tmpMaxSpeed);
                final int _tmpMinSpeed;
                _tmpMinSpeed = _cursor.getInt(_cursorIndexOfMinSpeed);
                _item.setMinSpeed(_tmpMinSpeed);
                final int _tmpMaxPace;
                _tmpMaxPace = _cursor.getInt(_cursorIndexOfMaxPace);
                _item.setMaxPace(_tmpMaxPace);
                final int _tmpMinPace;
                _tmpMinPace = _cursor.getInt(_cursorIndexOfMinPace);
                _item.setMinPace(_tmpMinPace);
                final String _tmpPacesPerKm;
                if (_cursor.isNull(_cursorIndexOfPacesPerKm)) {
                    _tmpPacesPerKm = null;
                } else {
                    _tmpPacesPerKm = _cursor.getString(_cursorIndexOfPacesPerKm);
                }
                _item.setPacesPerKm(_tmpPacesPerKm);
                final int _tmpNum;
                _tmpNum = _cursor.getInt(_cursorIndexOfNum);
                _item.setNum(_tmpNum);
                final int _tmpFrq;
                _tmpFrq = _cursor.getInt(_cursorIndexOfFrq);
                _item.setFrq(_tmpFrq);
                final int _tmpAvgStrideFrequency;
                _tmpAvgStrideFrequency = _cursor.getInt(_cursorIndexOfAvgStrideFrequency);
                _item.setAvgStrideFrequency(_tmpAvgStrideFrequency);
                final int _tmpAvgStrideLength;
                _tmpAvgStrideLength = _cursor.getInt(_cursorIndexOfAvgStrideLength);
                _item.setAvgStrideLength(_tmpAvgStrideLength);
                _result.add(_item);
            }
            // An offset past the last row gives an empty list.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Sums one calendar month of a user's records, for the device plus device_id 0, into a count,
     * a calorie total and a duration total.
     */
    @Override
    public SportSummaryBean getSportMonthSummary(final long userId, final long device_id, final int year,
                                                 final int month) {
        // With no GROUP BY, the aggregate always yields exactly one row, even when nothing
        // matches; total is then 0 while both SUM columns are NULL. Example: three records with
        // calories 100.5, 200 and 50 give total 3 and total_calories 350.5.
        final String _sql = "SELECT COUNT(*) AS total ,SUM(calories) AS total_calories,SUM(duration) AS total_duration FROM DBSportRecordBean WHERE userId == ? AND (device_id ==? OR device_id == 0)  AND year = ? AND month = ?";
        // Four placeholders, bound as userId, device_id, year, month.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, device_id);
        _argIndex = 3;
        _statement.bindLong(_argIndex, year);
        _argIndex = 4;
        _statement.bindLong(_argIndex, month);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // The aliases total, total_calories and total_duration in the SQL are the names looked
            // up here. Renaming one side without the other makes the lookup throw.
            final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
            final int _cursorIndexOfTotalCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "total_calories");
            final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration");
            final SportSummaryBean _result;
            // The aggregate query yields one row, so this branch is taken; the null branch below
            // covers a cursor that has no row.
            if (_cursor.moveToFirst()) {
                final int _tmpTotal;
                // total is the COUNT(*) value, the number of matching records.
                _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
                final int _tmpTotalCalories;
                // total_calories is read with getInt, so the fraction of a summed value is
                // dropped: 350.5 becomes 350.
                _tmpTotalCalories = _cursor.getInt(_cursorIndexOfTotalCalories);
                final int _tmpTotalDuration;
                // total_duration is also read as an int here, while single-row reads take duration
                // as a long.
                _tmpTotalDuration = _cursor.getInt(_cursorIndexOfTotalDuration);
                // Constructor order is count, calories, duration, matching the three values read
                // above.
                _result = new SportSummaryBean(_tmpTotal,_tmpTotalCalories,_tmpTotalDuration);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Sums a user's records whose date falls between two date strings, both ends included, for the
     * device plus device_id 0.
     */
    @Override
    public SportSummaryBean getSportWeekSummary(final long userId, final long device_id,
                                                final String startDate, final String endDate) {
        // Each record's date is rebuilt as zero-padded YYYY-MM-DD text and compared as text, so
        // startDate and endDate must use the same padded form. Example: month 3, day 7 formats as
        // -03-07, while an unpadded bound containing -3- compares as greater because the character
        // 0 sorts before 3. BETWEEN includes both ends.
        final String _sql = "SELECT COUNT(*) AS total ,SUM(calories) AS total_calories,SUM(duration) AS total_duration FROM DBSportRecordBean WHERE userId == ? AND (device_id ==? OR device_id == 0) AND printf('%04d-%02d-%02d',year,month,day) BETWEEN ? AND ?";
        // Four placeholders: two numbers followed by the two date strings.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, device_id);
        _argIndex = 3;
        // A null startDate binds SQL NULL. A BETWEEN with a NULL end is never true, so no row
        // matches and the count comes back 0.
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex = 4;
        // The same holds for endDate: a null end leaves every row unmatched.
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Reads the same three aliased columns as the month summary, so the two queries must
            // keep the same aliases.
            final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
            final int _cursorIndexOfTotalCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "total_calories");
            final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration");
            final SportSummaryBean _result;
            if (_cursor.moveToFirst()) {
                final int _tmpTotal;
                _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
                final int _tmpTotalCalories;
                _tmpTotalCalories = _cursor.getInt(_cursorIndexOfTotalCalories);
                final int _tmpTotalDuration;
                _tmpTotalDuration = _cursor.getInt(_cursorIndexOfTotalDuration);
                // Built the same way as in the month summary, from the one aggregate row.
                _result = new SportSummaryBean(_tmpTotal,_tmpTotalCalories,_tmpTotalDuration);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Sums a whole calendar year of a user's records for the device plus device_id 0.
     */
    @Override
    public SportSummaryBean getSportYearSummary(final long userId, final long device_id, final int year) {
        // Same three aggregates as the month and week summaries, filtered only by year. As there,
        // the single aggregate row comes back even when no record matches.
        final String _sql = "SELECT COUNT(*) AS total ,SUM(calories) AS total_calories,SUM(duration) AS total_duration FROM DBSportRecordBean WHERE userId == ? AND (device_id ==? OR device_id == 0) AND year = ?";
        // Three placeholders, bound as userId, device_id, year.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, device_id);
        _argIndex = 3;
        _statement.bindLong(_argIndex, year);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
            final int _cursorIndexOfTotalCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "total_calories");
            final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration");
            final SportSummaryBean _result;
            // Takes the one aggregate row; a fractional calorie sum is dropped by getInt, as in
            // the other summaries.
            if (_cursor.moveToFirst()) {
                final int _tmpTotal;
                _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
                final int _tmpTotalCalories;
                _tmpTotalCalories = _cursor.getInt(_cursorIndexOfTotalCalories);
                final int _tmpTotalDuration;
                _tmpTotalDuration = _cursor.getInt(_cursorIndexOfTotalDuration);
                _result = new SportSummaryBean(_tmpTotal,_tmpTotalCalories,_tmpTotalDuration);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists records for exactly this user and device whose updateTag bit 1 is clear. Unlike
     * getUploadDataAll, it leaves out records with device_id 0.
     */
    @Override
    public List<DBSportRecordBean> getUploadData(final long userId, final long deviceId) {
        // In SQLite, & binds tighter than !=, so the test reads (updateTag & 1) != 1 and selects
        // rows whose lowest bit is clear. Example: updateTag 0 or 2 is selected, 1 or 3 is not.
        // With no LIMIT, every matching row is loaded at once.
        final String _sql = "SELECT * FROM DBSportRecordBean WHERE userId == ? AND device_id == ? AND updateTag & 1 != 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        _argIndex = 2;
        // deviceId must match exactly; passing 0 returns only rows stored with device 0.
        _statement.bindLong(_argIndex, deviceId);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
            final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
            final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
            final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
            final int _cursorIndexOfSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "second");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfAvgPaceSecs = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_pace_secs");
            final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final int _cursorIndexOfAvgHr = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_hr");
            final int _cursorIndexOfMaxHr = CursorUtil.getColumnIndexOrThrow(_cursor, "max_hr");
            final int _cursorIndexOfWarmUp = CursorUtil.getColumnIndexOrThrow(_cursor, "warm_up");
            final int _cursorIndexOfAerobicExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobic_exercise");
            final int _cursorIndexOfAnaerobicExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobic_exercise");
            final int _cursorIndexOfExtremeExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "extreme_exercise");
            final int _cursorIndexOfFatBurnMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "fat_burn_minutes");
            final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRate");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfUpdateTag = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTag");
            final int _cursorIndexOfGps = CursorUtil.getColumnIndexOrThrow(_cursor, "gps");
            final int _cursorIndexOfSId = CursorUtil.getColumnIndexOrThrow(_cursor, "s_id");
            final int _cursorIndexOfRelax = CursorUtil.getColumnIndexOrThrow(_cursor, "relax");
            final int _cursorIndexOfMinHr = CursorUtil.getColumnIndexOrThrow(_cursor, "minHr");
            final int _cursorIndexOfAvgSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avgSpeed");
            final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
            final int _cursorIndexOfMinSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "minSpeed");
            final int _cursorIndexOfMaxPace = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPace");
            final int _cursorIndexOfMinPace = CursorUtil.getColumnIndexOrThrow(_cursor, "minPace");
            final int _cursorIndexOfPacesPerKm = CursorUtil.getColumnIndexOrThrow(_cursor, "pacesPerKm");
            final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
            final int _cursorIndexOfFrq = CursorUtil.getColumnIndexOrThrow(_cursor, "frq");
            final int _cursorIndexOfAvgStrideFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "avgStrideFrequency");
            final int _cursorIndexOfAvgStrideLength = CursorUtil.getColumnIndexOrThrow(_cursor, "avgStrideLength");
            // With no LIMIT, the list can hold every matching row for this user and device.
            final List<DBSportRecordBean> _result = new ArrayList<DBSportRecordBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DBSportRecordBean _item;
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
                final int _tmpHour;
                _tmpHour = _cursor.getInt(_cursorIndexOfHour);
                final int _tmpMinute;
                _tmpMinute = _cursor.getInt(_cursorIndexOfMinute);
                final int _tmpSecond;
                _tmpSecond = _cursor.getInt(_cursorIndexOfSecond);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpAvg_pace_secs;
                _tmpAvg_pace_secs = _cursor.getInt(_cursorIndexOfAvgPaceSecs);
                final int _tmpStep;
                _tmpStep = _cursor.getInt(_cursorIndexOfStep);
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                final float _tmpCalories;
                _tmpCalories = _cursor.getFloat(_cursorIndexOfCalories);
                final long _tmpDistance;
                _tmpDistance = _cursor.getLong(_cursorIndexOfDistance);
                final int _tmpAvg_hr;
                _tmpAvg_hr = _cursor.getInt(_cursorIndexOfAvgHr);
                final int _tmpMax_hr;
                _tmpMax_hr = _cursor.getInt(_cursorIndexOfMaxHr);
                final int _tmpWarm_up;
                _tmpWarm_up = _cursor.getInt(_cursorIndexOfWarmUp);
                final int _tmpAerobic_exercise;
                _tmpAerobic_exercise = _cursor.getInt(_cursorIndexOfAerobicExercise);
                final int _tmpAnaerobic_exercise;
                _tmpAnaerobic_exercise = _cursor.getInt(_cursorIndexOfAnaerobicExercise);
                final int _tmpExtreme_exercise;
                _tmpExtreme_exercise = _cursor.getInt(_cursorIndexOfExtremeExercise);
                final int _tmpFat_burn_minutes;
                _tmpFat_burn_minutes = _cursor.getInt(_cursorIndexOfFatBurnMinutes);
                final String _tmpHeartRate;
                if (_cursor.isNull(_cursorIndexOfHeartRate)) {
                    _tmpHeartRate = null;
                } else {
                    _tmpHeartRate = _cursor.getString(_cursorIndexOfHeartRate);
                }
                final String _tmpData;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmpData = null;
                } else {
                    _tmpData = _cursor.getString(_cursorIndexOfData);
                }
                final int _tmpUpdateTag;
                // updateTag comes back as stored, so the bean shows which bits were set when the
                // row was selected.
                _tmpUpdateTag = _cursor.getInt(_cursorIndexOfUpdateTag);
                _item = new DBSportRecordBean(_tmpId,_tmpUserId,_tmpDevice_id,_tmpYear,_tmpMonth,_tmpDay,_tmpHour,_tmpMinute,_tmpSecond,_tmpType,_tmpAvg_pace_secs,_tmpStep,_tmpDuration,_tmpCalories,_tmpDistance,_tmpAvg_hr,_tmpMax_hr,_tmpWarm_up,_tmpAerobic_exercise,_tmpAnaerobic_exercise,_tmpExtreme_exercise,_tmpFat_burn_minutes,_tmpHeartRate,_tmpData,_tmpUpdateTag);
                final String _tmpGps;
                if (_cursor.isNull(_cursorIndexOfGps)) {
                    _tmpGps = null;
                } else {
                    _tmpGps = _cursor.getString(_cursorIndexOfGps);
                }
                // gps, like the other columns after updateTag, is set after construction.
                _item.setGps(_tmpGps);
                final long _tmpS_id;
                _tmpS_id = _cursor.getLong(_cursorIndexOfSId);
                _item.setS_id(_tmpS_id);
                final int _tmpRelax;
                _tmpRelax = _cursor.getInt(_cursorIndexOfRelax);
                _item.setRelax(_tmpRelax);
                final int _tmpMinHr;
                _tmpMinHr = _cursor.getInt(_cursorIndexOfMinHr);
                _item.setMinHr(_tmpMinHr);
                final int _tmpAvgSpeed;
                _tmpAvgSpeed = _cursor.getInt(_cursorIndexOfAvgSpeed);
                _item.setAvgSpeed(_tmpAvgSpeed);
                final int _tmpMaxSpeed;
                _tmpMaxSpeed = _cursor.getInt(_cursorIndexOfMaxSpeed);
                _item.setMaxSpeed(_tmpMaxSpeed);
                final int _tmpMinSpeed;
                _tmpMinSpeed = _cursor.getInt(_cursorIndexOfMinSpeed);
                _item.setMinSpeed(_tmpMinSpeed);
                final int _tmpMaxPace;
                _tmpMaxPace = _cursor.getInt(_cursorIndexOfMaxPace);
                _item.setMaxPace(_tmpMaxPace);
                final int _tmpMinPace;
                _tmpMinPace = _cursor.getInt(_cursorIndexOfMinPace);
                _item.setMinPace(_tmpMinPace);
                final String _tmpPacesPerKm;
                if (_cursor.isNull(_cursorIndexOfPacesPerKm)) {
                    _tmpPacesPerKm = null;
                } else {
                    _tmpPacesPerKm = _cursor.getString(_cursorIndexOfPacesPerKm);
                }
                _item.setPacesPerKm(_tmpPacesPerKm);
                final int _tmpNum;
                _tmpNum = _cursor.getInt(_cursorIndexOfNum);
                _item.setNum(_tmpNum);
                final int _tmpFrq;
                _tmpFrq = _cursor.getInt(_cursorIndexOfFrq);
                _item.setFrq(_tmpFrq);
                final int _tmpAvgStrideFrequency;
                _tmpAvgStrideFrequency = _cursor.getInt(_cursorIndexOfAvgStrideFrequency);
                _item.setAvgStrideFrequency(_tmpAvgStrideFrequency);
                final int _tmpAvgStrideLength;
                _tmpAvgStrideLength = _cursor.getInt(_cursorIndexOfAvgStrideLength);
                _item.setAvgStrideLength(_tmpAvgStrideLength);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Uses the same bit 1 test on updateTag as getUploadData, but also includes records stored
     * with device_id 0.
     */
    @Override
    public List<DBSportRecordBean> getUploadDataAll(final long userId, final long deviceId) {
        // Example: with deviceId 9, rows for device 9 and device 0 whose (updateTag & 1) is 0 are
        // returned; rows for device 5 are not.
        final String _sql = "SELECT * FROM DBSportRecordBean WHERE userId == ? AND (device_id == ? OR device_id == 0) AND updateTag & 1 != 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, deviceId);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
            final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
            final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
            final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
            final int _cursorIndexOfSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "second");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfAvgPaceSecs = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_pace_secs");
            final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final int _cursorIndexOfAvgHr = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_hr");
            final int _cursorIndexOfMaxHr = CursorUtil.getColumnIndexOrThrow(_cursor, "max_hr");
            final int _cursorIndexOfWarmUp = CursorUtil.getColumnIndexOrThrow(_cursor, "warm_up");
            final int _cursorIndexOfAerobicExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobic_exercise");
            final int _cursorIndexOfAnaerobicExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobic_exercise");
            final int _cursorIndexOfExtremeExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "extreme_exercise");
            final int _cursorIndexOfFatBurnMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "fat_burn_minutes");
            final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRate");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfUpdateTag = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTag");
            final int _cursorIndexOfGps = CursorUtil.getColumnIndexOrThrow(_cursor, "gps");
            final int _cursorIndexOfSId = CursorUtil.getColumnIndexOrThrow(_cursor, "s_id");
            final int _cursorIndexOfRelax = CursorUtil.getColumnIndexOrThrow(_cursor, "relax");
            final int _cursorIndexOfMinHr = CursorUtil.getColumnIndexOrThrow(_cursor, "minHr");
            final int _cursorIndexOfAvgSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avgSpeed");
            final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
            final int _cursorIndexOfMinSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "minSpeed");
            final int _cursorIndexOfMaxPace = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPace");
            final int _cursorIndexOfMinPace = CursorUtil.getColumnIndexOrThrow(_cursor, "minPace");
            final int _cursorIndexOfPacesPerKm = CursorUtil.getColumnIndexOrThrow(_cursor, "pacesPerKm");
            final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
            final int _cursorIndexOfFrq = CursorUtil.getColumnIndexOrThrow(_cursor, "frq");
            final int _cursorIndexOfAvgStrideFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "avgStrideFrequency");
            final int _cursorIndexOfAvgStrideLength = CursorUtil.getColumnIndexOrThrow(_cursor, "avgStrideLength");
            final List<DBSportRecordBean> _result = new ArrayList<DBSportRecordBean>(_cursor.getCount());
            // Same row-by-row copy as the other list queries, in whatever order SQLite returns,
            // since there is no ORDER BY.
            while (_cursor.moveToNext()) {
                final DBSportRecordBean _item;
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
                final int _tmpHour;
                _tmpHour = _cursor.getInt(_cursorIndexOfHour);
                final int _tmpMinute;
                _tmpMinute = _cursor.getInt(_cursorIndexOfMinute);
                final int _tmpSecond;
                _tmpSecond = _cursor.getInt(_cursorIndexOfSecond);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpAvg_pace_secs;
                _tmpAvg_pace_secs = _cursor.getInt(_cursorIndexOfAvgPaceSecs);
                final int _tmpStep;
                _tmpStep = _cursor.getInt(_cursorIndexOfStep);
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                final float _tmpCalories;
                _tmpCalories = _cursor.getFloat(_cursorIndexOfCalories);
                final long _tmpDistance;
                _tmpDistance = _cursor.getLong(_cursorIndexOfDistance);
                final int _tmpAvg_hr;
                _tmpAvg_hr = _cursor.getInt(_cursorIndexOfAvgHr);
                final int _tmpMax_hr;
                _tmpMax_hr = _cursor.getInt(_cursorIndexOfMaxHr);
                final int _tmpWarm_up;
                _tmpWarm_up = _cursor.getInt(_cursorIndexOfWarmUp);
                final int _tmpAerobic_exercise;
                _tmpAerobic_exercise = _cursor.getInt(_cursorIndexOfAerobicExercise);
                final int _tmpAnaerobic_exercise;
                _tmpAnaerobic_exercise = _cursor.getInt(_cursorIndexOfAnaerobicExercise);
                final int _tmpExtreme_exercise;
                _tmpExtreme_exercise = _cursor.getInt(_cursorIndexOfExtremeExercise);
                final int _tmpFat_burn_minutes;
                _tmpFat_burn_minutes = _cursor.getInt(_cursorIndexOfFatBurnMinutes);
                final String _tmpHeartRate;
                if (_cursor.isNull(_cursorIndexOfHeartRate)) {
                    _tmpHeartRate = null;
                } else {
                    _tmpHeartRate = _cursor.getString(_cursorIndexOfHeartRate);
                }
                final String _tmpData;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmpData = null;
                } else {
                    _tmpData = _cursor.getString(_cursorIndexOfData);
                }
                final int _tmpUpdateTag;
                _tmpUpdateTag = _cursor.getInt(_cursorIndexOfUpdateTag);
                _item = new DBSportRecordBean(_tmpId,_tmpUserId,_tmpDevice_id,_tmpYear,_tmpMonth,_tmpDay,_tmpHour,_tmpMinute,_tmpSecond,_tmpType,_tmpAvg_pace_secs,_tmpStep,_tmpDuration,_tmpCalories,_tmpDistance,_tmpAvg_hr,_tmpMax_hr,_tmpWarm_up,_tmpAerobic_exercise,_tmpAnaerobic_exercise,_tmpExtreme_exercise,_tmpFat_burn_minutes,_tmpHeartRate,_tmpData,_tmpUpdateTag);
                final String _tmpGps;
                if (_cursor.isNull(_cursorIndexOfGps)) {
                    _tmpGps = null;
                } else {
                    _tmpGps = _cursor.getString(_cursorIndexOfGps);
                }
                _item.setGps(_tmpGps);
                final long _tmpS_id;
                _tmpS_id = _cursor.getLong(_cursorIndexOfSId);
                _item.setS_id(_tmpS_id);
                final int _tmpRelax;
                _tmpRelax = _cursor.getInt(_cursorIndexOfRelax);
                _item.setRelax(_tmpRelax);
                final int _tmpMinHr;
                _tmpMinHr = _cursor.getInt(_cursorIndexOfMinHr);
                _item.setMinHr(_tmpMinHr);
                final int _tmpAvgSpeed;
                _tmpAvgSpeed = _cursor.getInt(_cursorIndexOfAvgSpeed);
                _item.setAvgSpeed(_tmpAvgSpeed);
                final int _tmpMaxSpeed;
                _tmpMaxSpeed = _cursor.getInt(_cursorIndexOfMaxSpeed);
                _item.setMaxSpeed(_tmpMaxSpeed);
                final int _tmpMinSpeed;
                _tmpMinSpeed = _cursor.getInt(_cursorIndexOfMinSpeed);
                _item.setMinSpeed(_tmpMinSpeed);
                final int _tmpMaxPace;
                _tmpMaxPace = _cursor.getInt(_cursorIndexOfMaxPace);
                _item.setMaxPace(_tmpMaxPace);
                final int _tmpMinPace;
                _tmpMinPace = _cursor.getInt(_cursorIndexOfMinPace);
                _item.setMinPace(_tmpMinPace);
                final String _tmpPacesPerKm;
                if (_cursor.isNull(_cursorIndexOfPacesPerKm)) {
                    _tmpPacesPerKm = null;
                } else {
                    _tmpPacesPerKm = _cursor.getString(_cursorIndexOfPacesPerKm);
                }
                _item.setPacesPerKm(_tmpPacesPerKm);
                final int _tmpNum;
                _tmpNum = _cursor.getInt(_cursorIndexOfNum);
                _item.setNum(_tmpNum);
                final int _tmpFrq;
                _tmpFrq = _cursor.getInt(_cursorIndexOfFrq);
                _item.setFrq(_tmpFrq);
                final int _tmpAvgStrideFrequency;
                _tmpAvgStrideFrequency = _cursor.getInt(_cursorIndexOfAvgStrideFrequency);
                _item.setAvgStrideFrequency(_tmpAvgStrideFrequency);
                final int _tmpAvgStrideLength;
                _tmpAvgStrideLength = _cursor.getInt(_cursorIndexOfAvgStrideLength);
                _item.setAvgStrideLength(_tmpAvgStrideLength);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists up to 30 of this user's records, for the device plus device_id 0, whose updateTag bit
     * 2 is clear. This bit is tracked apart from bit 1, which the other upload queries use.
     */
    @Override
    public List<DBSportRecordBean> getUploadDataAllForGoogleFit(final long userId,
                                                                final long deviceId) {
        // (updateTag & 2) != 2 selects rows whose second bit is clear. Example: updateTag 1 is
        // selected, 2 and 3 are not. LIMIT 30 with no ORDER BY caps the batch without fixing which
        // rows come back, and a caller that never sets bit 2 on them may get the same rows again.
        final String _sql = "SELECT * FROM DBSportRecordBean WHERE userId == ? AND (device_id == ? OR device_id == 0) AND updateTag & 2 != 2 LIMIT 30";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, deviceId);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
            final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
            final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
            final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
            final int _cursorIndexOfSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "second");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfAvgPaceSecs = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_pace_secs");
            final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final int _cursorIndexOfAvgHr = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_hr");
            final int _cursorIndexOfMaxHr = CursorUtil.getColumnIndexOrThrow(_cursor, "max_hr");
            final int _cursorIndexOfWarmUp = CursorUtil.getColumnIndexOrThrow(_cursor, "warm_up");
            final int _cursorIndexOfAerobicExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobic_exercise");
            final int _cursorIndexOfAnaerobicExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobic_exercise");
            final int _cursorIndexOfExtremeExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "extreme_exercise");
            final int _cursorIndexOfFatBurnMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "fat_burn_minutes");
            final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRate");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfUpdateTag = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTag");
            final int _cursorIndexOfGps = CursorUtil.getColumnIndexOrThrow(_cursor, "gps");
            final int _cursorIndexOfSId = CursorUtil.getColumnIndexOrThrow(_cursor, "s_id");
            final int _cursorIndexOfRelax = CursorUtil.getColumnIndexOrThrow(_cursor, "relax");
            final int _cursorIndexOfMinHr = CursorUtil.getColumnIndexOrThrow(_cursor, "minHr");
            final int _cursorIndexOfAvgSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avgSpeed");
            final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
            final int _cursorIndexOfMinSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "minSpeed");
            final int _cursorIndexOfMaxPace = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPace");
            final int _cursorIndexOfMinPace = CursorUtil.getColumnIndexOrThrow(_cursor, "minPace");
            final int _cursorIndexOfPacesPerKm = CursorUtil.getColumnIndexOrThrow(_cursor, "pacesPerKm");
            final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
            final int _cursorIndexOfFrq = CursorUtil.getColumnIndexOrThrow(_cursor, "frq");
            final int _cursorIndexOfAvgStrideFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "avgStrideFrequency");
            final int _cursorIndexOfAvgStrideLength = CursorUtil.getColumnIndexOrThrow(_cursor, "avgStrideLength");
            // At most 30 rows, so the list stays small.
            final List<DBSportRecordBean> _result = new ArrayList<DBSportRecordBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DBSportRecordBean _item;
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
                final int _tmpHour;
                _tmpHour = _cursor.getInt(_cursorIndexOfHour);
                final int _tmpMinute;
                _tmpMinute = _cursor.getInt(_cursorIndexOfMinute);
                final int _tmpSecond;
                _tmpSecond = _cursor.getInt(_cursorIndexOfSecond);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpAvg_pace_secs;
                _tmpAvg_pace_secs = _cursor.getInt(_cursorIndexOfAvgPaceSecs);
                final int _tmpStep;
                _tmpStep = _cursor.getInt(_cursorIndexOfStep);
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                final float _tmpCalories;
                _tmpCalories = _cursor.getFloat(_cursorIndexOfCalories);
                final long _tmpDistance;
                _tmpDistance = _cursor.getLong(_cursorIndexOfDistance);
                final int _tmpAvg_hr;
                _tmpAvg_hr = _cursor.getInt(_cursorIndexOfAvgHr);
                final int _tmpMax_hr;
                _tmpMax_hr = _cursor.getInt(_cursorIndexOfMaxHr);
                final int _tmpWarm_up;
                _tmpWarm_up = _cursor.getInt(_cursorIndexOfWarmUp);
                final int _tmpAerobic_exercise;
                _tmpAerobic_exercise = _cursor.getInt(_cursorIndexOfAerobicExercise);
                final int _tmpAnaerobic_exercise;
                _tmpAnaerobic_exercise = _cursor.getInt(_cursorIndexOfAnaerobicExercise);
                final int _tmpExtreme_exercise;
                _tmpExtreme_exercise = _cursor.getInt(_cursorIndexOfExtremeExercise);
                final int _tmpFat_burn_minutes;
                _tmpFat_burn_minutes = _cursor.getInt(_cursorIndexOfFatBurnMinutes);
                final String _tmpHeartRate;
                if (_cursor.isNull(_cursorIndexOfHeartRate)) {
                    _tmpHeartRate = null;
                } else {
                    _tmpHeartRate = _cursor.getString(_cursorIndexOfHeartRate);
                }
                final String _tmpData;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmpData = null;
                } else {
                    _tmpData = _cursor.getString(_cursorIndexOfData);
                }
                final int _tmpUpdateTag;
                _tmpUpdateTag = _cursor.getInt(_cursorIndexOfUpdateTag);
                _item = new DBSportRecordBean(_tmpId,_tmpUserId,_tmpDevice_id,_tmpYear,_tmpMonth,_tmpDay,_tmpHour,_tmpMinute,_tmpSecond,_tmpType,_tmpAvg_pace_secs,_tmpStep,_tmpDuration,_tmpCalories,_tmpDistance,_tmpAvg_hr,_tmpMax_hr,_tmpWarm_up,_tmpAerobic_exercise,_tmpAnaerobic_exercise,_tmpExtreme_exercise,_tmpFat_burn_minutes,_tmpHeartRate,_tmpData,_tmpUpdateTag);
                final String _tmpGps;
                if (_cursor.isNull(_cursorIndexOfGps)) {
                    _tmpGps = null;
                } else {
                    _tmpGps = _cursor.getString(_cursorIndexOfGps);
                }
                // Setters fill the columns after updateTag, as in every mapping block here.
                _item.setGps(_tmpGps);
                final long _tmpS_id;
                _tmpS_id = _cursor.getLong(_cursorIndexOfSId);
                _item.setS_id(_tmpS_id);
                final int _tmpRelax;
                _tmpRelax = _cursor.getInt(_cursorIndexOfRelax);
                _item.setRelax(_tmpRelax);
                final int _tmpMinHr;
                _tmpMinHr = _cursor.getInt(_cursorIndexOfMinHr);
                _item.setMinHr(_tmpMinHr);
                final int _tmpAvgSpeed;
                _tmpAvgSpeed = _cursor.getInt(_cursorIndexOfAvgSpeed);
                _item.setAvgSpeed(_tmpAvgSpeed);
                final int _tmpMaxSpeed;
                _tmpMaxSpeed = _cursor.getInt(_cursorIndexOfMaxSpeed);
                _item.setMaxSpeed(_tmpMaxSpeed);
                final int _tmpMinSpeed;
                _tmpMinSpeed = _cursor.getInt(_cursorIndexOfMinSpeed);
                _item.setMinSpeed(_tmpMinSpeed);
                final int _tmpMaxPace;
                _tmpMaxPace = _cursor.getInt(_cursorIndexOfMaxPace);
                _item.setMaxPace(_tmpMaxPace);
                final int _tmpMinPace;
                _tmpMinPace = _cursor.getInt(_cursorIndexOfMinPace);
                _item.setMinPace(_tmpMinPace);
                final String _tmpPacesPerKm;
                if (_cursor.isNull(_cursorIndexOfPacesPerKm)) {
                    _tmpPacesPerKm = null;
                } else {
                    _tmpPacesPerKm = _cursor.getString(_cursorIndexOfPacesPerKm);
                }
                _item.setPacesPerKm(_tmpPacesPerKm);
                final int _tmpNum;
                _tmpNum = _cursor.getInt(_cursorIndexOfNum);
                _item.setNum(_tmpNum);
                final int _tmpFrq;
                _tmpFrq = _cursor.getInt(_cursorIndexOfFrq);
                _item.setFrq(_tmpFrq);
                final int _tmpAvgStrideFrequency;
                _tmpAvgStrideFrequency = _cursor.getInt(_cursorIndexOfAvgStrideFrequency);
                _item.setAvgStrideFrequency(_tmpAvgStrideFrequency);
                final int _tmpAvgStrideLength;
                _tmpAvgStrideLength = _cursor.getInt(_cursorIndexOfAvgStrideLength);
                _item.setAvgStrideLength(_tmpAvgStrideLength);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Inserts one bean in its own transaction and returns the row id SQLite reports for it.
     */
    @Override
    public long insert(final DBSportRecordBean data) {
        this.__db.assertNotSuspendingTransaction();
        // The transaction starts after the suspending-transaction check, so a rejected call never
        // opens one.
        this.__db.beginTransaction();
        try {
            // insertAndReturnId returns the rowid of the new row. When id was 0 and nullif made it
            // NULL, this is the key the database chose; this method does not put it into the bean.
            long _result = this.__insertionAdapterOfDBSportRecordBean.insertAndReturnId(data);
            // The return value is taken before the transaction is marked successful, and the
            // commit happens in finally. If insertAndReturnId throws, the transaction rolls back
            // and nothing is returned.
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Overwrites the stored row with the same id using every field of the bean, in one
     * transaction.
     */
    @Override
    public void update(final DBSportRecordBean data) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The affected-row count from handle is dropped, so updating a bean with no stored row
            // gives no sign.
            this.__updateAdapterOfDBSportRecordBean.handle(data);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Moves rows that have userId 0 and old_device_id to the given userId and device_id, and
     * returns how many rows changed.
     */
    @Override
    public int updateDeviceId(final long old_device_id, final long userId, final long device_id) {
        this.__db.assertNotSuspendingTransaction();
        // acquire hands back the shared compiled statement. It must be released in finally so the
        // next call can reuse it.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateDeviceId.acquire();
        int _argIndex = 1;
        // Bind order follows the SQL, not the parameter list: userId goes to position 1, the new
        // device_id to 2 and old_device_id to 3, even though old_device_id is the first argument.
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, device_id);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, old_device_id);
        // The transaction starts after binding. Binding touches only the statement object, so no
        // write happens outside the transaction.
        this.__db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows the UPDATE changed, 0 when no row had
            // userId 0 with that device.
            final int _result = _stmt.executeUpdateDelete();
            // Marked successful only after the update returns, so an exception from
            // executeUpdateDelete rolls the change back.
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            // Released only after endTransaction, so the statement is not handed to another call
            // while this transaction is still open.
            this.__preparedStmtOfUpdateDeviceId.release(_stmt);
        }
    }

    /**
     * Rewrites each bean in the list by its id inside one transaction, so either all updates
     * commit or none do if any throws.
     */
    @Override
    public void update(final List<DBSportRecordBean> dataList) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handleMultiple runs the same compiled update once per bean, in list order. An empty
            // list leaves the table unchanged but still opens and commits an empty transaction.
            this.__updateAdapterOfDBSportRecordBean.handleMultiple(dataList);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns every record for exactly this user and device, with no device_id 0 fallback and no
     * ordering.
     */
    @Override
    public List<DBSportRecordBean> getData(final long userId, final long deviceId) {
        // With no ORDER BY, the row order is whatever SQLite produces, so a caller that needs time
        // order has to sort the list itself.
        final String _sql = "SELECT * FROM DBSportRecordBean WHERE userId == ? AND device_id == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, deviceId);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
            final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
            final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
            final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
            final int _cursorIndexOfSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "second");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfAvgPaceSecs = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_pace_secs");
            final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final int _cursorIndexOfAvgHr = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_hr");
            final int _cursorIndexOfMaxHr = CursorUtil.getColumnIndexOrThrow(_cursor, "max_hr");
            final int _cursorIndexOfWarmUp = CursorUtil.getColumnIndexOrThrow(_cursor, "warm_up");
            final int _cursorIndexOfAerobicExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobic_exercise");
            final int _cursorIndexOfAnaerobicExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobic_exercise");
            final int _cursorIndexOfExtremeExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "extreme_exercise");
            final int _cursorIndexOfFatBurnMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "fat_burn_minutes");
            final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRate");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfUpdateTag = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTag");
            final int _cursorIndexOfGps = CursorUtil.getColumnIndexOrThrow(_cursor, "gps");
            final int _cursorIndexOfSId = CursorUtil.getColumnIndexOrThrow(_cursor, "s_id");
            final int _cursorIndexOfRelax = CursorUtil.getColumnIndexOrThrow(_cursor, "relax");
            final int _cursorIndexOfMinHr = CursorUtil.getColumnIndexOrThrow(_cursor, "minHr");
            final int _cursorIndexOfAvgSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avgSpeed");
            final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
            final int _cursorIndexOfMinSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "minSpeed");
            final int _cursorIndexOfMaxPace = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPace");
            final int _cursorIndexOfMinPace = CursorUtil.getColumnIndexOrThrow(_cursor, "minPace");
            final int _cursorIndexOfPacesPerKm = CursorUtil.getColumnIndexOrThrow(_cursor, "pacesPerKm");
            final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
            final int _cursorIndexOfFrq = CursorUtil.getColumnIndexOrThrow(_cursor, "frq");
            final int _cursorIndexOfAvgStrideFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "avgStrideFrequency");
            final int _cursorIndexOfAvgStrideLength = CursorUtil.getColumnIndexOrThrow(_cursor, "avgStrideLength");
            // Sized to the full match count, which has no upper bound here because the query has
            // no LIMIT.
            final List<DBSportRecordBean> _result = new ArrayList<DBSportRecordBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DBSportRecordBean _item;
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
                final int _tmpHour;
                _tmpHour = _cursor.getInt(_cursorIndexOfHour);
                final int _tmpMinute;
                _tmpMinute = _cursor.getInt(_cursorIndexOfMinute);
                final int _tmpSecond;
                _tmpSecond = _cursor.getInt(_cursorIndexOfSecond);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpAvg_pace_secs;
                _tmpAvg_pace_secs = _cursor.getInt(_cursorIndexOfAvgPaceSecs);
                final int _tmpStep;
                _tmpStep = _cursor.getInt(_cursorIndexOfStep);
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                final float _tmpCalories;
                _tmpCalories = _cursor.getFloat(_cursorIndexOfCalories);
                final long _tmpDistance;
                _tmpDistance = _cursor.getLong(_cursorIndexOfDistance);
                final int _tmpAvg_hr;
                _tmpAvg_hr = _cursor.getInt(_cursorIndexOfAvgHr);
                final int _tmpMax_hr;
                _tmpMax_hr = _cursor.getInt(_cursorIndexOfMaxHr);
                final int _tmpWarm_up;
                _tmpWarm_up = _cursor.getInt(_cursorIndexOfWarmUp);
                final int _tmpAerobic_exercise;
                _tmpAerobic_exercise = _cursor.getInt(_cursorIndexOfAerobicExercise);
                final int _tmpAnaerobic_exercise;
                _tmpAnaerobic_exercise = _cursor.getInt(_cursorIndexOfAnaerobicExercise);
                final int _tmpExtreme_exercise;
                _tmpExtreme_exercise = _cursor.getInt(_cursorIndexOfExtremeExercise);
                final int _tmpFat_burn_minutes;
                _tmpFat_burn_minutes = _cursor.getInt(_cursorIndexOfFatBurnMinutes);
                final String _tmpHeartRate;
                if (_cursor.isNull(_cursorIndexOfHeartRate)) {
                    _tmpHeartRate = null;
                } else {
                    _tmpHeartRate = _cursor.getString(_cursorIndexOfHeartRate);
                }
                final String _tmpData;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmpData = null;
                } else {
                    _tmpData = _cursor.getString(_cursorIndexOfData);
                }
                final int _tmpUpdateTag;
                _tmpUpdateTag = _cursor.getInt(_cursorIndexOfUpdateTag);
                // Constructor and setters here fill the bean exactly as in the other list queries.
                _item = new DBSportRecordBean(_tmpId,_tmpUserId,_tmpDevice_id,_tmpYear,_tmpMonth,_tmpDay,_tmpHour,_tmpMinute,_tmpSecond,_tmpType,_tmpAvg_pace_secs,_tmpStep,_tmpDuration,_tmpCalories,_tmpDistance,_tmpAvg_hr,_tmpMax_hr,_tmpWarm_up,_tmpAerobic_exercise,_tmpAnaerobic_exercise,_tmpExtreme_exercise,_tmpFat_burn_minutes,_tmpHeartRate,_tmpData,_tmpUpdateTag);
                final String _tmpGps;
                if (_cursor.isNull(_cursorIndexOfGps)) {
                    _tmpGps = null;
                } else {
                    _tmpGps = _cursor.getString(_cursorIndexOfGps);
                }
                _item.setGps(_tmpGps);
                final long _tmpS_id;
                _tmpS_id = _cursor.getLong(_cursorIndexOfSId);
                _item.setS_id(_tmpS_id);
                final int _tmpRelax;
                _tmpRelax = _cursor.getInt(_cursorIndexOfRelax);
                _item.setRelax(_tmpRelax);
                final int _tmpMinHr;
                _tmpMinHr = _cursor.getInt(_cursorIndexOfMinHr);
                _item.setMinHr(_tmpMinHr);
                final int _tmpAvgSpeed;
                _tmpAvgSpeed = _cursor.getInt(_cursorIndexOfAvgSpeed);
                _item.setAvgSpeed(_tmpAvgSpeed);
                final int _tmpMaxSpeed;
                _tmpMaxSpeed = _cursor.getInt(_cursorIndexOfMaxSpeed);
                _item.setMaxSpeed(_tmpMaxSpeed);
                final int _tmpMinSpeed;
                _tmpMinSpeed = _cursor.getInt(_cursorIndexOfMinSpeed);
                _item.setMinSpeed(_tmpMinSpeed);
                final int _tmpMaxPace;
                _tmpMaxPace = _cursor.getInt(_cursorIndexOfMaxPace);
                _item.setMaxPace(_tmpMaxPace);
                final int _tmpMinPace;
                _tmpMinPace = _cursor.getInt(_cursorIndexOfMinPace);
                _item.setMinPace(_tmpMinPace);
                final String _tmpPacesPerKm;
                if (_cursor.isNull(_cursorIndexOfPacesPerKm)) {
                    _tmpPacesPerKm = null;
                } else {
                    _tmpPacesPerKm = _cursor.getString(_cursorIndexOfPacesPerKm);
                }
                _item.setPacesPerKm(_tmpPacesPerKm);
                final int _tmpNum;
                _tmpNum = _cursor.getInt(_cursorIndexOfNum);
                _item.setNum(_tmpNum);
                final int _tmpFrq;
                _tmpFrq = _cursor.getInt(_cursorIndexOfFrq);
                _item.setFrq(_tmpFrq);
                final int _tmpAvgStrideFrequency;
                _tmpAvgStrideFrequency = _cursor.getInt(_cursorIndexOfAvgStrideFrequency);
                _item.setAvgStrideFrequency(_tmpAvgStrideFrequency);
                final int _tmpAvgStrideLength;
                _tmpAvgStrideLength = _cursor.getInt(_cursorIndexOfAvgStrideLength);
                _item.setAvgStrideLength(_tmpAvgStrideLength);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every record for exactly this user and device on one calendar day, without ordering
     * and without device_id 0 rows.
     */
    @Override
    public List<DBSportRecordBean> getData(final long userId, final long deviceId, final int year,
                                           final int month, final int day) {
        // Compared with getLastData, this query matches device_id exactly, has no LIMIT and leaves
        // the order unspecified.
        final String _sql = "SELECT * FROM DBSportRecordBean WHERE userId == ? AND device_id == ? AND year == ? AND month == ? AND day == ?";
        // Five placeholders, bound as userId, deviceId, year, month, day.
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
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
            final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
            final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
            final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
            final int _cursorIndexOfSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "second");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfAvgPaceSecs = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_pace_secs");
            final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final int _cursorIndexOfAvgHr = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_hr");
            final int _cursorIndexOfMaxHr = CursorUtil.getColumnIndexOrThrow(_cursor, "max_hr");
            final int _cursorIndexOfWarmUp = CursorUtil.getColumnIndexOrThrow(_cursor, "warm_up");
            final int _cursorIndexOfAerobicExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobic_exercise");
            final int _cursorIndexOfAnaerobicExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobic_exercise");
            final int _cursorIndexOfExtremeExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "extreme_exercise");
            final int _cursorIndexOfFatBurnMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "fat_burn_minutes");
            final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRate");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfUpdateTag = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTag");
            final int _cursorIndexOfGps = CursorUtil.getColumnIndexOrThrow(_cursor, "gps");
            final int _cursorIndexOfSId = CursorUtil.getColumnIndexOrThrow(_cursor, "s_id");
            final int _cursorIndexOfRelax = CursorUtil.getColumnIndexOrThrow(_cursor, "relax");
            final int _cursorIndexOfMinHr = CursorUtil.getColumnIndexOrThrow(_cursor, "minHr");
            final int _cursorIndexOfAvgSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avgSpeed");
            final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
            final int _cursorIndexOfMinSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "minSpeed");
            final int _cursorIndexOfMaxPace = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPace");
            final int _cursorIndexOfMinPace = CursorUtil.getColumnIndexOrThrow(_cursor, "minPace");
            final int _cursorIndexOfPacesPerKm = CursorUtil.getColumnIndexOrThrow(_cursor, "pacesPerKm");
            final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
            final int _cursorIndexOfFrq = CursorUtil.getColumnIndexOrThrow(_cursor, "frq");
            final int _cursorIndexOfAvgStrideFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "avgStrideFrequency");
            final int _cursorIndexOfAvgStrideLength = CursorUtil.getColumnIndexOrThrow(_cursor, "avgStrideLength");
            final List<DBSportRecordBean> _result = new ArrayList<DBSportRecordBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DBSportRecordBean _item;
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
                final int _tmpHour;
                _tmpHour = _cursor.getInt(_cursorIndexOfHour);
                final int _tmpMinute;
                _tmpMinute = _cursor.getInt(_cursorIndexOfMinute);
                final int _tmpSecond;
                _tmpSecond = _cursor.getInt(_cursorIndexOfSecond);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpAvg_pace_secs;
                _tmpAvg_pace_secs = _cursor.getInt(_cursorIndexOfAvgPaceSecs);
                final int _tmpStep;
                _tmpStep = _cursor.getInt(_cursorIndexOfStep);
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                final float _tmpCalories;
                _tmpCalories = _cursor.getFloat(_cursorIndexOfCalories);
                final long _tmpDistance;
                _tmpDistance = _cursor.getLong(_cursorIndexOfDistance);
                final int _tmpAvg_hr;
                _tmpAvg_hr = _cursor.getInt(_cursorIndexOfAvgHr);
                final int _tmpMax_hr;
                _tmpMax_hr = _cursor.getInt(_cursorIndexOfMaxHr);
                final int _tmpWarm_up;
                _tmpWarm_up = _cursor.getInt(_cursorIndexOfWarmUp);
                final int _tmpAerobic_exercise;
                _tmpAerobic_exercise = _cursor.getInt(_cursorIndexOfAerobicExercise);
                final int _tmpAnaerobic_exercise;
                _tmpAnaerobic_exercise = _cursor.getInt(_cursorIndexOfAnaerobicExercise);
                final int _tmpExtreme_exercise;
                _tmpExtreme_exercise = _cursor.getInt(_cursorIndexOfExtremeExercise);
                final int _tmpFat_burn_minutes;
                _tmpFat_burn_minutes = _cursor.getInt(_cursorIndexOfFatBurnMinutes);
                final String _tmpHeartRate;
                if (_cursor.isNull(_cursorIndexOfHeartRate)) {
                    _tmpHeartRate = null;
                } else {
                    _tmpHeartRate = _cursor.getString(_cursorIndexOfHeartRate);
                }
                final String _tmpData;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmpData = null;
                } else {
                    _tmpData = _cursor.getString(_cursorIndexOfData);
                }
                final int _tmpUpdateTag;
                _tmpUpdateTag = _cursor.getInt(_cursorIndexOfUpdateTag);
                _item = new DBSportRecordBean(_tmpId,_tmpUserId,_tmpDevice_id,_tmpYear,_tmpMonth,_tmpDay,_tmpHour,_tmpMinute,_tmpSecond,_tmpType,_tmpAvg_pace_secs,_tmpStep,_tmpDuration,_tmpCalories,_tmpDistance,_tmpAvg_hr,_tmpMax_hr,_tmpWarm_up,_tmpAerobic_exercise,_tmpAnaerobic_exercise,_tmpExtreme_exercise,_tmpFat_burn_minutes,_tmpHeartRate,_tmpData,_tmpUpdateTag);
                final String _tmpGps;
                if (_cursor.isNull(_cursorIndexOfGps)) {
                    _tmpGps = null;
                } else {
                    _tmpGps = _cursor.getString(_cursorIndexOfGps);
                }
                _item.setGps(_tmpGps);
                final long _tmpS_id;
                _tmpS_id = _cursor.getLong(_cursorIndexOfSId);
                _item.setS_id(_tmpS_id);
                final int _tmpRelax;
                _tmpRelax = _cursor.getInt(_cursorIndexOfRelax);
                _item.setRelax(_tmpRelax);
                final int _tmpMinHr;
                _tmpMinHr = _cursor.getInt(_cursorIndexOfMinHr);
                _item.setMinHr(_tmpMinHr);
                final int _tmpAvgSpeed;
                _tmpAvgSpeed = _cursor.getInt(_cursorIndexOfAvgSpeed);
                _item.setAvgSpeed(_tmpAvgSpeed);
                final int _tmpMaxSpeed;
                _tmpMaxSpeed = _cursor.getInt(_cursorIndexOfMaxSpeed);
                _item.setMaxSpeed(_tmpMaxSpeed);
                final int _tmpMinSpeed;
                _tmpMinSpeed = _cursor.getInt(_cursorIndexOfMinSpeed);
                _item.setMinSpeed(_tmpMinSpeed);
                final int _tmpMaxPace;
                _tmpMaxPace = _cursor.getInt(_cursorIndexOfMaxPace);
                _item.setMaxPace(_tmpMaxPace);
                final int _tmpMinPace;
                _tmpMinPace = _cursor.getInt(_cursorIndexOfMinPace);
                _item.setMinPace(_tmpMinPace);
                final String _tmpPacesPerKm;
                if (_cursor.isNull(_cursorIndexOfPacesPerKm)) {
                    _tmpPacesPerKm = null;
                } else {
                    _tmpPacesPerKm = _cursor.getString(_cursorIndexOfPacesPerKm);
                }
                _item.setPacesPerKm(_tmpPacesPerKm);
                final int _tmpNum;
                _tmpNum = _cursor.getInt(_cursorIndexOfNum);
                _item.setNum(_tmpNum);
                final int _tmpFrq;
                _tmpFrq = _cursor.getInt(_cursorIndexOfFrq);
                _item.setFrq(_tmpFrq);
                final int _tmpAvgStrideFrequency;
                _tmpAvgStrideFrequency = _cursor.getInt(_cursorIndexOfAvgStrideFrequency);
                _item.setAvgStrideFrequency(_tmpAvgStrideFrequency);
                final int _tmpAvgStrideLength;
                _tmpAvgStrideLength = _cursor.getInt(_cursorIndexOfAvgStrideLength);
                _item.setAvgStrideLength(_tmpAvgStrideLength);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up the record for this user and device at one exact second, or returns null when there
     * is none.
     */
    @Override
    public DBSportRecordBean getData(final long userId, final long deviceId, final int year,
                                     final int month, final int day, final int hour, final int minute,
                                     final int second) {
        // All eight values must match exactly, so a record one second off is not found. If several
        // rows share the timestamp, only the first one the cursor returns is used.
        final String _sql = "SELECT * FROM DBSportRecordBean WHERE userId == ? AND device_id == ? AND year == ? AND month == ? AND day == ? AND hour == ? AND minute == ? AND second == ?";
        // Eight placeholders, bound in the order the WHERE clause names them.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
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
        _argIndex = 6;
        _statement.bindLong(_argIndex, hour);
        _argIndex = 7;
        _statement.bindLong(_argIndex, minute);
        _argIndex = 8;
        _statement.bindLong(_argIndex, second);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
            final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
            final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
            final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
            final int _cursorIndexOfSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "second");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfAvgPaceSecs = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_pace_secs");
            final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final int _cursorIndexOfAvgHr = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_hr");
            final int _cursorIndexOfMaxHr = CursorUtil.getColumnIndexOrThrow(_cursor, "max_hr");
            final int _cursorIndexOfWarmUp = CursorUtil.getColumnIndexOrThrow(_cursor, "warm_up");
            final int _cursorIndexOfAerobicExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobic_exercise");
            final int _cursorIndexOfAnaerobicExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobic_exercise");
            final int _cursorIndexOfExtremeExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "extreme_exercise");
            final int _cursorIndexOfFatBurnMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "fat_burn_minutes");
            final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRate");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfUpdateTag = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTag");
            final int _cursorIndexOfGps = CursorUtil.getColumnIndexOrThrow(_cursor, "gps");
            final int _cursorIndexOfSId = CursorUtil.getColumnIndexOrThrow(_cursor, "s_id");
            final int _cursorIndexOfRelax = CursorUtil.getColumnIndexOrThrow(_cursor, "relax");
            final int _cursorIndexOfMinHr = CursorUtil.getColumnIndexOrThrow(_cursor, "minHr");
            final int _cursorIndexOfAvgSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avgSpeed");
            final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
            final int _cursorIndexOfMinSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "minSpeed");
            final int _cursorIndexOfMaxPace = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPace");
            final int _cursorIndexOfMinPace = CursorUtil.getColumnIndexOrThrow(_cursor, "minPace");
            final int _cursorIndexOfPacesPerKm = CursorUtil.getColumnIndexOrThrow(_cursor, "pacesPerKm");
            final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
            final int _cursorIndexOfFrq = CursorUtil.getColumnIndexOrThrow(_cursor, "frq");
            final int _cursorIndexOfAvgStrideFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "avgStrideFrequency");
            final int _cursorIndexOfAvgStrideLength = CursorUtil.getColumnIndexOrThrow(_cursor, "avgStrideLength");
            final DBSportRecordBean _result;
            // moveToFirst returns false when no row exists at that second, which the null branch
            // below handles.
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
                final int _tmpHour;
                _tmpHour = _cursor.getInt(_cursorIndexOfHour);
                final int _tmpMinute;
                _tmpMinute = _cursor.getInt(_cursorIndexOfMinute);
                final int _tmpSecond;
                _tmpSecond = _cursor.getInt(_cursorIndexOfSecond);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpAvg_pace_secs;
                _tmpAvg_pace_secs = _cursor.getInt(_cursorIndexOfAvgPaceSecs);
                final int _tmpStep;
                _tmpStep = _cursor.getInt(_cursorIndexOfStep);
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                final float _tmpCalories;
                _tmpCalories = _cursor.getFloat(_cursorIndexOfCalories);
                final long _tmpDistance;
                _tmpDistance = _cursor.getLong(_cursorIndexOfDistance);
                final int _tmpAvg_hr;
                _tmpAvg_hr = _cursor.getInt(_cursorIndexOfAvgHr);
                final int _tmpMax_hr;
                _tmpMax_hr = _cursor.getInt(_cursorIndexOfMaxHr);
                final int _tmpWarm_up;
                _tmpWarm_up = _cursor.getInt(_cursorIndexOfWarmUp);
                final int _tmpAerobic_exercise;
                _tmpAerobic_exercise = _cursor.getInt(_cursorIndexOfAerobicExercise);
                final int _tmpAnaerobic_exercise;
                _tmpAnaerobic_exercise = _cursor.getInt(_cursorIndexOfAnaerobicExercise);
                final int _tmpExtreme_exercise;
                _tmpExtreme_exercise = _cursor.getInt(_cursorIndexOfExtremeExercise);
                final int _tmpFat_burn_minutes;
                _tmpFat_burn_minutes = _cursor.getInt(_cursorIndexOfFatBurnMinutes);
                final String _tmpHeartRate;
                if (_cursor.isNull(_cursorIndexOfHeartRate)) {
                    _tmpHeartRate = null;
                } else {
                    _tmpHeartRate = _cursor.getString(_cursorIndexOfHeartRate);
                }
                final String _tmpData;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmpData = null;
                } else {
                    _tmpData = _cursor.getString(_cursorIndexOfData);
                }
                final int _tmpUpdateTag;
                _tmpUpdateTag = _cursor.getInt(_cursorIndexOfUpdateTag);
                // Built from the first row only; any further matching rows are ignored.
                _result = new DBSportRecordBean(_tmpId,_tmpUserId,_tmpDevice_id,_tmpYear,_tmpMonth,_tmpDay,_tmpHour,_tmpMinute,_tmpSecond,_tmpType,_tmpAvg_pace_secs,_tmpStep,_tmpDuration,_tmpCalories,_tmpDistance,_tmpAvg_hr,_tmpMax_hr,_tmpWarm_up,_tmpAerobic_exercise,_tmpAnaerobic_exercise,_tmpExtreme_exercise,_tmpFat_burn_minutes,_tmpHeartRate,_tmpData,_tmpUpdateTag);
                final String _tmpGps;
                if (_cursor.isNull(_cursorIndexOfGps)) {
                    _tmpGps = null;
                } else {
                    _tmpGps = _cursor.getString(_cursorIndexOfGps);
                }
                _result.setGps(_tmpGps);
                final long _tmpS_id;
                _tmpS_id = _cursor.getLong(_cursorIndexOfSId);
                _result.setS_id(_tmpS_id);
                final int _tmpRelax;
                _tmpRelax = _cursor.getInt(_cursorIndexOfRelax);
                _result.setRelax(_tmpRelax);
                final int _tmpMinHr;
                _tmpMinHr = _cursor.getInt(_cursorIndexOfMinHr);
                _result.setMinHr(_tmpMinHr);
                final int _tmpAvgSpeed;
                _tmpAvgSpeed = _cursor.getInt(_cursorIndexOfAvgSpeed);
                _result.setAvgSpeed(_tmpAvgSpeed);
                final int _tmpMaxSpeed;
                _tmpMaxSpeed = _cursor.getInt(_cursorIndexOfMaxSpeed);
                _result.setMaxSpeed(_tmpMaxSpeed);
                final int _tmpMinSpeed;
                _tmpMinSpeed = _cursor.getInt(_cursorIndexOfMinSpeed);
                _result.setMinSpeed(_tmpMinSpeed);
                final int _tmpMaxPace;
                _tmpMaxPace = _cursor.getInt(_cursorIndexOfMaxPace);
                _result.setMaxPace(_tmpMaxPace);
                final int _tmpMinPace;
                _tmpMinPace = _cursor.getInt(_cursorIndexOfMinPace);
                _result.setMinPace(_tmpMinPace);
                final String _tmpPacesPerKm;
                if (_cursor.isNull(_cursorIndexOfPacesPerKm)) {
                    _tmpPacesPerKm = null;
                } else {
                    _tmpPacesPerKm = _cursor.getString(_cursorIndexOfPacesPerKm);
                }
                _result.setPacesPerKm(_tmpPacesPerKm);
                final int _tmpNum;
                _tmpNum = _cursor.getInt(_cursorIndexOfNum);
                _result.setNum(_tmpNum);
                final int _tmpFrq;
                _tmpFrq = _cursor.getInt(_cursorIndexOfFrq);
                _result.setFrq(_tmpFrq);
                final int _tmpAvgStrideFrequency;
                _tmpAvgStrideFrequency = _cursor.getInt(_cursorIndexOfAvgStrideFrequency);
                _result.setAvgStrideFrequency(_tmpAvgStrideFrequency);
                final int _tmpAvgStrideLength;
                _tmpAvgStrideLength = _cursor.getInt(_cursorIndexOfAvgStrideLength);
                _result.setAvgStrideLength(_tmpAvgStrideLength);
            } else {
                // Null means no record exists at that exact time.
                _result = null;
            }
            return _result;
        } finally {
            // Closing and releasing happen even when mapping throws, so the pooled query always
            // goes back to the pool.
            _cursor.close();
            _statement.release();
        }
    }
}
