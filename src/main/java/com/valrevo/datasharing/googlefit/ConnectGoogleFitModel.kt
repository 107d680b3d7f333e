package com.valrevo.datasharing.googlefit

import com.valrevo.mvvm.base.BaseModel
import javax.inject.Inject
import repository.DataRepository

/**
 * Injectable model that only hands DataRepository to BaseModel.
 */
class ConnectGoogleFitModel @Inject constructor(dataRepository: DataRepository) : BaseModel(dataRepository)
