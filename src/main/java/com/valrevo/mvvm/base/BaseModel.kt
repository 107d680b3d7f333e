package com.valrevo.mvvm.base

import androidx.room.RoomDatabase
import app.data.provider.DataFactory

/**
 * Base of the models: reaches the backend services and the Room databases through the
 * DataFactory it is given.
 */
open class BaseModel(private val dataFactory: DataFactory) {

    fun <T> createService(service: Class<T>): T = dataFactory.createService(service)

    @JvmOverloads
    fun <T : RoomDatabase> createDatabase(database: Class<T>, name: String? = null): T =
        dataFactory.createDatabase(database, name)
}
