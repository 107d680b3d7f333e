/*
 * Drives the detail screen for one watch dial: it downloads the dial file, sends it to the watch
 * through WearManager, and publishes each step as a DialStatusState through stateData. initDial
 * must run first, because it sets the lateinit dial that nearly every other method reads. syncDial
 * downloads the file when needed, then checks device support and free dial slots. It then either
 * sends the dial config or passes a list of installed dials to the screen via sendMessage, and the
 * screen may answer with replaceDial. Progress, install, error and completion events arrive on
 * syncListener, which is registered between onCreate and onDestroy; completion saves the dial
 * record through reportDownloadStatus.
 */
package com.valrevo.device.dial.detail

import android.app.Application
import android.os.Message
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileUtils
import com.skg.watchV9.R
import com.valrevo.device.ConfigModel
import com.valrevo.device.DeviceModel
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.dial.bean.Dial
import com.valrevo.device.dial.device.DeviceDialModel
import com.valrevo.download.DownloadModel
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import com.valrevo.wear.WearManager
import com.talbeto.sdk.exception.TGException
import java.io.File
import java.util.ArrayList
import javax.inject.Inject
import kotlin.math.min
import app.log.AppLog
import dial.state.DialStatusState
import belvalia.injection.DisplayState
import app.data.InstallListener
import app.data.WatchFaceInfo
import app.ext.showToast

class DialDetailViewModel @Inject constructor(
    private val app: Application,
    private val model: DialDetailModel,
    private val deviceModel: DeviceModel,
    private val stateModel: DeviceStateModel,
    private val userModel: UserModel,
    private val downloadModel: DownloadModel,
    private val dialModel: DeviceDialModel,
    private val configModel: ConfigModel,
) : BaseViewModel<DialDetailModel>(app, model) {

    private lateinit var dial: Dial
    /**
     * Set at the start of syncDial or replaceDial, where it makes later calls return early. It is
     * cleared when the sync fails, completes, or is handed to the screen.
     */
    var isSyncing = false
        private set
    /**
     * Holds the dials installed on the watch. It is refilled just before sendMessage 37 or 38, so
     * the screen receiving the message can read them.
     */
    val alsaNex = arrayListOf<DisplayState>()
    /**
     * A single mutable instance is reused for every update. Each step changes it with apply and
     * publishes the same object again, so fields a step leaves alone, such as progress or reason,
     * keep their earlier values.
     */
    private val dialState = DialStatusState(DialStatus.NOT_DOWNLOADED)

    private val stateLiveData: MutableLiveData<DialStatusState> = MutableLiveData()
    val stateData: LiveData<DialStatusState> = stateLiveData

    /**
     * Receives WearManager's sync events for the dial sync in progress.
     */
    private val syncListener = object : InstallListener {
        override fun onCompleted() {
            reportDownloadStatus()
        }

        override fun onError(e: Throwable?) {
            isSyncing = false
            // The reason defaults to 1; only a TGException with code 60000 supplies its own.
            // Reason 3 is reported as SYNC_COMPLETED, so a TGException with code 60000 and reason
            // 3 ends as SYNC_COMPLETED with reason 3, while any other exception ends as
            // SYNC_FAILED with reason 1.
            var code = 1
            if (e is TGException) {
                AppLog.error("error:${e.code}")
                if (e.code == 60000) {
                    code = e.reason
                }
            }
            // postValue may be called from any thread, unlike setValue, which is limited to the
            // main thread.
            stateLiveData.postValue(
                dialState.apply {
                    status = if (code == 3) DialStatus.SYNC_COMPLETED else DialStatus.SYNC_FAILED
                    reason = code
                }
            )
        }

        override fun onInstalling() {
            stateLiveData.postValue(
                dialState.apply {
                    status = DialStatus.INSTALLING
                }
            )
        }

        override fun onProgress(progress: Int) {
            stateLiveData.postValue(
                dialState.apply {
                    status = DialStatus.SYNCING
                    this.progress = progress
                }
            )
        }
    }

    /**
     * Returns true at once when this dial's file already exists; otherwise it returns the result
     * of downloadModel.download. Any exception is logged and becomes false, so syncDial can report
     * DOWNLOAD_FAILED.
     */
    private suspend fun downloadBaseDial(): Boolean {
        val url = dial.path
        if (hasDownloadedFile()) {
            return true
        }
        return try {
            stateLiveData.setValue(
                dialState.apply {
                    status = DialStatus.DOWNLOADING
                    progress = 0
                }
            )
            // Each progress value from the download callback is posted as DOWNLOADING with that
            // progress.
            downloadModel.download(url, getDialFile()) {
                stateLiveData.postValue(
                    dialState.apply {
                        status = DialStatus.DOWNLOADING
                        progress = it
                    }
                )
            }
        } catch (e: Exception) {
            AppLog.errorThrowable(e)
            false
        }
    }

    /**
     * The loading indicator stays up until the watch answers, and only status 0 counts as success.
     */
    fun applyDial(callback: (success: Boolean) -> Unit) {
        showLoading()
        WearManager.getInstance(app).switchDial(dial.id) { status ->
            dismissLoading()
            callback(status == 0)
        }
    }

    fun hasDownloadedFile(): Boolean {
        return getDialFile().exists()
    }

    /**
     * Calls back true only when the watch is connected and the reported energy is above 20. For
     * example, 21 passes, 20 or 0 shows the low-energy toast, and a negative value is treated as a
     * failed read.
     */
    fun checkConnectAndEnergy(callback: (connectedAndEnergy: Boolean) -> Unit) {
        launch(true, {
            if (!stateModel.isConnected()) {
                app.showToast(R.string.user_toast_not_connected)
                callback(false)
                return@launch
            }
            val energy = deviceModel.getEnerge()
            if (energy > 20) {
                callback(true)
            } else if (energy >= 0) {
                app.showToast(R.string.device_dial_energe_low_toast)
                callback(false)
            } else {
                app.showToast(R.string.device_get_energe_failure)
                callback(false)
            }
        }, {
            app.showToast(R.string.device_get_energe_failure)
            AppLog.errorThrowable(it)
        })
    }

    fun markDownloaded() {
        stateLiveData.setValue(
            dialState.apply {
                status = DialStatus.DOWNLOADED
            }
        )
    }

    /**
     * Removes the dial in this order: the server record, the local file, a refresh of user data,
     * then the watch copy. An exception from the server call skips the later steps; the error
     * branch then shows the API message when there is one.
     */
    fun deleteDial(callback: (deleted: Boolean) -> Unit) {
        launch(false, {
            showLoading()
            model.deleteDial(userModel.getUserId(), stateModel.deviceType!!, dial.id)
            FileUtils.delete(getDialFile())
            userModel.notifyRefresh()
            WearManager.getInstance(app).deleteDial(dial.id) {
                dismissLoading()
                callback(true)
                // NOT_DOWNLOADED is published only after the watch confirms the delete.
                stateLiveData.setValue(
                    dialState.apply {
                        status = DialStatus.NOT_DOWNLOADED
                    }
                )
            }
        }, {
            dismissLoading()
            if (it is ApiException) {
                app.showToast(it.message ?: app.getString(R.string.toast_network_error))
            } else {
                app.showToast(R.string.toast_network_error)
            }
            callback(false)
        })
    }

    /**
     * Publishes SYNCING at 0 and starts the transfer; all later states arrive through
     * syncListener. replace is 0 on the plain install paths and the replaceDial argument
     * otherwise.
     */
    private fun sendDialConfig(replace: Int) {
        stateLiveData.setValue(
            dialState.apply {
                status = DialStatus.SYNCING
                progress = 0
            }
        )

        // sortIndex carries the dial id, name carries the absolute file path, and selected carries
        // the dynamic flag.
        val config = WatchFaceInfo(0)
        config.sortIndex = dial.id
        config.name = getDialFile().absolutePath
        config.replacedDialId = replace
        config.selected = dial.dynamic
        WearManager.getInstance(app).syncDial(config)
    }

    val dialSize: Long get() = dial.size.toLong()

    /**
     * The local file name is the MD5 hex of the dial's download path, so a dial whose path changes
     * gets a new file. A file left in internal storage under the id-based name, such as
     * 7_watch.cfg for id 7, is moved to the new location whenever it is found.
     */
    private fun getDialFile(): File {
        val pathHash = EncryptUtils.encryptMD5ToString(dial.path)
        val file = File(app.getExternalFilesDir(null), "dial/$pathHash.watch")

        val oldFile = File(app.filesDir, String.format("%d_watch.cfg", dial.id))
        if (oldFile.exists()) {
            FileUtils.move(oldFile, file)
        }

        return file
    }

    private fun isDialSupported(): Boolean {
        // When this returns false, syncDial skips the slot and replace checks and installs
        // directly.
        return WearManager.getInstance(app).isSupported(21)
    }

    /**
     * Shares the isSyncing guard with syncDial and sends the config with the given id as the dial
     * to replace.
     */
    fun replaceDial(replaceId: Int) {
        if (isSyncing) {
            AppLog.debug("正在同步表盘")
            return
        }
        isSyncing = true
        launch(false, {
            sendDialConfig(replaceId)
        })
    }

    /**
     * Runs when the watch reports completion, and guests skip the upload. The finally block clears
     * isSyncing, posts SYNC_COMPLETED and refreshes user data even if saving the record or
     * uploading the flag throws.
     */
    private fun reportDownloadStatus() {
        launch(false, {
            try {
                model.saveDial(userModel.getUserId(), stateModel.deviceType!!, dial)
                if (!userModel.isGuestMode()) {
                    model.uploadDownloadSuccessFlag(userModel.getUserId(), dial.id)
                }
            } finally {
                isSyncing = false
                stateLiveData.postValue(dialState.apply {
                    status = DialStatus.SYNC_COMPLETED
                })
                userModel.notifyRefresh()
            }
        })
    }

    /**
     * The download is skipped when the file already exists; a failed download ends the sync with
     * DOWNLOAD_FAILED.
     */
    fun syncDial() {
        if (isSyncing) {
            AppLog.debug("正在同步表盘")
            return
        }
        isSyncing = true

        launch(false, {
            if (!hasDownloadedFile()) {
                // download base dial
                val downloaded = downloadBaseDial()
                if (!downloaded) {
                    AppLog.debug("下载表盘失败")
                    stateLiveData.setValue(dialState.apply {
                        status = DialStatus.DOWNLOAD_FAILED
                    })
                    isSyncing = false
                    return@launch
                }
            }

            // 检查是否支持
            if (!isDialSupported()) {
                sendDialConfig(0)
                return@launch
            }

            // Reached only on supported devices, just before the installed dial list is queried.
            stateLiveData.setValue(dialState.apply {
                status = DialStatus.SYNC_READY
            })

            val deviceAlsaNex = dialModel.getDials(stateModel.deviceType!!)
            if (dial.dynamic) {
                // an installed dial whose type bits (2-3) equal 2 gets replaced
                val replace =
                    deviceAlsaNex?.firstOrNull { ((it.height and 0xC) shr 2 == 2) }
                if (replace != null) {
                    AppLog.debug("替换动态表盘")
                    // isSyncing is cleared before the hand-off so a later replaceDial call is not
                    // rejected by its own guard; alsaNex exposes the installed dials for that
                    // choice.
                    isSyncing = false
                    alsaNex.clear()
                    alsaNex.addAll(deviceAlsaNex!!)
                    sendMessage(Message.obtain().apply {
                        what = 37
                        arg1 = replace.width
                    })
                    return@launch
                }
            }

            // A missing list counts as zero installed dials. When the count reaches the
            // capability's dialCount, for example 10 of 10, the screen gets message 38 instead of
            // an install. Dynamic dials that found nothing to replace also reach this check.
            if ((deviceAlsaNex?.size ?: 0) >= configModel.getCapability().dialCount) {
                AppLog.debug("表盘空间不足")
                isSyncing = false
                alsaNex.clear()
                alsaNex.addAll(deviceAlsaNex!!)
                sendMessage(38)
                return@launch
            }

            sendDialConfig(0)
        }, {
            isSyncing = false
            AppLog.errorThrowable(it)
        })
    }

    /**
     * Sets the dial first, so no other method may run before this one. The callback receives the
     * screen size and corner radius: 360 by 400 with radius 50 by default, overridden by the
     * device config. A circular screen uses half the shorter side, so 466 by 466 gives 233.
     */
    fun initDial(dial: Dial, callback: (Int, Int, Int) -> Unit) {
        this.dial = dial
        launch(false, {
            var width = 360
            var height = 400
            var borderRadius = 50
            val globalConfig = configModel.getGlobalConfig()
            if (globalConfig != null) {
                globalConfig.deviceConfig?.screenWidth?.let { width = it }
                globalConfig.deviceConfig?.screenHeight?.let { height = it }
                if (globalConfig.isCircular()) {
                    borderRadius = min(width, height) / 2
                } else {
                    globalConfig.deviceConfig?.corners?.let { borderRadius = it }
                }
            }
            callback(width, height, borderRadius)
            // A dial counts as DOWNLOADED if either a saved user record or a local file exists.
            stateLiveData.setValue(dialState.apply {
                val downloaded = model.getUserDial(userModel.getUserId(), stateModel.deviceType!!, dial.id)
                status = if (downloaded == null && !hasDownloadedFile()) {
                    DialStatus.NOT_DOWNLOADED
                } else {
                    DialStatus.DOWNLOADED
                }
            })
        })
    }

    /**
     * Paired with onDestroy, so the listener does not stay registered on the WearManager instance.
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
