/*
 * Prepares a customized dial and installs it on a connected watch. initItems stores the dial data,
 * creates a per-user cache directory and loads the device config, then fetches the background and
 * style images. The user may crop a new background through cropBitmap, which writes a timestamped
 * temporary file and points backgroundPath at it. syncDial downloads the base watch file if
 * needed, copies the chosen background to BG.png, blends it with the style image into COVER.png,
 * deletes the temporaries and hands the files to WearManager. syncListener turns install callbacks
 * into syncProgress and syncCompleted updates, and initItems must run before any member that
 * touches files.
 */
package com.valrevo.device.dial.custom.tg.v1

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import app.data.InstallListener
import app.ext.showToast
import app.image.BitmapTintHelper
import app.log.AppLog
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.skg.watchV9.R
import com.valrevo.device.ConfigModel
import com.valrevo.device.DeviceModel
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.bean.GlobalConfig
import com.valrevo.device.dial.custom.tg.bean.GetTGDialWallpaperData
import com.valrevo.download.DownloadModel
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.user.UserModel
import com.valrevo.wear.WearManager
import java.io.File
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TGDialCustomViewModel @Inject constructor(
        val app: Application,
        model: TGDialCustomModel,
        val downloadModel: DownloadModel,
        val userModel: UserModel,
        val deviceStateModel: DeviceStateModel,
        val deviceModel: DeviceModel,
        val configModel: ConfigModel
) : BaseViewModel<TGDialCustomModel>(app, model) {

    /**
     * Set only by initItems; the file properties and downloads all read it, so using them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var dial: GetTGDialWallpaperData

    /** 自定义表盘缓存目录 */
    private lateinit var customDialDir: File

    /** 用户选择的背景图片 */
    val backgroundPath = MutableLiveData<String>()

    /**
     * Percent updates from downloadModel during the base dial download; it is reset to 0 before
     * each download starts.
     */
    val downloadProgress = MutableLiveData<Int>()

    /**
     * Result of the base dial download in syncDial; false means the sync stopped before anything
     * was sent to the device.
     */
    val downloadSuccess = MutableLiveData<Boolean>()

    val syncProgress = MutableLiveData<Int>()

    val syncCompleted = MutableLiveData<Boolean>()

    /**
     * postValue lets these updates come from any thread; both end callbacks clear syncing so
     * syncDial can run again.
     */
    private val syncListener = object : InstallListener {

        override fun onInstalling() {
        }

        override fun onError(e: Throwable?) {
            syncing = false
            syncCompleted.postValue(false)
        }

        override fun onProgress(progress: Int) {
            syncProgress.postValue(progress)
        }

        override fun onCompleted() {
            syncing = false
            syncCompleted.postValue(true)
        }

    }

    /** 表盘预览封面文件 */
    private val coverFile: File
        get() = File(customDialDir, "COVER.png")

    /** 表盘背景文件 */
    private val bgFile: File
        get() = File(customDialDir, "BG.png")

    /** 本地基础表盘文件 */
    private val watchFile: File
        get() = File(customDialDir, EncryptUtils.encryptMD5ToString(dial.watchPath) + ".watch")

    /**
     * The cached name is the MD5 of dial.watchPath, so a changed download URL maps to a new file
     * and triggers a fresh download.
     */
    fun hasWatchFile(): Boolean {
        return watchFile.exists()
    }

    /**
     * 处理裁剪后的图片：尺寸小于屏幕时放大到屏幕尺寸，切圆角后保存为临时背景文件
     */
    fun cropBitmap(cropFile: File?, callback: () -> Unit) {
        launch {
            val bitmap = withContext(Dispatchers.IO) {
                var bitmap = ImageUtils.getBitmap(cropFile)
                // Upscale only when either side is smaller than the screen; e.g. a 300x500 crop on
                // a 360x400 screen becomes 360x400, while a 400x500 crop is kept unchanged.
                bitmap = if (bitmap.width < screenWidth || bitmap.height < screenHeight) {
                    ImageUtils.scale(bitmap, screenWidth, screenHeight)
                } else {
                    bitmap
                }
                // Circular screens use half the width as the radius (180 for a 360-wide screen),
                // which rounds the image into a circle; other screens use the device corner
                // radius.
                return@withContext ImageUtils.toRoundCorner(bitmap, if (isCircularScreen) screenWidth / 2F else cornerRadius)
            }

            if (bitmap != null) {
                // Each crop gets its own BG_ file, so the committed BG.png stays untouched until
                // syncDial, which deletes these temporaries.
                val file = createTempBgFile()
                ImageUtils.save(bitmap, file, Bitmap.CompressFormat.PNG)
                backgroundPath.value = file.absolutePath
                callback()
            } else {
                showToast(app, R.string.toast_recrop_image)
            }
        }
    }

    private suspend fun downloadBaseDial(): Boolean {
        // A null URL returns false without touching downloadProgress.
        val downloadPath: String = dial.watchPath ?: run {
            AppLog.error("基础表盘下载地址为空！！！")
            return false
        }
        // An existing cached file skips the network entirely.
        if (hasWatchFile()) {
            return true
        } else try {
            downloadProgress.value = 0
            // Exceptions are logged and turned into false, so syncDial can clear syncing and stop.
            return downloadModel.download(downloadPath, watchFile) { progress ->
                downloadProgress.postValue(progress)
            }
        } catch (e: Exception) {
            AppLog.errorThrowable(e)
            return false
        }
    }

    var globalConfig: GlobalConfig? = null

    /**
     * 下载背景大图
     */
    fun downloadDialResource() {
        // The second lambda handles failures, so an exception from either Glide fetch sends the
        // error message instead of the success one.
        launch(true, {
            withContext(Dispatchers.IO) {
                // A BG.png from an earlier sync takes priority over the server image, so the
                // user's last custom background reappears.
                val bg = if (bgFile.exists()) {
                    bgFile.absolutePath
                } else {
                    val file = Glide.with(app).downloadOnly().load(dial.backgroundImg).submit().get()
                    file.absolutePath
                }
                backgroundPath.postValue(bg)
                // The style overlay is always fetched and kept in memory for building the cover in
                // syncDial.
                val file = Glide.with(app).downloadOnly().load(dial.styleImg).submit().get()
                styleBitmap = ImageUtils.getBitmap(file)
            }
            sendMessage(SYNC_DIAL_DOWNLOAD_OK)
        }, {
            sendMessage(SYNC_DIAL_DOWNLOAD_ERROR)
        })
    }

    /**
     * 创建自定义表盘缓存目录
     */
    private fun initCustomDialDir() {
        // The key combines user id, dial id and customWatchId, so each account and custom dial
        // gets a separate directory.
        val md5 = EncryptUtils.encryptMD5ToString("${userModel.getUserId()}_${dial.id}_${dial.customWatchId}")
        customDialDir = File(app.getExternalFilesDir(null), "dial/custom/${md5}")
        if (!customDialDir.exists()) {
            customDialDir.mkdirs()
        }
    }

    fun createTempBgFile(): File {
        return File(customDialDir, "BG_${Date().time}.png")
    }

    /**
     * These are the fallbacks used while globalConfig is null or lacks a value: radius 50, a
     * 360x400 screen, and not circular.
     */
    private val cornerRadius: Float
        get() = globalConfig?.deviceConfig?.corners?.toFloat() ?: 50f

    val screenWidth: Int
        get() = globalConfig?.deviceConfig?.screenWidth ?: 360

    val screenHeight: Int
        get() = globalConfig?.deviceConfig?.screenHeight ?: 400

    val isCircularScreen: Boolean
        get() = globalConfig?.isCircular() ?: false

    /**
     * The directory is created before the coroutine starts, so the file properties work at once;
     * globalConfig arrives later, so a crop made before it loads uses the fallback sizes.
     */
    fun initItems(data: GetTGDialWallpaperData) {
        dial = data
        // 创建表盘文件缓存目录
        initCustomDialDir()
        launch {
            globalConfig = configModel.getGlobalConfig()
            downloadDialResource()
        }
    }

    private var styleBitmap: Bitmap? = null

    var syncing = false
        private set

    /**
     * A charge above 20 passes, and 20 itself is rejected as low. A negative reading is treated as
     * a failed read. If an exception is thrown, the callback is never invoked.
     */
    fun checkEnerge(callback: (Boolean) -> Unit) {
        launch(true, {
            if (!deviceStateModel.isConnected()) {
                showToast(app, R.string.user_toast_not_connected)
                callback.invoke(false)
                return@launch
            }
            val energe = deviceModel.getEnerge()
            if (energe > 20) {
                callback.invoke(true)
            } else if (energe < 0) {
                showToast(app, R.string.device_get_energe_failure)
                callback.invoke(false)
            } else {
                showToast(app, R.string.device_dial_energe_low_toast)
                callback.invoke(false)
            }
        }, {
            showToast(app, R.string.device_get_energe_failure)
            AppLog.errorThrowable(it)
        })
    }

    fun syncDial() {
        // Prevents overlapping syncs; the flag is cleared by a failed download or by
        // syncListener's completion or error callbacks.
        if (syncing) {
            AppLog.debug("正在同步表盘")
            return
        }
        syncing = true
        launch {
            if (!hasWatchFile()){
                val success = downloadBaseDial()
                downloadSuccess.value = success
                if (downloadSuccess.value == false) {
                    AppLog.debug("下载表盘失败")
                    syncing = false
                    return@launch
                }
            }
            withContext(Dispatchers.IO) {
                // The copy happens only when the chosen path is not already BG.png, such as a
                // fresh BG_ temporary or a Glide cache file.
                if (backgroundPath.value != null && backgroundPath.value != bgFile.absolutePath) {
                    FileUtils.copy(backgroundPath.value, bgFile.absolutePath)
                }
                val bg = ImageUtils.getBitmap(bgFile)
                // The background and style overlay are blended into the preview image saved as
                // COVER.png.
                val blend = BitmapTintHelper.composite(bg, styleBitmap)
                ImageUtils.save(blend, coverFile, Bitmap.CompressFormat.PNG)
            }
            userModel.notifyRefresh()
            // This runs after the copy, so the chosen temporary is already in BG.png when the BG_
            // files are deleted.
            customDialDir.listFiles()?.forEach {
                if (it.isFile && it.name.startsWith("BG_")) {
                    // 带 BG_\d+ 都是临时文件，需要删除
                    it.delete()
                }
            }
            syncProgress.value = 0
            // With a background, the image is sent together with the watch file; otherwise the
            // watch file goes alone through sendFileChunk.
            if (bgFile.exists()) {
                WearManager.getInstance(app).setDialImage(
                        watchFile.absolutePath, BitmapFactory.decodeFile(bgFile.absolutePath)
                )
            } else {
                WearManager.getInstance(app).sendFileChunk(0, watchFile.absolutePath)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The listener is added here and removed in onDestroy, so it is registered once and does
        // not outlive the view model.
        WearManager.getInstance(app).addOnSyncDialProcessListener(syncListener)
    }

    override fun onDestroy() {
        WearManager.getInstance(app).removeOnSyncDialProcessListener(syncListener)
        super.onDestroy()
    }

    companion object {
        /** 表盘资源下载成功 */
        private const val SYNC_DIAL_DOWNLOAD_OK = 35

        /** 表盘资源下载失败 */
        private const val SYNC_DIAL_DOWNLOAD_ERROR = 36
    }
}
