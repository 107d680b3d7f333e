/*
 * Loads watch faces from one of three sources (the market list, a numbered category, or the user's
 * photo/custom faces) and publishes the combined list through dialsLiveData. categoryId records
 * the current source, and refresh, reload and loadNextPage route through it, while page and
 * totalPages track paging. On a failed load of a paged source, page is rolled back. mergeDials
 * clears the list on page 1 and puts any held custom wallpaper lists ahead of the server results.
 * Custom wallpapers come from the network when connected and are saved as JSON in SPUtils. That
 * saved copy is used when offline or when the request throws.
 */
package com.valrevo.device.dial.list

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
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
import com.valrevo.frame.Constants
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import app.ext.showToast
import app.user.session.UserSession
import app.chart.PermissionUtils
import javax.inject.Inject

class AlsaNexViewModel @Inject constructor(
    val app: Application,
    val model: AlsaNexModel,
    val userModel: UserModel,
    val stateModel: DeviceStateModel,
    val configModel: ConfigModel
) : BaseViewModel<AlsaNexModel>(app, model) {

    /**
     * Is set to the same dials ArrayList instance on every merge, so observers receive the mutated
     * list itself rather than a copy.
     */
    val dialsLiveData = MutableLiveData<ArrayList<Any>>()

    /**
     * Is true when more server pages remain after the latest load (page < totalPages). The photo
     * source sets totalPages to 1, so it is false there.
     */
    val loadStateLiveData = MutableLiveData(false)

    /** 当前页码 */
    private var page = 1

    /** 总页数 */
    private var totalPages = 1

    /** 表盘列表 */
    private val dials = ArrayList<Any>()

    /**
     * Selects the loader used by refresh, reload and loadNextPage. 0 means the market list, -3
     * means photo/custom faces, and any other value is sent as a category id.
     */
    private var categoryId = 0

    /**
     * These three are assigned only by getPhotoDials on page 1, but mergeDials prepends whichever
     * are non-null on every page-1 load, including later market and category loads.
     */
    private var customWallpapers: List<GetDialWallpaperData>? = null
    private var lctWallpapers: List<GetLctDialWallpaperData>? = null
    private var tgWallpapers: List<GetTGDialWallpaperData>? = null

    fun getMarketDials() {
        categoryId = 0
        // The first argument to launch is true only when loading the first page.
        launch(page == 1, {
            val response = model.getAllDial(stateModel.deviceType!!, page)
            val data = response.data
            // The !! throws when the response data or its list is null, so that case goes to the
            // error block instead of merging.
            mergeDials(data?.list!!)
            // A missing page count defaults to 1, which makes loadStateLiveData false.
            totalPages = data?.pages ?: 1
            loadStateLiveData.value = page < totalPages
        }, {
            if (it is ApiException) {
                showToast(app, it.message ?: app.getString(R.string.toast_network_error))
            } else {
                showToast(app, R.string.toast_network_error)
            }
            // Undoes the increment from loadNextPage so the next attempt asks for the same page
            // again. Example: loading page 3 fails, page drops to 2, and the next loadNextPage
            // requests 3 once more. Page 1 is never decremented.
            if (page > 1) page--
            postStatus(2)
        })
    }

    fun getDialClassificationDetail(id: Int) {
        categoryId = id
        launch(page == 1, {
            val deviceType = stateModel.deviceType!!
            val response = model.getDialClassificationDetail(categoryId.toLong(), page, deviceType)
            val data = response.data
            mergeDials(data?.list!!)
            totalPages = data?.pages ?: 1
            loadStateLiveData.value = page < totalPages
        }, {
            if (it is ApiException) {
                showToast(app, it.message ?: app.getString(R.string.toast_network_error))
            } else {
                showToast(app, R.string.toast_network_error)
            }
            if (page > 1) page--
            postStatus(2)
        })
    }

    fun getPhotoDials() {
        categoryId = -3
        launch(page == 1, {
            // Wallpapers are re-fetched only on page 1. Exactly one branch runs, chosen by the
            // wear mode, and the other two fields keep their earlier values.
            if (page == 1) {
                // First page, re-fetch custom watch faces
                when {
                    PermissionUtils.isWearModeZh(app) -> {
                        customWallpapers = getCustomWatchWallpaper()
                    }

                    PermissionUtils.isWearModeMagic(app) -> {
                        lctWallpapers = getLctWatchWallpaper()
                    }

                    else -> {
                        // Type-3 entries are kept only when the device capability reports
                        // slideDial. The kept entries are then numbered from 1 with the kept count
                        // as total; for example, 4 kept entries get index 1 to 4 and total 4.
                        val isSlideDial = supportSlideDial()
                        tgWallpapers = getTGCustomWatchWallpaper()?.filter { dial ->
                            if (dial.type == 3) {
                                isSlideDial
                            } else {
                                true
                            }
                        }?.apply {
                            forEachIndexed { i, get ->
                                get.total = this.size
                                get.index = i + 1
                            }
                        }
                    }
                }
            }

            // Passing null means only the wallpaper lists added on page 1 make up the list.
            mergeDials(null)
            totalPages = 1  // There are no more pages.
            loadStateLiveData.value = page < totalPages
        }, {
            if (it is ApiException) {
                showToast(app, it.message ?: app.getString(R.string.toast_network_error))
            } else {
                showToast(app, R.string.toast_network_error)
            }
            // Page is not rolled back here, since this source never pages.
            postStatus(2)
        })
    }

    /**
     * 从第一页重新加载当前分类
     */
    fun refresh() {
        page = 1
        when (categoryId) {
            0 -> getMarketDials()
            -3 -> getPhotoDials()
            else -> getDialClassificationDetail(categoryId)
        }
    }

    fun loadNextPage() {
        // Page is advanced before the check and stays advanced when it passes totalPages. Example:
        // with page 2 and totalPages 2, page becomes 3 and nothing loads. The photo source has
        // totalPages 1, so it never reaches the else branch here.
        if (++page <= totalPages) {
            when (categoryId) {
                0 -> getMarketDials()
                else -> getDialClassificationDetail(categoryId)
            }
        }
    }

    /**
     * These TypeToken subclasses capture the generic list type so Gson can deserialize the cached
     * JSON into a typed List.
     */
    private class CustomWallpaperListType : TypeToken<List<GetDialWallpaperData>>()

    private class LctWallpaperListType : TypeToken<List<GetLctDialWallpaperData>>()

    private class TgWallpaperListType : TypeToken<List<GetTGDialWallpaperData>>()

    /**
     * Reads the JSON cached under a key built from the user id and current device id. A missing or
     * empty string gives null. Every "&" in each entry's backgroundImg and coverImg is replaced
     * with "_".
     */
    fun getCachedCustomWallpapers(): List<GetDialWallpaperData>? {
        val key = Constants.DialCacheKey.zhWallpaperKey(userModel.getUserId(), userModel.getCurrentDeviceId())
        val json: String? = SPUtils.getInstance()
            .getString(key)
        return if (TextUtils.isEmpty(json)) {
            null
        } else {
            GsonUtils.getGson().fromJson<List<GetDialWallpaperData>>(json, CustomWallpaperListType().type)?.apply {
                forEach { t ->
                    if (t.backgroundImg?.contains("&") == true) {
                        t.backgroundImg = t.backgroundImg?.replace("&", "_")
                    }
                    if (t.coverImg?.contains("&") == true) {
                        t.coverImg = t.coverImg?.replace("&", "_")
                    }
                }
            }
        }
    }

    /**
     * Same cache lookup as the custom variant, but the image fields are returned unchanged.
     */
    fun getCachedLctWallpapers(): List<GetLctDialWallpaperData>? {
        val key = Constants.DialCacheKey.lctWallpaperKey(userModel.getUserId(), userModel.getCurrentDeviceId())
        val json: String? = SPUtils.getInstance()
            .getString(key)
        return if (TextUtils.isEmpty(json)) {
            null
        } else {
            GsonUtils.getGson().fromJson<List<GetLctDialWallpaperData>>(json, LctWallpaperListType().type)
        }
    }

    fun getCachedTgWallpapers(): List<GetTGDialWallpaperData>? {
        val key = Constants.DialCacheKey.tgWallpaperKey(userModel.getUserId(), userModel.getCurrentDeviceId())
        val json: String? = SPUtils.getInstance()
            .getString(key)
        return if (TextUtils.isEmpty(json)) {
            null
        } else {
            GsonUtils.getGson().fromJson<List<GetTGDialWallpaperData>>(json, TgWallpaperListType().type)?.apply {
                forEach { t ->
                    if (t.backgroundImg?.contains("&") == true) {
                        t.backgroundImg = t.backgroundImg?.replace("&", "_")
                    }
                    if (t.coverImg?.contains("&") == true) {
                        t.coverImg = t.coverImg?.replace("&", "_")
                    }
                }
            }
        }
    }

    /**
     * 获取自定义表盘，失败时使用本地缓存
     */
    private suspend fun getCustomWatchWallpaper(): List<GetDialWallpaperData>? {
        // In guest mode a non-empty cache is returned without touching the network. An empty or
        // missing cache falls through to the normal path.
        if (userModel.isGuestMode()) {
            val cached = getCachedCustomWallpapers()
            if (!cached.isNullOrEmpty()) {
                return cached
            }
        }

        // No connection?
        if (!NetworkUtils.isConnected()) {
            // When offline, the cached value is returned as is, which may be null.
            return getCachedCustomWallpapers()
        }

        // Load from network.
        return try {
            val body = GetDialCustomBody(stateModel.deviceType!!, UserSession.getUserId())
            val response = model.getCustomWatchWallpaper(body)
            val responseData = response.data
            val json = GsonUtils.getGson().toJson(responseData)
            val key = Constants.DialCacheKey.zhWallpaperKey(userModel.getUserId(), userModel.getCurrentDeviceId())
            // Overwrites the cache entry that getCachedCustomWallpapers reads, so later offline or
            // failed loads see this response.
            SPUtils.getInstance().put(key, json)
            responseData
        } catch (e: Exception) {
            // Any exception, including a null deviceType from the !! above, falls back to the
            // cache.
            getCachedCustomWallpapers()
        }
    }

    /**
     * 获取定制表盘，失败时使用本地缓存
     */
    private suspend fun getLctWatchWallpaper(): List<GetLctDialWallpaperData>? {
        if (userModel.isGuestMode()) {
            val cached = getCachedLctWallpapers()
            if (!cached.isNullOrEmpty()) {
                return cached
            }
        }

        // No connection?
        if (!NetworkUtils.isConnected()) {
            return getCachedLctWallpapers()
        }

        // Load from network.
        return try {
            val userId = UserSession.getUserId()
            val deviceType = stateModel.deviceType!!
            val response = model.getLctWatchWallpaper(userId, deviceType)
            val responseData = response.data
            val json = GsonUtils.getGson().toJson(responseData)
            val key = Constants.DialCacheKey.lctWallpaperKey(userModel.getUserId(), userModel.getCurrentDeviceId())
            SPUtils.getInstance().put(key, json)
            responseData
        } catch (e: Exception) {
            getCachedLctWallpapers()
        }
    }

    /**
     * Unlike the other two fetchers, this one has no guest-mode cache shortcut and always tries
     * the network when connected.
     */
    private suspend fun getTGCustomWatchWallpaper(): List<GetTGDialWallpaperData>? {
        // No connection?
        if (!NetworkUtils.isConnected()) {
            return getCachedTgWallpapers()
        }

        // Load from network.
        return try {
            val body = GetTGDialCustomBody(stateModel.deviceType!!, UserSession.getUserId())
            val response = model.getTGCustomWatchWallpaper(body)
            val responseData = response.data
            val json = GsonUtils.getGson().toJson(responseData)
            val key = Constants.DialCacheKey.tgWallpaperKey(userModel.getUserId(), userModel.getCurrentDeviceId())
            SPUtils.getInstance().put(key, json)
            responseData
        } catch (e: Exception) {
            getCachedTgWallpapers()
        }
    }

    /**
     * On page 1 the order is custom, lct and tg wallpapers, then server dials; later pages only
     * append. Example: page 1 with 2 tg wallpapers and 10 market dials gives 12 items with the
     * wallpapers first, and page 2 with 10 more gives 22.
     */
    private fun mergeDials(newDials: List<Dial>?) {
        if (page == 1) {
            dials.clear()
            // On the first page, custom wallpapers come first.
            customWallpapers?.apply {
                dials.addAll(this)
            }
            lctWallpapers?.apply {
                dials.addAll(this)
            }
            tgWallpapers?.apply {
                dials.addAll(this)
            }
        }
        if (newDials != null) {
            dials.addAll(newDials)
        }
        // Signals a successful load before the list is published.
        postStatus(1)
        dialsLiveData.value = dials
    }

    /**
     * Unlike refresh, page is left unchanged, so the current page is requested again. When page is
     * above 1, mergeDials appends that page's results to the existing list.
     */
    fun reload() {
        when (categoryId) {
            0 -> getMarketDials()
            -3 -> getPhotoDials()
            else -> getDialClassificationDetail(categoryId)
        }
    }

    /**
     * Runs the capability lookup inside launch and passes its customDialTGV2 flag to the callback.
     */
    fun isTGV2(callback: (Boolean) -> Unit) {
        launch(false, {
            val capability = configModel.getCapability()
            callback(capability.customDialTGV2)
        })
    }

    /**
     * Returns false when the capability or its slideDial flag is null.
     */
    private suspend fun supportSlideDial(): Boolean = kotlin.run {
        configModel.getCapability()?.slideDial ?: false
    }

}
