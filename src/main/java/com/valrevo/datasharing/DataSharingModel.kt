package com.valrevo.datasharing

import com.valrevo.mvvm.base.BaseModel
import javax.inject.Inject
import repository.DataRepository

/**
 * Injectable model that only hands DataRepository to BaseModel.
 */
class DataSharingModel @Inject constructor(dataRepository: DataRepository) : BaseModel(dataRepository)
