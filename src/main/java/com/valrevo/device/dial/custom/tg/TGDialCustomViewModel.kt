/*
 * Manages a custom watch-face editor. It downloads a dial's background and text-layer images into
 * a cache folder, loads them as bitmaps, draws the text layer over the background for preview,
 * crops user photos to the screen shape and saves the result. Every cached file name is built from
 * dial.id and dial.customWatchId, so `dial` must be assigned before any file property or method is
 * used. A typical flow is fixFileNames, downloadDialResource (watch downloadProgress and
 * downloadResult), generateDialData, generateEffect, then save. save either records local file
 * URIs for guests or uploads the images and stores the returned URLs.
 */
package com.valrevo.device.dial.custom.tg

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import chart.AppStateUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.reflect.TypeToken
import com.skg.watchV9.R
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.bean.GlobalConfig
import com.valrevo.device.dial.custom.tg.bean.GetTGDialWallpaperData
import com.valrevo.device.dial.custom.tg.bean.SaveTGDialCustomBody
import com.valrevo.download.DownloadModel
import com.valrevo.frame.Constants
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.user.UserModel
import log.Logger
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import session.LoginSession
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ext.PermissionHelper

class TGDialCustomViewModel @Inject constructor(
        val app: Application,
        val model: TGDialCustomModel,
        val downloadModel: DownloadModel,
        val userModel: UserModel,
        private val deviceStateModel: DeviceStateModel
) : BaseViewModel<TGDialCustomModel>(app, model) {

    /**
     * Shared cache folder for all dials. It is created on demand in downloadDialResource, not
     * here.
     */
    val cacheDir = File(app.externalCacheDir?.absolutePath + File.separator + "tg_custom_dial")

    /**
     * lateinit, so reading any file property or calling most methods before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dial: GetTGDialWallpaperData
    /**
     * Filled by generateDialData from the cached BG file. It is the base layer in generateEffect
     * and is written back to the BG file by save.
     */
    var sourceBitmap: Bitmap? = null
    var textBitmap: Bitmap? = null
    var coverBitmap: Bitmap? = null

    /**
     * Percent from 0 to 100 over the combined size of all files in one download call, not per
     * file.
     */
    val downloadProgress = MutableLiveData<Int>()
    /**
     * Posts true once the last file finishes streaming, and false on any open or write failure.
     */
    val downloadResult = MutableLiveData<Boolean>()

    /**
     * Read once at construction. Later config changes are not seen by the size, corner and shape
     * getters.
     */
    private var globalConfig: GlobalConfig? = deviceStateModel.getGlobalConfig()

    /**
     * Hex color that is sent with the upload. generateDialData replaces it from dial.color.
     */
    var color = "#FFFFFF"

    /**
     * Renames cached files whose names join id and customWatchId with "&" to the "_" form the file
     * properties expect. For example, id 7 and customWatchId 3 turn "7&3_BG.png" into
     * "7_3_BG.png". The result of renameTo is ignored.
     */
    fun fixFileNames() {
        val txtIndex = arrayOf("TEXT.png", "BG.png", "SOURCE.bin", "COVER.png")

        txtIndex.forEach {
            val filename = "${dial.id}&${dial.customWatchId}_$it"
            val sourceFile = File(cacheDir, filename)
            if (sourceFile.exists()) {
                sourceFile.renameTo(File(cacheDir, filename.replace("&", "_")))
            }
        }

        dial.backgroundImg?.let {
            // Only values containing the cached file suffix are rewritten, so other image
            // references keep their "&" characters.
            if (it.contains(txtIndex[1])) {
                dial.backgroundImg = it.replace("&", "_")
            }
        }

        dial.coverImg?.let {
            if (it.contains(txtIndex[3])) {
                dial.coverImg = it.replace("&", "_")
            }
        }

    }

    /**
     * Each file property is rebuilt on every read from the current dial, so reassigning dial
     * switches to that dial's files.
     */
    private val backgroundFile: File
        get() = File(cacheDir, "${dial.id}_${dial.customWatchId}_BG.png")

    val coverFile: File
        get() = File(cacheDir, "${dial.id}_${dial.customWatchId}_COVER.png")

    val textFile: File
        get() = File(cacheDir, "${dial.id}_${dial.customWatchId}_TEXT.png")

    private val sourceFile: File
        get() = File(cacheDir, "${dial.id}_${dial.customWatchId}_SOURCE.bin")

    /**
     * Registered users always count as ready. Guests count as ready only when a background file is
     * already cached.
     */
    val isBackgroundReady: Boolean
        get() = !userModel.isGuest() || backgroundFile.exists()

    /**
     * The cover file is not required here; save creates it from coverBitmap.
     */
    val isResourceReady: Boolean
        get() = sourceFile.exists() && backgroundFile.exists() && textFile.exists()

    val hasTextImage: Boolean
        get() = textFile.exists()

    val cornerRadius: Float
        get() {
            return globalConfig?.deviceConfig?.corners?.toFloat() ?: 50f
        }

    val screenWidth: Int
        get() {
            return globalConfig?.deviceConfig?.screenWidth ?: 360
        }

    val screenHeight: Int
        get() {
            return globalConfig?.deviceConfig?.screenHeight ?: 400
        }

    /**
     * Does nothing if styleImg is null. A photo smaller than the screen in either dimension is
     * rejected. For example, with a 360x400 screen a 300x500 photo fails because 300 < 360.
     * Accepted photos keep their own size, get rounded corners and are written as a timestamped
     * PNG, then the callback receives that path, the text image path and dial.
     */
    fun cropBitmap(file: File, callback: (String, String, GetTGDialWallpaperData) -> Unit) {
        launchOnUI {

            if (dial.styleImg == null)
                return@launchOnUI

            val customBgPath = withContext(Dispatchers.IO) {
                val source = ImageUtils.getBitmap(file)

                if (source.width < screenWidth || source.height < screenHeight) {
                    return@withContext null
                } else {
                    // For circular screens the radius is half the screen width, for example 180
                    // for a 360-wide screen. Otherwise the configured corner radius is used.
                    val result = ImageUtils.toRoundCorner(source, if (isCircular()) screenWidth / 2f else cornerRadius)
                    // Shadows the file parameter. The timestamp keeps repeated crops from
                    // overwriting one another.
                    val file = File(app.externalCacheDir, "dial_bg_${Date().time}.png")
                    val flag = ImageUtils.save(result, file, Bitmap.CompressFormat.PNG)
                    if (!flag) null else file.absolutePath
                }
            }

            //如果裁切失败，或者textFile不存在
            if (customBgPath != null && textFile.exists()) {
                callback(
                    customBgPath,
                    textFile.absolutePath,
                    dial
                )
            } else {
                PermissionHelper.showToast(
                    app,
                    R.string.toast_recrop_image
                )
            }
        }
    }

    /**
     * 清除原始背景数据，使用照片剪切
     */
    fun clearSourceFile(callback: (String, File) -> Unit) {
        // Deleting SOURCE.bin makes isResourceReady false until the file is written again. The
        // callback still gets the now-missing File as the target, and watchPath!! throws if
        // watchPath is null.
        val source = sourceFile
        if (source.exists()) {
            source.delete()
        }

        callback(
            dial.watchPath!!,
            source
        )
    }

    /**
     * Works in two phases. First it opens every response and sums contentLength so the progress
     * has one total, and a single open failure aborts before anything is written. Then it streams
     * each body to its mapped file.
     */
    private suspend fun download(downloadMap: Map<String, File>) {
        withContext(Dispatchers.IO) {
            val responseMap = mutableMapOf<String, ResponseBody>()
            var totalLength = 0L
            var hasError = false
            for ((url, file) in downloadMap) {
                try {
                    val response = downloadModel.downloadFile(url)
                    totalLength += response.contentLength()
                    responseMap[url] = response
                } catch (e: Exception) {
                    hasError = true
                    break
                }
            }

            if (hasError) {
                Logger.error("下载异常")
                downloadResult.postValue(false)
                return@withContext
            }

            var writeLength = 0L
            var isOk = 0
            // A write failure on one file posts false, and the loop still goes on with the
            // remaining files.
            for ((url, response) in responseMap) {
                val inputStream = response.byteStream()
                var outputStream: FileOutputStream? = null
                try {
                    val saveFile = downloadMap[url]!!
                    outputStream = FileOutputStream(saveFile)
                    val bytes = ByteArray(1024)
                    var currentProgress = 0
                    while (true) {
                        val read = inputStream.read(bytes)
                        if (read == -1) {
                            // isOk counts finished files, so true is posted only when every opened
                            // response has been read to the end.
                            isOk++
                            if (isOk == responseMap.size) {
                                downloadResult.postValue(true)
                            }
                            break
                        }

                        outputStream.write(bytes, 0, read)
                        writeLength += read
                        // For example, with totalLength 2000, writing 500 bytes gives 25. A value
                        // is posted only when it differs from the last one posted for the current
                        // file.
                        val progress = (writeLength * 100 / totalLength).toInt()
                        if (progress != currentProgress) {
                            downloadProgress.postValue(progress)
                            currentProgress = progress
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.error("下载异常->${Unit}")
                    downloadResult.postValue(false)
                } finally {
                    Logger.debug("下载结束")
                    outputStream?.flush()
                    outputStream?.close()
                    inputStream.close()
                }
            }
        }
    }

    /**
     * 下载表盘背景和文字图片
     */
    fun downloadDialResource() {
        // Returns silently if either image reference is null. Existing files are deleted first, so
        // a stale copy never passes the exists() checks while a new download is running.
        launch(true) {
            if (dial.backgroundImg == null || dial.styleImg == null) {
                return@launch
            }

            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }

            val downloadMap = mutableMapOf<String, File>()

            backgroundFile.let {
                // Guests keep a non-http (local) background as it is. Registered users always
                // re-download.
                if (!userModel.isGuest() || dial.backgroundImg!!.startsWith("http")) {
                    if (it.exists()) {
                        it.delete()
                    }
                    downloadMap[dial.backgroundImg!!] = it
                }
            }

            textFile.let {
                if (it.exists()) {
                    it.delete()
                }
                // If the style URL equals the background URL, this entry replaces the earlier one
                // in the map, and only the text file is downloaded.
                downloadMap[dial.styleImg!!] = it
            }

            download(downloadMap)
        }
    }

    /**
     * Decodes all three cached files off the main thread. color is set and completed is called
     * back on the UI side afterwards.
     */
    fun generateDialData(completed: () -> Unit = {}) {
        launchOnUI {
            withContext(Dispatchers.IO) {
                sourceBitmap = ImageUtils.getBitmap(backgroundFile)
                textBitmap = ImageUtils.getBitmap(textFile)
                coverBitmap = ImageUtils.getBitmap(coverFile)
            }
            color = dial.color ?: "#FFFFFF"

            completed()
        }
    }

    /**
     * Copies the background into a mutable ARGB_8888 bitmap so sourceBitmap itself is left
     * unchanged. The text layer is drawn at the origin only if it is loaded. The callback gets
     * null when there is no background.
     */
    fun generateEffect(callback: (Bitmap?) -> Unit) {
        launch(false) {
            showLoading()
            var bitmap: Bitmap? = null
            withContext(Dispatchers.IO) {
                //背景与文字图层叠加
                bitmap = sourceBitmap?.let { source ->
                    val result = source.copy(Bitmap.Config.ARGB_8888, true)
                    textBitmap?.let { Canvas(result).drawBitmap(it, 0f, 0f, null) }
                    result
                }
            }
            hideLoading()
            callback(bitmap)
        }
    }

    /**
     * Only builds the path and does not create the file. On Android 10 and later it uses a
     * Downloads subfolder named after the app, with a .nomedia marker so media scanners skip it.
     * Older versions use the external cache.
     */
    fun createCustomBgFile(): File {
        val filename = "${dial.id}_CUSTOM_BG_${Date().time}.png"
        val file = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath + File.separator + app.getString(R.string.app_name))
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val nomedia = File(dir, ".nomedia")
            if (!nomedia.exists()) {
                nomedia.createNewFile()
            }

            File(dir, filename)
        } else File(app.externalCacheDir, filename)
        return file
    }

    /**
     * 上传操作
     */
    fun save(success: (GetTGDialWallpaperData?) -> Unit, failure: (Throwable) -> Unit) {
        // Exceptions thrown inside the request block reach the second lambda, which shows the same
        // toast and reports through failure.
        launchRequest(true, {
            val coverFile = coverFile
            //背景数据
            val bgFile = backgroundFile

            var hasCoverFile = false
            var hasBgFile = false
            withContext(Dispatchers.IO) {
                // A null bitmap counts as a failed save, so both layers must have been loaded by
                // generateDialData.
                hasCoverFile = coverBitmap?.let { ImageUtils.save(it, coverFile, Bitmap.CompressFormat.PNG) } ?: false
                hasBgFile = sourceBitmap?.let { ImageUtils.save(it, bgFile, Bitmap.CompressFormat.PNG) } ?: false
            }

            if (!hasCoverFile || !hasBgFile) {
                PermissionHelper.showToast(
                    app,
                    R.string.toast_save_failure
                )
                failure(Throwable(app.getString(R.string.toast_save_failure)))
                return@launchRequest
            }

            // Guests keep the images on the device only. Registered users upload them to the
            // server.
            if (userModel.isGuest()) {
                saveDialRecord(coverFile, bgFile, success, failure)
            } else {
                uploadDialResource(coverFile, bgFile, success, failure)
            }
        }, { e ->
            PermissionHelper.showToast(
                app,
                R.string.toast_save_failure
            )
            Logger.exception(e)
            failure(e)
        })
    }

    /**
     * Reads the account's dial list stored as JSON, points the entry with the same id and
     * customWatchId at the local file URIs, and writes the list back. success receives null when
     * the list is empty or has no matching entry.
     */
    private fun saveDialRecord(coverFile: File, backgroundFile: File, success: (GetTGDialWallpaperData?) -> Unit, failure: (Throwable) -> Unit) {
        //自定义表盘记录(每个账号独享)
        val key = Constants.SPKey.customDialKey(
            userModel.getAccount(),
            userModel.getUserId()
        )
        val json = SPUtils.getInstance().getString(key)
        val alsaNex = if (!TextUtils.isEmpty(json)) {
            AppStateUtils.gson.fromJson<List<GetTGDialWallpaperData>>(json, object : TypeToken<List<GetTGDialWallpaperData>>() {}.type)
        } else {
            null
        }

        val currentDial = alsaNex?.firstOrNull {
            it.id == dial.id && it.customWatchId == dial.customWatchId
        }

        currentDial?.let {
            // Stored as file: URIs, for example "file:/.../7_3_COVER.png".
            it.coverImg = coverFile.toURI().toString()
            it.backgroundImg = backgroundFile.toURI().toString()
        }
        SPUtils.getInstance().put(key, AppStateUtils.gson.toJson(alsaNex))

        success.invoke(currentDial)
    }

    /**
     * Uploads the cover, then the background, each as a multipart part named "file". Both returned
     * URLs must be non-empty before the save request is sent with the ids, user id, URLs and
     * color.
     */
    private suspend fun uploadDialResource(coverFile: File, backgroundFile: File, success: (GetTGDialWallpaperData?) -> Unit, failure: (Throwable) -> Unit) {
        val textBody2 = coverFile.asRequestBody("image/jpg".toMediaTypeOrNull())
        val body2 = MultipartBody.Part.createFormData("file", coverFile.name, textBody2)
        val coverUrl = model.feedbackImgUpload(body2)

        val textBody = backgroundFile.asRequestBody("image/jpg".toMediaTypeOrNull())
        val body = MultipartBody.Part.createFormData("file", backgroundFile.name, textBody)
        val bgUrl = model.feedbackImgUpload(body)

        if (!TextUtils.isEmpty(bgUrl.data) && !TextUtils.isEmpty(coverUrl.data)) {
            val dialResponse = model.saveTGCustomWatchWallpaper(SaveTGDialCustomBody(
                dial.customWatchId,
                LoginSession.getUserId(),
                dial.id,
                bgUrl.data!!,
                coverUrl.data!!,
                color
            )
            )

            // dial is updated only after the server accepts, so the in-memory dial matches the
            // saved record.
            if (dialResponse.isSuccess) {
                dial.color = color
                dial.backgroundImg = bgUrl.data
                dial.coverImg = coverUrl.data
                success.invoke(dial)
            } else {
                failure.invoke(Throwable(dialResponse.message))
            }
        } else {
            failure.invoke(Throwable(app.getString(R.string.toast_save_failure)))
        }
    }

    /**
     * Runs only when both layers are loaded. It passes the SOURCE.bin path, not the background
     * path, together with the background bitmap.
     */
    fun withSourceBitmap(callback: (String, Bitmap) -> Unit) {
        if (sourceBitmap != null && textBitmap != null) {
            callback(sourceFile.absolutePath, sourceBitmap!!)
        }
    }

    fun getFileUri(context: Context, file: File): Uri {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(
                context,
                "com.skg.watchV9.fileProvider",
                file
            )
        } else {
            Uri.fromFile(file)
        }
    }

    fun isCircular(): Boolean {
        // Compared ignoring case. A missing config or shape counts as not circular.
        return "circular".equals(globalConfig?.deviceConfig?.shape, ignoreCase = true)
    }

    companion object
}
