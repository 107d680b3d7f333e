package com.valrevo.mvvm.base

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * View model for screens that load backend data: launchRequest runs a request with an optional
 * loading indicator and hands failures to error.
 */
open class DataViewModel<M : BaseModel>(application: Application, model: M) :
    BaseViewModel<M>(application, model) {

    @JvmOverloads
    fun launchRequest(
        showLoading: Boolean = false,
        block: suspend CoroutineScope.() -> Unit,
        error: (Throwable) -> Unit = {}
    ): Job = launch(showLoading, block, error)
}
