/*
 * Prepares a custom wallpaper watch face and sends it to the connected wearable. initItems stores
 * the dial, builds a per-user, per-dial folder and loads the global config, then
 * downloadDialResource resolves background and cover paths, preferring local files and falling
 * back to Glide's download cache. cropBitmap saves each crop as a timestamped BG_ file, and
 * updateBgPath and postPath record the pending background and cover. syncDial turns those into
 * BG.png and COVER.png and then pushes the layout and background through WearManager.
 * syncListener, registered in onCreate and removed in onDestroy, reports progress and the result
 * through LiveData.
 */
package com.valrevo.device.dial.custom.my

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.crrepa.ble.conn.bean.CRPWatchFaceBackgroundInfo
import com.crrepa.ble.conn.bean.CRPWatchFaceLayoutInfo
import com.skg.watchV9.R
import com.valrevo.device.ConfigModel
import com.valrevo.device.DeviceModel
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.bean.GlobalConfig
import com.valrevo.device.dial.custom.my.bean.GetLctDialWallpaperData
import com.valrevo.download.DownloadModel
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.user.UserModel
import com.valrevo.wear.WearManager
import app.ext.showToast
import app.image.BitmapTintHelper
import java.io.File
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.data.InstallListener
import app.log.AppLog

class WallpaperDialViewModel @Inject constructor(
    val app: Application,
    model: WallpaperDialModel,
    downloadModel: DownloadModel,
    val userModel: UserModel,
    stateModel: DeviceStateModel,
    val deviceStateModel: DeviceStateModel,
    val deviceModel: DeviceModel,
    val configModel: ConfigModel
) : BaseViewModel<WallpaperDialModel>(app, model) {

    /**
     * Assigned by initItems; any member that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dial: GetLctDialWallpaperData

    private lateinit var customDialDir: File

    /**
     * Current cover image path; syncDial uses its value as the source for COVER.png.
     */
    val pathLiveData = MutableLiveData<String>()

    var globalConfig: GlobalConfig? = null

    /**
     * Source of the background; syncDial moves it to BG.png when it differs.
     */
    private var bgPath = ""

    val progressLiveData = MutableLiveData<Int>()

    val resultLiveData = MutableLiveData<Boolean>()

    companion object {
        // The battery level must be strictly above this: 21 passes, 20 fails.
        const val MIN_BATTERY = 20
    }

    /**
     * Blocks a second syncDial until syncListener reports completion or error.
     */
    var syncing = false
        private set

    /**
     * Clears syncing on both outcomes, so a failed sync can be retried.
     */
    private val syncListener = object : InstallListener {

        override fun onProgress(progress: Int) {
            progressLiveData.postValue(progress)
        }
        override fun onCompleted() {
            syncing = false
            resultLiveData.postValue(true)
        }

        override fun onError(throwable: Throwable?) {
            syncing = false
            resultLiveData.postValue(false)
        }
    }

    /**
     * Evaluated on each access, so customDialDir must already be set.
     */
    private val coverFile: File
        get() = File(customDialDir, "COVER.png")

    private val bgFile: File
        get() = File(customDialDir, "BG.png")

    /**
     * Reports through the callback whether the device is connected and has enough charge. If
     * getEnerge throws, the error handler shows a toast and logs the throwable.
     */
    fun checkEnerge(callback: (Boolean) -> Unit) {
        launch(true, {
            if (!deviceStateModel.isConnected()) {
                app.showToast(R.string.user_toast_not_connected)
                callback(false)
                return@launch
            }
            // Traced: 50 gives true; 20 shows the low-battery toast and gives false; -1 counts as
            // a failed read.
            val energy = deviceModel.getEnerge()
            when {
                energy > MIN_BATTERY -> {
                    callback(true)
                }
                energy >= 0 -> {
                    app.showToast(R.string.device_dial_energe_low_toast)
                    callback(false)
                }
                else -> {
                    app.showToast(R.string.device_get_energe_failure)
                    callback(false)
                }
            }
        }, {
            app.showToast(R.string.device_get_energe_failure)
            AppLog.errorThrowable(it)
        })
    }

    /**
     * 裁剪表盘壁纸
     */
    fun cropBitmap(file: File?, callback: (GetLctDialWallpaperData, String) -> Unit) {
        // Decodes and rounds the corners (radius 30) on the IO dispatcher. An image smaller than
        // 240 wide or 280 high is scaled to 360x400, so 200x500 is scaled and 300x300 is kept. If
        // decoding yields null, a recrop toast is shown instead.
        launch {
            val bmp = withContext(Dispatchers.IO) {
                val bitmap = ImageUtils.getBitmap(file) ?: return@withContext null
                ImageUtils.toRoundCorner(
                    if (bitmap.width < 240 || bitmap.height < 280) {
                        ImageUtils.scale(bitmap, 360, 400)
                    } else {
                        bitmap
                    }, 30f
                )
            }
            bmp?.let {
                val bgFile = createBgFile()
                ImageUtils.save(it, bgFile, Bitmap.CompressFormat.PNG)
                callback(dial, bgFile.absolutePath)
            } ?: run {
                app.showToast(R.string.toast_recrop_image)
            }
        }
    }

    /**
     * Message 35 is sent on success and 36 if any step throws.
     */
    fun downloadDialResource() {
        launch(true, {
            // The Glide get() calls block, which is why this runs on the IO dispatcher. Files
            // synced earlier win over the remote URLs.
            withContext(Dispatchers.IO) {
                bgPath = if (bgFile.exists()) {
                    bgFile.absolutePath
                } else {
                    val bgCache = Glide.with(app).downloadOnly().load(dial.backgroundImg)
                        .submit().get()
                    bgCache.absolutePath
                }
                val path = if (coverFile.exists()) {
                    coverFile.absolutePath
                } else {
                    val coverCache = Glide.with(app).downloadOnly().load(dial.coverImg)
                        .submit().get()
                    coverCache.absolutePath
                }
                pathLiveData.postValue(path)
            }
            sendMessage(35)
        }, {
            sendMessage(36)
        })
    }

    fun createBgFile(): File {
        // The millisecond timestamp keeps the names distinct, and the BG_ prefix lets syncDial
        // delete leftovers.
        val name = "BG_${Date().time}.png"
        return File(customDialDir, name)
    }

    private fun initCustomDir() {
        // The folder name is the MD5 hex of userId_dialId_basicWatchId, so each user and dial pair
        // gets its own folder.
        val dirName = EncryptUtils.encryptMD5ToString("${userModel.getUserId()}_${dial.id}_${dial.basicWatchId}")
        customDialDir = File(app.getExternalFilesDir(null), "dial/custom/$dirName")
        if (!customDialDir.exists()) {
            customDialDir.mkdirs()
        }
    }

    fun initItems(data: GetLctDialWallpaperData) {
        // dial must be set before initCustomDir, which reads dial.id.
        dial = data
        initCustomDir()
        launch {
            globalConfig = configModel.getGlobalConfig()
            downloadDialResource()
        }
    }

    fun updateBgPath(path: String) {
        bgPath = path
    }

    fun postPath(path: String) {
        // Uses setValue, so it must be called on the main thread.
        pathLiveData.value = path
    }

    fun syncDial() {
        if (syncing) {
            AppLog.debug("正在同步表盘")
            return
        }
        syncing = true
        launch {
            withContext(Dispatchers.IO) {
                // Moves the chosen sources into the fixed names that sendBackgroundInfo and later
                // loads read.
                if (bgPath != bgFile.absolutePath) {
                    FileUtils.move(bgPath, bgFile.absolutePath)
                }
                if (pathLiveData.value != null && pathLiveData.value != coverFile.absolutePath) {
                    FileUtils.move(pathLiveData.value!!, coverFile.absolutePath)
                }
                // From here on, the cover path points at the kept COVER.png.
                pathLiveData.postValue(coverFile.absolutePath)
            }
            userModel.notifyRefresh()
            // After the move, any remaining BG_ files are crops that were not chosen.
            customDialDir.listFiles()?.forEach {
                if (it.isFile && it.name.startsWith("BG_")) {
                    it.delete()
                }
            }
            requestLayout()
        }
    }

    private fun requestLayout() {
        // Resets the progress bar before the device reports new progress.
        progressLiveData.value = 0
        WearManager.getInstance(app).setCallback {
            // Defaults to white. Color.parseColor throws IllegalArgumentException on a malformed
            // string.
            val color = dial.color ?: "#FFFFFF"
            it.textColor = Color.parseColor(color)
            it.timePosition = dial.timePlace
            // Top and bottom text are applied only when the flag is 1 and the content is non-null.
            if (dial.topOn == 1 && dial.topContent != null) {
                it.timeTopContent = dial.topContent!!
            }
            if (dial.bottomOn == 1 && dial.bottomContent != null) {
                it.timeBottomContent = dial.bottomContent!!
            }
            // The layout is sent first, then the background scaled to that layout's size.
            WearManager.getInstance(app).setWatchFaceLayout(it)
            sendBackgroundInfo(it)
        }
    }

    private fun sendBackgroundInfo(layout: CRPWatchFaceLayoutInfo) {
        // With inScaled false, the bitmap decodes at the file's pixel size, with no density
        // scaling.
        var bitmap = BitmapFactory.Options().run {
            inScaled = false
            BitmapFactory.decodeFile(bgFile.absolutePath, this)
        }
        AppLog.debug("height: ${layout.height}, width: ${layout.width}")
        bitmap = BitmapTintHelper.scale(bitmap, layout.width, layout.height)

        var thumbnailBitmap: Bitmap? = null

        val thumWidth = layout.thumWidth
        val thumHeight = layout.thumHeight
        AppLog.debug("thumHeight: $thumHeight, thumWidth: $thumWidth")
        // A thumbnail is built only when both of its dimensions are positive; otherwise it stays
        // null.
        if (thumHeight > 0 && thumWidth > 0) {
            thumbnailBitmap = BitmapTintHelper.scale(bitmap, thumWidth, thumHeight)
        }
        val background = CRPWatchFaceBackgroundInfo(bitmap, thumbnailBitmap, layout.compressionType)
        WearManager.getInstance(app).setWatchFaceBackground(background)
    }

    override fun onCreate() {
        super.onCreate()
        // Matched by the removal in onDestroy so that the listener is registered only while this
        // ViewModel lives.
        WearManager.getInstance(app).addOnSyncDialProcessListener(syncListener)
    }

    override fun onDestroy() {
        WearManager.getInstance(app).removeOnSyncDialProcessListener(syncListener)
        super.onDestroy()
    }

    fun isAvailable(): Boolean {
        return true
    }
}
