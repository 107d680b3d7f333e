package com.valrevo.retrofit

/**
 * Sends the annotated Retrofit call to the base URL stored under [value] with
 * [RetrofitManager.putDomain] instead of the global base URL.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class DomainName(val value: String)
