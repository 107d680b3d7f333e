/*
 * Holds the state and flow for customizing a downloaded dial with a background crop, a time colour
 * and a time position, and then sending it to the watch. `initItems` must run first: it sets
 * `dial` and `customDialDir`, reads the saved `data` JSON, builds the style items and resolves the
 * background image. `bgPath` and `colorValue` feed the `styleItemsLive` mediator, which copies
 * them into every item. `syncDial` downloads the base zip when it is missing, writes `BG.png`,
 * `COVER.png` and `data`, picks a slot and hands a `WatchFaceInfo` to `WearManager`. The shared
 * `syncState` object and the `syncing` flag are then updated by `syncListener`, which is
 * registered between `onCreate` and `onDestroy`.
 */
package com.valrevo.device.dial.custom.tg.v2

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.data.InstallListener
import app.data.WatchFaceInfo
import app.ext.showToast
import app.image.BitmapTintHelper
import com.blankj.utilcode.util.GsonUtils
import app.log.AppLog
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.skg.watchV9.R
import com.valrevo.device.ConfigModel
import com.valrevo.device.DeviceModel
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.bean.GlobalConfig
import com.valrevo.device.dial.custom.tg.bean.GetTGDialWallpaperData
import com.valrevo.device.dial.custom.tg.bean.LocalData
import com.valrevo.device.dial.custom.tg.bean.TGDialCustomStyleV2Item
import com.valrevo.device.dial.detail.DialStatus
import com.valrevo.device.dial.device.DeviceDialModel
import com.valrevo.download.DownloadModel
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.user.UserModel
import com.valrevo.wear.WearManager
import com.talbeto.sdk.exception.TGException
import dial.state.DialStatusState
import java.io.File
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import belvalia.injection.DisplayState

class TGDialCustomV2ViewModel @Inject constructor(
    val app: Application,
    model: TGDialCustomV2Model, // model对象
    val downloadModel: DownloadModel,
    val userModel: UserModel,
    val deviceStateModel: DeviceStateModel,
    val deviceModel: DeviceModel,
    val dialModel: DeviceDialModel,
    val configModel: ConfigModel,
) : BaseViewModel<TGDialCustomV2Model>(app, model) {
    /**
     * Assigned only by `initCustomDir`; as a lateinit, reading it or any of the file getters below
     * before that throws `UninitializedPropertyAccessException`.
     */
    private lateinit var customDialDir: File
    lateinit var dial: GetTGDialWallpaperData
    /**
     * `BG.png` is the background that has been committed for syncing, while crops are first saved
     * as `BG_<millis>.png` drafts by `createBgFile`.
     */
    private val bgFile get() = File(customDialDir, "BG.png")
    private val coverFile get() = File(customDialDir, "COVER.png")
    /**
     * The name is the MD5 hex of `dial.watchPath`, so each base dial URL maps to exactly one
     * cached archive in this directory.
     */
    val zipFile get() = File(customDialDir, "${EncryptUtils.encryptMD5ToString(dial.watchPath)}.zip")

    /**
     * These fallbacks (360×400, corner radius 50) apply until `initItems` has loaded
     * `globalConfig`.
     */
    val screenHeight get() = globalConfig?.deviceConfig?.screenHeight ?: 400
    val screenWidth get() = globalConfig?.deviceConfig?.screenWidth ?: 360
    private val corners get() = globalConfig?.deviceConfig?.corners?.toFloat() ?: 50f
    val isCircular get() = globalConfig?.isCircular() ?: false
    val checkedItem get() = styleItemsLive.value?.firstOrNull { it.checked }

    var globalConfig: GlobalConfig? = null
    val bgPath = MutableLiveData<String>()
    private val styleItems = arrayListOf<TGDialCustomStyleV2Item>()
    val styleItemsLive = MediatorLiveData<ArrayList<TGDialCustomStyleV2Item>>()
    val colorList = MutableLiveData<List<String>>()
    val colorValue = MutableLiveData<Int>()
    var bgBitmap: Bitmap? = null
    /**
     * `parseColor` never throws, so an invalid `dial.color` becomes -1, which is opaque white
     * (0xFFFFFFFF).
     */
    val dialColor get() = parseColor(dial.color)
    /**
     * This drops the alpha byte: for -1, "%08X" gives "FFFFFFFF" and the result is "#FFFFFF"; for
     * 0xFF112233 the result is "#112233".
     */
    val colorValueHex get() = "#${"%08X".format(dialColor).substring(2)}"

    /**
     * Set by `syncDial` and `replaceDial` to block a second run; it is cleared by the listener's
     * completion or error, or by the early returns in `syncDial`.
     */
    var syncing = false
        private set
    /**
     * One instance is mutated and re-published for every status change, so observers always
     * receive the same object carrying the latest status and progress.
     */
    private val syncState = DialStatusState(DialStatus.NOT_DOWNLOADED)
    private val syncStateLive = MutableLiveData<DialStatusState>()
    val syncStateData: LiveData<DialStatusState> = syncStateLive
    val syncItems = arrayListOf<DisplayState>()
    /**
     * Every callback uses `postValue`, which is allowed from any thread.
     */
    private val syncListener: InstallListener = object : InstallListener {
        override fun onCompleted() {
            syncing = false
            syncState.status = DialStatus.SYNC_COMPLETED
            syncStateLive.postValue(syncState)
            userModel.notifyRefresh()
        }

        override fun onProgress(progress: Int) {
            syncState.status = DialStatus.SYNCING
            syncState.progress = progress
            syncStateLive.postValue(syncState)
        }

        override fun onInstalling() {
            syncState.status = DialStatus.INSTALLING
            syncStateLive.postValue(syncState)
        }

        override fun onError(error: Throwable?) {
            syncing = false
            // The code stays 1 unless the error is a `TGException` with code 60000, in which case
            // its `reason` is used instead.
            var code = 1
            if (error is TGException) {
                AppLog.error("error:${error.code}")
                if (error.code == 60000) {
                    code = error.reason
                }
            }
            // For example, a `TGException` with code 60000 and reason 3 ends as SYNC_COMPLETED,
            // while code 60001 keeps 1 and ends as SYNC_FAILED.
            syncState.status = if (code == 3) {
                DialStatus.SYNC_COMPLETED
            } else {
                DialStatus.SYNC_FAILED
            }
            syncState.clearProgress(code)
            syncStateLive.postValue(syncState)
        }
    }

    /**
     * Both sources write into the same `styleItems` list and set it again; `setValue` dispatches
     * even though the reference is unchanged, so the previews refresh.
     */
    init {
        styleItemsLive.addSource(bgPath) { path ->
            styleItems.forEach { it.bgPath = path }
            styleItemsLive.value = styleItems
        }
        styleItemsLive.addSource(colorValue) { color ->
            styleItems.forEach { it.timeColor = color }
            styleItemsLive.value = styleItems
        }
    }

    /**
     * Decoding, scaling and rounding run on IO. The result is saved to a new `BG_` draft, so
     * `BG.png` stays untouched until `syncDial` copies the draft over it.
     */
    fun cropBitmap(cropFile: File?, callback: () -> Unit) {
        launch {
            val bitmap = withContext(Dispatchers.IO) {
                // An unreadable file yields no bitmap; the caller then asks for a new crop
                var bitmap = ImageUtils.getBitmap(cropFile) ?: return@withContext null
                // The image is upscaled to exactly screen size, ignoring aspect ratio, when either
                // side is short: 300×500 becomes 360×400. Larger images keep their size.
                if (bitmap.width < screenWidth || bitmap.height < screenHeight) {
                    bitmap = ImageUtils.scale(bitmap, screenWidth, screenHeight)
                }
                // For a circular screen the radius is half the width (180 for 360), which rounds a
                // square crop into a circle.
                ImageUtils.toRoundCorner(bitmap, if (isCircular) screenWidth / 2f else corners)
            }
            if (bitmap != null) {
                val file = createBgFile()
                ImageUtils.save(bitmap, file, Bitmap.CompressFormat.PNG)
                bgPath.value = file.absolutePath
                callback.invoke()
            } else {
                showToast(app, R.string.toast_recrop_image)
            }
        }
    }

    fun markDownloaded() {
        syncState.status = DialStatus.DOWNLOADED
        syncStateLive.value = syncState
    }

    /**
     * The callback gets true only when the device is connected and reports more than 20. Exactly
     * 20 counts as low, and a negative value counts as a failed read. If the block throws, the
     * error handler only shows a toast and logs; the callback is not invoked.
     */
    fun checkEnerge(callback: (Boolean) -> Unit) {
        launch(true, {
            if (!deviceStateModel.isConnected()) {
                showToast(app, R.string.user_toast_not_connected)
                callback.invoke(false)
                return@launch
            }
            val energy = deviceModel.getEnerge()
            when {
                energy > 20 -> {
                    callback.invoke(true)
                }

                energy >= 0 -> {
                    showToast(app, R.string.device_dial_energe_low_toast)
                    callback.invoke(false)
                }

                else -> {
                    showToast(app, R.string.device_get_energe_failure)
                    callback.invoke(false)
                }
            }
        }, {
            showToast(app, R.string.device_get_energe_failure)
            AppLog.errorThrowable(it)
        })
    }

    /**
     * The preview comes from `BG.png` and not the cover. The zip path travels in `name` and the
     * time position in `width`. A `sortIndex` of 0 is replaced by a slot number when slots are
     * supported.
     */
    private fun buildSyncConfig(): WatchFaceInfo {
        return WatchFaceInfo(4).apply {
            sortIndex = 0
            preview = BitmapFactory.decodeFile(bgFile.absolutePath)
            name = zipFile.absolutePath
            timeColor = try {
                dialColor
            } catch (e: Exception) {
                -1
            }
            width = dial.timePosition
        }
    }

    fun isDialDownloaded(): Boolean {
        return zipFile.exists()
    }

    fun downloadDialResource() {
        launch {
            updateDialResource()
        }
    }

    /**
     * Returns false for a missing URL or when the download throws, and returns true at once when
     * the zip is already cached.
     */
    private suspend fun downloadBaseDial(): Boolean {
        val url = dial.watchPath ?: run {
            AppLog.error("基础表盘下载地址为空！！！")
            return false
        }
        if (isDialDownloaded()) return true
        return try {
            syncState.status = DialStatus.DOWNLOADING
            syncState.progress = 0
            syncStateLive.value = syncState
            downloadModel.download(url, zipFile) { progress ->
                syncState.status = DialStatus.DOWNLOADING
                syncState.progress = progress
                syncStateLive.postValue(syncState)
            }
        } catch (e: Exception) {
            AppLog.errorThrowable(e)
            false
        }
    }

    /**
     * The timestamp gives each crop a distinct name; `syncDial` later removes every `BG_` file.
     */
    fun createBgFile(): File {
        val filename = "BG_${Date().time}.png"
        return File(customDialDir, filename)
    }

    /**
     * Any exception from `Color.parseColor` yields -1, so callers never see a parse error.
     */
    private fun parseColor(color: String?): Int {
        return try {
            Color.parseColor(color)
        } catch (e: Exception) {
            -1
        }
    }

    /**
     * Prefers the committed `BG.png` and otherwise fetches `dial.backgroundImg` through Glide,
     * blocking on the IO thread until the file is cached. Message 35 is sent after the path has
     * been posted.
     */
    private suspend fun updateDialResource() {
        withContext(Dispatchers.IO) {
            val imagePath = if (bgFile.exists()) {
                bgFile.absolutePath
            } else {
                Glide.with(app).asFile().load(dial.backgroundImg).submit().get().absolutePath
            }
            bgPath.postValue(imagePath)
        }
        sendMessage(35)
    }

    /**
     * `dial.color` is what `buildSyncConfig` reads later, while `colorValue` reaches the items
     * through the mediator.
     */
    fun setColorHex(colorHex: String) {
        dial.color = colorHex
        colorValue.value = parseColor(colorHex)
        sendMessage(35)
    }

    /**
     * Only `dial` changes here; the checked flag of the style items is not updated.
     */
    fun setTimePosition(timePosition: Int) {
        dial.timePosition = timePosition
        sendMessage(35)
    }

    fun syncDial() {
        if (syncing) {
            AppLog.debug("正在同步表盘")
            return
        }
        syncing = true
        launch {
            // 检查基础表是否已经下载
            if (!isDialDownloaded()) {
                val result = downloadBaseDial()
                if (!result) {
                    AppLog.debug("下载表盘失败")
                    syncState.status = DialStatus.DOWNLOAD_FAILED
                    syncStateLive.value = syncState
                    syncing = false
                    return@launch
                }
            }
            // 更新图片资源
            withContext(Dispatchers.IO) {
                // The copy happens only when the current path is a draft, so syncing again with an
                // unchanged background reuses `BG.png`.
                if (bgPath.value != null && bgPath.value != bgFile.absolutePath) {
                    FileUtils.copy(bgPath.value, bgFile.absolutePath)
                }
                val bitmap = ImageUtils.getBitmap(bgFile)
                // `COVER.png` is rebuilt from `BG.png` and `bgBitmap` on every sync; the slot copy
                // below and `replaceDial` read it.
                ImageUtils.save(BitmapTintHelper.composite(bitmap, bgBitmap), coverFile, Bitmap.CompressFormat.PNG)
            }

            // 删除旧的文件
            customDialDir.listFiles().orEmpty().forEach { file ->
                if (file.isFile && file.name.startsWith("BG_")) {
                    // This runs after the copy, so the draft is already saved as `BG.png`.
                    // `BG.png` and `COVER.png` are kept because they lack the `BG_` prefix.
                    file.delete()
                }
            }
            // 生成给手表使用的配置信息
            val watchFaceInfo = buildSyncConfig()
            val dataFile = File(customDialDir, "data")
            // The colour uses the same alpha-stripped format as `colorValueHex`, and `initItems`
            // reads this file back next time.
            val localData = LocalData(watchFaceInfo.width, "#${"%08X".format(watchFaceInfo.timeColor).substring(2)}")
            val dataJson = GsonUtils.getGson().toJson(localData)
            FileIOUtils.writeFileFromString(dataFile, dataJson)
            userModel.notifyRefresh()

            // Without function 21, the slot check is skipped and the dial is sent with `sortIndex`
            // 0.
            if (supportsSyncDial()) {
                syncState.status = DialStatus.SYNC_READY
                syncStateLive.value = syncState
                // 计算表盘是否存在空闲位置
                val deviceType = deviceStateModel.deviceType!!
                val alsaNex = dialModel.getDials(deviceType)
                val dialSize = alsaNex?.size ?: 0
                val capability = configModel.getCapability()
                // When installed dials reach `capability.dialCount`, the sync stops with `syncing`
                // cleared and `syncItems` filled, and message 38 is sent; this leaves
                // `replaceDial` free to run.
                if (dialSize >= capability.dialCount) {
                    AppLog.debug("表盘空间不足")
                    syncing = false
                    syncItems.clear()
                    syncItems.addAll(alsaNex!!)
                    sendMessage(38)
                    return@launch
                }

                alsaNex?.let {
                    syncItems.clear()
                    syncItems.addAll(it)
                }
                // 自定义表盘从16开始
                watchFaceInfo.sortIndex = findFreeId()
                withContext(Dispatchers.IO) {
                    // The cover is copied one level up under the slot number, for example
                    // `16.png`.
                    FileUtils.copy(coverFile, File(customDialDir.parent, "${watchFaceInfo.sortIndex}.png"))
                }
            }
            // From here on, `syncState` is driven by `syncListener`.
            syncState.status = DialStatus.SYNCING
            syncState.progress = 0
            syncStateLive.value = syncState
            val wearManager = WearManager.getInstance(app)
            wearManager.setDialConfig(watchFaceInfo)
        }
    }

    /**
     * This skips downloading and rebuilding the cover and data. It relies on a previous `syncDial`
     * having produced the zip and `COVER.png`, and on `syncItems` from that run.
     */
    fun replaceDial(replaceId: Int) {
        if (syncing) {
            AppLog.debug("正在同步表盘")
            return
        }
        syncing = true
        launch {
            // 生成给手表使用的配置信息
            val watchFaceInfo = buildSyncConfig().apply {
                sortIndex = findFreeId() // 自定义表盘从16开始
                type = replaceId // 替换表盘的坐标
            }
            withContext(Dispatchers.IO) {
                FileUtils.copy(coverFile, File(customDialDir.parent, "${watchFaceInfo.sortIndex}.png"))
            }
            syncState.status = DialStatus.SYNCING
            syncState.progress = 0
            syncStateLive.value = syncState
            val wearManager = WearManager.getInstance(app)
            wearManager.setDialConfig(watchFaceInfo)
        }
    }

    /**
     * Returns the first value in 16..25 that no `syncItems` entry uses as `width`: with widths 16
     * and 17 taken it returns 18, and with all ten taken it returns 16.
     */
    private fun findFreeId(): Int {
        for (i in 16..25) {
            if (syncItems.firstOrNull { it.width == i } == null) {
                return i
            }
        }
        return 16
    }

    private fun supportsSyncDial(): Boolean {
        return WearManager.getInstance(app).hasFunction(21)
    }

    /**
     * The folder name is the MD5 of "userId_dialId_customWatchId", so each user and dial
     * combination keeps its own files under `dial/custom` in the app's external files directory.
     */
    fun initCustomDir() {
        val customFileName = "${userModel.getUserId()}_${dial.id}_${dial.customWatchId}"
        val mdFileName = EncryptUtils.encryptMD5ToString(customFileName)
        customDialDir = File(app.getExternalFilesDir(null), "dial/custom/${mdFileName}")
        if (!customDialDir.exists()) {
            customDialDir.mkdirs()
        }
    }

    /**
     * `dial` and the directory are set synchronously before the coroutine starts, so the file
     * getters work as soon as this returns.
     */
    fun initItems(data: GetTGDialWallpaperData) {
        dial = data
        initCustomDir()
        launch(false) {
            globalConfig = configModel.getGlobalConfig()
            // 读取保存的配置文件
            val jsonString = FileIOUtils.readFile2String(File(customDialDir, "data"))
            if (!jsonString.isNullOrEmpty()) {
                val localData = GsonUtils.getGson().fromJson(jsonString, LocalData::class.java)
                if (localData != null) {
                    // Saved values override the server ones, so a reopened dial shows the last
                    // synced position and colour.
                    dial.timePosition = localData.timePosition
                    dial.color = localData.timeColor
                }
            }
            styleItems.clear()
            // Only positive resource ids produce items; `timePosition` is the index plus 1, giving
            // 1..7, and is matched against `dial.timePosition`.
            timeDrawables.forEachIndexed { index: Int, timeRes: Int ->
                if (timeRes > 0) {
                    styleItems += TGDialCustomStyleV2Item(false).apply {
                        bgImageUrl = dial.backgroundImg
                        timeImageRes = timeRes
                        timePosition = index + 1
                        timeColor = parseColor(dial.color)
                        checked = timePosition == dial.timePosition
                    }
                }
            }
            // If no item matches the saved position, the first item is checked and
            // `dial.timePosition` is set to its position, which is 1 with the current table.
            if (styleItems.size > 0) {
                if (styleItems.firstOrNull { item -> item.checked } == null) {
                    styleItems.first().let {
                        it.checked = true
                        dial.timePosition = it.timePosition
                    }
                }
            }
            styleItemsLive.value = styleItems
            colorList.value = dial.getColorListItems()
            // The background path is posted last, and the mediator then copies it into the freshly
            // built items.
            updateDialResource()
            syncState.status =
                if (isDialDownloaded()) DialStatus.DOWNLOADED else DialStatus.NOT_DOWNLOADED
            syncStateLive.value = syncState
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Sync progress from the watch reaches this model only while it is registered here.
        WearManager.getInstance(app).addOnSyncDialProcessListener(syncListener)
    }

    override fun onDestroy() {
        WearManager.getInstance(app).removeOnSyncDialProcessListener(syncListener)
        super.onDestroy()
    }

    companion object {
        /**
         * The array order defines the time positions: `custom_dial_left_top` is position 1 and
         * `custom_dial_center` is position 7.
         */
        var timeDrawables = intArrayOf(
            R.drawable.custom_dial_left_top,
            R.drawable.custom_dial_left_bottom,
            R.drawable.custom_dial_center_top,
            R.drawable.custom_dial_center_bottom,
            R.drawable.custom_dial_right_top,
            R.drawable.custom_dial_right_bottom,
            R.drawable.custom_dial_center,
        )
    }
}
