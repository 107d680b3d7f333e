/*
 * Room migration from version 4 to 5 that creates the DBDialBean table.
 */
package com.valrevo.mvvm.base.data

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 4 -> 5
 */
val migration4To5: Migration = object : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // IF NOT EXISTS leaves an existing table untouched. Only desc and enDesc may be null, and
        // id autoincrements as the primary key.
        database.execSQL("CREATE TABLE IF NOT EXISTS DBDialBean (`state` INTEGER NOT NULL, " + "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " + "`userId` INTEGER NOT NULL, " + "`deviceType` TEXT NOT NULL, " + "`dialId` INTEGER NOT NULL, " + "`name` TEXT NOT NULL, " + "`enName` TEXT NOT NULL, " + "`type` INTEGER NOT NULL, " + "`coverUrl` TEXT NOT NULL, " + "`downloadUrl` TEXT NOT NULL, " + "`size` INTEGER NOT NULL, " + "`desc` TEXT, `enDesc` TEXT)")
    }
}
