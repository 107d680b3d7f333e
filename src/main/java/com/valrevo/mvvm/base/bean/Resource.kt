/*
 * Carries a value with an integer load status, an optional message and an optional throwable. The
 * companion factories set the status and fill only the fields that status uses. The is* checks
 * compare status against the Status constants.
 */
package com.valrevo.mvvm.base.bean

/**
 * Wraps data together with its load status and an optional message or error.
 */
class Resource<T> @JvmOverloads constructor(var status: Int, var message: String? = null, var data: T? = null, var error: Throwable? = null) {

    fun isSuccess() = status == Status.SUCCESS

    fun isFailure() = status == Status.FAILURE

    fun isError() = status == Status.ERROR

    fun isLoading() = status == Status.LOADING

    /**
     * The codes are plain ints, so any other value leaves every is* check false.
     */
    object Status {
        const val LOADING: Int = 0
        const val SUCCESS: Int = 1
        const val FAILURE: Int = 2
        const val ERROR: Int = 3
    }

    companion object {
        fun <T> loading(): Resource<T> {
            return Resource(Status.LOADING)
        }

        fun <T> loading(data: T?): Resource<T> {
            return Resource(Status.LOADING, data = data)
        }

        fun <T> success(data: T): Resource<T> {
            return Resource(Status.SUCCESS, data = data)
        }

        fun <T> failure(message: String?): Resource<T> {
            return Resource(Status.FAILURE, message = message)
        }

        /**
         * Delegates with a null message, so error(e) equals error(e, null).
         */
        fun <T> error(error: Throwable?): Resource<T> {
            return error(error, null)
        }

        fun <T> error(error: Throwable?, message: String?): Resource<T> {
            return Resource(Status.ERROR, error = error, message = message)
        }
    }
}
