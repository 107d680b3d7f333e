/*
 * Room migration from version 10 to 11 that adds a non-null integer column todayDataTime to
 * DBDeviceBean, with existing rows set to 0.
 */
package com.valrevo.mvvm.base.data

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 10 -> 11
 */
val migration10To11: Migration = object : Migration(10, 11) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `DBDeviceBean` ADD COLUMN `todayDataTime` INTEGER NOT NULL DEFAULT 0")
    }
}
