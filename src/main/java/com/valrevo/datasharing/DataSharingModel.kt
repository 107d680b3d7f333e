/*
 * Model for the data sharing screen; it adds nothing to BaseModel beyond injection.
 */
package com.valrevo.datasharing

import com.valrevo.mvvm.base.BaseModel
import javax.inject.Inject
import app.data.provider.DataFactory

class DataSharingModel @Inject constructor(dataRepository: DataFactory) : BaseModel(dataRepository)
