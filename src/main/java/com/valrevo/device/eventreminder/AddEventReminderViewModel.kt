/*
 * A view model for the add-event screen that passes the application and its injected model to
 * BaseViewModel and adds nothing else.
 */
package com.valrevo.device.eventreminder

import android.app.Application
import com.valrevo.mvvm.base.BaseViewModel
import javax.inject.Inject

class AddEventReminderViewModel @Inject constructor(
    app: Application,
    model: AddEventReminderModel
) : BaseViewModel<AddEventReminderModel>(app, model)
