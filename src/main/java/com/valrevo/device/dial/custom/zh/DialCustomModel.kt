package com.valrevo.device.dial.custom.zh

import com.valrevo.mvvm.base.BaseModel
import data.DataRepository
import network.AlarmService
import javax.inject.Inject

/**
 * Model for custom dials; service creates its AlarmService once, on first read.
 */
class DialCustomModel @Inject constructor(dataRepository: DataRepository) : BaseModel(dataRepository) {
    /**
     * 服务接口，首次使用时创建
     */
    val service: Lazy<AlarmService> = lazy { createService(AlarmService::class.java) }
}
