/*
 * Builds the SQLite open helper for AppDatabase and supplies its schema, table-change tracking,
 * bulk wipe and DAO instances. createOpenHelper wraps a RoomOpenHelper.Delegate. Its
 * createAllTables, dropAllTables and onValidateSchema must describe the same eleven tables column
 * for column, and its stored identity hash must equal the first hash passed with it.
 * RoomOpenHelper calls these hooks while the file is created, upgraded or opened.
 * createInvalidationTracker and clearAllTables repeat the same table list, so a new table has to
 * be added in each of these places.
 */
package com.valrevo.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.valrevo.database.dao.UserInfoDao;
import com.valrevo.database.dao.UserInfoDao_Impl;
import com.valrevo.database.dao.StepsDao;
import com.valrevo.database.dao.StepsDao_Impl;
import com.valrevo.database.dao.HeartrateDao;
import com.valrevo.database.dao.HeartrateDao_Impl;
import com.valrevo.database.dao.SleepDao;
import com.valrevo.database.dao.SleepDao_Impl;
import com.valrevo.database.dao.SpoDao;
import com.valrevo.database.dao.SpoDao_Impl;
import com.valrevo.database.dao.StressDao;
import com.valrevo.database.dao.StressDao_Impl;
import com.valrevo.database.dao.SportRecordDao;
import com.valrevo.database.dao.SportRecordDao_Impl;
import com.valrevo.database.dao.GpsDao;
import com.valrevo.database.dao.GpsDao_Impl;
import com.valrevo.database.dao.DialDao;
import com.valrevo.database.dao.DialDao_Impl;
import com.valrevo.database.dao.DeviceDao;
import com.valrevo.database.dao.DeviceDao_Impl;
import com.valrevo.database.dao.WomenHealthDao;
import com.valrevo.database.dao.WomenHealthDao_Impl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room implementation of AppDatabase, in the form Room 2.6.1 generates for schema version 11.
 * onValidateSchema checks each table against its entity after the migrations have run.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field stays null until its getter first runs, then holds the one instance for this
  // database object. volatile lets a thread that takes the unlocked fast path in the getter see a
  // fully built object.
  private volatile UserInfoDao _userInfoDao;

  private volatile StepsDao _stepsDao;

  private volatile HeartrateDao _heartrateDao;

  private volatile SleepDao _sleepDao;

  private volatile SpoDao _spoDao;

  private volatile StressDao _stressDao;

  private volatile SportRecordDao _sportRecordDao;

  private volatile GpsDao _gpsDao;

  private volatile DialDao _dialDao;

  private volatile DeviceDao _deviceDao;

  private volatile WomenHealthDao _womenHealthDao;

  // Room calls this while setting the database up. Every DAO query and transaction goes through
  // the helper returned here, and no file is opened until a readable or writable database is first
  // asked for.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 11 is the schema version. Opening a file stored at a lower version makes RoomOpenHelper run
    // the migrations from the configuration, and then onValidateSchema checks the result. Where
    // destructive fallback is allowed and no migration path exists, it runs dropAllTables and then
    // createAllTables instead.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(11) {
      // Runs on a new file, and again after dropAllTables during a destructive fallback. IF NOT
      // EXISTS keeps a statement from failing when its table is already present. Each CREATE must
      // match the column map of the same table in onValidateSchema: name, type, NOT NULL and
      // primary key.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Every UserInfo column is NOT NULL, so an insert must supply every field. height, weight
        // and steps_goal are stored as TEXT, not numbers. AUTOINCREMENT stops SQLite from reusing
        // the id of a deleted row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `UserInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `username` TEXT NOT NULL, `nickname` TEXT NOT NULL, `userId` INTEGER NOT NULL, `token` TEXT NOT NULL, `avatar` TEXT NOT NULL, `gender` TEXT NOT NULL, `birthday` TEXT NOT NULL, `height` TEXT NOT NULL, `weight` TEXT NOT NULL, `steps_goal` TEXT NOT NULL, `calories` INTEGER NOT NULL, `last_login_at` TEXT NOT NULL, `profile_completed` INTEGER NOT NULL)");
        // stepdetailed and drawStepDetaile are the only nullable columns in this table. The device
        // column is spelled device_id here, and queries must use that spelling.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DBStepsBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `device_id` INTEGER NOT NULL, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `time` INTEGER NOT NULL, `step` INTEGER NOT NULL, `cal` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `updateTag` INTEGER NOT NULL, `stepdetailed` TEXT, `drawStepDetaile` TEXT, `standNum` INTEGER NOT NULL)");
        // The device column is spelled deviceId in this table, unlike device_id in the steps,
        // sleep, SpO2, sport, GPS and stress tables. A query copied from one table to another must
        // change the name.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DBHeartBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `deviceId` INTEGER NOT NULL, `updateTag` INTEGER NOT NULL, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `minute_offset` INTEGER NOT NULL, `silent_heart_rate` INTEGER NOT NULL, `limit_minutes` INTEGER NOT NULL, `anaerobic_minutes` INTEGER NOT NULL, `aerobic_minutes` INTEGER NOT NULL, `burn_fat_minutes` INTEGER NOT NULL, `warm_up_minutes` INTEGER NOT NULL, `limit_threshold` INTEGER NOT NULL, `anaerobic_threshold` INTEGER NOT NULL, `aerobic_threshold` INTEGER NOT NULL, `burn_fat_threshold` INTEGER NOT NULL, `warm_up_threshold` INTEGER NOT NULL, `records` TEXT, `drawHeartRateDetaile` TEXT)");
        // Nothing in the schema makes uniqueId unique: no UNIQUE clause and no index. The empty
        // index set this table gets in onValidateSchema has to stay in step with that.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DBSleepBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `userId` INTEGER NOT NULL, `device_id` INTEGER NOT NULL, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `end_time_hour` INTEGER NOT NULL, `end_time_minute` INTEGER NOT NULL, `total_minute` INTEGER NOT NULL, `sleep_item_count` INTEGER NOT NULL, `light_sleep_count` INTEGER NOT NULL, `deep_sleep_count` INTEGER NOT NULL, `light_sleep_minute` INTEGER NOT NULL, `deep_sleep_minute` INTEGER NOT NULL, `sleep_score` INTEGER NOT NULL, `eye_move_sleep_count` INTEGER NOT NULL, `eye_move_sleep_minute` INTEGER NOT NULL, `records` TEXT, `updateTag` INTEGER NOT NULL, `wake_minute` INTEGER NOT NULL)");
        // Same column set as DBStressBean. records is the only nullable column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DBSpoBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `device_id` INTEGER NOT NULL, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `records` TEXT, `updateTag` INTEGER NOT NULL)");
        // calories is REAL. Together with lng and lat in DBGpsBean, these are the only
        // floating-point columns in the schema. heartRate, data, gps and pacesPerKm are nullable
        // TEXT, and every other column is required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DBSportRecordBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `device_id` INTEGER NOT NULL, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `second` INTEGER NOT NULL, `type` INTEGER NOT NULL, `avg_pace_secs` INTEGER NOT NULL, `step` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `calories` REAL NOT NULL, `distance` INTEGER NOT NULL, `avg_hr` INTEGER NOT NULL, `max_hr` INTEGER NOT NULL, `warm_up` INTEGER NOT NULL, `aerobic_exercise` INTEGER NOT NULL, `anaerobic_exercise` INTEGER NOT NULL, `extreme_exercise` INTEGER NOT NULL, `fat_burn_minutes` INTEGER NOT NULL, `heartRate` TEXT, `data` TEXT, `updateTag` INTEGER NOT NULL, `gps` TEXT, `s_id` INTEGER NOT NULL, `relax` INTEGER NOT NULL, `minHr` INTEGER NOT NULL, `avgSpeed` INTEGER NOT NULL, `maxSpeed` INTEGER NOT NULL, `minSpeed` INTEGER NOT NULL, `maxPace` INTEGER NOT NULL, `minPace` INTEGER NOT NULL, `pacesPerKm` TEXT, `num` INTEGER NOT NULL, `frq` INTEGER NOT NULL, `avgStrideFrequency` INTEGER NOT NULL, `avgStrideLength` INTEGER NOT NULL)");
        // Both the numeric time and its text form strTime are NOT NULL, so each GPS row must carry
        // both. lng and lat are REAL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DBGpsBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `device_id` INTEGER NOT NULL, `time` INTEGER NOT NULL, `strTime` TEXT NOT NULL, `lng` REAL NOT NULL, `lat` REAL NOT NULL, `updateTag` INTEGER NOT NULL)");
        // desc and enDesc are the only nullable columns. The backquotes around every name matter
        // most for desc, which is an SQL keyword and would not parse bare.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DBDialBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `deviceType` TEXT NOT NULL, `dialId` INTEGER NOT NULL, `name` TEXT NOT NULL, `enName` TEXT NOT NULL, `type` INTEGER NOT NULL, `coverUrl` TEXT NOT NULL, `downloadUrl` TEXT NOT NULL, `size` INTEGER NOT NULL, `desc` TEXT, `enDesc` TEXT, `state` INTEGER NOT NULL, `model` INTEGER NOT NULL)");
        // Same shape as DBSpoBean: date fields, nullable records, and required updateTag and
        // device_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DBStressBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `device_id` INTEGER NOT NULL, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `records` TEXT, `updateTag` INTEGER NOT NULL)");
        // mac, userId, deviceId and todayDataTime are required. Every other descriptive column,
        // including name, config and sn, may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DBDeviceBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `deviceId` INTEGER NOT NULL, `name` TEXT, `mac` TEXT NOT NULL, `deviceType` TEXT, `imgUrl` TEXT, `config` TEXT, `globalConfig` TEXT, `mode` TEXT, `version` TEXT, `sdkType` TEXT, `todayDataTime` INTEGER NOT NULL, `sn` TEXT)");
        // cycle and duration are the only INTEGER columns in the whole schema that accept NULL.
        // The three date columns are nullable TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DBWomenHealth` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `menstrualStartDate` TEXT, `menstrualEndDate` TEXT, `ovulationDay` TEXT, `cycle` INTEGER, `duration` INTEGER)");
        // Holds a single row with the schema identity hash, which RoomOpenHelper reads back on
        // open to confirm the file matches this code.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps the table at one row when this runs again. The hash here must
        // equal the first of the two hashes handed to RoomOpenHelper at the end of this delegate.
        // If a schema change updates one and not the other, opening fails the identity check.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8f1e226f46151b2cc7239328785dc309')");
      }

      // Used only on destructive fallback. It drops the eleven data tables but leaves
      // room_master_table, then tells each registered RoomDatabase.Callback through
      // onDestructiveMigration. RoomOpenHelper then recreates the tables with createAllTables. Any
      // row data is lost.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `UserInfo`");
        db.execSQL("DROP TABLE IF EXISTS `DBStepsBean`");
        db.execSQL("DROP TABLE IF EXISTS `DBHeartBean`");
        db.execSQL("DROP TABLE IF EXISTS `DBSleepBean`");
        db.execSQL("DROP TABLE IF EXISTS `DBSpoBean`");
        db.execSQL("DROP TABLE IF EXISTS `DBSportRecordBean`");
        db.execSQL("DROP TABLE IF EXISTS `DBGpsBean`");
        db.execSQL("DROP TABLE IF EXISTS `DBDialBean`");
        db.execSQL("DROP TABLE IF EXISTS `DBStressBean`");
        db.execSQL("DROP TABLE IF EXISTS `DBDeviceBean`");
        db.execSQL("DROP TABLE IF EXISTS `DBWomenHealth`");
        // mCallbacks is read once into a local so the null check and the loop see the same list.
        // The loop is skipped when it is null.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a new file, so a registered callback can insert starting
      // rows into tables that already exist.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open. mDatabase is set and the invalidation tracker is initialised on this
      // connection before the user callbacks run, so the tracker's bookkeeping exists by the time
      // any callback touches the database.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Runs before the configured migrations. It removes any trigger Room keeps to sync FTS
      // content tables; this schema declares no FTS tables, as the empty shadow-table map in
      // createInvalidationTracker shows.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Empty. With no FTS tables there are no sync triggers to put back once migrations finish.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Checks the tables one at a time in a fixed order and returns at the first mismatch, so an
      // error names only that table. A valid result comes back only when all eleven match. Columns
      // sit in a HashMap, so their order in the file does not matter. Names, type affinity, NOT
      // NULL and primary key position do.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Capacity 14 equals the columns put below. Each Column takes the name, the SQL type,
        // notNull, the primary key position (1 for id, 0 for the rest) and a null default value.
        // For example, username is ("TEXT", true, 0): required text, not part of the key.
        final HashMap<String, TableInfo.Column> _columnsUserInfo = new HashMap<String, TableInfo.Column>(14);
        _columnsUserInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("nickname", new TableInfo.Column("nickname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("gender", new TableInfo.Column("gender", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("birthday", new TableInfo.Column("birthday", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("height", new TableInfo.Column("height", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("weight", new TableInfo.Column("weight", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("steps_goal", new TableInfo.Column("steps_goal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("calories", new TableInfo.Column("calories", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("last_login_at", new TableInfo.Column("last_login_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("profile_completed", new TableInfo.Column("profile_completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // An empty foreign-key set means a table that has gained a foreign key, for example
        // through a migration, no longer matches.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfo = new HashSet<TableInfo.ForeignKey>(0);
        // Likewise an empty index set. Adding an index in a migration without adding it here, and
        // to the entity, makes validation fail.
        final HashSet<TableInfo.Index> _indicesUserInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserInfo = new TableInfo("UserInfo", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
        // Reads the actual columns, foreign keys and indices of UserInfo from the open file. A
        // table missing from the file reads back with no columns and so does not match.
        final TableInfo _existingUserInfo = TableInfo.read(db, "UserInfo");
        // The message names the table and entity class and prints expected against found.
        // RoomOpenHelper raises an error from an invalid result, so the database does not open.
        if (!_infoUserInfo.equals(_existingUserInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "UserInfo(com.valrevo.database.entities.UserInfo).\n"
                  + " Expected:\n" + _infoUserInfo + "\n"
                  + " Found:\n" + _existingUserInfo);
        }
        // 15 entries. stepdetailed and drawStepDetaile are put with notNull false, matching their
        // bare TEXT in the CREATE statement; a migration that added them as NOT NULL would fail
        // here.
        final HashMap<String, TableInfo.Column> _columnsDBStepsBean = new HashMap<String, TableInfo.Column>(15);
        _columnsDBStepsBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBStepsBean.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBStepsBean.put("device_id", new TableInfo.Column("device_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBStepsBean.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBStepsBean.put("month", new TableInfo.Column("month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBStepsBean.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBStepsBean.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBStepsBean.put("step", new TableInfo.Column("step", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBStepsBean.put("cal", new TableInfo.Column("cal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBStepsBean.put("distance", new TableInfo.Column("distance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBStepsBean.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBStepsBean.put("updateTag", new TableInfo.Column("updateTag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBStepsBean.put("stepdetailed", new TableInfo.Column("stepdetailed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBStepsBean.put("drawStepDetaile", new TableInfo.Column("drawStepDetaile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBStepsBean.put("standNum", new TableInfo.Column("standNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBStepsBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBStepsBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBStepsBean = new TableInfo("DBStepsBean", _columnsDBStepsBean, _foreignKeysDBStepsBean, _indicesDBStepsBean);
        // Compared the same way as UserInfo. Only the order of checks decides which table is
        // reported when several differ.
        final TableInfo _existingDBStepsBean = TableInfo.read(db, "DBStepsBean");
        if (!_infoDBStepsBean.equals(_existingDBStepsBean)) {
          return new RoomOpenHelper.ValidationResult(false, "DBStepsBean(com.valrevo.database.entities.DBStepsBean).\n"
                  + " Expected:\n" + _infoDBStepsBean + "\n"
                  + " Found:\n" + _existingDBStepsBean);
        }
        // 21 entries, using deviceId rather than device_id. records and drawHeartRateDetaile are
        // the nullable ones.
        final HashMap<String, TableInfo.Column> _columnsDBHeartBean = new HashMap<String, TableInfo.Column>(21);
        _columnsDBHeartBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBHeartBean.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBHeartBean.put("deviceId", new TableInfo.Column("deviceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBHeartBean.put("updateTag", new TableInfo.Column("updateTag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBHeartBean.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBHeartBean.put("month", new TableInfo.Column("month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBHeartBean.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBHeartBean.put("minute_offset", new TableInfo.Column("minute_offset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Each heart rate zone has a minutes column and a threshold column, all required integers,
        // so a migration adding a zone has to add both, with a default if rows already exist.
        _columnsDBHeartBean.put("silent_heart_rate", new TableInfo.Column("silent_heart_rate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBHeartBean.put("limit_minutes", new TableInfo.Column("limit_minutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBHeartBean.put("anaerobic_minutes", new TableInfo.Column("anaerobic_minutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBHeartBean.put("aerobic_minutes", new TableInfo.Column("aerobic_minutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBHeartBean.put("burn_fat_minutes", new TableInfo.Column("burn_fat_minutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBHeartBean.put("warm_up_minutes", new TableInfo.Column("warm_up_minutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBHeartBean.put("limit_threshold", new TableInfo.Column("limit_threshold", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBHeartBean.put("anaerobic_threshold", new TableInfo.Column("anaerobic_threshold", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBHeartBean.put("aerobic_threshold", new TableInfo.Column("aerobic_threshold", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBHeartBean.put("burn_fat_threshold", new TableInfo.Column("burn_fat_threshold", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBHeartBean.put("warm_up_threshold", new TableInfo.Column("warm_up_threshold", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBHeartBean.put("records", new TableInfo.Column("records", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBHeartBean.put("drawHeartRateDetaile", new TableInfo.Column("drawHeartRateDetaile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBHeartBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBHeartBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBHeartBean = new TableInfo("DBHeartBean", _columnsDBHeartBean, _foreignKeysDBHeartBean, _indicesDBHeartBean);
        final TableInfo _existingDBHeartBean = TableInfo.read(db, "DBHeartBean");
        if (!_infoDBHeartBean.equals(_existingDBHeartBean)) {
          return new RoomOpenHelper.ValidationResult(false, "DBHeartBean(com.valrevo.database.entities.DBHeartBean).\n"
                  + " Expected:\n" + _infoDBHeartBean + "\n"
                  + " Found:\n" + _existingDBHeartBean);
        }
        // 21 entries. uniqueId is required TEXT. records is the only nullable column.
        final HashMap<String, TableInfo.Column> _columnsDBSleepBean = new HashMap<String, TableInfo.Column>(21);
        _columnsDBSleepBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSleepBean.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSleepBean.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSleepBean.put("device_id", new TableInfo.Column("device_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSleepBean.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSleepBean.put("month", new TableInfo.Column("month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSleepBean.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSleepBean.put("end_time_hour", new TableInfo.Column("end_time_hour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSleepBean.put("end_time_minute", new TableInfo.Column("end_time_minute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSleepBean.put("total_minute", new TableInfo.Column("total_minute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSleepBean.put("sleep_item_count", new TableInfo.Column("sleep_item_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSleepBean.put("light_sleep_count", new TableInfo.Column("light_sleep_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSleepBean.put("deep_sleep_count", new TableInfo.Column("deep_sleep_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSleepBean.put("light_sleep_minute", new TableInfo.Column("light_sleep_minute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSleepBean.put("deep_sleep_minute", new TableInfo.Column("deep_sleep_minute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSleepBean.put("sleep_score", new TableInfo.Column("sleep_score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSleepBean.put("eye_move_sleep_count", new TableInfo.Column("eye_move_sleep_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSleepBean.put("eye_move_sleep_minute", new TableInfo.Column("eye_move_sleep_minute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSleepBean.put("records", new TableInfo.Column("records", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSleepBean.put("updateTag", new TableInfo.Column("updateTag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSleepBean.put("wake_minute", new TableInfo.Column("wake_minute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBSleepBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBSleepBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBSleepBean = new TableInfo("DBSleepBean", _columnsDBSleepBean, _foreignKeysDBSleepBean, _indicesDBSleepBean);
        // Read and compared like the tables above. A sleep table created by a migration with
        // wake_minute nullable would fail on its notNull flag.
        final TableInfo _existingDBSleepBean = TableInfo.read(db, "DBSleepBean");
        if (!_infoDBSleepBean.equals(_existingDBSleepBean)) {
          return new RoomOpenHelper.ValidationResult(false, "DBSleepBean(com.valrevo.database.entities.DBSleepBean).\n"
                  + " Expected:\n" + _infoDBSleepBean + "\n"
                  + " Found:\n" + _existingDBSleepBean);
        }
        // Eight entries, the same set as DBStressBean. Only records is nullable.
        final HashMap<String, TableInfo.Column> _columnsDBSpoBean = new HashMap<String, TableInfo.Column>(8);
        _columnsDBSpoBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSpoBean.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSpoBean.put("device_id", new TableInfo.Column("device_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSpoBean.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSpoBean.put("month", new TableInfo.Column("month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSpoBean.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSpoBean.put("records", new TableInfo.Column("records", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSpoBean.put("updateTag", new TableInfo.Column("updateTag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBSpoBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBSpoBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBSpoBean = new TableInfo("DBSpoBean", _columnsDBSpoBean, _foreignKeysDBSpoBean, _indicesDBSpoBean);
        final TableInfo _existingDBSpoBean = TableInfo.read(db, "DBSpoBean");
        if (!_infoDBSpoBean.equals(_existingDBSpoBean)) {
          return new RoomOpenHelper.ValidationResult(false, "DBSpoBean(com.valrevo.database.entities.DBSpoBean).\n"
                  + " Expected:\n" + _infoDBSpoBean + "\n"
                  + " Found:\n" + _existingDBSpoBean);
        }
        // 39 entries, the largest table. Four TEXT columns are nullable: heartRate, data, gps and
        // pacesPerKm.
        final HashMap<String, TableInfo.Column> _columnsDBSportRecordBean = new HashMap<String, TableInfo.Column>(39);
        _columnsDBSportRecordBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSportRecordBean.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSportRecordBean.put("device_id", new TableInfo.Column("device_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSportRecordBean.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSportRecordBean.put("month", new TableInfo.Column("month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSportRecordBean.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSportRecordBean.put("hour", new TableInfo.Column("hour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSportRecordBean.put("minute", new TableInfo.Column("minute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSportRecordBean.put("second", new TableInfo.Column("second", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSportRecordBean.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSportRecordBean.put("avg_pace_secs", new TableInfo.Column("avg_pace_secs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSportRecordBean.put("step", new TableInfo.Column("step", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSportRecordBean.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Declared REAL in both the CREATE statement and here. A file where a migration created
        // calories as INTEGER differs in affinity and fails validation.
        _columnsDBSportRecordBean.put("calories", new TableInfo.Column("calories", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSportRecordBean.put("distance", new TableInfo.Column("distance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSportRecordBean.put("avg_hr", new TableInfo.Column("avg_hr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSportRecordBean.put("max_hr", new TableInfo.Column("max_hr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSportRecordBean.put("warm_up", new TableInfo.Column("warm_up", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSportRecordBean.put("aerobic_exercise", new TableInfo.Column("aerobic_exercise", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSportRecordBean.put("anaerobic_exercise", new TableInfo.Column("anaerobic_exercise", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSportRecordBean.put("extreme_exercise", new TableInfo.Column("extreme_exercise", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSportRecordBean.put("fat_burn_minutes", new TableInfo.Column("fat_burn_minutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSportRecordBean.put("heartRate", new TableInfo.Column("heartRate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSportRecordBean.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSportRecordBean.put("updateTag", new TableInfo.Column("updateTag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSportRecordBean.put("gps", new TableInfo.Column("gps", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // s_id is a required integer like the rest of the numeric sport columns, so rows written
        // before a migration added it need a value supplied by that migration.
        _columnsDBSportRecordBean.put("s_id", new TableInfo.Column("s_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSportRecordBean.put("relax", new TableInfo.Column("relax", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSportRecordBean.put("minHr", new TableInfo.Column("minHr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSportRecordBean.put("avgSpeed", new TableInfo.Column("avgSpeed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSportRecordBean.put("maxSpeed", new TableInfo.Column("maxSpeed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSportRecordBean.put("minSpeed", new TableInfo.Column("minSpeed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSportRecordBean.put("maxPace", new TableInfo.Column("maxPace", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSportRecordBean.put("minPace", new TableInfo.Column("minPace", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSportRecordBean.put("pacesPerKm", new TableInfo.Column("pacesPerKm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSportRecordBean.put("num", new TableInfo.Column("num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSportRecordBean.put("frq", new TableInfo.Column("frq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSportRecordBean.put("avgStrideFrequency", new TableInfo.Column("avgStrideFrequency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSportRecordBean.put("avgStrideLength", new TableInfo.Column("avgStrideLength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBSportRecordBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBSportRecordBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBSportRecordBean = new TableInfo("DBSportRecordBean", _columnsDBSportRecordBean, _foreignKeysDBSportRecordBean, _indicesDBSportRecordBean);
        // Compared like the others. Because the map is keyed by name, a column added at the end by
        // ALTER TABLE still matches as long as its type and flags agree.
        final TableInfo _existingDBSportRecordBean = TableInfo.read(db, "DBSportRecordBean");
        if (!_infoDBSportRecordBean.equals(_existingDBSportRecordBean)) {
          return new RoomOpenHelper.ValidationResult(false, "DBSportRecordBean(com.valrevo.database.entities.DBSportRecordBean).\n"
                  + " Expected:\n" + _infoDBSportRecordBean + "\n"
                  + " Found:\n" + _existingDBSportRecordBean);
        }
        // Eight entries. time and strTime are both required.
        final HashMap<String, TableInfo.Column> _columnsDBGpsBean = new HashMap<String, TableInfo.Column>(8);
        _columnsDBGpsBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBGpsBean.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBGpsBean.put("device_id", new TableInfo.Column("device_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBGpsBean.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBGpsBean.put("strTime", new TableInfo.Column("strTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // lng and lat use REAL affinity to keep fractional degrees. Stored as INTEGER, the
        // fraction would be lost and the affinity check here would fail.
        _columnsDBGpsBean.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBGpsBean.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBGpsBean.put("updateTag", new TableInfo.Column("updateTag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBGpsBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBGpsBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBGpsBean = new TableInfo("DBGpsBean", _columnsDBGpsBean, _foreignKeysDBGpsBean, _indicesDBGpsBean);
        final TableInfo _existingDBGpsBean = TableInfo.read(db, "DBGpsBean");
        if (!_infoDBGpsBean.equals(_existingDBGpsBean)) {
          return new RoomOpenHelper.ValidationResult(false, "DBGpsBean(com.valrevo.database.entities.DBGpsBean).\n"
                  + " Expected:\n" + _infoDBGpsBean + "\n"
                  + " Found:\n" + _existingDBGpsBean);
        }
        // 14 entries. desc and enDesc are the only columns put with notNull false.
        final HashMap<String, TableInfo.Column> _columnsDBDialBean = new HashMap<String, TableInfo.Column>(14);
        _columnsDBDialBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDialBean.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDialBean.put("deviceType", new TableInfo.Column("deviceType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDialBean.put("dialId", new TableInfo.Column("dialId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDialBean.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDialBean.put("enName", new TableInfo.Column("enName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDialBean.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDialBean.put("coverUrl", new TableInfo.Column("coverUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDialBean.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDialBean.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDialBean.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDialBean.put("enDesc", new TableInfo.Column("enDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDialBean.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDialBean.put("model", new TableInfo.Column("model", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBDialBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBDialBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBDialBean = new TableInfo("DBDialBean", _columnsDBDialBean, _foreignKeysDBDialBean, _indicesDBDialBean);
        // Read and compared like the others. URLs and names must be present in every row because
        // they are NOT NULL.
        final TableInfo _existingDBDialBean = TableInfo.read(db, "DBDialBean");
        if (!_infoDBDialBean.equals(_existingDBDialBean)) {
          return new RoomOpenHelper.ValidationResult(false, "DBDialBean(com.valrevo.database.entities.DBDialBean).\n"
                  + " Expected:\n" + _infoDBDialBean + "\n"
                  + " Found:\n" + _existingDBDialBean);
        }
        // Eight entries, mirroring DBSpoBean column for column.
        final HashMap<String, TableInfo.Column> _columnsDBStressBean = new HashMap<String, TableInfo.Column>(8);
        _columnsDBStressBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBStressBean.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBStressBean.put("device_id", new TableInfo.Column("device_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBStressBean.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBStressBean.put("month", new TableInfo.Column("month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBStressBean.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBStressBean.put("records", new TableInfo.Column("records", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBStressBean.put("updateTag", new TableInfo.Column("updateTag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBStressBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBStressBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBStressBean = new TableInfo("DBStressBean", _columnsDBStressBean, _foreignKeysDBStressBean, _indicesDBStressBean);
        final TableInfo _existingDBStressBean = TableInfo.read(db, "DBStressBean");
        if (!_infoDBStressBean.equals(_existingDBStressBean)) {
          return new RoomOpenHelper.ValidationResult(false, "DBStressBean(com.valrevo.database.entities.DBStressBean).\n"
                  + " Expected:\n" + _infoDBStressBean + "\n"
                  + " Found:\n" + _existingDBStressBean);
        }
        // 14 entries. Only id, userId, deviceId, mac and todayDataTime are required.
        final HashMap<String, TableInfo.Column> _columnsDBDeviceBean = new HashMap<String, TableInfo.Column>(14);
        _columnsDBDeviceBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDeviceBean.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDeviceBean.put("deviceId", new TableInfo.Column("deviceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDeviceBean.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // mac is required even though name and deviceType are not, so a device row cannot be
        // stored without it.
        _columnsDBDeviceBean.put("mac", new TableInfo.Column("mac", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDeviceBean.put("deviceType", new TableInfo.Column("deviceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDeviceBean.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDeviceBean.put("config", new TableInfo.Column("config", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDeviceBean.put("globalConfig", new TableInfo.Column("globalConfig", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDeviceBean.put("mode", new TableInfo.Column("mode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDeviceBean.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDeviceBean.put("sdkType", new TableInfo.Column("sdkType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDeviceBean.put("todayDataTime", new TableInfo.Column("todayDataTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDeviceBean.put("sn", new TableInfo.Column("sn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBDeviceBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBDeviceBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBDeviceBean = new TableInfo("DBDeviceBean", _columnsDBDeviceBean, _foreignKeysDBDeviceBean, _indicesDBDeviceBean);
        final TableInfo _existingDBDeviceBean = TableInfo.read(db, "DBDeviceBean");
        if (!_infoDBDeviceBean.equals(_existingDBDeviceBean)) {
          return new RoomOpenHelper.ValidationResult(false, "DBDeviceBean(com.valrevo.database.entities.DBDeviceBean).\n"
                  + " Expected:\n" + _infoDBDeviceBean + "\n"
                  + " Found:\n" + _existingDBDeviceBean);
        }
        // Seven entries. cycle and duration are INTEGER with notNull false, so a migration that
        // made them NOT NULL would fail validation.
        final HashMap<String, TableInfo.Column> _columnsDBWomenHealth = new HashMap<String, TableInfo.Column>(7);
        _columnsDBWomenHealth.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBWomenHealth.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBWomenHealth.put("menstrualStartDate", new TableInfo.Column("menstrualStartDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBWomenHealth.put("menstrualEndDate", new TableInfo.Column("menstrualEndDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBWomenHealth.put("ovulationDay", new TableInfo.Column("ovulationDay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBWomenHealth.put("cycle", new TableInfo.Column("cycle", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBWomenHealth.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBWomenHealth = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBWomenHealth = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBWomenHealth = new TableInfo("DBWomenHealth", _columnsDBWomenHealth, _foreignKeysDBWomenHealth, _indicesDBWomenHealth);
        // Last check. A mismatch here is reported only if all ten earlier tables passed.
        final TableInfo _existingDBWomenHealth = TableInfo.read(db, "DBWomenHealth");
        if (!_infoDBWomenHealth.equals(_existingDBWomenHealth)) {
          return new RoomOpenHelper.ValidationResult(false, "DBWomenHealth(com.valrevo.database.entities.DBWomenHealth).\n"
                  + " Expected:\n" + _infoDBWomenHealth + "\n"
                  + " Found:\n" + _existingDBWomenHealth);
        }
        // Reached only when every table matched. RoomOpenHelper then finishes the migration and
        // writes the identity.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8f1e226f46151b2cc7239328785dc309", "9ca4e6d605d90eb481e49a4854fa394c");
    // The name comes from the configuration, and a null name gives an in-memory database. The
    // callback is the RoomOpenHelper built above, so every create, upgrade and open passes through
    // the delegate's hooks.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory from the configuration builds the helper; by default that is the platform
    // SQLite.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Registers the same eleven tables so that observed queries are refreshed when any of them
  // changes. A table left off this list would not trigger refreshes.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Empty: there are no FTS tables whose shadow tables need mapping.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty: the schema declares no views, so no view maps onto underlying tables.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UserInfo","DBStepsBean","DBHeartBean","DBSleepBean","DBSpoBean","DBSportRecordBean","DBGpsBean","DBDialBean","DBStressBean","DBDeviceBean","DBWomenHealth");
  }

  // Deletes every row of every table in one transaction, so the deletes take effect together or
  // not at all. It throws on the main thread unless the configuration allows main-thread queries.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Opened through the database object rather than the raw connection, so Room's invalidation
      // tracking sees the change.
      super.beginTransaction();
      // DELETE keeps the tables and their schema. AUTOINCREMENT counters in sqlite_sequence are
      // not reset, so new ids continue after the highest id used before.
      _db.execSQL("DELETE FROM `UserInfo`");
      _db.execSQL("DELETE FROM `DBStepsBean`");
      _db.execSQL("DELETE FROM `DBHeartBean`");
      _db.execSQL("DELETE FROM `DBSleepBean`");
      _db.execSQL("DELETE FROM `DBSpoBean`");
      _db.execSQL("DELETE FROM `DBSportRecordBean`");
      _db.execSQL("DELETE FROM `DBGpsBean`");
      _db.execSQL("DELETE FROM `DBDialBean`");
      _db.execSQL("DELETE FROM `DBStressBean`");
      _db.execSQL("DELETE FROM `DBDeviceBean`");
      _db.execSQL("DELETE FROM `DBWomenHealth`");
      // Without this mark, endTransaction rolls every delete back.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete threw, so the transaction is always closed.
      super.endTransaction();
      // A full WAL checkpoint copies the log into the main file. The cursor is closed at once
      // because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        // Rebuilds the file to give back the pages freed by the deletes.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO to the type converter classes its implementation needs supplied from outside.
  // Room checks when it starts that each listed class was handed to the builder, and fails if one
  // is missing.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserInfoDao.class, UserInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StepsDao.class, StepsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HeartrateDao.class, HeartrateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SleepDao.class, SleepDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SpoDao.class, SpoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StressDao.class, StressDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SportRecordDao.class, SportRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GpsDao.class, GpsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DialDao.class, DialDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceDao.class, DeviceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WomenHealthDao.class, WomenHealthDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Empty: no auto-migration specs are needed.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns no auto-migrations, so any upgrade to version 11 depends on migrations or fallback
  // settings given in the configuration.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // The first check skips the lock once the DAO exists. The second check, under the lock, stops
  // two threads that both saw null from building two instances.
  @Override
  public UserInfoDao getUserInfoDao() {
    if (_userInfoDao != null) {
      return _userInfoDao;
    } else {
      synchronized(this) {
        if(_userInfoDao == null) {
          _userInfoDao = new UserInfoDao_Impl(this);
        }
        return _userInfoDao;
      }
    }
  }

  // Same lazy pattern. StepsDao_Impl gets this database to run its statements.
  @Override
  public StepsDao getStepsDao() {
    if (_stepsDao != null) {
      return _stepsDao;
    } else {
      synchronized(this) {
        if(_stepsDao == null) {
          _stepsDao = new StepsDao_Impl(this);
        }
        return _stepsDao;
      }
    }
  }

  // Same lazy pattern for the heart rate DAO.
  @Override
  public HeartrateDao getHeartrateDao() {
    if (_heartrateDao != null) {
      return _heartrateDao;
    } else {
      synchronized(this) {
        if(_heartrateDao == null) {
          _heartrateDao = new HeartrateDao_Impl(this);
        }
        return _heartrateDao;
      }
    }
  }

  // Same lazy pattern for the sleep DAO.
  @Override
  public SleepDao getSleepDao() {
    if (_sleepDao != null) {
      return _sleepDao;
    } else {
      synchronized(this) {
        if(_sleepDao == null) {
          _sleepDao = new SleepDao_Impl(this);
        }
        return _sleepDao;
      }
    }
  }

  // Same lazy pattern for the SpO2 DAO.
  @Override
  public SpoDao getSpoDao() {
    if (_spoDao != null) {
      return _spoDao;
    } else {
      synchronized(this) {
        if(_spoDao == null) {
          _spoDao = new SpoDao_Impl(this);
        }
        return _spoDao;
      }
    }
  }

  // Same lazy pattern for the stress DAO.
  @Override
  public StressDao getStressDao() {
    if (_stressDao != null) {
      return _stressDao;
    } else {
      synchronized(this) {
        if(_stressDao == null) {
          _stressDao = new StressDao_Impl(this);
        }
        return _stressDao;
      }
    }
  }

  // Same lazy pattern for the sport record DAO.
  @Override
  public SportRecordDao getSportRecordDao() {
    if (_sportRecordDao != null) {
      return _sportRecordDao;
    } else {
      synchronized(this) {
        if(_sportRecordDao == null) {
          _sportRecordDao = new SportRecordDao_Impl(this);
        }
        return _sportRecordDao;
      }
    }
  }

  // Same lazy pattern for the GPS DAO.
  @Override
  public GpsDao getGpsDao() {
    if (_gpsDao != null) {
      return _gpsDao;
    } else {
      synchronized(this) {
        if(_gpsDao == null) {
          _gpsDao = new GpsDao_Impl(this);
        }
        return _gpsDao;
      }
    }
  }

  // Same lazy pattern for the dial DAO.
  @Override
  public DialDao getDialDao() {
    if (_dialDao != null) {
      return _dialDao;
    } else {
      synchronized(this) {
        if(_dialDao == null) {
          _dialDao = new DialDao_Impl(this);
        }
        return _dialDao;
      }
    }
  }

  // Same lazy pattern for the device DAO.
  @Override
  public DeviceDao getDeviceDao() {
    if (_deviceDao != null) {
      return _deviceDao;
    } else {
      synchronized(this) {
        if(_deviceDao == null) {
          _deviceDao = new DeviceDao_Impl(this);
        }
        return _deviceDao;
      }
    }
  }

  // Same lazy pattern for the last DAO. Each getter locks on this database object, so they briefly
  // wait on one another only during first creation.
  @Override
  public WomenHealthDao getWomenHealthDao() {
    if (_womenHealthDao != null) {
      return _womenHealthDao;
    } else {
      synchronized(this) {
        if(_womenHealthDao == null) {
          _womenHealthDao = new WomenHealthDao_Impl(this);
        }
        return _womenHealthDao;
      }
    }
  }
}
