/*
 * A model built on the injected DataFactory; its ApiService is created lazily on first access.
 */
package com.valrevo.device.dial.custom.my

import com.valrevo.mvvm.base.BaseModel
import javax.inject.Inject
import app.network.ApiService
import app.data.provider.DataFactory

class WallpaperDialModel @Inject constructor(dataRepository: DataFactory) : BaseModel(dataRepository) {

    val service: ApiService by lazy { createService(ApiService::class.java) }

}
