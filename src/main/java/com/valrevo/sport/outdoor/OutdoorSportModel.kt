/*
 * Model for the outdoor sport screen, which passes the DataFactory repository to BaseModel.
 */
package com.valrevo.sport.outdoor

import app.data.provider.DataFactory
import com.valrevo.mvvm.base.BaseModel
import javax.inject.Inject

class OutdoorSportModel @Inject constructor(repository: DataFactory) : BaseModel(repository){
}
