package com.valrevo.mvvm.base.data

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 7 -> 8
 */
val migration7To8: Migration = object : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The device row gains its global configuration JSON; existing rows keep NULL.
        database.execSQL("ALTER TABLE `DBDeviceBean` ADD COLUMN `globalConfig` TEXT")
    }
}
