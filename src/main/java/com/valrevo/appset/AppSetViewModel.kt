/*
 * Backs an app settings screen. It fetches guide URLs from AppSetModel and opens them in a web
 * page through ARouter, measures and formats the app's cache size, reports guest mode, and logs
 * the user out. Network work runs through the base class's launch with a dialog shown. An
 * ApiException's message becomes a toast, and any other failure shows a generic network error.
 * Logout clears session state, stops the device service, and then posts false to loginState
 * observers before calling back with the former username.
 */
package com.valrevo.appset

import com.alibaba.android.arouter.launcher.ARouter
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ext.showToast
import app.user.session.UserSession
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.skg.watchV9.R
import com.valrevo.device.DeviceModel
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import javax.inject.Inject

class AppSetViewModel @Inject constructor(
    val app: Application,
    val appSetModel: AppSetModel,
    private val userModel: UserModel,
    val deviceModel: DeviceModel,
) : BaseViewModel<AppSetModel>(app, appSetModel) {

    private val logoutEvent = MutableLiveData<Map<String, String>>()

    /** False once logout has reset the session. */
    private val loginStateEvent = MutableLiveData<Boolean>()

    /**
     * Exposes the mutable event as read-only LiveData, so observers cannot post values themselves.
     */
    fun loginState(): LiveData<Boolean> = loginStateEvent

    /**
     * 获取常见问题
     */
    fun fetchFaq() {
        // The error lambda receives any exception thrown inside the block, including a failed
        // request.
        launch(showDialog = true, block = {

            val bgProtectUrl = appSetModel.backgroundProtect()

            if (bgProtectUrl.data.isNullOrEmpty()) {
                // A null or empty URL stops here before navigation, so no web page opens with a
                // blank address.
                showToast(app, "invalid data")
                return@launch
            }

            ARouter.getInstance().build("/web/activity")
                .withString("web_title", app.getString(R.string.common_problem_activity_back))
                .withString("web_url", bgProtectUrl.data)
                .withBoolean("show_feedback", true)
                .navigation(app)

        }, error = { e ->
            if (e is ApiException) {
                // An ApiException with no message falls back to the generic network error text.
                val errorMessage = e.message ?: app.getString(R.string.toast_network_error)
                showToast(app, errorMessage)
            } else {
                showToast(app, R.string.toast_network_error)
            }
        }
        )
    }

    /**
     * 获取后台保活教程
     */
    fun openBackgroundProtect() {
        // Returns before launch when offline, so no dialog or request starts.
        if (!NetworkUtils.isConnected()) {
            showToast(app, R.string.please_check_network_connection)
            return
        }
        launch(showDialog = true, block = {

            val bgProtectUrl = appSetModel.androidBackgroundProtect()

            if (bgProtectUrl.data.isNullOrEmpty()) {
                // Otherwise the URL gets a brand query parameter holding Build.BRAND lowercased
                // with the default locale.
                showToast(app, "invalid data")
                return@launch
            }

            ARouter.getInstance().build("/web/activity")
                .withString("web_title", app.getString(R.string.device_keep_alive_guide))
                .withString("web_url", bgProtectUrl.data + "?brand=${Build.BRAND.lowercase(Locale.getDefault())}")
                .navigation(app)

        }, error = { e ->
            if (e is ApiException) {
                val errorMessage = e.message ?: app.getString(R.string.toast_network_error)
                showToast(app, errorMessage)
            } else {
                showToast(app, R.string.toast_network_error)
            }
        })

    }

    /**
     * Deletes children depth-first before the directory itself, since File.delete fails on a
     * non-empty directory. The first failed child returns false and leaves the remaining entries
     * in place. A null file returns false.
     */
    fun deleteRecursively(file: File?): Boolean {
        return if (file != null) {
            if (file.isDirectory) {
                for (child in file.list()) {
                    if (!deleteRecursively(File(file, child))) {
                        return false
                    }
                }
                // The result of deleting the now-emptied directory becomes the return value.
                file.delete()
            } else {
                file.delete()
            }
        } else {
            false
        }
    }

    /**
     * Treats size as bytes and divides by 1024 per unit. For example, 1572864.0 gives megaByte
     * 1.5, and since gigaByte is below 1 the result is "1.50MB". Anything of 1024 GB or more is
     * shown in TB.
     */
    fun formatSize(size: Double): String {
        val megaByte = size / 1024 / 1024
        val gigaByte = megaByte / 1024
        if (gigaByte < 1) {
            // Building the BigDecimal from the double's string form rounds the printed decimal,
            // half up, to two places.
            val result2 = BigDecimal(megaByte.toString())
            return result2.setScale(2, RoundingMode.HALF_UP)
                .toPlainString() + "MB"
        }
        val teraBytes = gigaByte / 1024
        if (teraBytes < 1) {
            val result3 = BigDecimal(gigaByte.toString())
            return result3.setScale(2, RoundingMode.HALF_UP)
                .toPlainString() + "GB"
        }
        val result4 = BigDecimal.valueOf(teraBytes)
        return result4.setScale(2, RoundingMode.HALF_UP)
            .toPlainString() + "TB"
    }

    /**
     * Sums file lengths recursively, and directory entries add nothing of their own. A null file,
     * a plain file whose listFiles gives null, and an empty directory all give 0.
     */
    fun calculateSize(file: File?): Long {
        var totalSize: Long = 0
        if (file != null) {
            val files = file.listFiles()
            if (files != null) {
                if (files.isEmpty()) return totalSize

                for (f in files) {
                    if (f.isDirectory) {
                        totalSize += calculateSize(f)
                    } else {
                        totalSize += f.length()
                    }
                }
            }
        }
        return totalSize
    }

    /**
     * 判断是否游客模式
     */
    fun isGuestMode(): Boolean {
        return userModel.isGuestMode()
    }

    fun getCacheSize(context: Context): String {
        // Internal cache is always counted, and external cache only when storage is mounted. A
        // null externalCacheDir counts as 0.
        var cacheSize = calculateSize(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            cacheSize += calculateSize(context.externalCacheDir)
        }
        return formatSize(cacheSize.toDouble())
    }

    /**
     * 账号退出
     */
    fun logout(callback: (String) -> Unit) {
        launch {

            val loginResult = UserSession.getLoginResult()
            // Read the user name before the session is reset
            val username = loginResult?.username.orEmpty()
            UserSession.resetSession()
            deviceModel.closeService()
            SPUtils.getInstance().put("upload_data_to_google_fit_tip", false)
            // postValue can be called from any thread. Observers see false only after the session
            // reset and service shutdown.
            loginStateEvent.postValue(false)
            // Receives an empty string when there was no login result.
            callback(username)
        }
    }
}
