package com.valrevo.retrofit

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Invocation

/**
 * Keeps the global base URL and named domains, and rewrites each Retrofit request made through a
 * client from [createClientBuilder]: a call marked [DomainName] goes to that domain, any other to
 * the current base URL, so a base URL changed after Retrofit was built still takes effect.
 */
class RetrofitManager private constructor() {
    private val domains = ConcurrentHashMap<String, HttpUrl>()
    /** Every base ever used, so a request built on an older one can be moved to the current one. */
    private val knownBases = ConcurrentHashMap.newKeySet<HttpUrl>()

    @Volatile
    private var current: HttpUrl = DEFAULT_BASE_URL.toHttpUrl().also { knownBases.add(it) }

    val baseUrl: HttpUrl
        get() = current

    fun setBaseUrl(url: HttpUrl) {
        knownBases.add(url)
        current = url
    }

    fun putDomain(name: String, url: String) {
        val httpUrl = url.toHttpUrl()
        knownBases.add(httpUrl)
        domains[name] = httpUrl
    }

    fun get(name: String): HttpUrl? = domains[name]

    fun createClientBuilder(): OkHttpClient.Builder = OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
        var request = chain.request()
        val method = request.tag(Invocation::class.java)?.method()
        val target = method?.getAnnotation(DomainName::class.java)?.let { domains[it.value] } ?: current
        request = request.newBuilder().url(rebase(request.url, target)).build()
        val timeout = method?.getAnnotation(Timeout::class.java)
        val next = if (timeout != null) chain.withWriteTimeout(timeout.writeTimeout, TimeUnit.SECONDS) else chain
        next.proceed(request)
    })

    /** Moves url from the known base it was built on (the longest matching one) onto target. */
    private fun rebase(url: HttpUrl, target: HttpUrl): HttpUrl {
        val path = url.encodedPath
        val from = knownBases.filter {
            it.scheme == url.scheme && it.host == url.host && it.port == url.port && path.startsWith(it.encodedPath)
        }.maxByOrNull { it.encodedPath.length } ?: return url
        val relative = path.removePrefix(from.encodedPath)
        return target.newBuilder().encodedPath(target.encodedPath + relative).encodedQuery(url.encodedQuery).build()
    }

    companion object {
        /** Used until the app picks its host (PermissionUtils.updateBaseUrl). */
        const val DEFAULT_BASE_URL = "https://api-us.example/watch/"

        @Volatile
        private var instance: RetrofitManager? = null

        @JvmStatic
        fun getInstance(): RetrofitManager =
            instance ?: synchronized(this) { instance ?: RetrofitManager().also { instance = it } }
    }
}
