package com.valrevo.device.dial.custom.zh

import com.valrevo.mvvm.base.BaseModel
import app.data.provider.DataFactory
import app.network.ApiService
import javax.inject.Inject

/**
 * Model for custom dials; service creates its ApiService once, on first read.
 */
class DialCustomModel @Inject constructor(dataRepository: DataFactory) : BaseModel(dataRepository) {
    /**
     * 服务接口，首次使用时创建
     */
    val service: Lazy<ApiService> = lazy { createService(ApiService::class.java) }
}
