/*
 * Room migration from version 9 to 10 that adds a non-null integer column model to DBDialBean,
 * with existing rows set to 0.
 */
package com.valrevo.mvvm.base.data

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 9 -> 10
 */
val migration9To10: Migration = object : Migration(9, 10) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `DBDialBean` ADD COLUMN `model` INTEGER NOT NULL DEFAULT 0")
    }
}
