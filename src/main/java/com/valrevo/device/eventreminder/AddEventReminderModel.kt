/*
 * A model for the add-event screen that passes its injected DataFactory to BaseModel and adds
 * nothing else.
 */
package com.valrevo.device.eventreminder

import com.valrevo.mvvm.base.BaseModel
import app.data.provider.DataFactory
import javax.inject.Inject

class AddEventReminderModel @Inject constructor(
    dataRepository: DataFactory
) : BaseModel(dataRepository)
