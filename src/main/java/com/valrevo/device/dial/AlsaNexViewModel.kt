/*
 * Builds the paged list of watch dials shown to the user, mixing custom wallpaper entries with
 * market, personal, local, photo or category dials. reloadDials, refreshDials and loadNextPage
 * dispatch on the stored dialCategory to one loader, and each loader records its category, runs
 * its work through launchRequest and hands the results to mergeDials or mergeLocalDials. On page 1
 * these rebuild the shared alsaNex list with the fetched wallpapers ahead of the dials, then
 * publish it and set load state 1. Failures show a toast and set load state 2, and the paged
 * loaders also step page back. Wallpapers for the ZH, LCT and TG platforms are read from an
 * SPUtils cache or the network, and the cache is the fallback.
 */
package com.valrevo.device.dial

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.reflect.TypeToken
import com.skg.watchV9.R
import com.valrevo.database.entities.DBDialBean
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.LocalConfigModel
import com.valrevo.device.dial.bean.Dial
import com.valrevo.device.dial.custom.my.bean.GetLctDialWallpaperData
import com.valrevo.device.dial.custom.tg.bean.GetTGDialCustomBody
import com.valrevo.device.dial.custom.tg.bean.GetTGDialWallpaperData
import com.valrevo.device.dial.custom.zh.bean.GetDialCustomBody
import com.valrevo.device.dial.custom.zh.bean.GetDialWallpaperData
import com.valrevo.frame.Constants
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import common.AppStateUtils
import app.ext.PermissionHelper
import session.LoginSession
import javax.inject.Inject

class AlsaNexViewModel @Inject constructor(
    val app: Application,
    val model: AlsaNexModel,
    val userModel: UserModel,
    val stateModel: DeviceStateModel,
    private val localConfigModel: LocalConfigModel
) : BaseViewModel<AlsaNexModel>(app, model) {

    /**
     * Every publish sets the same alsaNex instance, so observers hold a reference to the list that
     * later merges keep changing.
     */
    private val dialsLiveData = MutableLiveData<ArrayList<Any>>()
    /**
     * After each successful load this is page < totalPages. For example, page 2 of 3 gives true.
     */
    private val hasMoreLiveData = MutableLiveData<Boolean>(false)

    /**
     * One-based page number. loadNextPage raises it before the request, and the paged error
     * handlers lower it again so a retry asks for the same page.
     */
    private var page = 1
    /**
     * Taken from the response's pages and defaulting to 1. The local and photo loaders force it to
     * 1.
     */
    private var totalPages = 1
    /**
     * Category codes: 0 market, -1 my dials, -2 local, -3 photo; any other value is a
     * classification type id. Each loader stores its code so later reload and next-page calls
     * return to the same source.
     */
    private var dialCategory = 0

    /**
     * The three wallpaper lists are only ever assigned, never reset. A list fetched by one loader
     * is still prepended on later page-1 merges, including market and category loads that do not
     * fetch wallpapers.
     */
    private var dialWallpapers: List<GetDialWallpaperData>? = null
    private var lctWallpapers: List<GetLctDialWallpaperData>? = null
    private var tgWallpapers: List<GetTGDialWallpaperData>? = null

    /**
     * Mixed element list: wallpaper beans first, then Dial or DBDialBean items.
     */
    private val alsaNex = ArrayList<Any>()

    fun getDialsLiveData(): MutableLiveData<ArrayList<Any>> = dialsLiveData
    fun getHasMoreLiveData(): MutableLiveData<Boolean> = hasMoreLiveData
    fun getUserLiveData(): MutableLiveData<Any> = userModel.getUserInfoLiveData()

    /**
     * 重新加载/加载第一页表盘数据
     */
   
    fun reloadDials() {
        // Resetting to 1 makes the merge clear alsaNex instead of appending to it.
        page = 1
        when (dialCategory) {
            -1 -> getMyDials()
            -2 -> getLocalDials()
            -3 -> getPhotoDials()
            0 -> loadMarketDials()
            else -> getDialClassificationDetail(dialCategory)
        }
    }

    fun loadMarketDials() {
        dialCategory = 0
        // The flag passed to launchRequest is true only for the first page.
        launchRequest(page == 1, {
            // The !! throws if no serial number is known.
            val serialNumber = stateModel.getSerialNumber()!!
            val response = model.getMarketDials(serialNumber, page)
            val data = response.data
            // The !! throws when the response data or its list is null, so the ?: 1 on the next
            // line only matters when data is present but pages is null.
            mergeDials(data?.list!!)
            totalPages = data?.pages ?: 1
            hasMoreLiveData.value = page < totalPages
        }, { error ->
            if (error is ApiException) {
                val tip = error.message ?: app.getString(R.string.toast_network_error)
                PermissionHelper.showToast(app, tip)
            } else {
                PermissionHelper.showToastRes(app, R.string.toast_network_error)
            }
            // Undoes loadNextPage's increment. For example, a failed page 3 leaves page at 2.
            if (page > 1) page--
            getLoadState().value = 2
        })
    }

    /**
     * 加载下一页表盘数据
     */
   
    fun loadNextPage() {
        // The increment happens before the guard, so past the last page the page counter keeps
        // growing with each call. There is no -3 branch: getPhotoDials sets totalPages to 1, so
        // the guard returns first.
        page++
        if (page > totalPages) return
        when (dialCategory) {
            -1 -> getMyDials()
            -2 -> getLocalDials()
            0 -> loadMarketDials()
            else -> getDialClassificationDetail(dialCategory)
        }
    }

    /**
     * 加载本地表盘
     */
    fun getLocalDials() {
        dialCategory = -2
        // Local dials are not paged; the flag is always true and totalPages is fixed at 1.
        launchRequest(true, {
            val userId = userModel.getUserId()
            // Only the ZH and LCT platforms fetch wallpapers here; TG wallpapers are left as they
            // were.
            if (AppStateUtils.isZhDialPlatform(app)) {
                dialWallpapers = getCustomWatchWallpaper()
            } else if (AppStateUtils.isLctDialPlatform(app)) {
                lctWallpapers = getLctWatchWallpaper()
            }
            val serialNumber = stateModel.getSerialNumber()!!
            val localDials = model.getLocalDials(userId, serialNumber)
            // Whether alsaNex is cleared first depends on page, which reloadDials and refreshDials
            // set to 1.
            mergeLocalDials(localDials)
            totalPages = 1
            hasMoreLiveData.value = page < totalPages
        }, { error ->
            if (error is ApiException) {
                val tip = error.message ?: app.getString(R.string.toast_network_error)
                PermissionHelper.showToast(app, tip)
            } else {
                PermissionHelper.showToastRes(app, R.string.toast_network_error)
            }
            getLoadState().value = 2
        })
    }

    /**
     * 获取我的表盘数据（自定义表盘仅出现在表盘列表第一页）
     */
   
    fun getMyDials() {
        dialCategory = -1
        launchRequest(page == 1, {
            val userId = userModel.getUserId()
            // Wallpapers are fetched only for page 1, because only page 1 rebuilds the list that
            // they head.
            if (page == 1) {
                if (AppStateUtils.isZhDialPlatform(app)) {
                    dialWallpapers = getCustomWatchWallpaper()
                } else if (AppStateUtils.isLctDialPlatform(app)) {
                    lctWallpapers = getLctWatchWallpaper()
                } else {
                    // TG wallpapers are fetched only when this check passes; otherwise
                    // tgWallpapers keeps any earlier value.
                    val isProduction = model.hasTGCustomWallpaper(userId, userModel.getDeviceId())
                    if (isProduction) {
                        tgWallpapers = getTGCustomWatchWallpaper()
                    }
                }
            }
            val response = model.getMyDials(userId, page, stateModel.getSerialNumber()!!)
            val data = response.data
            // Unlike the market and category loaders, a null list is passed through without !!, so
            // the wallpapers are still published.
            mergeDials(data?.list)
            totalPages = data?.pages ?: 1
            hasMoreLiveData.value = page < totalPages
        }, { error ->
            if (error is ApiException) {
                val tip = error.message ?: app.getString(R.string.toast_network_error)
                PermissionHelper.showToast(app, tip)
            } else {
                PermissionHelper.showToastRes(app, R.string.toast_network_error)
            }
            if (page > 1) page--
            getLoadState().value = 2
        })
    }

    /**
     * 获取特定分类的表盘详情
     */
    fun getDialClassificationDetail(typeId: Int) {
        dialCategory = typeId
        launchRequest(page == 1, {
            val serialNumber = stateModel.getSerialNumber()!!
            // The stored category doubles as the type id and is widened to Long for the request.
            val response = model.getClassificationDials(dialCategory.toLong(), page, serialNumber)
            val data = response.data
            mergeDials(data?.list!!)
            totalPages = data?.pages ?: 1
            hasMoreLiveData.value = page < totalPages
        }, { error ->
            if (error is ApiException) {
                val tip = error.message ?: app.getString(R.string.toast_network_error)
                PermissionHelper.showToast(app, tip)
            } else {
                PermissionHelper.showToastRes(app, R.string.toast_network_error)
            }
            if (page > 1) page--
            getLoadState().value = 2
        })
    }

    /**
     * 重新加载最新还在显示的分类数据
     */
   
    fun refreshDials() {
        // Restarts from page 1 so the current category's list is rebuilt rather than appended.
        page = 1
        when (dialCategory) {
            -1 -> getMyDials()
            -2 -> getLocalDials()
            -3 -> getPhotoDials()
            0 -> loadMarketDials()
            else -> getDialClassificationDetail(dialCategory)
        }
    }

    /**
     * 获取图片表盘数据
     */
   
    fun getPhotoDials() {
        // Photo dials consist of wallpapers only: no dial request is made and nothing is appended
        // after them.
        dialCategory = -3
        launchRequest(page == 1, {
            val userId = userModel.getUserId()
            if (page == 1) {
                if (AppStateUtils.isZhDialPlatform(app)) {
                    dialWallpapers = getCustomWatchWallpaper()
                } else if (AppStateUtils.isLctDialPlatform(app)) {
                    lctWallpapers = getLctWatchWallpaper()
                } else {
                    // Unlike getMyDials, the TG branch fetches without first checking
                    // hasTGCustomWallpaper.
                    tgWallpapers = getTGCustomWatchWallpaper()
                }
            }
            // Null means only the wallpaper entries prepended for page 1 are published.
            mergeDials(null)
            totalPages = 1
            hasMoreLiveData.value = page < totalPages
        }, { error ->
            if (error is ApiException) {
                val tip = error.message ?: app.getString(R.string.toast_network_error)
                PermissionHelper.showToast(app, tip)
            } else {
                PermissionHelper.showToastRes(app, R.string.toast_network_error)
            }
            getLoadState().value = 2
        })
    }

    /**
     * Cache-first only for a logged-in user with a non-empty cache. Offline, it returns whatever
     * the cache holds, possibly null. A successful request stores the response as JSON under a key
     * built from user and device id and returns the response data unchanged. Any exception falls
     * back to the cache.
     */
    private suspend fun getTGCustomWatchWallpaper(): List<GetTGDialWallpaperData>? {
        if (userModel.isLoggedIn()) {
            val cachedData = getTGDialsFromCache()
            if (!cachedData.isNullOrEmpty()) {
                return cachedData
            }
        }
        if (!NetworkUtils.isConnected()) {
            return getTGDialsFromCache()
        }
        return try {
            val serialNumber = stateModel.getSerialNumber()!!
            val token = LoginSession.getAccessToken()
            val response = model.getTGCustomWatchWallpaper(GetTGDialCustomBody(serialNumber, token))
            val dataList = response.data
            val json = AppStateUtils.getGson().toJson(dataList)
            val cacheKey = Constants.CacheKeys.getTGDialKey(userModel.getUserId(), userModel.getDeviceId())
            SPUtils.getInstance().put(cacheKey, json)
            dataList
        } catch (e: Exception) {
            getTGDialsFromCache()
        }
    }

    /**
     * Same cache, network and fallback order as the TG loader, but with the LCT key and request.
     */
    private suspend fun getLctWatchWallpaper(): List<GetLctDialWallpaperData>? {
        if (userModel.isLoggedIn()) {
            val cachedData = getLctDialsFromCache()
            if (!cachedData.isNullOrEmpty()) {
                return cachedData
            }
        }
        if (!NetworkUtils.isConnected()) {
            return getLctDialsFromCache()
        }
        return try {
            val response = model.getLctWatchWallpaper(LoginSession.getAccessToken(), stateModel.getSerialNumber()!!)
            val dataList = response.data
            val json = AppStateUtils.getGson().toJson(dataList)
            val cacheKey = Constants.CacheKeys.getLctDialKey(userModel.getUserId(), userModel.getDeviceId())
            SPUtils.getInstance().put(cacheKey, json)
            dataList
        } catch (e: Exception) {
            getLctDialsFromCache()
        }
    }

    /**
     * Returns null for a missing or empty entry. The TypeToken keeps the generic element type for
     * Gson. Each read replaces '&' with '_' in backgroundImg and coverImg, so "a&b.png" becomes
     * "a_b.png"; data returned straight from the network is not changed this way.
     */
    private fun getTGDialsFromCache(): List<GetTGDialWallpaperData>? {
        val cacheKey = Constants.CacheKeys.getTGDialKey(userModel.getUserId(), userModel.getDeviceId())
        val cached = SPUtils.getInstance().getString(cacheKey)
        return if (TextUtils.isEmpty(cached)) null else {
            AppStateUtils.getGson()
                .fromJson<List<GetTGDialWallpaperData>>(
                    cached,
                    object : TypeToken<List<GetTGDialWallpaperData>>() {}.type
                )
                ?.also { list ->
                    list.forEach { wallpaper ->
                        wallpaper.backgroundImg = wallpaper.backgroundImg?.replace("&", "_")
                        wallpaper.coverImg = wallpaper.coverImg?.replace("&", "_")
                    }
                }
        }
    }

    /**
     * Page 1 clears the list and adds the wallpapers in ZH, LCT, TG order; later pages only
     * append. Load state is set to 1 before the list is published.
     */
    private fun mergeDials(dials: List<Dial>?) {
        if (page == 1) {
            alsaNex.clear()
            dialWallpapers?.let { alsaNex.addAll(it) }
            lctWallpapers?.let { alsaNex.addAll(it) }
            tgWallpapers?.let { alsaNex.addAll(it) }
        }
        dials?.let { alsaNex.addAll(it) }
        getLoadState().value = 1
        dialsLiveData.value = alsaNex
    }

    /**
     * Uses the custom-dial cache key; the logic otherwise matches the TG loader.
     */
    private suspend fun getCustomWatchWallpaper(): List<GetDialWallpaperData>? {
        // If user is logged in and cache exists, return cache directly
        if (userModel.isLoggedIn()) {
            val cachedData = getDialsFromCache()
            if (!cachedData.isNullOrEmpty()) {
                return cachedData
            }
        }
        if (!NetworkUtils.isConnected()) {
            // No network, fallback to cache
            return getDialsFromCache()
        }
        return try {
            val serialNumber = stateModel.getSerialNumber()!!
            val token = LoginSession.getAccessToken()
            val response = model.getCustomWatchWallpaper(GetDialCustomBody(serialNumber, token))
            val dataList = response.data
            // Save cache
            val json = AppStateUtils.getGson().toJson(dataList)
            val cacheKey = Constants.CacheKeys.getCustomDialKey(userModel.getUserId(), userModel.getDeviceId())
            SPUtils.getInstance().put(cacheKey, json)
            dataList
        } catch (e: Exception) {
            // API failed, try to return cache
            getDialsFromCache()
        }
    }

    /**
     * Like the TG cache read: null when the entry is empty, with '&' replaced by '_' in both image
     * fields.
     */
    private fun getDialsFromCache(): List<GetDialWallpaperData>? {
        val cacheKey = Constants.CacheKeys.getCustomDialKey(userModel.getUserId(), userModel.getDeviceId())
        val cached = SPUtils.getInstance().getString(cacheKey)
        return if (TextUtils.isEmpty(cached)) null else {
            AppStateUtils.getGson()
                .fromJson<List<GetDialWallpaperData>>(
                    cached,
                    object : TypeToken<List<GetDialWallpaperData>>() {}.type
                )
                ?.also { list ->
                    list.forEach { wallpaper ->
                        wallpaper.backgroundImg = wallpaper.backgroundImg?.replace("&", "_")
                        wallpaper.coverImg = wallpaper.coverImg?.replace("&", "_")
                    }
                }
        }
    }

    /**
     * Unlike the other two cache reads, entries are returned without the '&' replacement.
     */
    private fun getLctDialsFromCache(): List<GetLctDialWallpaperData>? {
        val cacheKey = Constants.CacheKeys.getLctDialKey(userModel.getUserId(), userModel.getDeviceId())
        val cached = SPUtils.getInstance().getString(cacheKey)
        return if (TextUtils.isEmpty(cached)) null else {
            AppStateUtils.getGson()
                .fromJson<List<GetLctDialWallpaperData>>(
                    cached,
                    object : TypeToken<List<GetLctDialWallpaperData>>() {}.type
                )
        }
    }

    /** Merge local dial(DB) + remote dial data */
    private fun mergeLocalDials(localDials: List<DBDialBean>?) {
        // Same page-1 rebuild as mergeDials, but the appended items are database dial beans.
        if (page == 1) {
            alsaNex.clear()
            dialWallpapers?.let { alsaNex.addAll(it) }
            lctWallpapers?.let { alsaNex.addAll(it) }
            tgWallpapers?.let { alsaNex.addAll(it) }
        }
        localDials?.let { alsaNex.addAll(it) }
        getLoadState().value = 1
        dialsLiveData.value = alsaNex
    }

    fun isCustomDialTgV2Enabled(): Boolean {
        // A missing capability block counts as disabled.
        return localConfigModel.getDeviceConfig().capability?.customDialTGV2 ?: false
    }
}
