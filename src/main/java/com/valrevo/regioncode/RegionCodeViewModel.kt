/*
 * Builds a flat list for a region-code picker in which each RegionData header is followed by its
 * records, publishes it through itemsLiveData, and filters it by keyword. getRegionCode first
 * shows the cached list and then refreshes from the network, saving and republishing the result on
 * success. Errors raise a toast only when there was no cached list. items holds the last full flat
 * list, which filterItems searches without changing.
 */
package com.valrevo.regioncode

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.skg.watchV9.R
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.regioncode.bean.RegionData
import com.valrevo.regioncode.v2.RegionHost
import com.valrevo.user.UserModel
import app.ext.showToast
import javax.inject.Inject

class RegionCodeViewModel @Inject constructor(
    private val app: Application, private val model: RegionCodeModel, userModel: UserModel) : BaseViewModel<RegionCodeModel>(app, model) {

    /**
     * 数据源列表
     */
    private val items by lazy { arrayListOf<Any>() }

    /**
     * 更新数据
     */
    private fun updateItems(list: List<RegionData>?) {
        // Each update replaces items entirely; a null or empty list clears items but posts
        // nothing, so observers keep their previous value.
        this.items.clear()
        list?.let {
            it.forEach { region ->
                this.items.add(region)
                region.records?.let { regions ->
                    this.items.addAll(regions)
                }
            }
            if (this.items.isNotEmpty()) {
                itemsLiveData.postValue(this.items)
            }
        }
    }

    /**
     * 列表数据的LiveData
     */
    val itemsLiveData: MutableLiveData<List<Any>> by lazy { MutableLiveData() }

    /**
     * 搜索/过滤功能
     */
    fun filterItems(keyword: String) {
        // A header matches only when its area equals the trimmed keyword, ignoring case, while a
        // host matches when its name or englishName contains the untrimmed keyword, ignoring case;
        // for example, keyword "a" keeps header "A" and every host whose name contains "a".
        val filterLists = arrayListOf<Any>()
        this.items.forEach { item ->
            if (item is RegionData) {
                if (keyword.isNotEmpty()) {
                    if (item.area.equals(keyword.trim(), true)) {
                        filterLists.add(item)
                    }
                }
            } else if (item is RegionHost) {
                if (item.name?.contains(keyword, true) == true || (item.englishName?.contains(keyword, true) == true)) {
                    filterLists.add(item)
                }
            }
        }
        // An empty keyword republishes the full list. Otherwise hosts appear without their header
        // unless the header matched too.
        if (keyword.isEmpty()) {
            itemsLiveData.postValue(this.items)
        } else {
            itemsLiveData.postValue(filterLists)
        }
    }

    /**
     * 加载区号列表
     */
    fun getRegionCode() {
        // The cache is read before the network call, so cached entries are shown right away.
        this.regionList = model.getCachedRegionCode()
        updateItems(this.regionList)
        val cacheIsEmpty = this.regionList.isNullOrEmpty()
        launch(cacheIsEmpty, {
            // On success the cache is overwritten before publishing. The regionList field still
            // holds the earlier cached value, which the error handler checks.
            val regionList = model.getRegionCode()
            model.cacheRegionCode(regionList)
            updateItems(regionList)
        }, error = { throwable ->
            if (this.regionList.isNullOrEmpty()) {
                // 如果没有缓存数据，显示错误提示
                if (throwable is ApiException) {
                    // The ApiException message is shown when present, and the generic
                    // network-error string otherwise.
                    app.showToast(throwable.message ?: app.getString(R.string.toast_network_error))
                } else {
                    app.showToast(R.string.toast_network_error)
                }
            }
        })
    }

    /**
     * 区号缓存列表
     */
    private var regionList: List<RegionData>? = null

}
