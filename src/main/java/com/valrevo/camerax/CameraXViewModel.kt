/*
 * Adds nothing to DataViewModel; it only receives the Application and BaseModel through injection.
 */
package com.valrevo.camerax

import android.app.Application
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.DataViewModel
import javax.inject.Inject

class CameraXViewModel @Inject constructor(app: Application, model: BaseModel) : DataViewModel<BaseModel>(app, model)
