/*
 * Drives a custom watch-face screen: it caches a dial's background and style images in a per-user
 * directory, lets the user swap in a cropped background, and sends a composed face to the watch.
 * initItems must run first, because it sets dial and customDialDir, which every file helper reads.
 * syncDial makes sure the base .bin exists, writes BG.png and COVER.png, then hands the bytes, RGB
 * colour and bitmaps to WearManager. Sync progress and outcome reach the UI through
 * syncDialListener, which is registered in onCreate and removed in onDestroy. The syncing flag and
 * the LiveData fields are the state shared between these steps.
 */
package com.valrevo.device.dial.custom.zh

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import app.data.ByteArrayCallback
import app.data.InstallListener
import app.ext.showToast
import app.image.BitmapTintHelper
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
import com.valrevo.device.dial.custom.zh.bean.GetDialWallpaperData
import com.valrevo.download.DownloadModel
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.user.UserModel
import com.valrevo.wear.WearManager
import java.io.File
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DialCustomViewModel @Inject constructor(
    app: Application,
    model: DialCustomModel,
    private val downloadModel: DownloadModel,
    val userModel: UserModel,
    val deviceStateModel: DeviceStateModel,
    val deviceModel: DeviceModel,
    val configModel: ConfigModel,
) : BaseViewModel<DialCustomModel>(app, model) {
    private val appContext = app

    companion object

    /**
     * Current background path: the saved BG.png, a Glide cache file, or a BG_ crop; syncDial
     * copies whichever it is into BG.png.
     */
    val dialBgPath = MutableLiveData<String>()
    val progress = MutableLiveData<Int>()
    val downloadResult = MutableLiveData<Boolean>()

    val syncProgress = MutableLiveData<Int>()
    val syncResult = MutableLiveData<Boolean>()

    lateinit var dial: GetDialWallpaperData

    private lateinit var customDialDir: File

    /**
     * Blocks a second syncDial while one is running; every failure path and syncDialListener reset
     * it.
     */
    var syncing = false
        private set

    var globalConfig: GlobalConfig? = null

    /**
     * Style overlay loaded by downloadDialResource; while it is still null, syncDial fails without
     * drawing anything.
     */
    private var coverBitmap: Bitmap? = null

    private val syncDialListener = object : InstallListener {
        override fun onCompleted() {
            syncing = false
            syncResult.postValue(true)
        }

        override fun onError(e: Throwable?) {
            syncing = false
            syncResult.postValue(false)
        }

        override fun onProgress(progress: Int) {
            syncProgress.postValue(progress)
        }
    }

    fun getAppContext(): Application {
        return this.appContext
    }

    fun getDownloadModel(): DownloadModel {
        return this.downloadModel
    }

    /**
     * Naming the file after the MD5 of the style URL keeps each style image separate within the
     * same directory.
     */
    private fun dialStyleFile(): File {
        val fileName = EncryptUtils.encryptMD5ToString(dial.styleImg) + ".style"
        return File(customDialDir, fileName)
    }

    private val customDialListener = object : ByteArrayCallback {
        override fun onDataReceived(data: ByteArray) {
            data?.let { pushToWatch(it) }
        }
    }

    /**
     * A BG.png left by an earlier sync wins over the remote backgroundImg, so a past custom
     * background comes back on reopen. Glide's submit().get() blocks, which is why this runs on
     * the IO dispatcher.
     */
    fun downloadDialResource() {
        launch(true, {
            withContext(Dispatchers.IO) {
                val bgPath = if (getBgFile().exists()) {
                    getBgFile().absolutePath
                } else {
                    Glide.with(appContext).asFile().load(dial.backgroundImg)
                        .submit().get().absolutePath
                }
                dialBgPath.postValue(bgPath)
                val styleFile = Glide.with(appContext).asFile().load(dial.styleImg)
                    .submit().get()

                // The copied style file gives cropBitmap's callback a stable path that survives
                // Glide cache eviction.
                FileUtils.copy(styleFile, dialStyleFile())
                coverBitmap = ImageUtils.getBitmap(styleFile)
            }
            // setDialColor sends the same message 35, so observers redraw through one path whether
            // resources or colour changed.
            sendMessage(35)
        }, {
            sendMessage(36)
        })
    }


    /**
     * Scales the cropped image up to at least 360x400, rounds its corners and saves it as a new background.
     */
    fun cropBitmap(
        file: File?,
        callback: (dial: GetDialWallpaperData, dialBg: String, dialStyle: String) -> Unit
    ) {
        // If either side is too small the image is scaled to exactly 360x400 without keeping
        // aspect, e.g. 300x800 becomes 360x400. It then gets 50px rounded corners. An unreadable
        // file yields null and a re-crop toast.
        launch {
            var bitmap = withContext(Dispatchers.IO) {
                var bitmap = ImageUtils.getBitmap(file) ?: return@withContext null
                if (bitmap.width < 360 || bitmap.height < 400) {
                    bitmap = ImageUtils.scale(bitmap, 360, 400)
                }
                return@withContext ImageUtils.toRoundCorner(bitmap, 50f)
            }

            if (bitmap != null) {
                // A timestamped name gives each crop its own file; syncDial deletes these BG_
                // files once the chosen one is copied into BG.png.
                val dialBgFile = createBgFile()
                ImageUtils.save(bitmap, dialBgFile, Bitmap.CompressFormat.PNG)
                dialBgPath.value = dialBgFile.absolutePath
                callback(dial, dialBgFile.absolutePath, dialStyleFile().absolutePath)
            } else {
                appContext.showToast(R.string.toast_recrop_image)
            }
        }
    }


    fun isDialDownloaded(): Boolean {
        return getDialFile().exists()
    }

    /**
     * Returns false when watchPath is null or the download throws, and true at once when the .bin
     * is already cached. Setting progress.value requires the main thread.
     */
    private suspend fun downloadBaseDial(): Boolean {
        val path = dial.watchPath ?: run {
            AppLog.error("基础表盘下载地址为空！！！")
            return false
        }
        if (isDialDownloaded()) {
            return true
        }
        return try {
            progress.value = 0
            downloadModel.download(path, getDialFile()) {
                progress.postValue(it)
            }
        } catch (e: Exception) {
            AppLog.errorThrowable(e)
            false
        }
    }


    private fun getDialFile(): File {
        // Keyed by the MD5 of watchPath, so a dial with the same URL reuses the downloaded binary.
        return File(customDialDir, EncryptUtils.encryptMD5ToString(dial.watchPath) + ".bin")
    }

    fun createBgFile(): File {
        return File(customDialDir, "BG_${Date().time}.png")
    }

    private fun getBgFile(): File {
        return File(customDialDir, "BG.png")
    }

    private fun getCoverFile(): File {
        return File(customDialDir, "COVER.png")
    }

    /**
     * Falls back to opaque white when dial.color cannot be parsed.
     */
    fun getColorInt(): Int {
        return try {
            Color.parseColor(dial.color)
        } catch (e: Exception) {
            0xFFFFFFFF.toInt()
        }
    }

    /**
     * Hashing userId_dialId_customWatchId gives each user and dial combination its own cache
     * directory.
     */
    fun initDialDir() {
        val mdir =
            EncryptUtils.encryptMD5ToString("${userModel.getUserId()}_${dial.id}_${dial.customWatchId}")
        customDialDir = File(appContext.getExternalFilesDir(null), "dial/custom/${mdir}")
        if (!customDialDir.exists()) {
            customDialDir.mkdirs()
        }
    }

    /**
     * Splits the parsed colour into channels and drops alpha, e.g. "#FF8000" gives (255, 128, 0).
     * A malformed colour throws here; inside syncDial that lands in its error handler.
     */
    private fun getColorRgb(): Triple<Int, Int, Int> {
        val r: Int
        val g: Int
        val b: Int
        Color.parseColor(dial.color ?: "#FFFFFF").also {
            r = (it shr 16) and 0xFF
            g = (it shr 8) and 0xFF
            b = it and 0xFF
        }
        return Triple(r, g, b)
    }

    /**
     * The dial must be assigned before initDialDir, since the directory name is built from its
     * ids.
     */
    fun initItems(data: GetDialWallpaperData) {
        this.dial = data
        initDialDir()
        launch {
            globalConfig = configModel.getGlobalConfig()
            downloadDialResource()
        }
    }

    fun setDialColor(colorHex: String) {
        // Only the in-memory colour changes; it reaches the watch on the next syncDial through
        // getColorRgb.
        dial.color = colorHex
        sendMessage(35)
    }

    /**
     * 同步表盘
     */
    fun syncDial() {
        if (syncing) {
            AppLog.debug("正在同步表盘")
            return
        }
        syncing = true
        launch(false, {
            // A failed base download ends the sync here and clears syncing; syncResult is left
            // untouched.
            if (!isDialDownloaded()) {
                downloadResult.value = downloadBaseDial()
                if (downloadResult.value == false) {
                    AppLog.debug("下载表盘失败")
                    syncing = false
                    return@launch
                }
            }

            withContext(Dispatchers.IO) {
                // Copies the selected background into BG.png unless it already is BG.png, so later
                // sessions pick it up.
                if (dialBgPath.value != null && dialBgPath.value != getBgFile().absolutePath) {
                    FileUtils.copy(dialBgPath.value!!, getBgFile().absolutePath)
                }
                // The cover is the background with the style overlay composited on top, saved as
                // COVER.png.
                val coverImage = ImageUtils.getBitmap(getBgFile()).let {
                    BitmapTintHelper.composite(it, coverBitmap)
                }
                ImageUtils.save(coverImage, getCoverFile(), Bitmap.CompressFormat.PNG)
            }
            userModel.notifyRefresh()
            // Deletes the leftover crop files now that the chosen background lives in BG.png.
            customDialDir.listFiles()?.forEach {
                if (it.isFile && it.name.startsWith("BG_")) {
                    it.delete()
                }
            }

            syncProgress.value = 0
            val data = FileIOUtils.readFile2BytesByChannel(getDialFile())
            val bgBitmap = BitmapFactory.decodeFile(getBgFile().absolutePath)
            // If any input is missing the sync fails at once. Otherwise syncing stays true until
            // syncDialListener reports completion or an error.
            if (data != null && bgBitmap != null && coverBitmap != null) {
                val (r, g, b) = getColorRgb()
                WearManager.getInstance(appContext)
                    .drawWatchFace(data, r, g, b, bgBitmap, coverBitmap!!)
            } else {
                syncing = false
                syncResult.value = false
            }
        }, {
            AppLog.errorThrowable(it)
            syncing = false
            syncResult.postValue(false)
        })
    }

    /**
     * Sends the bytes from customDialListener to the watch, tagged with the current dial's id.
     */
    private fun pushToWatch(data: ByteArray) {
        WearManager.getInstance(appContext).sendRawData(dial.id, data)
    }

    override fun onCreate() {
        super.onCreate()
        // Both listeners are tied to this model's lifecycle, so WearManager events only reach it
        // between onCreate and onDestroy.
        WearManager.getInstance(appContext).addOnSyncDialProcessListener(syncDialListener)
        WearManager.getInstance(appContext).addOnCustomDialListener(customDialListener)
    }

    override fun onDestroy() {
        WearManager.getInstance(appContext).removeOnSyncDialProcessListener(syncDialListener)
        WearManager.getInstance(appContext).removeOnCustomDialListener(customDialListener)
        super.onDestroy()
    }

    /**
     * A battery level above 20 passes, e.g. 21 passes while 20 shows the low-battery toast. A
     * negative level is treated as a failed read. If an exception is thrown, only a toast is shown
     * and the callback is not called.
     */
    fun checkEnergy(callback: (Boolean) -> Unit) {
        launch(true, {
            if (!deviceStateModel.isConnected()) {
                appContext.showToast(R.string.user_toast_not_connected)
                callback(false)
            } else {
                val energe = deviceModel.getEnerge()
                if (energe > 20) {
                    callback(true)
                } else if (energe >= 0) {
                    appContext.showToast(R.string.device_dial_energe_low_toast)
                    callback(false)
                } else {
                    appContext.showToast(R.string.device_get_energe_failure)
                    callback(false)
                }
            }
        }, {
            appContext.showToast(R.string.device_get_energe_failure)
            AppLog.errorThrowable(it)
        })

    }
}
