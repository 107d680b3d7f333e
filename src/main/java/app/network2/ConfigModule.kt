/*
 * Builds one ConfigBuilder per component by letting each initializer that InitializerLoader
 * returns write into it, then hands its fields to the rest of the graph. Every other provider here
 * takes that same singleton and reads one field, so all of them see the combined result. The base
 * URL and the database configurer get fallbacks when no initializer set them. The Gson, API,
 * OkHttp and Retrofit configurers are passed on as null, and their consumers then skip them.
 */
package app.network2

import android.content.Context
import androidx.room.RoomDatabase
import app.initializer.ComponentConfigurer
import app.initializer.InitializerLoader
import com.valrevo.retrofit.RetrofitManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.HttpUrl

/**
 * 应用的配置模块
 *
 * 核心功能：
 * 1. 汇总各初始化器写入的配置
 * 2. 提供基础URL
 * 3. 提供各组件的配置器
 *
 * 配置说明：
 * - baseUrl：服务器地址
 * - apiConfigurer：配置 ConverterOptions
 * - okHttpConfigurer：配置 OkHttpClient
 * - retrofitConfigurer：配置 Retrofit
 * - gsonConfigurer：配置Json序列化/反序列化
 * - databaseConfigurer：配置Room数据库
 */
@Module
class ConfigModule {
    /**
     * Mutable holder passed to each initializer's applyOptions. Every field starts null and is
     * filled by whichever initializers choose to, either directly through the public fields or
     * through the chaining setters.
     */
    class ConfigBuilder {
        /**
         * Leaving this null makes provideBaseUrl fall back to the RetrofitManager base URL.
         */
        @JvmField var baseUrl: HttpUrl? = null
        @JvmField var retrofitConfigurer: ComponentConfigurer.RetrofitConfigurer? = null
        @JvmField var okHttpConfigurer: ComponentConfigurer.OkHttpConfigurer? = null
        @JvmField var gsonConfigurer: ComponentConfigurer.GsonConfigurer? = null
        /**
         * Typed to RoomDatabase itself, so an initializer's configurer must accept a
         * RoomDatabase.Builder<RoomDatabase>. When it is null, provideDatabaseConfigurer supplies
         * NoOpDatabaseConfigurer instead.
         */
        @JvmField var databaseConfigurer: ComponentConfigurer.DatabaseConfigurer<RoomDatabase>? = null
        @JvmField var apiConfigurer: ComponentConfigurer.ApiConfigurer? = null

        /**
         * Setters return the same builder so calls can be chained. Passing null clears a
         * configurer that an earlier initializer set.
         */
        fun setApiConfigurer(configurer: ComponentConfigurer.ApiConfigurer?): ConfigBuilder = apply {
            apiConfigurer = configurer
        }

        fun setOkHttpConfigurer(configurer: ComponentConfigurer.OkHttpConfigurer?): ConfigBuilder = apply {
            okHttpConfigurer = configurer
        }
    }

    companion object {
        fun createConfigBuilder(): ConfigBuilder = ConfigBuilder()
    }

    /**
     * 提供基础URL的Singleton实例
     *
     * 实现逻辑：
     * 1. 优先使用传入的baseUrl
     * 2. 如无配置，从RetrofitManager获取
     *
     * @return HttpUrl 基础请求地址
     */
    @Singleton
    @Provides
    fun provideBaseUrl(builder: ConfigBuilder): HttpUrl {
        return builder.baseUrl ?: RetrofitManager.getInstance().baseUrl
    }

    /**
     * 解析出当前应用实际生效的配置 Builder。
     *
     * 遍历 InitializerLoader 加载到的初始化器，对允许应用配置的初始化器调用 applyOptions，
     * 将配置汇总到同一个 Builder 中。
     */
    @Singleton
    @Provides
    fun provideConfigBuilder(context: Context): ConfigBuilder {
        // Initializers run in the order loadInitializers returns them. Each field holds one value,
        // so a later initializer that sets the same field replaces the earlier one. For example,
        // if two initializers both call setOkHttpConfigurer, the second one's configurer is kept.
        return createConfigBuilder().apply {
            InitializerLoader(context).loadInitializers().forEach { initializer ->
                if (initializer.isManifestParsingEnabled()) {
                    initializer.applyOptions(context, this)
                }
            }
        }
    }

    /**
     * 提供Gson配置的Singleton实例
     * 
     * 注意：
     * - 直接返回配置器实例
     * - 配置将在Gson创建时应用
     * 
     * @param builder 应用配置构建器，包含Gson配置
     * @return GsonConfigurer? 可空的Gson配置器对象
     * @see GsonConfigurer Gson配置规范接口
     */
    @Singleton
    @Provides
    fun provideGsonConfigurer(builder: ConfigBuilder): ComponentConfigurer.GsonConfigurer? {
        return builder.gsonConfigurer
    }

    @Singleton
    @Provides
    fun provideApiConfigurer(builder: ConfigBuilder): ComponentConfigurer.ApiConfigurer? {
        return builder.apiConfigurer
    }

    /**
     * 提供Retrofit配置的Singleton实例
     * 
     * 注意：
     * - 直接返回配置器实例
     * - 配置将在Retrofit创建时应用
     * 
     * @param builder 应用配置构建器，包含Retrofit配置
     * @return RetrofitConfigurer? 可空的Retrofit配置器对象
     * @see RetrofitConfigurer Retrofit配置规范接口
     */
    @Singleton
    @Provides
    fun provideRetrofitConfigurer(builder: ConfigBuilder): ComponentConfigurer.RetrofitConfigurer? {
        return builder.retrofitConfigurer
    }

    /**
     * 提供OkHttp配置的Singleton实例
     * 
     * 注意：
     * - 直接返回配置器实例
     * - 配置将在OkHttpClient创建时应用
     * 
     * @param builder 应用配置构建器，包含OkHttp配置
     * @return OkHttpConfigurer? 可空的OkHttp配置器对象
     * @see OkHttpConfigurer OkHttp配置规范接口
     */
    @Singleton
    @Provides
    fun provideOkHttpConfigurer(builder: ConfigBuilder): ComponentConfigurer.OkHttpConfigurer? {
        return builder.okHttpConfigurer
    }

    /**
     * 提供Room数据库配置的Singleton实例
     *
     * 实现说明：
     * - 如果没有提供配置，则提供NoOpDatabaseConfigurer
     * - 使用空操作配置器，表示不进行任何配置
     */
    @Singleton
    @Provides
    fun provideDatabaseConfigurer(builder: ConfigBuilder): ComponentConfigurer.DatabaseConfigurer<RoomDatabase> {
        // Never returns null, so the database side can call configure without a null check. With
        // no configurer set, the Room builder is left unchanged.
        return builder.databaseConfigurer ?: NoOpDatabaseConfigurer()
    }

    class NoOpDatabaseConfigurer : ComponentConfigurer.DatabaseConfigurer<RoomDatabase> {
        override fun configure(builder: RoomDatabase.Builder<RoomDatabase>) {}
    }
}
