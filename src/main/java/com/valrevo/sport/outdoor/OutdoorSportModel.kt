package com.valrevo.sport.outdoor

import data.DataRepository
import com.valrevo.mvvm.base.BaseModel
import javax.inject.Inject

/**
 * Adds no members to BaseModel; it gives OutdoorSportViewModel an injectable model built on the
 * repository.
 */
class OutdoorSportModel @Inject constructor(repository: DataRepository) : BaseModel(repository){
}
