/*
 * Assembles the HTTP stack as a chain of singletons. ConverterOptions is built first and its log
 * flag shapes the OkHttp builder, which also receives the TLS setup; the client, Gson and the
 * options then feed the Retrofit builder. At each stage the module applies its own defaults before
 * the matching optional configurer from ConfigModule runs, so a configurer can override anything
 * set here, and a null configurer leaves the defaults untouched. The builders are singletons too,
 * so any change a configurer makes to one is visible to everything else that injects it.
 */
package app.network2

import app.converter.gson.ConverterOptions
import app.initializer.ComponentConfigurer
import app.interceptor.LoggingInterceptor
import app.log.AppLog
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.valrevo.retrofit.RetrofitManager
import dagger.Module
import dagger.Provides
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.inject.Singleton
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 网络模块配置类
 *
 * 设计说明：
 * 1. 提供OkHttpClient单例
 * 2. 提供Retrofit单例
 * 3. 按配置添加日志拦截器
 * 4. 处理SSL证书验证
 * 5. 支持Gson数据转换
 */
@Module
class NetworkModule {

    @Singleton
    @Provides
    fun provideOkHttpClient(builder: OkHttpClient.Builder, configurer: ComponentConfigurer.OkHttpConfigurer?): OkHttpClient {
        // Runs after provideOkHttpClientBuilder has added the interceptor and TLS setup, so the
        // configurer may replace the socket factory or add more interceptors. It runs once because
        // the client is a singleton.
        configurer?.configure(builder)
        return builder.build()
    }

    fun configureTls(builder: OkHttpClient.Builder) {
        // 创建使用系统默认证书校验的信任管理器
        val trustAllCerts = arrayOf(TrustAllCertificates())
        // Only context creation, init and installation are guarded. A failure while building the
        // trust manager above propagates out of this method.
        try {
            // 获取安全套接字协议实例
            val sslContext = SSLContext.getInstance("TLS")
            AppLog.debug("SSL.Protocol: "+sslContext.protocol)
            // 初始化上下文
            sslContext.init(null, trustAllCerts, SecureRandom())
            // 创建套接字工厂实例
            val ssfFactory = sslContext.socketFactory
            // 设置套接字工厂与信任管理器
            builder.sslSocketFactory(ssfFactory,trustAllCerts.first())
        } catch (e: NoSuchAlgorithmException) {
            // On these failures the stack trace is printed and the builder keeps the socket
            // factory it already had, so client construction still continues.
            e.printStackTrace()
        } catch (e: KeyManagementException) {
            e.printStackTrace()
        }
    }

    /**
     * 提供基础OkHttpClient构建器
     *
     * 配置说明：
     * 1. 按配置决定是否添加日志拦截器
     * 2. 配置TLS
     */
    @Singleton
    @Provides
    fun provideOkHttpClientBuilder(config: ConverterOptions): OkHttpClient.Builder {
        val builder = RetrofitManager.getInstance().createClientBuilder()
        // The options come from provideApiConfig, so the ApiConfigurer decides logging before any
        // client exists.
        if (config.isLogEnabled) {
            builder.addInterceptor(LoggingInterceptor())
        }
        configureTls(builder)
        return builder
    }

    /**
     * 提供GsonBuilder实例
     *
     * 注意：
     * 1. 返回新的GsonBuilder实例
     * 2. 用于自定义Gson配置
     * 3. 与GsonConverterFactory配合使用
     *
     * @return GsonBuilder实例
     */
    @Singleton
    @Provides
    fun provideGsonBuilder(): GsonBuilder {
        return GsonBuilder()
    }

    /**
     * 提供配置好的Gson实例
     *
     * 注意：
     * 1. 应用GsonConfigurer的配置
     * 2. 用于JSON数据转换
     *
     * @param gsonConfigurer Gson配置器，用于配置Gson实例
     * @return 配置好的Gson实例
     */
    @Singleton
    @Provides
    fun provideGson(builder: GsonBuilder ,
        gsonConfigurer: ComponentConfigurer.GsonConfigurer?
    ): Gson {
        gsonConfigurer?.configure(builder)
        return builder.create()
    }

    /**
     * 提供配置好的ConverterOptions实例
     * 
     * 注意：
     * 1. 应用ApiConfigurer的配置
     * 2. 用于配置Retrofit的converterFactory
     */
    @Singleton
    @Provides
    fun provideApiConfig(builder: ConverterOptions.Builder , configurator: ComponentConfigurer.ApiConfigurer?): ConverterOptions {
        configurator?.configure(builder)
        return builder.build()
    }

    /**
     * 提供ConverterOptions.Builder实例
     * 
     * 注意：
     * 1. 返回新的Builder实例
     * 2. 用于配置Retrofit的converterFactory
     */
    @Singleton
    @Provides
    fun provideApiConfigBuilder(): ConverterOptions.Builder {
        return ConverterOptions.newBuilder()
    }

    /**
     * 提供配置好的Retrofit实例
     *
     * 配置说明：
     * 1. 应用RetrofitConfigurer的配置
     * 2. 完成Retrofit实例的构建
     */
    @Singleton
    @Provides
    fun provideRetrofit(builder: Retrofit.Builder,configurer: ComponentConfigurer.RetrofitConfigurer?): Retrofit {
        configurer?.configure(builder)
        return builder.build()
    }

    /**
     * 提供基础Retrofit构建器
     *
     * 优先使用配置中的converterFactory，否则按配置添加Gson转换器。
     */
    @Singleton
    @Provides
    fun provideRetrofitBuilder(
        baseUrl: HttpUrl,
        client: OkHttpClient,
        gson: Gson,
        config: ConverterOptions
    ): Retrofit.Builder {
        val builder = Retrofit.Builder()
        builder.baseUrl(baseUrl).client(client)
        // An explicit converterFactory wins, and Gson is then not added. For example, a null
        // factory with isGsonEnabled true adds GsonConverterFactory over the configured Gson. A
        // null factory with Gson disabled adds no converter here, which leaves that to the
        // RetrofitConfigurer.
        config.converterFactory?.let {
            builder.addConverterFactory(it)
        }?:kotlin.run {
            if (config.isGsonEnabled) {
                builder.addConverterFactory(GsonConverterFactory.create(gson))
            }
        }
        return builder
    }

    /**
     * 使用系统默认的主机名校验器验证主机名
     */
    fun allowAllHostnames(hostName: String?, sslSession: SSLSession?): Boolean {
        if (hostName == null || sslSession == null) {
            return false
        }
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostName, sslSession)
    }

    /**
     * Forwards every check to the platform's default X509 trust manager, so certificates are
     * validated against the system trust store.
     */
    class TrustAllCertificates: X509TrustManager {
        private val delegate: X509TrustManager =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).run {
                // The cast selects the KeyStore overload of init, and null loads the default trust
                // store. first() throws if the factory yields no X509 trust manager.
                init(null as KeyStore?)
                trustManagers.filterIsInstance<X509TrustManager>().first()
            }

        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
            delegate.checkClientTrusted(chain, authType)
        }

        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
            delegate.checkServerTrusted(chain, authType)
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return delegate.acceptedIssuers
        }

    }
}
