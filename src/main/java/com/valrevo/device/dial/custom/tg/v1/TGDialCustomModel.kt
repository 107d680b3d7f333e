package com.valrevo.device.dial.custom.tg.v1

import com.valrevo.mvvm.base.BaseModel
import app.data.provider.DataFactory
import app.network.ApiService
import javax.inject.Inject

/**
 * Model for the v1 custom dial; service creates its ApiService once, on first read.
 */
class TGDialCustomModel @Inject constructor(dataRepository: DataFactory) : BaseModel(dataRepository) {

    /**
     * 服务接口，首次使用时创建
     */
    val service: Lazy<ApiService> = lazy {
        createService(ApiService::class.java)
    }
}
