/*
 * Room migration from version 5 to 6 that creates DBStressBean with per-user device_id, year,
 * month and day columns.
 */
package com.valrevo.mvvm.base.data

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 5 -> 6
 */
val migration5To6: Migration = object : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // IF NOT EXISTS keeps an existing table as it is, and records is the only nullable column.
        database.execSQL("CREATE TABLE IF NOT EXISTS `DBStressBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " + "`userId` INTEGER NOT NULL, " + "`device_id` INTEGER NOT NULL, " + "`year` INTEGER NOT NULL, " + "`month` INTEGER NOT NULL, " + "`day` INTEGER NOT NULL, " + "`records` TEXT, " + "`updateTag` INTEGER NOT NULL)")
    }
}
