package com.valrevo.device.dial.custom.tg.v2

import com.valrevo.mvvm.base.BaseModel
import data.DataRepository
import network.AlarmService
import javax.inject.Inject

/**
 * Model for the v2 custom dial; service creates its AlarmService once, on first read.
 */
class TGDialCustomV2Model @Inject constructor(dataRepository: DataRepository) : BaseModel(dataRepository) {
    /**
     * 服务接口，首次使用时创建
     */
    val service: Lazy<AlarmService> = lazy {
        createService(AlarmService::class.java)
    }
}
