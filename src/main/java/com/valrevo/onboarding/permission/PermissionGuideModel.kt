package com.valrevo.onboarding.permission

import app.data.provider.DataRepository
import app.network.AlarmService
import com.valrevo.mvvm.base.BaseModel
import javax.inject.Inject

class PermissionGuideModel @Inject constructor(dataRepository: DataRepository) :
    BaseModel(dataRepository) {

    /**
     * Created on first access, not when the model is built.
     */
    val service: AlarmService by lazy { createService(AlarmService::class.java) }
}
