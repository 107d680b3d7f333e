/*
 * Stores city choices and a cached city list as Gson JSON in SPUtils preferences. It also fetches
 * the reverse-geocoded city and the full city list from ApiService on the IO dispatcher. Each
 * save/get pair shares one companion key, so a value is read back under the key it was written
 * with. Reads return null when the key is absent or empty, or when the stored JSON fails to parse.
 */
package com.valrevo.device.weather.city

import android.text.TextUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.reflect.TypeToken
import app.chart.PermissionUtils
import app.data.provider.DataFactory
import app.log.AppLog
import app.network.ApiService
import com.valrevo.device.weather.City
import com.valrevo.device.weather.city.bean.CityItem
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SelectCityModel @Inject constructor(dataRepository: DataFactory) : BaseModel(dataRepository) {

    /**
     * Created on first use through BaseModel's createService, so no service is built until a
     * remote call is made.
     */
    private val service by lazy { createService(ApiService::class.java) }

    /**
     * Null removes the key rather than storing anything, so getSelectedCity then returns null.
     */
    fun saveSelectedCity(city: CityItem?) {
        if (city != null) {
            val json = PermissionUtils.gson.toJson(city)
            SPUtils.getInstance().put(SELECTED_CITY_KEY, json)
        } else {
            SPUtils.getInstance().remove(SELECTED_CITY_KEY)
        }
    }

    fun getSelectedCity(): CityItem? {
        val json = SPUtils.getInstance().getString(SELECTED_CITY_KEY)
        if (!TextUtils.isEmpty(json)) {
            try {
                // A parse failure is logged and treated the same as no stored city.
                return PermissionUtils.gson.fromJson(json, CityItem::class.java)
            } catch (e: Exception) {
                AppLog.errorThrowable(e)
            }
        }
        return null
    }

    /**
     * Handles null the same way as saveSelectedCity but under its own key, so the latest and
     * selected cities are kept apart.
     */
    fun saveLatestCity(city: CityItem?) {
        if (city != null) {
            val json = PermissionUtils.gson.toJson(city)
            SPUtils.getInstance().put(LATEST_CITY_KEY, json)
        } else {
            SPUtils.getInstance().remove(LATEST_CITY_KEY)
        }
    }

    fun getLatestCity(): CityItem? {
        val json = SPUtils.getInstance().getString(LATEST_CITY_KEY)
        if (!TextUtils.isEmpty(json)) {
            try {
                return PermissionUtils.gson.fromJson(json, CityItem::class.java)
            } catch (e: Exception) {
                AppLog.errorThrowable(e)
            }
        }
        return null
    }

    suspend fun getCity(latitude: String, longitude: String): BaseResponse<City> {
        // Switches to Dispatchers.IO so callers can invoke this from the main thread; the response
        // wrapper is returned as is, without a success check.
        return withContext(Dispatchers.IO) {
            service.getReverseCoding(latitude, longitude)
        }
    }

    /**
     * Unlike the single-city savers, a null list here leaves the existing cache untouched.
     */
    fun saveLocalCities(cities: List<CityItem>?) {
        if (cities != null) {
            val json = PermissionUtils.gson.toJson(cities)
            SPUtils.getInstance().put(LOCAL_CITIES_KEY, json)
        }
    }

    fun getLocalCities(): List<CityItem>? {
        val json = SPUtils.getInstance().getString(LOCAL_CITIES_KEY)
        if (!TextUtils.isEmpty(json)) {
            try {
                // The TypeToken keeps the List<CityItem> element type, which a plain class literal
                // would lose to erasure.
                return PermissionUtils.gson.fromJson(json, object : TypeToken<List<CityItem>>(){}.type)
            } catch (e: Exception) {
                AppLog.errorThrowable(e)
            }
        }
        return null
    }

    suspend fun getRemoteCities(): BaseResponse<List<CityItem>> {
        // Runs on IO like getCity and returns the raw response, so success handling is left to the
        // caller.
        return withContext(Dispatchers.IO) {
            service.getChinaCity()
        }
    }

    companion object {
        const val SELECTED_CITY_KEY = "selected_city"
        const val LATEST_CITY_KEY = "latest_city"
        const val LOCAL_CITIES_KEY = "local_cities"
    }
}
