package com.valrevo.mvvm.base

import android.app.Application

/**
 * View model for screens that load backend data through BaseViewModel.launch (a trailing
 * lambda there is the request block; failures go to the optional error handler).
 */
open class DataViewModel<M : BaseModel>(application: Application, model: M) :
    BaseViewModel<M>(application, model)
