package app.initializer

import android.content.Context
import androidx.room.RoomDatabase
import app.converter.gson.ConverterOptions
import app.network2.ConfigModule
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * 组件配置规范接口
 *
 * 将第三方库的初始化配置集中到统一的配置 Builder 中。
 */
interface ComponentConfigurer {

    /**
     * 将当前初始化器的配置写入 Builder。
     *
     * ConfigModule 会把所有初始化器的配置汇总到同一个 Builder 中。
     */
    fun applyOptions(context: Context, builder: ConfigModule.ConfigBuilder)

    /**
     * 数据库配置器接口，用于配置 Room 数据库的 Builder
     *
     * @param T RoomDatabase子类
     */
    interface DatabaseConfigurer<T : RoomDatabase> {
        // Called on the Room builder before the database is built. When no configurer is set, a
        // no-op default is used, which leaves the builder unchanged.
        fun configure(builder: RoomDatabase.Builder<T>)
    }

    /**
     * API转换器配置接口，用于配置 ConverterOptions 的 Builder
     */
    interface ApiConfigurer {
        fun configure(builder: ConverterOptions.Builder)
    }

    /**
     * Gson配置接口，用于配置 GsonBuilder
     */
    interface GsonConfigurer {
        fun configure(builder: GsonBuilder)
    }

    /**
     * OkHttp配置接口，用于配置 OkHttpClient 的 Builder
     */
    interface OkHttpConfigurer {
        /**
         * Runs after logging and TLS are set on the builder, so it can add interceptors or replace
         * the socket factory set there.
         */
        fun configure(builder: OkHttpClient.Builder)
    }

    /**
     * Retrofit配置接口，用于配置 Retrofit 的 Builder
     */
    interface RetrofitConfigurer {
        /**
         * Runs after base URL, client and converter are set; factories added here are consulted
         * after any already added.
         */
        fun configure(builder: Retrofit.Builder)
    }
}
