package com.valrevo.device.dial.custom.zh.style

import data.DataRepository
import com.valrevo.mvvm.base.BaseModel
import javax.inject.Inject

/**
 * Adds nothing to BaseModel beyond an injectable type for DialCustomStyleViewModel.
 */
class DialCustomStyleModel @Inject constructor(dataRepository: DataRepository) : BaseModel(dataRepository) {

}
