/*
 * Fetches the region-code list from the network, sorts and groups it into labeled sections for the
 * current language, and saves or restores that section list as JSON in shared preferences.
 * getRegionCode returns the sections in ascending label order. cacheRegionCode and
 * getCachedRegionCode both use the "region_list" key, so a saved list is read back through Gson.
 */
package com.valrevo.regioncode

import android.text.TextUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.reflect.TypeToken
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.regioncode.bean.RegionData
import app.chart.PermissionUtils.gson
import app.chart.PermissionUtils.isChineseLanguage
import app.data.provider.DataFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.log.AppLog
import app.network.ApiService
import javax.inject.Inject

class RegionCodeModel @Inject constructor(dataRepository: DataFactory) : BaseModel(dataRepository) {

    private val apiService by lazy { createService(ApiService::class.java) }

    /**
     * 获取区号列表
     */
    suspend fun getRegionCode(): List<RegionData> {
        return withContext(Dispatchers.IO){
            val hosts = apiService.getArea().data
            // Hosts are ordered by sort when the language is Chinese and by englishSort otherwise,
            // then grouped by label; groupBy keeps that order inside each group, and a null data
            // yields an empty list.
            val result = hosts?.sortedWith { o1, o2 ->
                val sort1 = if (isChineseLanguage()) o1.sort else o1.englishSort
                val sort2 = if (isChineseLanguage()) o2.sort else o2.englishSort
                compareValues(sort1, sort2)
            }?.groupBy { it.label(isChineseLanguage()) }
            val data = mutableListOf<RegionData>()
            // Group keys are sorted on their own, so section order follows the labels and not the
            // host sort values.
            result?.keys?.sorted()?.forEach {
                data.add(RegionData(it, result[it]))
            }
            data
        }
    }

    /**
     * 获取区号列表缓存
     */
    fun getCachedRegionCode(): List<RegionData>? {
        val cache = SPUtils.getInstance().getString("region_list")
        if (!TextUtils.isEmpty(cache)) {
            // Unparseable JSON is logged and treated like a missing cache, so the method returns
            // null.
            try {
                return gson.fromJson<List<RegionData>>(cache, object : TypeToken<List<RegionData>>() {}.type)
            } catch (e: Exception) {
                AppLog.errorThrowable(e)
            }
        }
        return null
    }

    /**
     * 缓存区号列表
     */
    fun cacheRegionCode(list: List<RegionData>?) {
        // A null list leaves the stored cache unchanged.
        list?.let {
            val json = gson.toJson(it)
            SPUtils.getInstance().put("region_list", json)
        }
    }

}
