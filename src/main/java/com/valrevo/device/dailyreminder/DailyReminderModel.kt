/*
 * Hilt-injectable model that hands its data source to BaseModel unchanged.
 */
package com.valrevo.device.dailyreminder

import com.valrevo.mvvm.base.BaseModel
import app.data.provider.DataFactory
import javax.inject.Inject

class DailyReminderModel @Inject constructor(dataRepository: DataFactory) : BaseModel(dataRepository)
