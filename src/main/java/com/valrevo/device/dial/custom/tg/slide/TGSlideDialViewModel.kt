/*
 * Backs a custom "slide" watch-face editor. It loads a dial description and restores the user's
 * earlier choices from a local "data" JSON file. It then builds the selectable time-position
 * items, downloads the background and base dial zip, and lets the user add cropped background
 * images and pick a color and time position. Finally it composites a cover image and sends a
 * WatchFaceInfo to the watch through WearManager. initItems must run first because it sets the
 * lateinit dial and customDialDir. Download and sync progress flow through one shared
 * DialStatusState that is mutated and re-emitted on dialStateLiveData.
 */
package com.valrevo.device.dial.custom.tg.slide

import app.device.dial.CustomDialFiles
import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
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
import com.valrevo.download.DownloadModel
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.user.UserModel
import com.valrevo.wear.WearManager
import com.talbeto.sdk.exception.TGException
import dial.state.DialStatusState
import app.image.BitmapTintHelper
import java.io.File
import java.util.Date
import javax.inject.Inject
import com.blankj.utilcode.util.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.log.AppLog
import app.ext.showToast
import app.data.InstallListener
import app.data.WatchFaceInfo

class TGSlideDialViewModel @Inject constructor(
    val app: Application,
    model: TGSlideDialModel,
    val downloadModel: DownloadModel,
    val userModel: UserModel,
    val deviceStateModel: DeviceStateModel,
    val deviceModel: DeviceModel,
    val configModel: ConfigModel,
) : BaseViewModel<TGSlideDialModel>(app, model) {

    companion object {
        /**
         * The array index decides the time position: initItems gives the icon at index i the
         * timePosition i + 1, so the first entry is position 1 and the last (centre) is position
         * 7.
         */
        val dialIcons = intArrayOf(
            // 左上
            R.drawable.custom_dial_left_top,
            // 左下
            R.drawable.custom_dial_left_bottom,

            // 上中
            R.drawable.custom_dial_center_top,
            // 下中
            R.drawable.custom_dial_center_bottom,

            // 右上
            R.drawable.custom_dial_right_top,
            // 右下
            R.drawable.custom_dial_right_bottom,

            // 中
            R.drawable.custom_dial_center,
        )
    }

    /**
     * Set by initCustomDialDir; every file getter below reads it, so they throw
     * UninitializedPropertyAccessException until initItems has run.
     */
    lateinit var customDialDir: File

    /**
     * Assigned in initItems and then edited in place by selectTimePosition, setColor and the
     * restored local data.
     */
    lateinit var dial: GetTGDialWallpaperData

    /**
     * Not assigned within this class; syncDial passes it as the second layer to
     * BitmapTintHelper.composite over the background.
     */
    var bitmap: Bitmap? = null

    /**
     * Stays null until the coroutine in initItems loads it, so the screen getters return their
     * defaults (360 x 400, corner radius 50) before that.
     */
    var globalConfig: GlobalConfig? = null

    /**
     * Set true by syncDial and cleared only by the syncListener callbacks, so a sync that never
     * reports back blocks later syncs.
     */
    var syncing = false

    val bgPathLiveData = MutableLiveData<String>()
    val items = ArrayList<TGDialCustomStyleV2Item>()
    /**
     * Re-emits the same items list after the init sources push a new background path or time color
     * into each item.
     */
    val itemsLiveData = MediatorLiveData<ArrayList<TGDialCustomStyleV2Item>>()
    val colorListLiveData = MutableLiveData<List<String>?>()
    val colorLiveData = MutableLiveData<Int>()
    val imagePaths = ArrayList<String>()
    /**
     * Always emits the same imagePaths instance, so observers see the mutated list rather than a
     * snapshot.
     */
    val imagePathsLiveData = MutableLiveData<List<String>>(imagePaths)
    val imagePathsObservable: LiveData<List<String>> = imagePathsLiveData

    /**
     * One mutable state object is reused and re-posted for every status change instead of emitting
     * a new object each time.
     */
    val dialState = DialStatusState(DialStatus.NOT_DOWNLOADED)
    private val dialStateLiveData = MutableLiveData<DialStatusState>()
    val dialStateObservable: LiveData<DialStatusState> = dialStateLiveData

    /**
     * Each access builds a new millisecond-stamped name; the "BG_" prefix is what the cleanup in
     * syncDial matches.
     */
    val createBgFile: File
        get() {
            val name = "BG_" + Date().time + ".png"
            return File(customDialDir, name)
        }
    val bgFile: File
        get() = File(customDialDir, "BG.png")
    val coverFile: File
        get() = File(customDialDir, "COVER.png")
    /**
     * Naming the zip by the MD5 of watchPath gives each base dial URL its own cached file, which
     * hasBaseDial checks.
     */
    val dialZipFile: File
        get() {
            val md5 = EncryptUtils.encryptMD5ToString(dial.watchPath)
            return File(customDialDir, "$md5.zip")
        }
    val screenWidth: Int
        get() = globalConfig?.deviceConfig?.screenWidth ?: 360
    val screenHeight: Int
        get() = globalConfig?.deviceConfig?.screenHeight ?: 400
    val cornerRadius: Float
        get() = (globalConfig?.deviceConfig?.corners ?: 50).toFloat()
    val isCircular: Boolean
        get() = globalConfig?.isCircular() == true
    val colorInt: Int
        get() = parseColor(dial.color)
    /**
     * %08X prints the ARGB int as eight hex digits and substring(2) drops the alpha pair. For
     * example, 0xFFFF0000 becomes "FFFF0000", which becomes "#FF0000".
     */
    val colorHex: String
        get() = "#" + String.format("%08X", colorInt).substring(2)

    val checkedItem: TGDialCustomStyleV2Item?
        get() = itemsLiveData.value?.find { it.checked }

    /**
     * Maps WearManager sync callbacks onto dialState; postValue is used so the updates are safe
     * whatever thread the callbacks arrive on.
     */
    private val syncListener = object : InstallListener {
        override fun onCompleted() {
            syncing = false
            dialState.status = DialStatus.SYNC_COMPLETED
            dialStateLiveData.postValue(dialState)
            userModel.notifyRefresh()
        }

        // Defaults to SYNC_FAILED with reason 1. Only a TGException with code 60000 carries its
        // own reason, and reason 3 is reported as SYNC_COMPLETED instead.
        override fun onError(throwable: Throwable?) {
            syncing = false
            var state = DialStatus.SYNC_FAILED
            var reason = 1
            if (throwable is TGException) {
                AppLog.error("error:" + throwable.code)
                if (throwable.code == 60000) {
                    reason = throwable.reason
                    if (reason == 3) {
                        state = DialStatus.SYNC_COMPLETED
                    }
                }
            }
            dialState.status = state
            dialState.clearProgress(reason)
            dialStateLiveData.postValue(dialState)
        }

        override fun onInstalling() {
            dialState.status = DialStatus.INSTALLING
            dialStateLiveData.postValue(dialState)
        }

        override fun onProgress(progress: Int) {
            dialState.status = DialStatus.SYNCING
            dialState.progress = progress
            dialStateLiveData.postValue(dialState)
        }
    }

    /**
     * Keeps every item's bgPath and timeColor in step with the latest background path and color.
     */
    init {
        itemsLiveData.addSource(bgPathLiveData) { bgPath ->
            items.forEach {
                it.bgPath = bgPath
            }
            itemsLiveData.value = items
        }
        itemsLiveData.addSource(colorLiveData) { color ->
            items.forEach {
                it.timeColor = color
            }
            itemsLiveData.value = items
        }
    }

    fun hasBaseDial(): Boolean {
        return dialZipFile.exists()
    }

    /**
     * When the removed image was the current background, the background falls back to the last
     * remaining image, or to the dial's default when none remain. For example, removing c from [a,
     * b, c] while c is shown selects b.
     */
    fun removeImage(imageUrl: String) {
        imagePaths.remove(imageUrl)
        imagePathsLiveData.value = imagePaths
        if (imageUrl == bgPathLiveData.value) {
            val lastOrNull = imagePaths.lastOrNull()
            bgPathLiveData.value = lastOrNull ?: dial.backgroundImg
        }
    }

    /**
     * Reports true only when the device is connected and its battery level is above 20. A value
     * from 0 to 20 shows the low-battery toast, and a negative value is treated as a failed read.
     */
    fun checkEnerge(callback: (Boolean) -> Unit) {
        launch(true, {
            if (!deviceStateModel.isConnected()) {
                showToast(app, R.string.user_toast_not_connected)
                callback.invoke(false)
                return@launch
            }
            val energy = deviceModel.getEnerge()
            if (energy > 20) {
                callback.invoke(true)
            } else if (energy >= 0) {
                showToast(app, R.string.device_dial_energe_low_toast)
                callback.invoke(false)
            } else {
                showToast(app, R.string.device_get_energe_failure)
                callback.invoke(false)
            }
        }, {
            showToast(app, R.string.device_get_energe_failure)
            AppLog.errorThrowable(it)
        })
    }

    /**
     * Returns without a toast when the base zip is missing. The first image is accepted without a
     * check and becomes the background. Each later image is appended, and WearManager.checkDial
     * validates the whole request; if it is rejected, the image is removed again and a limit toast
     * is shown.
     */
    fun addImage(imageFile: File, callback: () -> Unit) {
        if (!hasBaseDial()) {
            AppLog.debug("基础表盘文件不存在")
            return
        }
        launch {
            val bitmap = cropBitmap(imageFile)
            bitmap ?: run {
                showToast(app, R.string.toast_recrop_image)
                return@launch
            }
            val file = createBgFile
            ImageUtils.save(bitmap, file, Bitmap.CompressFormat.PNG)
            if (imagePaths.isEmpty()) {
                imagePaths.add(file.absolutePath)
                imagePathsLiveData.value = imagePaths
                bgPathLiveData.value = file.absolutePath
                callback.invoke()
                return@launch
            }
            imagePaths.add(file.path)

            val checkDial = WearManager.getInstance(app).checkDial(buildSyncRequest())
            if (checkDial) {
                imagePathsLiveData.value = imagePaths
            } else {
                imagePaths.removeLast()
                showToast(app, R.string.slide_dial_exceeds_max_limit_toast)
            }
            callback.invoke()
        }
    }

    /**
     * Packs the editor state into WatchFaceInfo fields: name holds the base zip path, height holds
     * the color int, width holds the time position, and previews holds every image decoded from
     * imagePaths.
     */
    fun buildSyncRequest(): WatchFaceInfo {
        val watchFaceInfo = WatchFaceInfo(5)
        watchFaceInfo.sortIndex = 0
        watchFaceInfo.previews = imagePaths.map {
            BitmapFactory.decodeFile(it)
        }
        watchFaceInfo.name = dialZipFile.absolutePath
        // parseColor already returns white on bad input, so -1 here is only a further fallback.
        try {
            watchFaceInfo.height = colorInt
        } catch (e: Exception) {
            watchFaceInfo.height = -1
        }
        watchFaceInfo.width = dial.timePosition
        return watchFaceInfo
    }

    /**
     * Runs on the IO dispatcher. An image smaller than the screen in either dimension is scaled to
     * exactly screenWidth x screenHeight, while larger images keep their size. Circular screens
     * use half the width as the radius, so a 360-wide screen gets radius 180, a full circle.
     */
    suspend fun cropBitmap(file: File): Bitmap? {
        return withContext(Dispatchers.IO) {
            var bitmap = ImageUtils.getBitmap(file)
            // An undecodable image yields null, reported to the caller
            if (bitmap == null) return@withContext null
            if (bitmap.width < screenWidth || bitmap.height < screenHeight) {
                bitmap = ImageUtils.scale(bitmap, screenWidth, screenHeight)
            }
            val radius = if (isCircular) screenWidth / 2f else cornerRadius
            bitmap = ImageUtils.toRoundCorner(bitmap, radius)
            bitmap
        }
    }

    /**
     * Reuses a previously saved BG.png when it exists. Otherwise it fetches backgroundImg into
     * Glide's file cache on IO and uses that path. Both the normal path and the error handler mark
     * DOWNLOAD_FAILED and send message 36 on failure.
     */
    fun downloadDialResource() {
        launch(false, {
            val bgFile = bgFile
            val bgPathString = if (bgFile.exists()) {
                bgFile.absolutePath
            } else {
                initCustomDialDir()
                withContext(Dispatchers.IO) {
                    Glide.with(app).asFile().load(dial.backgroundImg).submit().get().absolutePath
                }
            }
            bgPathLiveData.value = bgPathString

            CustomDialFiles.prepareDialFiles(app, userModel.getUserId(), dial)
            sendMessage(35)

            if (downloadBaseDial()) {
                dialState.status = DialStatus.DOWNLOADED
                dialStateLiveData.value = dialState
            } else {
                dialState.status = DialStatus.DOWNLOAD_FAILED
                dialStateLiveData.value = dialState
                sendMessage(36)
            }
        }, {
            dialState.status = DialStatus.DOWNLOAD_FAILED
            dialStateLiveData.value = dialState
            sendMessage(36)
        })
    }

    /**
     * Returns false when watchPath is null and true at once when the zip is already cached.
     * Progress from the download callback is posted with postValue, while the starting state is
     * set directly.
     */
    suspend fun downloadBaseDial(): Boolean {
        val url = dial.watchPath
        if (url == null) {
            AppLog.error("基础表盘下载地址为空！！！")
            return false
        }
        if (hasBaseDial()) {
            return true
        }
        try {
            dialState.status = DialStatus.DOWNLOADING
            dialState.progress = 0
            dialStateLiveData.value = dialState
            return downloadModel.download(url, dialZipFile) {
                dialState.status = DialStatus.DOWNLOADING
                dialState.progress = it
                dialStateLiveData.postValue(dialState)
            }
        } catch (e: Exception) {
            AppLog.errorThrowable(e)
        }
        return false
    }

    fun selectTimePosition(timePosition: Int) {
        dial.timePosition = timePosition
        sendMessage(35)
    }

    /**
     * Updating colorLiveData pushes the parsed color into every item through the mediator source
     * set up in init.
     */
    fun setColor(colorHex: String) {
        dial.color = colorHex
        colorLiveData.value = parseColor(colorHex)
        sendMessage(35)
    }

    /**
     * Null or malformed input leaves -0x1 (0xFFFFFFFF), which is opaque white.
     */
    fun parseColor(color: String?): Int {
        var titleColor = -0x1
        try {
            titleColor = Color.parseColor(color)
        } catch (e: Exception) {
        }
        return titleColor
    }

    /**
     * A path not in imagePaths falls back to the dial's default background. The value is set only
     * when it changes, so the items are not re-emitted needlessly.
     */
    fun selectImage(imagePath: String) {
        val bgPath = imagePaths.find { it -> it == imagePath } ?: dial.backgroundImg
        if (bgPath != null && bgPath != bgPathLiveData.value) {
            bgPathLiveData.value = bgPath
        }
    }

    /**
     * One directory per user, dial id and custom watch id, named by the MD5 of those three joined
     * with underscores, under the app's external files directory.
     */
    fun initCustomDialDir() {
        val name = EncryptUtils.encryptMD5ToString(
            "${userModel.getUserId()}_${dial.id}_${dial.customWatchId}"
        )
        customDialDir = File(app.getExternalFilesDir(null), "dial/custom/$name")
        if (!customDialDir.exists()) {
            customDialDir.mkdirs()
        }
    }

    /**
     * dial and customDialDir are set synchronously before the coroutine starts, so the file
     * getters work inside it.
     */
    fun initItems(data: GetTGDialWallpaperData) {
        this.dial = data

        initCustomDialDir()

        launch {
            globalConfig = configModel.getGlobalConfig()

            // Saved time position, color and image list override the server values. For example, a
            // saved timePosition of 7 leaves the centre item checked.
            val content = FileIOUtils.readFile2String(File(customDialDir, "data"))
            if (!content.isNullOrEmpty()) {
                val localData = GsonUtils.getGson().fromJson(content, LocalData::class.java)
                localData?.let {
                    this@TGSlideDialViewModel.dial.timePosition = it.timePosition
                    this@TGSlideDialViewModel.dial.color = it.timeColor
                }
                localData?.images?.let {
                    imagePaths.addAll(it)
                    imagePathsLiveData.value = imagePaths
                }
            }

            items.clear()
            dialIcons.indices.forEach {
                val resId = dialIcons[it]
                if (resId > 0) {
                    val item = TGDialCustomStyleV2Item(false)
                    item.bgImageUrl = dial.backgroundImg
                    item.timeImageRes = resId
                    item.timePosition = it + 1
                    item.checked = item.timePosition == this@TGSlideDialViewModel.dial.timePosition
                    items.add(item)
                }
            }
            // When no item matches the stored position, the first item is checked and the dial's
            // timePosition becomes 1.
            if (items.size > 0) {
                if (!items.any { it.checked }) {
                    val item = items.first()
                    item.checked = true
                    this@TGSlideDialViewModel.dial.timePosition = item.timePosition
                }
            }
            itemsLiveData.value = items
            colorListLiveData.value = dial.getColorListItems()

            downloadDialResource()
        }
    }

    /**
     * Needs no sync in progress, a downloaded base zip and at least two images; otherwise it
     * returns early. State is set to SYNCING before the coroutine starts, so the UI updates
     * immediately.
     */
    fun syncDial() {
        if (syncing) {
            AppLog.debug("正在同步表盘")
            return
        }
        if (!hasBaseDial()) {
            AppLog.debug("基础表盘文件不存在")
            return
        }
        if (imagePaths.size < 2) {
            AppLog.debug("图片少于2张")
            showToast(app, R.string.slide_dial_required_images_count_toast)
            return
        }
        syncing = true

        dialState.status = DialStatus.SYNCING
        dialState.progress = 0
        dialStateLiveData.value = dialState

        launch(false) {

            val request = buildSyncRequest()

            val localDataFile = File(customDialDir, "data")
            // Saved before sending so that reopening the editor restores these choices; the color
            // is stored as RGB hex derived from request.height.
            val localData = LocalData(
                request.width,
                "#" + String.format("%08X", request.height).substring(2),
                imagePaths
            )
            FileIOUtils.writeFileFromString(localDataFile, GsonUtils.getGson().toJson(localData))

            // Copies the selected background to BG.png unless it already is that file, then
            // composites the overlay onto it to produce COVER.png.
            withContext(Dispatchers.IO) {
                bgPathLiveData.value?.let {
                    if (it != bgFile.absolutePath) {
                        FileUtils.copy(it, bgFile.absolutePath)
                    }
                }

                val bg = ImageUtils.getBitmap(bgFile)
                val bitmap = BitmapTintHelper.composite(bg, this@TGSlideDialViewModel.bitmap)
                ImageUtils.save(bitmap, coverFile, Bitmap.CompressFormat.PNG)
            }

            // Remove cropped backgrounds that are no longer selected
            val files = customDialDir.listFiles()
            if (files != null) {
                for (f in files) {
                    if (!f.name.startsWith("BG_")) continue
                    if (imagePaths.contains(f.absolutePath)) continue
                    f.delete()
                }
            }

            userModel.notifyRefresh()
            WearManager.getInstance(app).setDialConfig(request)
        }
    }

    /**
     * Registers the sync listener for this ViewModel's lifetime; onDestroy removes it.
     */
    override fun onCreate() {
        super.onCreate()
        WearManager.getInstance(app).addOnSyncDialProcessListener(syncListener)
    }

    override fun onDestroy() {
        WearManager.getInstance(app).removeOnSyncDialProcessListener(syncListener)
        super.onDestroy()
    }
}
