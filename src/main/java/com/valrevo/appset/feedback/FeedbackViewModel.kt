/*
 * Backs a feedback screen: it loads the problem types into styles, keeps a list of compressed
 * screenshot files in imagePaths, and on submit uploads those images and, when enabled, a zip of
 * recent log files before posting the form. selectImage and removeImage edit imagePathList and
 * republish it, and submit reads that same list inside its coroutine. Failures in loading or
 * submitting end in a toast showing the server message or a generic network error.
 */
package com.valrevo.appset.feedback

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chart.PermissionUtils
import app.date.DateUtils
import app.date.PrefKeys
import app.ext.showToast
import app.log.AppLog
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ZipUtils
import com.skg.watchV9.R
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Date
import javax.inject.Inject

/**
 * Description:意见反馈
 */
class FeedbackViewModel @Inject constructor(val app: Application, val model: FeedbackModel, private val userModel: UserModel) : BaseViewModel<FeedbackModel>(app, model) {
    /**
     * Filled by loadProblemTypes; a response with no data becomes an empty list.
     */
    private val mutableStyles = MutableLiveData<ArrayList<FeedbackStyleEnty>>()
    private var logUploadEnabled = false
    val styles: LiveData<ArrayList<FeedbackStyleEnty>> = mutableStyles
    /**
     * The LiveData below wraps this same list object, so each change is announced by assigning the
     * list to its value again, which makes observers run.
     */
    private val imagePathList = arrayListOf<String>()
    private val mutableImagePaths = MutableLiveData<List<String>>(imagePathList)
    val imagePaths: LiveData<List<String>> = mutableImagePaths

    fun removeImage(imageUrl: String) {
        imagePathList.remove(imageUrl)
        mutableImagePaths.value = imagePathList
    }

    fun getLogFiles(): List<File>? {
        // Null when the device has no external media directory; mkdirs makes sure the log folder
        // exists before it is listed.
        var logDir = app.externalMediaDirs.firstOrNull()?.let { File(it, "log").apply { mkdirs() } }
        return logDir?.listFiles()?.filterTo(arrayListOf()) {
            // Keeps only files modified after the cutoff that DateUtils.addDays gives for minus
            // three days from now.
            it.lastModified() > DateUtils.addDays(Date(), -3).time
        }
    }

    fun loadProblemTypes() {
        launch(true, {
            val data: BaseResponse<ArrayList<FeedbackStyleEnty>> =
                model.getFeedbackStyles()
            mutableStyles.postValue(data.data ?: arrayListOf())
        }, {
            when (it) {
                is ApiException -> {
                    app.showToast(it.message ?: app.getString(R.string.toast_network_error))
                }

                else -> {
                    app.showToast(R.string.toast_network_error)
                }
            }
        })
    }

    fun isLogUploadEnabled(): Boolean {
        return logUploadEnabled
    }

    private suspend fun uploadLogFile(): String? {
        val logFiles = getLogFiles()
        // With no recent logs nothing is zipped or uploaded, and submit leaves app_log out.
        if (logFiles.isNullOrEmpty()) {
            return null
        }
        // getLogFiles has already returned null when there is no external media directory, so the
        // parent path is present here.
        val logZipFile = File(app.externalMediaDirs.firstOrNull()?.absolutePath, "log.zip")
        // Removes a leftover archive so the new zip holds only the current files.
        if (logZipFile.exists()) {
            logZipFile.delete()
        }
        withContext(Dispatchers.IO) {
            try {
                ZipUtils.zipFiles(logFiles, logZipFile)
            } catch (e: Exception) {
                // A zip failure is only logged, and the upload below still runs.
                AppLog.debugThrowable(e)
            }
        }
        val fileUrl = model.uploadLogFile(logZipFile)
        // The archive is deleted once the upload call returns.
        if (logZipFile.exists()) {
            logZipFile.delete()
        }
        return fileUrl
    }

    fun selectImage(bitmap: Bitmap) {
        launch {
            val file = withContext(Dispatchers.IO) {
                val filePic: File
                var newBitmap = bitmap
                // Only images both wider and taller than 1080 are scaled. Taking the larger ratio
                // makes the shorter side 1080: 4000x3000 gives max(0.27, 0.36) = 0.36 and a
                // 1440x1080 result.
                if (bitmap.width > 1080 && bitmap.height > 1080) { // 原图大小超过1080 才压缩

                    // 计算缩放比例
                    val scale = Math.max(1080.0f / bitmap.width, 1080.0f / bitmap.height)
                    // 生成缩放后的新的 Bitmap
                    val scaleBitmap = ImageUtils.scale(bitmap, scale, scale, true)
                    newBitmap = scaleBitmap
                }
                val fileDir = File(app.cacheDir, "temp_img")
                if (!fileDir.exists()) {
                    fileDir.mkdirs()
                }
                // The millisecond timestamp keeps the names of separate picks apart.
                filePic = File(fileDir, "feedback_${Date().time}.jpg")
                ImageUtils.save(newBitmap, filePic, Bitmap.CompressFormat.JPEG, 80)
                return@withContext filePic
            }
            // This runs after the IO work has finished, when the path is added and the list is
            // republished.
            imagePathList.add(file.path)
            mutableImagePaths.value = imagePathList
        }
    }

    fun setLogUploadEnabled(enabled: Boolean) {
        logUploadEnabled = enabled
    }

    fun submit(type: Int, suggestString: String, mobile: String?, email: String?, addSuccess: () -> Unit) {
        val params = HashMap<String, Any>()
        params["description"] = suggestString
        params["feedback_type"] = type
        val name = SPUtils.getInstance().getString(PrefKeys.username)
        params["name"] = name
        // getUserId is converted to Int for the userId field.
        params["userId"] = userModel.getUserId().toInt()
        params["email"] = email ?: ""
        params["mobile"] = mobile ?: ""
        launch(true, {
            if (imagePathList.isNotEmpty()) {
                // Each path is uploaded in list order, and the returned values are sent as one
                // JSON array string.
                params["img_path"] = PermissionUtils.gson.toJson(imagePathList.map { model.uploadImage(it) })
            }
            if (isLogUploadEnabled()) {
                val logFileUrl = uploadLogFile()
                // A null or empty log URL leaves app_log out rather than failing the submit.
                if (!logFileUrl.isNullOrEmpty()) {
                    params["app_log"] = logFileUrl
                }
            }
            model.submitFeedback(params)
            // This runs only after submitFeedback returns. If that call throws, the second lambda
            // shows a toast instead.
            addSuccess()
        }, {
            when (it) {
                is ApiException -> {
                    app.showToast(it.message ?: app.getString(R.string.toast_network_error))
                }

                else -> {
                    app.showToast(R.string.toast_network_error)
                }
            }
        })
    }

}
