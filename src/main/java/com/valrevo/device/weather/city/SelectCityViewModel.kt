/*
 * Backs the city picker screen by building a grouped city list and resolving the device's current
 * city. getCities shows the locally cached cities first, then fetches the remote list, caches it
 * and regroups it. groupCities refills the shared items list, which filterCities later searches.
 * startLocationListening must run first: it sets the lateinit context and finder that the
 * listener, refreshLocation and onDestroy all use. A location fix stops the request and is turned
 * into a CityItem posted to locationCity.
 */
package com.valrevo.device.weather.city

import android.app.Application
import android.content.Context
import android.location.Location
import androidx.lifecycle.MutableLiveData
import app.ext.showToast
import app.gps.PinyinUtils
import com.skg.watchV9.R
import com.valrevo.device.weather.LocationFinder
import com.valrevo.device.weather.city.bean.CityItem
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import geo.CoordinateTransform
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class SelectCityViewModel @Inject constructor(
    val app: Application,
    val model: SelectCityModel
) : BaseViewModel<SelectCityModel>(app, model) {
    /**
     * Receives either the grouped list (group keys followed by their CityItems) or a filtered list
     * of CityItems with no keys.
     */
    val itemsLiveData by lazy { MutableLiveData<List<Any>>() }
    val items by lazy { arrayListOf<Any>() }
    val locationCity by lazy { MutableLiveData<CityItem>() }
    /**
     * Set only by groupCities and only when it gets a non-null list; getCities reads it to decide
     * whether to report errors.
     */
    private var cities: List<CityItem>? = null

    private lateinit var locationUpdate: LocationFinder
    private lateinit var context: Context

    fun getCities() {
        cities = model.getLocalCities()
        groupCities(cities)
        // The first argument is true only when there is no local cache.
        launch(cities.isNullOrEmpty(), block = {
            val result = model.getRemoteCities()
            model.saveLocalCities(result.data)
            result.data?.run {
                groupCities(this)
            }
        }, error = {
            if (cities.isNullOrEmpty()) {
                (it as? ApiException)?.run {
                    app.showToast(message ?: app.getString(R.string.toast_network_error))
                } ?: app.showToast(R.string.toast_network_error)
            }
        })
    }

    private fun fetchLocationCity(location: Location) {
        launch(showDialog = false, block = {
            val cityName = withContext(Dispatchers.IO) {
                // 逆地理解析
                CoordinateTransform.getAddress(
                    context,
                    location.latitude,
                    location.longitude
                )?.locality
            }
            val lat = location.latitude.toString()
            val lng = location.longitude.toString()
            if (cityName.isNullOrEmpty()) {
                val result = model.getCity(lat, lng)
                // If the server also gives no city, the placeholder name is used, so a CityItem is
                // always posted.
                val name = result.data?.city ?: app.getString(R.string.device_unknown_city)
                locationCity.postValue(CityItem(name, lat, lng, PinyinUtils.getSortLetter(name)))
            } else {
                locationCity.postValue(
                    CityItem(
                        cityName,
                        lat,
                        lng,
                        PinyinUtils.getSortLetter(cityName)
                    )
                )
            }
        })
    }

    fun saveCity(city: CityItem?) {
        model.saveSelectedCity(city)
    }

    /**
     * Clears items even when cities is null, but posts nothing in that case or when the list is
     * empty.
     */
    private fun groupCities(cities: List<CityItem>?) {
        items.clear()
        cities?.run {
            // 按 ABCD 分组
            this@SelectCityViewModel.cities = this
            // A mutableMapOf keeps insertion order, so groups follow the order each key is first
            // seen and are not sorted; for example, keys B, A, B give [B, city1, city3, A, city2].
            val map = mutableMapOf<String, MutableList<CityItem>>()
            this.forEach {
                val sort = it.sort
                val list = map.getOrPut(sort) { mutableListOf() }
                list.add(it)
            }
            map.forEach { (t, u) ->
                items.add(t)
                items.addAll(u)
            }
            if (items.isNotEmpty()) {
                itemsLiveData.postValue(items)
            }
        }
    }

    fun startLocationListening(context: Context) {
        this.context = context
        // 获取定位
        locationUpdate = LocationFinder(context)
        locationUpdate.addOnUpdateListener(locationListener)
    }

    // 位置更新监听器
    private val locationListener = object : LocationFinder.UpdateListener {
        // The request stops after the first fix, so a later fix needs refreshLocation.
        override fun onLocationUpdate(location: Location) {
            showLoading()
            locationUpdate.stopRequest()
            fetchLocationCity(location)
        }

        override fun onLocationError(code: Int, msg: String) {
            dismissLoading()
            app.showToast(R.string.toast_location_error)
            statusLiveData.postValue(2)
        }
    }

    /**
     * 过滤城市
     * */
    fun filterCities(text: String) {
        val filter = mutableListOf<Any>()
        // Group keys are Strings and are skipped, so filtered results never have headers.
        items.forEach {
            if (it is CityItem) {
                val input = text
                val pinYin = PinyinUtils.toPinyin(it.cityName)
                val cityName = it.cityName
                // The city name match is case-sensitive, while the pinyin match ignores case.
                if (cityName.contains(input) || pinYin.contains(input, true)) {
                    filter.add(it)
                }
            }
        }
        // An empty query restores the full grouped list instead of the empty filter result.
        if (text.isEmpty()) {
            itemsLiveData.postValue(items)
        } else {
            itemsLiveData.postValue(filter)
        }
    }

    /**
     * 刷新定位
     * */
    fun refreshLocation() {
        // Does nothing while a request is already running; status 0 is posted only if the finder
        // accepts the new request.
        if (!locationUpdate.isRequesting()) {
            if (locationUpdate.requestLocation(30)) {
                statusLiveData.postValue(0)
            }
        }
    }

    override fun onDestroy() {
        if (locationUpdate.isRequesting()) {
            locationUpdate.stopRequest()
        }
        // 销毁定位更新
        locationUpdate.removeOnUpdateListener(locationListener)
        super.onDestroy()
    }
}
