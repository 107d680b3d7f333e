/*
 * Supplies region hosts from the network on the IO dispatcher, or from a JSON copy kept in
 * SharedPreferences under region_host_list. The view model reads this cache first, then fetches
 * from the network and writes the response back.
 */
package com.valrevo.regioncode.v2

import android.text.TextUtils
import app.chart.PermissionUtils
import app.data.provider.DataFactory
import app.log.AppLog
import app.network.ApiService
import com.blankj.utilcode.util.SPUtils
import com.google.gson.reflect.TypeToken
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RegionCodeModelV2 @Inject constructor(dataRepository: DataFactory) :
    BaseModel(dataRepository) {
    private val apiService by lazy {
        createService(ApiService::class.java)
    }

    suspend fun getRegionCode(): BaseResponse<List<RegionHost>> {
        // Because the call switches to Dispatchers.IO, callers can start it from the main thread.
        return withContext(Dispatchers.IO) {
            apiService.getArea()
        }
    }

    fun getCachedRegions(): List<RegionHost>? {
        val spUtils = SPUtils.getInstance()
        val cachedData = spUtils.getString("region_host_list")
        // Returns null when nothing is stored or when the JSON fails to parse. A parse error is
        // logged, not thrown.
        if (!TextUtils.isEmpty(cachedData)) {
            try {
                return PermissionUtils.gson.fromJson(
                    cachedData,
                    object : TypeToken<List<RegionHost>>() {}.type
                )
            } catch (e: Exception) {
                AppLog.errorThrowable(e)
            }
        }
        return null
    }

    fun cacheRegions(items: List<RegionHost>?) {
        // A null list leaves the previous cache in place. An empty list is stored as [] and is
        // later read back as an empty list.
        if (items != null) {
            val json = PermissionUtils.gson.toJson(items)
            val spUtils = SPUtils.getInstance()
            spUtils.put("region_host_list", json)
        }
    }
}
