/*
 * Fetches the city time zone list from the network on the IO dispatcher and stores a JSON copy of
 * a received list in shared preferences. TimezoneViewModel calls the fetch, then passes the
 * response data to the cache step.
 */
package com.valrevo.device.worldclock

import app.chart.PermissionUtils
import app.data.provider.DataFactory
import app.network.ApiService
import com.blankj.utilcode.util.SPUtils
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TimezoneModel @Inject constructor(dataRepository: DataFactory) :
    BaseModel(dataRepository) {

    val apiService by lazy {
        createService(ApiService::class.java)
    }

    suspend fun getCityTimeZone(): BaseResponse<List<TimezoneResp>> {
        return withContext(Dispatchers.IO) {
            apiService.getCityTimeZone()
        }
    }

    // 获取列表后，缓存到本地
    fun cacheTimezoneList(list: List<TimezoneResp>?) {
        // A null list writes nothing, so any earlier cached copy under the same key stays in
        // place.
        list?.let {
            val jsonStr = PermissionUtils.gson.toJson(it)
            SPUtils.getInstance().put("timezone_list", jsonStr)
        }
    }
}
