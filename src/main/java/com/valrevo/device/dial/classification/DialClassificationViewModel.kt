/*
 * Loads the dial catalogue for the watch-face screen and flattens it into one list of headers and
 * items for display. On the first page it fetches the custom wallpaper dials for the active wear
 * mode; when offline, in guest mode or on failure it falls back to JSON caches in SPUtils, keyed
 * by user and device. It then requests the classification list, and buildAlsaNex merges both
 * lists. Results leave through alsaNexLiveData and postStatus: 1 on success, 2 on failure.
 * currentPage decides whether wallpapers are reloaded and the list is rebuilt, and resetAndLoad
 * starts again from page 1.
 */
package com.valrevo.device.dial.classification

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.chart.PermissionUtils
import app.device.dial.CustomDialFiles
import app.ext.showToast
import app.user.session.UserSession
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.reflect.TypeToken
import com.skg.watchV9.R
import com.valrevo.device.ConfigModel
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.dial.bean.Dial
import com.valrevo.device.dial.custom.my.bean.GetLctDialWallpaperData
import com.valrevo.device.dial.custom.tg.bean.GetTGDialCustomBody
import com.valrevo.device.dial.custom.tg.bean.GetTGDialWallpaperData
import com.valrevo.device.dial.custom.zh.bean.GetDialCustomBody
import com.valrevo.device.dial.custom.zh.bean.GetDialWallpaperData
import com.valrevo.device.dial.list.AlsaNexModel
import com.valrevo.frame.Constants
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import javax.inject.Inject

class DialClassificationViewModel @Inject constructor(
    val app: Application,
    val model: AlsaNexModel,
    val userModel: UserModel,
    val stateModel: DeviceStateModel,
    val configModel: ConfigModel
) : BaseViewModel<AlsaNexModel>(app, model) {

    /**
     * Flat mixed list: DialClassification header objects, each followed by its wallpaper data or
     * Dial items. Always holds the same dataList instance.
     */
    val alsaNexLiveData = MutableLiveData<ArrayList<Any>?>()

    /**
     * True only when currentPage < pageCount. With pageCount fixed at 1 after each load, the first
     * page always reports false.
     */
    val hasMoreLiveData = MutableLiveData(false)

    /**
     * 1-based. Only page 1 fetches wallpapers and clears dataList.
     */
    private var currentPage = 1

    private var pageCount = 1

    /**
     * Built in place across pages. Cleared only when a page 1 load succeeds.
     */
    private val dataList = arrayListOf<Any>()

    /**
     * Only the field for the active wear mode is reassigned on page 1. The other two keep their
     * earlier values, and buildAlsaNex reads all three.
     */
    private var zhWallpapers: List<GetDialWallpaperData>? = null

    private var lctWallpapers: List<GetLctDialWallpaperData>? = null

    private var tgWallpapers: List<GetTGDialWallpaperData>? = null

    /**
     * Success block: wallpapers on page 1, then classifications, then paging flags. Failure block:
     * a toast, then status 2.
     */
    fun getDialClassification() {
        launch(false, {
            if (currentPage == 1) {
                when {
                    // The branches are checked in order and only the first matching wear mode
                    // runs. If none matches, no wallpapers are fetched.
                    PermissionUtils.isWearModeZh(app) -> {
                        zhWallpapers = getZHWatchWallpaper()
                    }

                    PermissionUtils.isWearModeMagic(app) -> {
                        lctWallpapers = getLctWatchWallpaper()
                    }

                    PermissionUtils.isWearModeOy(app) -> {
                        // Type 3 dials are kept only when the capability reports slideDial.
                        val isSupportSlideDial = supportSlideDial()
                        // 设备不支持滑动表盘时过滤掉 type 为 3 的表盘
                        tgWallpapers = getTGCustomWatchWallpaper()?.filter {
                            if (it.type == 3 && !isSupportSlideDial) {
                                false
                            } else {
                                true
                            }
                        }
                        // Numbers the filtered list from 1 and records its size on each entry.
                        // With three kept entries, index runs 1, 2, 3 and total is 3 on each. This
                        // happens before prepareDialFiles gets each entry.
                        tgWallpapers?.forEachIndexed { index, getTGDialWallpaperData ->
                            getTGDialWallpaperData.index = index + 1
                            getTGDialWallpaperData.total = tgWallpapers!!.size
                            CustomDialFiles.prepareDialFiles(app, userModel.getUserId(), getTGDialWallpaperData)
                        }
                    }
                }
            }
            // A null deviceType throws here, and the classification request is skipped.
            val result = model.getDialClassification(stateModel.deviceType!!)
            val dialClassification = result.data
            buildAlsaNex(dialClassification)
            // pageCount is reset to 1 on every successful load, so loadNextPage never fetches
            // beyond the first page.
            pageCount = 1
            hasMoreLiveData.value = currentPage < pageCount
        }, { t ->
            if (t is ApiException) {
                // API异常，显示服务器返回的错误消息
                app.showToast(t.message ?: app.getString(R.string.toast_network_error))
            } else {
                // 网络或其他异常，显示网络错误toast
                app.showToast(R.string.toast_network_error)
            }
            // Status 2 marks a failed load. buildAlsaNex sets 1 on success.
            postStatus(2)
        })
    }

    /**
     * currentPage grows even when no fetch follows. Only resetAndLoad brings it back to 1.
     */
    fun loadNextPage() {
        currentPage++
        if (currentPage <= pageCount) {
            getDialClassification()
        }
    }

    /**
     * Reads the TG V2 capability in a coroutine and passes it to callback. No failure block is
     * given, so callback is not called if the read throws.
     */
    fun isTGV2(callback: (Boolean) -> Unit) {
        launch(false, {
            val isCustomDialTgV2 = configModel.getCapability().customDialTGV2
            callback(isCustomDialTgV2)
        })
    }

    /**
     * On page 1, each non-empty wallpaper list is added after a header with elementId -3 and an
     * empty dials list. Then every classification is appended, followed by its own dials. Example:
     * two wallpapers and one classification with four dials gives 1 + 2 + 1 + 4 = 8 entries.
     */
    private fun buildAlsaNex(dialClassification: List<DialClassification>?) {
        if (currentPage == 1) {
            dataList.clear()
            if (!zhWallpapers.isNullOrEmpty()) {
                val elementId = -3L
                val name = app.getString(R.string.device_dial_album_dial)
                val dials = arrayListOf<Dial>()
                val wallpaperClassification = DialClassification(elementId, name, dials)
                dataList.add(wallpaperClassification)
                dataList.addAll(zhWallpapers!!)
            }
            if (!lctWallpapers.isNullOrEmpty()) {
                val elementId = -3L
                val name = app.getString(R.string.device_dial_album_dial)
                val dials = arrayListOf<Dial>()
                val wallpaperClassification = DialClassification(elementId, name, dials)
                dataList.add(wallpaperClassification)
                dataList.addAll(lctWallpapers!!)
            }
            if (!tgWallpapers.isNullOrEmpty()) {
                val elementId = -3L
                val name = app.getString(R.string.device_dial_album_dial)
                val dials = arrayListOf<Dial>()
                val wallpaperClassification = DialClassification(elementId, name, dials)
                dataList.add(wallpaperClassification)
                dataList.addAll(tgWallpapers!!)
            }
        }
        dialClassification?.forEach { classification ->
            dataList.add(classification)
            dataList.addAll(classification.dials)
        }
        // Status 1 is posted before the LiveData is updated.
        postStatus(1)
        alsaNexLiveData.value = dataList
    }

    /**
     * Exposes the user model's refreshTrigger so the screen can observe it.
     */
    val userLiveData get() = userModel.refreshTrigger
    /**
     * Resets paging so the next load refetches wallpapers and rebuilds dataList from scratch.
     */
    fun resetAndLoad() {
        currentPage = 1
        getDialClassification()
    }

    /**
     * Guest mode prefers a non-empty cache. Offline returns the cache, even if it is null.
     * Otherwise it fetches and writes result.data to the cache as JSON, and any exception falls
     * back to the cache. A fresh result is returned without the '&' rewrite that cache reads
     * apply.
     */
    private suspend fun getZHWatchWallpaper(): List<GetDialWallpaperData>? {
        if (userModel.isGuestMode()) {
            val cachedWallpapers = getCachedZhWallpapers()
            if (!cachedWallpapers.isNullOrEmpty()) {
                return cachedWallpapers
            }
        }
        if (!NetworkUtils.isConnected()) {
            return getCachedZhWallpapers()
        }
        return try {
            val result = model.getCustomWatchWallpaper(GetDialCustomBody(stateModel.deviceType!!, UserSession.getUserId()))
            try {
                val data = result.data
                val dialWallpaperDatasJson = GsonUtils.getGson().toJson(data)
                // The key combines the user id and current device id, so each user and device pair
                // has its own cache entry.
                val cacheKey = Constants.DialCacheKey.zhWallpaperKey(userModel.getUserId(), userModel.getCurrentDeviceId())
                SPUtils.getInstance().put(cacheKey, dialWallpaperDatasJson)
                data
            } catch (e: Exception) {
                getCachedZhWallpapers()
            }
        } catch (e: Exception) {
            return getCachedZhWallpapers()
        }
    }

    /**
     * Same order as the ZH path: guest cache, offline cache, then network with cache write and
     * cache fallback.
     */
    private suspend fun getLctWatchWallpaper(): List<GetLctDialWallpaperData>? {
        if (userModel.isGuestMode()) {
            val cachedWallpapers = getCachedLctWallpapers()
            if (!cachedWallpapers.isNullOrEmpty()) {
                return cachedWallpapers
            }
        }
        if (!NetworkUtils.isConnected()) {
            return getCachedLctWallpapers()
        }
        return try {
            val result = model.getLctWatchWallpaper(UserSession.getUserId(), stateModel.deviceType!!)
            try {
                val data = result.data
                val dialWallpaperDatasJson = GsonUtils.getGson().toJson(result.data)
                val cacheKey = Constants.DialCacheKey.lctWallpaperKey(userModel.getUserId(), userModel.getCurrentDeviceId())
                SPUtils.getInstance().put(cacheKey, dialWallpaperDatasJson)
                data
            } catch (e: Exception) {
                getCachedLctWallpapers()
            }
        } catch (e: Exception) {
            return getCachedLctWallpapers()
        }
    }

    /**
     * There is no guest-mode shortcut here. Only offline state or a failed request reads the
     * cache.
     */
    private suspend fun getTGCustomWatchWallpaper(): List<GetTGDialWallpaperData>? {
        if (!NetworkUtils.isConnected()) {
            return getCachedTgWallpapers()
        }
        return try {
            val result = model.getTGCustomWatchWallpaper(GetTGDialCustomBody(stateModel.deviceType!!, UserSession.getUserId()))
            try {
                val data = result.data
                val dialWallpaperDatasJson = GsonUtils.getGson().toJson(data)
                val cacheKey = Constants.DialCacheKey.tgWallpaperKey(userModel.getUserId(), userModel.getCurrentDeviceId())
                SPUtils.getInstance().put(cacheKey, dialWallpaperDatasJson)
                data
            } catch (e: Exception) {
                getCachedTgWallpapers()
            }
        } catch (e: Exception) {
            return getCachedTgWallpapers()
        }
    }

    private suspend fun supportSlideDial(): Boolean {
        return configModel.getCapability().slideDial
    }

    /**
     * Parses the cached JSON into wallpaper entries and replaces every '&' in backgroundImg and
     * coverImg with '_'. For example, "a&b.png" becomes "a_b.png".
     */
    private fun getCachedZhWallpapers(): List<GetDialWallpaperData>? {
        val cacheKey = Constants.DialCacheKey.zhWallpaperKey(userModel.getUserId(), userModel.getCurrentDeviceId())
        val dialWallpaperDatasJson = SPUtils.getInstance().getString(cacheKey)
        // A missing or empty cache entry yields null, which buildAlsaNex treats as no wallpapers,
        // so no album header is added.
        if (!TextUtils.isEmpty(dialWallpaperDatasJson)) {
            val gson = GsonUtils.getGson()
            val spUtils: List<GetDialWallpaperData>? =
                gson.fromJson(dialWallpaperDatasJson, object : TypeToken<List<GetDialWallpaperData>>() {}.type)
            spUtils?.forEach {
                if (it.backgroundImg?.contains("&") == true) {
                    it.backgroundImg = it.backgroundImg?.replace("&", "_")
                }
                if (it.coverImg?.contains("&") == true) {
                    it.coverImg = it.coverImg?.replace("&", "_")
                }
            }
            return spUtils
        }
        return null
    }

    /**
     * Parses the cached JSON as is, with no '&' replacement on image paths. Returns null when the
     * entry is missing or empty.
     */
    private fun getCachedLctWallpapers(): List<GetLctDialWallpaperData>? {
        val cacheKey = Constants.DialCacheKey.lctWallpaperKey(userModel.getUserId(), userModel.getCurrentDeviceId())
        var dialWallpaperDatasJson = SPUtils.getInstance().getString(cacheKey)
        if (!TextUtils.isEmpty(dialWallpaperDatasJson)) {
            val gson = GsonUtils.getGson()
            val spUtils: List<GetLctDialWallpaperData>? =
                gson.fromJson(dialWallpaperDatasJson, object : TypeToken<List<GetLctDialWallpaperData>>() {}.type)
            return spUtils
        }
        return null
    }

    /**
     * Like the ZH cache read: '&' in backgroundImg and coverImg becomes '_'. Returns null when
     * nothing is stored.
     */
    private fun getCachedTgWallpapers(): List<GetTGDialWallpaperData>? {
        val cacheKey = Constants.DialCacheKey.tgWallpaperKey(userModel.getUserId(), userModel.getCurrentDeviceId())
        val dialWallpaperDatasJson = SPUtils.getInstance().getString(cacheKey)
        if (!TextUtils.isEmpty(dialWallpaperDatasJson)) {
            val gson = GsonUtils.getGson()
            val spUtils: List<GetTGDialWallpaperData>? =
                gson.fromJson(dialWallpaperDatasJson, object : TypeToken<List<GetTGDialWallpaperData>>() {}.type)
            spUtils?.forEach {
                if (it.backgroundImg?.contains("&") == true) {
                    it.backgroundImg = it.backgroundImg?.replace("&", "_")
                }
                if (it.coverImg?.contains("&") == true) {
                    it.coverImg = it.coverImg?.replace("&", "_")
                }
            }
            return spUtils
        }
        return null
    }
}
