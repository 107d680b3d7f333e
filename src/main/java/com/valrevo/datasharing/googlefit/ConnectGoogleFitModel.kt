/*
 * Model for the Google Fit connection screen; it adds nothing beyond BaseModel injection.
 */
package com.valrevo.datasharing.googlefit

import com.valrevo.mvvm.base.BaseModel
import javax.inject.Inject
import app.data.provider.DataFactory

class ConnectGoogleFitModel @Inject constructor(dataRepository: DataFactory) : BaseModel(dataRepository)
