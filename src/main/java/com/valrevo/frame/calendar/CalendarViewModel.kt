/*
 * The view model holds no state of its own and passes the injected Application and BaseModel
 * straight to DataViewModel.
 */
package com.valrevo.frame.calendar

import android.app.Application
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.DataViewModel
import javax.inject.Inject

class CalendarViewModel @Inject constructor(application: Application, model: BaseModel) : DataViewModel<BaseModel>(application, model)
