/*
 * Contract for building Room databases and service instances from classes, plus the Context they
 * need.
 */
package app.data.provider

import android.content.Context
import androidx.room.RoomDatabase

/**
 * 数据库工厂
 */
interface DataFactory {
    fun <T : RoomDatabase> createDatabase(database: Class<T>, name: String?): T

    fun <T> createService(service: Class<T>): T

    val context : Context

}
