package com.valrevo.retrofit

/**
 * Per-call write timeout in seconds for the annotated Retrofit call, applied by the clients from
 * [RetrofitManager.createClientBuilder].
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Timeout(val writeTimeout: Int)
