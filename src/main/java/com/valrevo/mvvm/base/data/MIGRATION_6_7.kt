/*
 * Room migration from version 6 to 7 that creates the DBDeviceBean table, which migration10To11
 * later extends.
 */
package com.valrevo.mvvm.base.data

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 6 -> 7
 */
val migration6To7: Migration = object : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Only id, userId, deviceId and mac are NOT NULL; every other text column may be null.
        database.execSQL("CREATE TABLE IF NOT EXISTS `DBDeviceBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " + "`userId` INTEGER NOT NULL, " + "`deviceId` INTEGER NOT NULL, " + "`name` TEXT, " + "`mac` TEXT NOT NULL, " + "`deviceType` TEXT, " + "`sdkType` TEXT, " + "`sn` TEXT, " + "`mode` TEXT, " + "`config` TEXT, " + "`imgUrl` TEXT)")
    }
}
