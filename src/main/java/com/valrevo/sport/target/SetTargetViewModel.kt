package com.valrevo.sport.target

import android.app.Application
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.DataViewModel
import javax.inject.Inject

/**
 * 运动目标设置页面ViewModel
 *
 */
class SetTargetViewModel @Inject constructor(application: Application , model: BaseModel) : DataViewModel<BaseModel>(application,model){

}
