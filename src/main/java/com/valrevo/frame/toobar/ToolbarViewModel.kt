/*
 * View model with no members of its own; it only hands the injected Application and BaseModel to
 * DataViewModel.
 */
package com.valrevo.frame.toobar

import android.app.Application
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.DataViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ToolbarViewModel @Inject constructor(application: Application, model: BaseModel) : DataViewModel<BaseModel>(application, model){
}
