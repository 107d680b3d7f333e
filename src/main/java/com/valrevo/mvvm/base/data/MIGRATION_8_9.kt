package com.valrevo.mvvm.base.data

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 8 -> 9
 */
val migration8To9: Migration = object : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The device row gains its firmware version; existing rows keep NULL.
        database.execSQL("ALTER TABLE `DBDeviceBean` ADD COLUMN `version` TEXT")
        // No earlier step creates the women's-health table; IF NOT EXISTS keeps one already there.
        database.execSQL("CREATE TABLE IF NOT EXISTS `DBWomenHealth` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " + "`userId` INTEGER NOT NULL, " + "`menstrualStartDate` TEXT, " + "`menstrualEndDate` TEXT, " + "`ovulationDay` TEXT, " + "`cycle` INTEGER, " + "`duration` INTEGER)")
    }
}
