package com.valrevo.device.dial.custom.my

import com.valrevo.mvvm.base.BaseModel
import javax.inject.Inject
import api.AlarmService
import app.data.provider.DataFactory

class WallpaperDialModel @Inject constructor(dataRepository: DataFactory) : BaseModel(dataRepository) {

    /**
     * The service is created on first access and reused after that.
     */
    val service: AlarmService by lazy { createService(AlarmService::class.java) }

}
