/*
 * Runs a firmware upgrade for a connected device: it asks the server for an update, checks the
 * connection and battery, downloads the package into an app-specific "ota" folder and hands it to
 * WearManager for transfer. Transfer progress, errors and completion come back through
 * otaProcessListener, which is registered in onCreate and removed in onDestroy. The server is told
 * of the start (flag 1) after a fresh download and of completion (flag 2) when the transfer
 * finishes. Call checkUpdate() before otaUpdate(), because the download and report steps read
 * otaInfo and use non-null assertions on it.
 */
package com.valrevo.device.ota

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.data.FileTask
import app.data.FileTransferListener
import app.ext.showToast
import app.log.AppLog
import com.blankj.utilcode.util.EncryptUtils
import com.skg.watchV9.R
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.device.DeviceModel
import com.valrevo.device.DeviceStateModel
import com.valrevo.download.DownloadModel
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.wear.WearManager
import java.io.File
import javax.inject.Inject

/**
 * Ota升级ViewModel
 */
class OtaViewModel @Inject constructor(
    val app: Application,
    val model: OtaModel,
    val deviceModel: DeviceModel,
    private val stateModel: DeviceStateModel,
    private val deviceStateModel: DeviceStateModel,
    val downloadModel: DownloadModel,
) : DataViewModel<OtaModel>(app, model) {

    /** OTA更新信息 */
    val otaInfoLiveData = MutableLiveData<OtaInfo?>()

    /** 当前固件版本号 */
    val otaMessageLiveData = MutableLiveData<String?>()

    /** 基础表盘下载进度 */
    val downloadProgressLiveData = MutableLiveData<Int>()

    /** 基础表盘升级进度 */
    val otaProgressLiveData = MutableLiveData<Int>()

    /** OTA升级状态 */
    val otaStatusLiveData = MutableLiveData<OtaStatus?>()


    /** 是否正在升级 */
    var upgrading = false
        /**
         * Set to true by otaUpdate and cleared on download failure, transfer error or success, so
         * it blocks a second upgrade while one is running.
         */
        private set

    /** 是否升级完 */
    var otaCompleted = false
        private set

    /** OTA升级信息 */
    var otaInfo: OtaInfo? = null

    /**
     * Callbacks use postValue, which is safe to call from any thread.
     */
    private val otaProcessListener: FileTransferListener = object : FileTransferListener {
        override fun onFileProgress(currentIndex: Int, count: Int) {
            fileProgressLiveData.postValue(OtaFileInfo(currentIndex, count))
        }

        override fun onProgress(progress: Int) {
            otaProgressLiveData.postValue(progress)
        }

        // Resetting upgrading here lets the user start otaUpdate again after a failed transfer.
        override fun onError(e: Throwable?) {
            otaStatusLiveData.postValue(OtaStatus.OTA_FAIL)
            upgrading = false
        }

        // Completion goes through the server report; onOtaSuccess runs only after that report
        // returns or fails.
        override fun onCompleted() {
            reportDone()
        }
    }

    val fileProgressLiveData = MutableLiveData<OtaFileInfo>()

    private val otaDir = File(app.getExternalFilesDir(null), "ota")

    private val deviceInfoLiveData = MutableLiveData<DBDeviceBean?>()
    /**
     * Is 0 until checkUpdate has stored update info.
     */
    val fileSize: Long get() = otaInfo?.fileSize ?: 0

    init {
        // 获取本地设备信息
        loadDeviceInfo()
    }

    /** 检查OTA更新 */
    fun checkUpdate() {
        // The field copy is what the download, file naming and reporting steps read; the LiveData
        // only feeds the UI.
        checkUpdate { info ->
            otaInfo = info
            otaInfoLiveData.value = otaInfo
        }
    }

    /** 检查连接状态和电量 */
    fun checkConnectAndEnergy(callback: (result: Boolean) -> Unit) {
        launch(true, {
            if (stateModel.isConnected().not()) {
                showToast(app, R.string.user_toast_not_connected)
                callback.invoke(false)
            } else {
                // 检查电量，电量不低于30才允许升级
                val energy = deviceModel.getEnerge()
                // Readings of 30 or more allow the upgrade, 0..29 count as low battery, and
                // anything else, such as -1, counts as a failed read. For example, 45 gives true,
                // 12 gives the low-battery toast and -1 gives the read-failure toast.
                if (energy >= 30) {
                    callback.invoke(true)
                } else if (energy in 0..29) {
                    showToast(app, R.string.device_ota_energe_low_toast)
                    callback.invoke(false)
                } else {
                    showToast(app, R.string.device_get_energe_failure)
                    callback.invoke(false)
                }
            }
        }, {
            showToast(app, R.string.device_get_energe_failure)
        }
        )
    }

    /**
     * 异步检查固件更新
     * @param callback 检查结果回调
     */
    fun checkUpdate(callback: (info: OtaInfo?) -> Unit) {
        launch(true, {
            // 读取当前固件版本号
            val firmwareVersion = deviceModel.getFirmwareVersion() ?: run {
                callback.invoke(null)
                return@launch
            }
            otaMessageLiveData.postValue(firmwareVersion)
            // 线上检测固件版本号
            val deviceType = deviceStateModel.deviceType!!
            val bluetoothMac = deviceStateModel.getMac()
            val diffUpdate = model.isDiffUpdate()
            val otaResult = model.checkOTAUpdate(
                deviceType, firmwareVersion, bluetoothMac!!, diffUpdate
            )
            callback.invoke(otaResult.data)
            // Stores the offered fileVersion, which is null when the server returns no update
            // data.
            deviceStateModel.setDeviceId(otaResult.data?.fileVersion)
        }, { e ->
            if (e is ApiException) {
                // Code 4900 clears the stored value without a toast; other API errors show the
                // server message or the network-error fallback.
                if (e.code == 4900) {
                    deviceStateModel.setDeviceId(null)
                } else {
                    showToast(app, e.message ?: app.getString(R.string.toast_network_error))
                }
            } else {
                showToast(app, R.string.toast_network_error)
            }
            callback.invoke(null)
        })
    }

    /**
     * 下载升级文件
     * @return 下载成功返回 true；失败返回 false
     */
    suspend fun downloadOtaFile(): Boolean {
        val filePath = otaInfo?.filePath
        if (filePath == null) {
            AppLog.error("基础表盘下载地址为空！！！")
            return false
        }

        // An existing cached file short-circuits to true, and in that case no start report is
        // sent.
        return if (isOtaFileDownloaded()) {
            true
        } else {
            // The flag is set only when download returns true, so the finally block reports the
            // start only after a successful download; an exception yields false.
            var downloaded = false
            try {
                // A direct value assignment must run on the main thread, unlike the postValue
                // calls in the progress callback.
                downloadProgressLiveData.value = 0
                downloadModel.download(filePath, getOtaFile()) {
                    downloadProgressLiveData.postValue(it)
                }.also { downloaded = it }
            } catch (e: Exception) {
                AppLog.errorThrowable(e)
                false
            } finally {
                // 下载出错时不上报开始升级
                if (downloaded) reportStart()
            }
        }
    }

    /**
     * 升级文件的本地路径
     */
    fun getOtaFile(): File {
        // Naming the file by the MD5 of the download URL means the same URL reuses the cached file
        // and a new URL gets a new file.
        val fileName = EncryptUtils.encryptMD5ToString(otaInfo?.filePath) + ".ota"
        return File(otaDir, fileName)
    }

    /**
     * 检查升级文件是否已下载
     */
    fun isOtaFileDownloaded(): Boolean = getOtaFile().exists()

    /**
     * OTA升级
     */
    fun otaUpdate() {
        if (upgrading) {
            AppLog.debug("正在OTA升级")
            return
        }

        upgrading = true
        otaStatusLiveData.postValue(OtaStatus.OTA_STARTED)

        launch { // 下载基础OTA文件
            // DOWNLOAD_SUCCESS is posted only when a download actually ran in this call.
            if (isOtaFileDownloaded().not()) {
                val success = downloadOtaFile()
                if (!success) {
                    AppLog.debug("下载OTA文件失败")
                    upgrading = false
                    otaStatusLiveData.postValue(OtaStatus.DOWNLOAD_FAIL)
                    return@launch
                }
                otaStatusLiveData.postValue(OtaStatus.DOWNLOAD_SUCCESS)
            }

            val newVersion = otaInfo!!.fileVersion
            val filePath = getOtaFile().absolutePath
            val fileTask = FileTask(filePath)
            // The target version string is put in the task's checksum field, and completed is true
            // when the device already reports that version. For example, "1.2.0" on both sides
            // gives completed = true.
            fileTask.checksum = newVersion

            val currentVersion = deviceModel.getFirmwareVersion()
            fileTask.completed = newVersion == currentVersion

            WearManager.getInstance(app).sendEntity(fileTask)
        }
    }


    /**
     * 上报开始升级
     */
    fun reportStart() = reportOTAFlag(otaInfo!!.fileVersion, 1)

    /**
     * 上报OTA升级标识
     * @param updatedVersion 升级的版本号
     * @param flag 1：OTA升级开始/2：OTA升级成功
     */
    fun reportOTAFlag(updatedVersion: String?, flag: Int) {
        // The current firmware version comes from the value checkUpdate posted, or an empty string
        // if none was posted.
        launch(false, {
            val deviceType = deviceStateModel.deviceType!!
            val bluetoothMac = deviceStateModel.getMac()
            val otaResult = model.reportOTAFlag(
                deviceType,
                otaMessageLiveData.value ?: "",
                bluetoothMac.orEmpty(),
                updatedVersion.orEmpty(),
                flag
            )
            if (otaResult.isSuccess) {
                AppLog.debug("上报OTA标识成功, flag=${flag}")
            }
            // Flag 2 ends the upgrade whether the report succeeds or throws, so completion shown
            // in the UI does not depend on the network.
            if (flag == 2) onOtaSuccess()
        }, { e ->
            AppLog.debugThrowable(e)
            if (flag == 2) onOtaSuccess()
        })
    }

    /**
     * 上报升级完成
     */
    fun reportDone() = reportOTAFlag(otaInfo!!.fileVersion, 2)

    /**
     * OTA升级成功
     */
    fun onOtaSuccess() {
        upgrading = false
        otaCompleted = true

        otaStatusLiveData.postValue(OtaStatus.OTA_SUCCESS)
    }


    private fun loadDeviceInfo() {
        launch {
            val deviceInfo = model.getDeviceInfo()
            // A null result leaves any earlier device info in place.
            if (deviceInfo != null) {
                deviceInfoLiveData.value = deviceInfo
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Each registration here is paired with the removal in onDestroy, which runs before
        // super.onDestroy so callbacks stop reaching this ViewModel.
        WearManager.getInstance(app).addOnOtaProcessListener(otaProcessListener)
    }

    override fun onDestroy() {
        WearManager.getInstance(app).removeOnOtaProcessListener(otaProcessListener)
        super.onDestroy()
    }
}
