/*
 * Injectable model that only hands its DataFactory to BaseModel.
 */
package com.valrevo.user.message

import app.data.provider.DataFactory
import com.valrevo.mvvm.base.BaseModel
import javax.inject.Inject

class MessageModel @Inject constructor(dataRepository: DataFactory) : BaseModel(dataRepository) {

}
