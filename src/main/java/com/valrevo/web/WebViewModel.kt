/*
 * Declares the Hilt-injected view model for WebActivity, adding nothing to DataViewModel over
 * BaseModel.
 */
package com.valrevo.web

import android.app.Application
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.DataViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class WebViewModel @Inject constructor(application: Application, model: BaseModel) : DataViewModel<BaseModel>(application, model)
