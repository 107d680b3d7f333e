/*
 * Adds no data access of its own and only passes the injected DataFactory on to BaseModel.
 */
package com.valrevo.appset.about

import app.data.provider.DataFactory
import com.valrevo.mvvm.base.BaseModel
import javax.inject.Inject

class AppVersionModel @Inject constructor(dataRepository: DataFactory) : BaseModel(dataRepository) {

}
