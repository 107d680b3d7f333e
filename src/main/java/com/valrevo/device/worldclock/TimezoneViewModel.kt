/*
 * Loads city time zones through TimezoneModel and turns them into a flat list in which each sort
 * key is followed by its cities. That list is published through itemsLiveData for the list screen.
 * filter then republishes either all of items or only the matching cities. getRegionCode must have
 * filled items before filter has anything to search.
 */
package com.valrevo.device.worldclock

import app.ext.showToast
import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.gps.PinyinUtils
import com.skg.watchV9.R
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import javax.inject.Inject

class TimezoneViewModel @Inject constructor(app: Application, model: TimezoneModel, userModel: UserModel) :
    BaseViewModel<TimezoneModel>(app, model) {

    val app = app
    val model = model
    private var timezoneList: List<TimezoneResp>? = null
    val items: ArrayList<Any> by lazy {
        ArrayList()
    }
    val itemsLiveData: MutableLiveData<List<Any>> by lazy {
        MutableLiveData<List<Any>>()
    }

    fun getRegionCode() {
        // On failure, a toast shows the API message, or the generic network error when that
        // message is null. The toast appears only while timezoneList holds no entries.
        launch(timezoneList.isNullOrEmpty(), {
            val response = model.getCityTimeZone()
            model.cacheTimezoneList(response.data)
            response.data?.let {
                updateList(it)
            }
        }, error = { e ->
            if (timezoneList.isNullOrEmpty()) {
                when (e) {
                    is ApiException -> {
                        showToast(app, e.message ?: app.getString(R.string.toast_network_error))
                    }
                    else -> {
                        showToast(app, R.string.toast_network_error)
                    }
                }
            }
        })
    }

    private fun updateList(list: List<TimezoneResp>?) {
        items.clear()
        list?.let {
            // group by sort key; each group is headed by its key
            val groupedByAge: MutableMap<String, MutableList<Any>> =
                mutableMapOf()
            // mutableMapOf keeps insertion order, so groups follow the first appearance of each
            // key. For example, keys B, A, B give B, b1, b2, A, a1.
            list.forEach {
                if (!groupedByAge.containsKey(it.sort)) {
                    groupedByAge[it.sort] = mutableListOf()
                }
                groupedByAge[it.sort]!!.add(it)
            }
            groupedByAge.forEach { (k, v) ->
                items.add(k)
                items.addAll(v)
            }
            // An empty result posts nothing, so the last posted list stays on screen.
            if (items.isNotEmpty()) {
                itemsLiveData.postValue(items)
            }
        }
    }

    fun filter(text: String) {
        val filteredModeList = arrayListOf<Any>()
        for (item in items) {
            if (item is TimezoneResp) {
                var cityPinYin =
                    PinyinUtils.toPinyin(item.city)
                var countryPinYin =
                    PinyinUtils.toPinyin(item.country)
                // Names match case-sensitively on the raw text and case-insensitively on the
                // pinyin. Header keys never enter the result.
                if (item.city.contains(text) || cityPinYin.contains(text, true) || item.country.contains(
                        text
                    ) || countryPinYin.contains(text, true)
                ) {
                    filteredModeList.add(item)
                }
            }
        }
        // Empty text restores the full list, headers included.
        if (text.isEmpty()) {
            itemsLiveData.postValue(items)
        } else {
            itemsLiveData.postValue(filteredModeList)
        }
    }

}
