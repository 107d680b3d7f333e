/*
 * Implements DataFactory as a Dagger singleton that builds Room databases and Retrofit services on
 * demand and keeps each one in an LruCache keyed by the requested class's canonical name. Dagger
 * must inject mApplication and retrofit before the first call, because context reads mApplication
 * and createService dereferences retrofit. createDatabase opens a builder on the application
 * context and lets the optional configurer adjust it. It then registers the schema migrations from
 * 4 up to 11 and caches the built database. Later requests for the same class get the cached
 * object.
 */
package app.data.provider

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.collection.LruCache
import androidx.room.Room
import androidx.room.RoomDatabase
import app.initializer.ComponentConfigurer
import dagger.internal.Preconditions as Checks
import com.valrevo.mvvm.base.data.migration10To11
import com.valrevo.mvvm.base.data.migration4To5
import com.valrevo.mvvm.base.data.migration5To6
import com.valrevo.mvvm.base.data.migration6To7
import com.valrevo.mvvm.base.data.migration7To8
import com.valrevo.mvvm.base.data.migration8To9
import com.valrevo.mvvm.base.data.migration9To10
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Retrofit

/**
 * 房间和改造数据库工厂
 */
@Singleton
class RoomRetrofitFactory @Inject constructor() : DataFactory {

   /**
    * Wrapped in Lazy so the Retrofit instance is only obtained on the first createService call.
    */
   @JvmField
   @Inject
   var retrofit : Lazy<Retrofit>? = null
   @Inject
   lateinit var mApplication : Application
   @JvmField
   @Inject
   var databaseConfigurator : ComponentConfigurer.DatabaseConfigurer<RoomDatabase>? = null

   /**
    * Each cache is created on the first call of its method and holds at most 60 entries, evicting
    * the least recently used.
    */
   var serviceCache : LruCache<String, Any>? = null
   var roomCache : LruCache<String, Any>? = null

   override fun <T: RoomDatabase> createDatabase(database: Class<T>, name : String?): T {
      if (roomCache == null) {
         roomCache = LruCache(60)
      }
      Checks.checkNotNull(roomCache)
      // The key is only the class's canonical name, so a later call for the same class with a
      // different name returns the database built for the first name.
      var cachedDatabase: T? = roomCache!![database.canonicalName] as T?
      if (cachedDatabase == null) {
         synchronized(roomCache!!) {
       // A null or empty name falls back to "room.db".
       val builder = Room.databaseBuilder(
               context.applicationContext,
               database,
               if (TextUtils.isEmpty(name)) "room.db" else name)

                // The builder is cast to RoomDatabase.Builder<RoomDatabase> so that one configurer
                // type can serve any database class; the configurer runs before the migrations
                // below are added.
                if (databaseConfigurator != null) {
                    databaseConfigurator!!.configure(builder as RoomDatabase.Builder<RoomDatabase>)
                }

                // Each migration covers one version step, so with a target version of 11 a file at
                // version 7 is upgraded through 7→8, 8→9, 9→10 and 10→11 in that order.
                builder.addMigrations(migration4To5)
                builder.addMigrations(migration5To6)
                builder.addMigrations(migration6To7)
                builder.addMigrations(migration7To8)
                builder.addMigrations(migration8To9)
                builder.addMigrations(migration9To10)
                builder.addMigrations(migration10To11)

            cachedDatabase = builder.build()
            roomCache!!.put(database.canonicalName, cachedDatabase!!)
         }
      }
      return cachedDatabase as T
   }

   override fun <T> createService(service: Class<T>): T {
      if (serviceCache == null) {
         serviceCache = LruCache(60)
      }
      Checks.checkNotNull(serviceCache)
      // Keyed by canonical name like the database cache, so a hit returns the same service
      // instance each time.
      var cachedService: T? = serviceCache!![service.canonicalName] as T?
      if (cachedService == null) {
         synchronized(serviceCache!!) {
           // get() resolves the Lazy Retrofit, and create builds an implementation of the given
           // interface from that Retrofit's configuration.
           cachedService = retrofit!!.get().create(service)
            serviceCache!!.put(service.canonicalName, cachedService!!)
         }
      }
      return cachedService as T
   }

   /**
    * Returns the injected Application, so database builders get an application-scoped context.
    */
   override val context: Context
      get() = mApplication
}
