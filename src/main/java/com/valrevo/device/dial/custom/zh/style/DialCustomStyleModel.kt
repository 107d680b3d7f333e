/*
 * An empty model that only passes the injected DataFactory on to BaseModel.
 */
package com.valrevo.device.dial.custom.zh.style

import app.data.provider.DataFactory
import com.valrevo.mvvm.base.BaseModel
import javax.inject.Inject

class DialCustomStyleModel @Inject constructor(dataRepository: DataFactory) : BaseModel(dataRepository) {

}
