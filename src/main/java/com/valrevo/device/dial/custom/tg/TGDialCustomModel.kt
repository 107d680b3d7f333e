/*
 * Exposes the custom dial's two remote calls, an image upload and a wallpaper save, as suspend
 * functions that each switch to Dispatchers.IO before calling the service, so callers on the main
 * thread only suspend.
 */
package com.valrevo.device.dial.custom.tg

import com.valrevo.device.dial.custom.tg.bean.SaveTGDialCustomBody
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.data.provider.DataFactory
import api.TGDialCustomService
import okhttp3.MultipartBody

class TGDialCustomModel @Inject constructor(dataRepository: DataFactory) :
    BaseModel(dataRepository) {

    /**
     * The service is created on first access and then reused for both calls.
     */
    private val service: TGDialCustomService by lazy {
        createService(TGDialCustomService::class.java)
    }

    suspend fun feedbackImgUpload(body: MultipartBody.Part): BaseResponse<String> = withContext(Dispatchers.IO) {
        service.uploadImg(body)
    }

    suspend fun saveTGCustomWatchWallpaper(body: SaveTGDialCustomBody): BaseResponse<*> = withContext(Dispatchers.IO) {
        service.saveWallpaper(body)
    }
}
