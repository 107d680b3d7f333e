package app.interceptor

import app.log.AppLog
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each call's method, URL, status and time taken (no headers, so no token).
 */
class LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.nanoTime()
        AppLog.debug("--> ${request.method} ${request.url}")
        val response = chain.proceed(request)
        AppLog.debug("<-- ${response.code} ${request.url} (${(System.nanoTime() - start) / 1_000_000} ms)")
        return response
    }
}
