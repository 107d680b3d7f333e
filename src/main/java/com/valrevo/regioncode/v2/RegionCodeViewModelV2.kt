/*
 * Keeps the full region list in items, publishes it through itemsLiveData and filters it by name
 * for the search box.
 */
package com.valrevo.regioncode.v2

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.ext.toast
import com.skg.watchV9.R
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import javax.inject.Inject

class RegionCodeViewModelV2 @Inject constructor(
    val app: Application,
    val model: RegionCodeModelV2
) : BaseViewModel<RegionCodeModelV2>(app, model) {

    val itemsLiveData by lazy { MutableLiveData<List<RegionHost>>() }
    private val items by lazy { ArrayList<RegionHost>() }
    private var allRegions: List<RegionHost>? = null

    fun loadRegionCode() {
        allRegions = model.getCachedRegions()
        updateRegions(allRegions)
        // A non-empty cache is posted at once. The network response then replaces it and also
        // overwrites the cache.
        launch(allRegions.isNullOrEmpty(), {
            val response = model.getRegionCode()
            model.cacheRegions(response.data)
            response.data?.let { updateRegions(it) }
        }, {
            // An error is shown only when there was no cached list to fall back on, and an
            // ApiException's own message is used when it has one.
            if (allRegions.isNullOrEmpty()) {
                if (it is ApiException) {
                    app.toast(it.message ?: app.getString(R.string.toast_network_error))
                } else {
                    app.toast(R.string.toast_network_error)
                }
            }
        })
    }

    fun updateRegions(items: List<RegionHost>?) {
        // A null or empty input still clears items but posts nothing, so observers keep the last
        // list they received.
        this.items.clear()
        items?.let {
            this.items.addAll(it)
            if (!this.items.isNullOrEmpty()) {
                itemsLiveData.postValue(this.items)
            }
        }
    }

    fun filterRegions(filter: String) {
        val filteredList = mutableListOf<RegionHost>()
        // Matching is a case-insensitive substring test on name or englishName. For example, the
        // filter chi keeps a host named China, and a host with both names null never matches a
        // non-empty filter.
        for (host in items) {
            if (host.name?.contains(filter, ignoreCase = true) == true ||
                host.englishName?.contains(filter, ignoreCase = true) == true
            ) {
                filteredList.add(host)
            }
        }
        if (filter.isEmpty()) {
            itemsLiveData.postValue(items)
        } else {
            itemsLiveData.postValue(filteredList)
        }
    }
}
