/*
 * Room database holding the single ImageData table at schema version 4, with schema export off;
 * Room supplies the ImageDao implementation.
 */
package com.valrevo.frame.image.local

import androidx.room.Database
import androidx.room.RoomDatabase
import app.image.dao.ImageDao
import app.image.model.ImageData

@Database(entities = [ImageData::class], version = 4, exportSchema = false)
abstract class ImageDatabase:RoomDatabase() {
    abstract fun getImageDao(): ImageDao

    companion object
}
