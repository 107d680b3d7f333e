/*
 * Runs the watch binding sequence. startBind starts one coroutine that disconnects any current
 * watch, waits for Bluetooth, may scan for the MAC, connects, and gets a device id from the local
 * database, a local guest counter or the server. It then saves the device, runs the bind on the
 * watch and, for signed-in users, uploads device info. Each waiting step parks a continuation
 * behind bluetoothCallback, connectCallback, cancelCallback or a SearchScanListener, and the
 * listeners registered in onCreate resume it. Progress goes out as callback(bindState, phase):
 * phase 1 when a step starts, 2 when it ends, 3 on failure and 4 when the error was a
 * CancelBindException. Product and deviceMac must be set before startBind, and any failure goes
 * through performCancelProcess, which undoes the saved records.
 */
package com.valrevo.onboarding.bind

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.chart.PermissionUtils
import app.data.DeviceScanListener
import app.data.InputListener
import app.data.ResultListener
import app.device.BluetoothHelper
import app.event.DeviceEvents
import app.ext.showToast
import app.geometry.Size
import app.log.AppLog
import app.user.session.UserSession
import com.blankj.utilcode.util.SPUtils
import com.skg.watchV9.R
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.device.ConfigModel
import com.valrevo.device.DeviceModel
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.bean.DeviceConfig
import com.valrevo.device.bean.DeviceEntity
import com.valrevo.device.bean.DeviceInfo
import com.valrevo.devicelist.ManageModel
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.mvvm.base.livedata.SingleLiveEvent
import com.valrevo.onboarding.search.DeviceScanner
import com.valrevo.product.Product
import com.valrevo.user.UserModel
import com.valrevo.wear.WearManager
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import javax.inject.Inject
import kotlin.coroutines.resume

/**
 * 设备绑定视图模型，负责协调蓝牙启用、设备扫描、连接与绑定流程。
 */
class BindDeviceViewModel @Inject constructor(
    private val app: Application,
    private val bindModel: BindModel,
    private val deviceModel: DeviceModel,
    private val deviceStateModel: DeviceStateModel,
    private val userModel: UserModel,
    private val manageModel: ManageModel,
    private val configModel: ConfigModel
) : DataViewModel<BindModel>(app, bindModel) {

    /**
     * Set to false once a scan finds the watch, so a later startBind on this instance connects
     * without scanning again.
     */
    private var newBind = true
    /**
     * Device id that was current before binding; loadCacheDeviceId fills it and restoreCacheDevice
     * puts it back if the user still owns that device.
     */
    private var cacheDeviceId = 0L
    private var product: Product? = null
    /**
     * Its scanRecord is what bindWithDevice hands to verifyData; null when no entity was set.
     */
    private var deviceEntity: DeviceEntity? = null


    /**
     * Sent with the server bind and the device info upload; wearReadyListener.onResult replaces it
     * with its code when that is non-empty.
     */
    private var sn: String? = null
    /**
     * Sent with the server bind and written into DeviceInfo.sn; wearReadyListener.onResult
     * replaces it with its sn argument.
     */
    private var address: String? = null
    /**
     * startBind dereferences this with !!, so it must be set: it is the scan target, connect
     * address, database lookup key and part of the random_code_ and bt_mac_ preference keys.
     */
    private var deviceMac: String? = null
    /**
     * A positive value marks records that performCancelProcess must undo; that method sets it back
     * to 0.
     */
    private var serverDeviceId = 0L
    /**
     * Filled by bindListener.onSubmit during the on-watch bind; its ids go to uploadDeviceInfo and
     * its mac to pairing after success.
     */
    private var bindInfo: BindInfo? = null
    /**
     * Both connectDevice and disconnectDevice assign this field, so a later waiter replaces an
     * earlier one; cancellation clears it.
     */
    var connectCallback: ((Boolean) -> Unit)? = null
    /**
     * bluetoothStateReceiver calls it with true on STATE_ON and false on STATE_OFF.
     */
    var bluetoothCallback: ((Boolean) -> Unit)? = null
    /**
     * bindListener calls it with true from onSubmit and false from onFailed or onCancel, which
     * resumes bindWithDevice.
     */
    var cancelCallback: ((Boolean) -> Unit)? = null
    val bindErrorLiveData = SingleLiveEvent<Int>()
    /**
     * wearReadyListener.onError posts here only once bindState is 2 or more, and cancels bindJob
     * at the same time.
     */
    val connectErrorLiveData = SingleLiveEvent<Int>()
    /**
     * Cancelled by a connect error (bindState 2 or more) and by a Bluetooth-off broadcast.
     */
    private var bindJob: Job? = null

    var isSearchEnabled = false

    /**
     * handleStartBindError passes this as the first argument when it restores state after a
     * failure.
     */
    //0：空闲，1：开始绑定，2：检查蓝牙，3：搜索设备，4：连接设备，5：服务端绑定，6：设备端绑定，7：上传设备信息，8：完成
    var bindState = 0
    /**
     * Set by SearchScanListener to the name of the matching scanned device.
     */
    var deviceName: String? = null

    /**
     * randomCode is a plain constructor parameter, not a property, so it is not kept; onSubmit
     * saves the random code to preferences itself.
     */
    class BindInfo(val deviceId: String?, val type: String?, val sn: String?, randomCode: String?, val mac: String?)

    /**
     * When startBind's coroutine fails with this type, cancelBindProcess reports phase 4 instead
     * of 3.
     */
    class CancelBindException : Exception()

    fun setSn(sn: String?) {
        this.sn = sn
    }

    fun getSn(): String? = sn

    fun hasDeviceMac(): Boolean {
        // True only when a MAC is set and PermissionUtils reports it bonded; the !! is reached
        // only after the empty check.
        return !deviceMac.isNullOrEmpty() && PermissionUtils.isBluetoothDeviceBonded(deviceMac!!)
    }

    fun setDeviceMac(deviceMac: String?) {
        this.deviceMac = deviceMac
    }

    fun getDeviceMac(): String? = deviceMac


    fun setAddress(address: String?) {
        this.address = address
    }

    fun getAddress(): String? = address

    fun getBindModel(): BindModel = bindModel

    /**
     * 加载绑定设备id
     */
    fun loadCacheDeviceId() {
        // The session id is zeroed so no device is selected while a bind runs; restoreCacheDevice
        // reverses this.
        cacheDeviceId = UserSession.getCurrentDeviceId()
        UserSession.updateDeviceId(0)
    }

    fun clearCacheDeviceId() {
        cacheDeviceId = 0
        // Posting 0 tells deviceIdEvent observers that no device is selected.
        userModel.deviceIdEvent.postValue(cacheDeviceId)
    }

    /**
     * 设备验证，目前总是通过
     */
    private suspend fun preCheck(): Boolean {
        return true
    }

    /**
     * 检查蓝牙是否可用，未打开时等待蓝牙打开
     */
    private suspend fun ensureBluetoothAvailable(): Boolean {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        var enabled = adapter.isEnabled
        if (!enabled) {
            // Waits up to 12000 ms for the receiver to report STATE_ON or STATE_OFF; on timeout
            // withTimeout throws TimeoutCancellationException out of this method.
            enabled = withTimeout(12000L) {
                suspendCancellableCoroutine<Boolean> { continuation ->
                    bluetoothCallback = { result ->
                        if (continuation.isActive) {
                            // isActive stops a second broadcast from resuming an already resumed
                            // continuation.
                            continuation.resume(result)
                        }
                    }
                    continuation.invokeOnCancellation {
                        // Clearing the field on timeout or job cancel keeps later broadcasts away
                        // from a finished continuation.
                        bluetoothCallback = null
                    }
                    // Enabling comes after the callback is set, so a quick STATE_ON broadcast
                    // cannot arrive before anyone is waiting for it. adapter.enable() does nothing
                    // from Android 13 on, so the system's enable request is shown instead.
                    app.startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            }
        }
        return enabled
    }

    /**
     * 扫描设备
     */
    private suspend fun searchDevice(address: String): Boolean = suspendCancellableCoroutine { continuation ->
        val scanner = DeviceScanner.instance
        // The listener resumes true when a named device with the same address (ignoring case) is
        // found, and false when the scan fails or finishes.
        val listener = SearchScanListener(address, this, scanner, continuation)
        continuation.invokeOnCancellation {
            // On cancellation only the listener is removed; the scanner is not stopped here.
            scanner.removeOnScanListener(listener)
        }
        // The listener is added before startScan so that no early result is missed.
        scanner.addOnScanListener(listener)
        scanner.startScan(10)
    }

    /**
     * 查找本地已绑定的设备
     */
    private suspend fun findDbDevice(identifier: String): DBDeviceBean? {
        return bindModel.getBoundDevice(identifier)
    }

    /**
     * 连接设备
     */
    private suspend fun connectDevice(address: String): Boolean {
        if (!deviceModel.isServiceRunning()) {
            // The device service is opened first when not running, then WearManager is asked to
            // connect.
            deviceModel.openService()
        }
        return suspendCancellableCoroutine { continuation ->
            connectCallback = { result ->
                if (continuation.isActive) {
                    continuation.resume(result)
                }
            }
            continuation.invokeOnCancellation {
                connectCallback = null
            }
            val manager = WearManager.getInstance(app)
            // The !! throw if product, its sdkType or its type is null, which fails startBind
            // through its error handler.
            val connection = WearManager.ConnectionInfo(product?.sdkType!!, product?.type!!, address)
            manager.connectDevice(connection, true)
        }
    }

    /**
     * 断开设备连接
     */
    internal suspend fun disconnectDevice(): Boolean {
        val instance = WearManager.getInstance(app)
        if (!instance.isConnected) {
            // With no connection, disconnect is still called but true is returned without waiting
            // for a callback.
            instance.disconnectDevice()
            return true
        }
        // Otherwise the method waits on connectCallback; only onResult, onError or onProgress(0)
        // at bindState 4+ resumes it.
        return suspendCancellableCoroutine { continuation ->
            connectCallback = { result ->
                if (continuation.isActive) {
                    continuation.resume(result)
                }
            }
            continuation.invokeOnCancellation {
                connectCallback = null
            }
            WearManager.getInstance(app).disconnectDevice()
        }
    }

    /**
     * 绑定设备
     */
    fun startBind(callback: (Int, Int) -> Unit) {

        AppLog.debug("bind：${product?.type}, $deviceMac, $sn")
        bindJob = launch(false, {
            // Example for a guest whose watch is not in the database and with search off: the
            // callback receives (1,1), (1,2), (2,1), (2,2), (4,1), (4,2), (6,1), (6,2), (8,2). A
            // step returning false leaves the run block with isSuccess still false.
            var isSuccess = false
            bindState = 1
            callback.invoke(bindState, 1)
            try {
                // bindState is 1 here, so onProgress(0) cannot resume the disconnect wait; the
                // 4000 ms bound ends it, and the timeout and any other error are swallowed so
                // binding goes on.
                withTimeout(4000) {
                    disconnectDevice()
                }
            } catch (_: Throwable) {
            }
            // Assigned before isSuccess becomes true, so the config!! after the run block is
            // reached only when it is set.
            var config: DeviceConfig? = null
            run {
                // Reports step 1 as finished, still with bindState 1, before moving to 2.
                callback.invoke(bindState, 2)
                bindState = 2
                callback.invoke(bindState, 1)
                if (!ensureBluetoothAvailable()) {
                    AppLog.error("蓝牙未打开")
                    callback.invoke(bindState, 3)
                    return@run
                }
                callback.invoke(bindState, 2)
                // Searching only happens with search enabled (from the QR code), until one search
                // finds the watch. A miss is only logged and the connect is still attempted.
                if (newBind && isSearchEnabled) {
                    bindState = 3
                    callback.invoke(bindState, 1)
                    if (searchDevice(deviceMac!!)) {
                        newBind = false
                        callback.invoke(bindState, 2)
                    } else {
                        AppLog.error("没有找到设备")
                    }
                }
                bindState = 4
                callback.invoke(bindState, 1)
                if (!connectDevice(deviceMac!!)) {
                    AppLog.error("连接设备失败")
                    callback.invoke(bindState, 3)
                    return@run
                }
                callback.invoke(bindState, 2)
                // A watch already in the local database reuses its stored id and skips both the
                // guest id and the server bind.
                val dbDevice = findDbDevice(deviceMac!!)
                if (dbDevice != null) {
                    serverDeviceId = dbDevice.deviceId
                } else if (userModel.isGuestMode()) {
                    if (!preCheck()) {
                        AppLog.error("设备验证失败")
                        callback.invoke(bindState, 3)
                        return@run
                    }
                    // 游客模式使用本地生成的设备id
                    serverDeviceId = bindModel.getLastGuestDeviceId() + 1
                } else {
                    bindState = 5
                    callback.invoke(bindState, 1)
                    // bindWithServer returns 0 on any error, and the check below turns that into a
                    // failed step 5.
                    serverDeviceId = bindWithServer()
                    if (serverDeviceId <= 0) {
                        AppLog.error("服务端绑定失败")
                        callback.invoke(bindState, 3)
                        return@run
                    }
                    callback.invoke(bindState, 2)
                }
                val info = DeviceInfo(serverDeviceId, sn, deviceMac!!)
                info.type = product?.type!!
                // This overwrites the sn given to the constructor, so the saved record carries
                // address in that field.
                info.sn = address
                val deviceConfig = DeviceConfig.getDefaultConfig()
                config = deviceConfig
                // Capabilities are read after the connect and stored in the default config, which
                // is saved as JSON with the user device and given to configModel on success.
                deviceConfig.capability = WearManager.getInstance(app).getCapability()
                manageModel.saveUserDevice(
                    userModel.getUserId(), info, product?.sdkType!!,
                    product?.imgUrl ?: "", PermissionUtils.gson.toJson(deviceConfig)
                )
                manageModel.updateDeviceGlobalConfig(serverDeviceId, product?.type!!)
                bindState = 6
                callback.invoke(bindState, 1)
                if (!bindWithDevice()) {
                    AppLog.error("设备端绑定失败")
                    callback.invoke(bindState, 3)
                    return@run
                }
                callback.invoke(bindState, 2)
                // Upload errors are not caught here, so they go to the error handler below and the
                // bind is undone.
                if (!userModel.isGuestMode()) {
                    uploadDeviceInfo(callback)
                }
                isSuccess = true
            }

            if (!isSuccess) {
                // Every step that returns false ends up here, and the result is always reported as
                // (8, 3).
                performCancelProcess(false, callback)
                return@launch
            }
            // The new device becomes current, its config is stored, observers are refreshed and
            // DeviceEvents.onBound is sent with "auto".
            userModel.setCurrentDeviceId(serverDeviceId)
            configModel.setConfig(serverDeviceId, config!!)
            userModel.notifyRefresh()
            DeviceEvents.onBound(serverDeviceId, "auto")
            bindState = 8
            callback.invoke(bindState, 2)
            // When the watch reported a mac in onSubmit, it is saved under bt_mac_ plus deviceMac
            // and BluetoothHelper connects or pairs it.
            bindInfo?.mac?.let {
                SPUtils.getInstance().put("bt_mac_$deviceMac", it)
                BluetoothHelper.getInstance(app).connectOrPair(it, true)
            }
        }, { error: Throwable ->
            AppLog.errorThrowable(error)
            // CancelBindException reports phase 4 and any other error phase 3; both undo the
            // partial bind.
            cancelBindProcess(error is CancelBindException, callback)
        })
    }

    /**
     * 设备端绑定，广播数据校验通过时直接返回
     */
    private suspend fun bindWithDevice(): Boolean {
        // If verifyData accepts the scan record, the watch side counts as bound without waiting.
        if (WearManager.getInstance(app).verifyData(deviceEntity?.scanRecord)) {
            return true
        }
        // Otherwise pauseDevice is called and the coroutine waits with no timeout until
        // bindListener fires cancelCallback or the job is cancelled.
        return suspendCancellableCoroutine { continuation ->
            cancelCallback = { result ->
                if (continuation.isActive) {
                    continuation.resume(result)
                }
            }
            continuation.invokeOnCancellation {
                cancelCallback = null
            }
            WearManager.getInstance(app).pauseDevice()
        }
    }

    /**
     * 服务端绑定
     */
    private suspend fun bindWithServer(): Long {
        return try {
            bindState = 5
            val bind = bindModel.bindDevice(
                userModel.getUserId(), deviceMac!!,
                sn, product?.type!!, address
            ).data
            // A null response or id throws here and is caught below, so the caller gets 0 as well.
            bind?.id!!
        } catch (error: Throwable) {
            if (error is ApiException) {
                // Only ApiException messages are toasted; every error is logged and gives 0.
                error.message?.let { showToast(app, it) }
            }
            AppLog.errorThrowable(error)
            0L
        }
    }

    /**
     * 上传设备信息
     */
    private suspend fun uploadDeviceInfo(callback: (Int, Int) -> Unit) {
        bindState = 7
        callback.invoke(bindState, 1)
        bindModel.updateDeviceInfo(
            userModel.getUserId(),
            serverDeviceId,
            sn, bindInfo?.deviceId, bindInfo?.sn, bindInfo?.type
        )
        callback.invoke(bindState, 2)
    }

    /**
     * 取消绑定整个流程
     */
    internal fun cancelBindProcess(canceled: Boolean, callback: (Int, Int) -> Unit) {
        // If the cleanup itself throws, the handler still reports state 8 with 3 or 4, so the
        // caller gets a final callback either way.
        launch(true, {
            performCancelProcess(canceled, callback)
        }, { error: Throwable ->
            AppLog.errorThrowable(error)
            bindState = 8
            callback.invoke(bindState, if (canceled) 4 else 3)
        })
    }

    private suspend fun performCancelProcess(canceled: Boolean, callback: (Int, Int) -> Unit) {
        // Undo order: stop syncing if connected, unbind on the server and delete the record for
        // signed-in users, delete the local record and random code for any positive id, zero the
        // id, disconnect, then report. With serverDeviceId 0 only the sync stop, disconnect and
        // report run.
        if (deviceStateModel.isConnected()) {
            WearManager.getInstance(app).stopSync()
        }
        if (!userModel.isGuestMode() && serverDeviceId > 0) {
            bindModel.unbind(userModel.getUserId(), serverDeviceId)
            bindModel.deleteUserDevice(userModel.getUserId(), serverDeviceId)
        }
        if (serverDeviceId > 0) {
            bindModel.deleteUserDevice(userModel.getUserId(), serverDeviceId)
            SPUtils.getInstance().remove("random_code_$deviceMac")
        }
        serverDeviceId = 0
        WearManager.getInstance(app).disconnectDevice()
        bindState = 8
        callback.invoke(bindState, if (canceled) 4 else 3)
    }

    fun setProduct(product: Product?) {
        this.product = product
    }


    /**
     * 连接回调
     */
    private val wearReadyListener: ResultListener = object : ResultListener {
        override fun onProgress(state: Int) {
            AppLog.debug("connect, state=$state, bind state=$bindState")
            //正在绑定设备，连接失败(4, 0)
            if (bindState >= 4 && state == 0) {
                connectCallback?.invoke(false)
            }
        }

        override fun onResult(code: String?, address: String, sn: String?) {
            // When code is non-empty, sn takes code and address takes the callback's sn argument.
            if (!code.isNullOrEmpty() && code.isNotEmpty()) {
                this@BindDeviceViewModel.sn = code
                this@BindDeviceViewModel.address = sn
            }
            connectCallback?.invoke(true)
        }

        override fun onError(code: Int) {
            AppLog.debug("connect, errorCode=$code")
            connectCallback?.invoke(false)
            // From bindState 2 on, the error code reaches the UI and bindJob is cancelled, so the
            // bind ends even when nothing is waiting on connectCallback.
            if (bindState >= 2) {
                connectErrorLiveData.postValue(code)
                bindJob?.cancel("连接失败")
            }
        }
    }


    override fun onCreate() {
        super.onCreate()
        // The callback fields above are fired only from these listeners and this receiver, so
        // onCreate must run before startBind.
        WearManager.getInstance(app).addOnReadyListener(wearReadyListener)
        WearManager.getInstance(app)
            .addOnBindDeviceListener(bindListener)
        app.registerReceiver(
            bluetoothStateReceiver,
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        )
    }

    override fun onDestroy() {
        // Removes what onCreate added; unregisterReceiver throws IllegalArgumentException if the
        // receiver was never registered.
        app.unregisterReceiver(bluetoothStateReceiver)
        WearManager.getInstance(app).removeOnReadyListener(wearReadyListener)
        WearManager.getInstance(app)
            .removeOnBindDeviceListener(bindListener)
        super.onDestroy()
    }

    private fun resetCache() {
        deviceStateModel.reset()
        userModel.setCurrentDeviceId(0L)
    }

    fun restoreCacheDevice(callback: (Boolean) -> Unit) {
        // The callback gets true when there was no cached id (after resetting state) or the device
        // still belongs to the user, and false when it is gone; errors are only logged and the
        // callback is not called.
        launch(false, {
            if (cacheDeviceId <= 0) {
                resetCache()
                callback.invoke(true)
                return@launch
            }
            val deviceEn = manageModel.getUserDevice(userModel.getUserId(), cacheDeviceId)
            if (deviceEn != null) {
                UserSession.setCurrentDeviceId(cacheDeviceId)
                userModel.deviceIdEvent.postValue(cacheDeviceId)
                callback.invoke(true)
            } else {
                resetCache()
                callback.invoke(false)
            }
        }, { error: Throwable ->
            AppLog.errorThrowable(error)
        })
    }

    /**
     * 绑定回调
     */
    private val bindListener: InputListener = object : InputListener {

        override fun onConfirm() {
            AppLog.debug("开始绑定")
        }

        override fun onSubmit(
            deviceId: String?, type: String?,
            sn: String?, random: String?, mac: String?
        ) {
            AppLog.debug("绑定成功")
            random?.let {
                // Saved under random_code_ plus deviceMac; performCancelProcess removes that key
                // when it undoes a bind.
                SPUtils.getInstance().put("random_code_$deviceMac", it)
            }
            bindInfo = BindInfo(deviceId, type, sn, random, mac)
            cancelCallback?.invoke(true)
        }

        override fun onFailed(code: Int, message: String) {
            AppLog.debug("绑定失败：code=$code, message=$message")
            // The code is posted only from bindState 2 on, but cancelCallback gets false in every
            // case.
            if (bindState >= 2) {
                bindErrorLiveData.postValue(code)
            }
            cancelCallback?.invoke(false)
        }

        override fun onCancel() {
            AppLog.debug("取消绑定")
            cancelCallback?.invoke(false)
        }
    }

    /**
     * 蓝牙状态广播
     */
    private val bluetoothStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            if (BluetoothAdapter.ACTION_STATE_CHANGED == intent.action) {
                // A missing EXTRA_STATE counts as STATE_OFF, which resumes the Bluetooth wait with
                // false and cancels bindJob.
                when (intent.getIntExtra(
                    BluetoothAdapter.EXTRA_STATE,
                    BluetoothAdapter.STATE_OFF
                )) {
                    BluetoothAdapter.STATE_OFF -> {
                        AppLog.debug("蓝牙已关闭")
                        bluetoothCallback?.invoke(false)
                        // Turning Bluetooth off cancels the bind job at any step, not only during
                        // the Bluetooth wait.
                        bindJob?.cancel("蓝牙关闭了")
                    }
                    BluetoothAdapter.STATE_ON -> {
                        AppLog.debug("蓝牙已打开")
                        bluetoothCallback?.invoke(true)
                    }
                    BluetoothAdapter.STATE_TURNING_ON -> AppLog.debug("正在打开蓝牙")
                    BluetoothAdapter.STATE_TURNING_OFF -> AppLog.debug("正在关闭蓝牙")
                    else -> AppLog.debug("未知状态")
                }
            }
        }
    }

    fun isBinding(): Boolean {
        // States 1 to 7 count as binding; 0 is idle and 8 is finished, by success, failure or
        // cancel.
        return bindState != 0 && bindState != 8
    }

    fun getProduct(): Product? {
        return product
    }

    fun getApp(): Application {
        return app
    }

    fun getDeviceEntity(): DeviceEntity? {
        return deviceEntity
    }

    fun setDeviceEntity(deviceEntity: DeviceEntity?) {
        this.deviceEntity = deviceEntity
    }

    fun bindHelp(errorType: Int, callback: (String) -> Unit) {
        // The callback runs only when the help data is non-null; an ApiException toasts its
        // message, or the network text, and posts status 3, while other errors toast only the
        // network text.
        launch(true, {
            val help = bindModel.getBindHelpByErrorType(errorType).data
            if (help != null) {
                callback.invoke(help)
            }
        }, { error: Throwable ->
            if (error is ApiException) {
                showToast(
                    app, error.message ?: app.getString(R.string.toast_network_error)
                )
                postStatus(3)
            } else {
                showToast(app, R.string.toast_network_error)
            }
        })
    }

    fun getStepList(): ArrayList<Size> {
        // Example: a signed-in user with a TG product gets sizes 4, 5, 6; a guest whose product is
        // neither TG nor ZH gets only 4.
        val result = ArrayList<Size>()
        result.add(Size(4))
        if (!userModel.isGuestMode()) {
            result.add(Size(5))
        }
        if (product?.isTG() != true && product?.isZH() != true) {
            return result
        }
        result.add(Size(6))
        return result
    }

    /**
     * 按地址查找设备的扫描监听器，查找结果通过挂起的协程返回。
     */
    class SearchScanListener(
        private val address: String,
        private val model: BindDeviceViewModel,
        private val scanner: DeviceScanner,
        private val cont: CancellableContinuation<Boolean>
    ) : DeviceScanListener {

        /**
         * 处理扫描到设备的回调。
         *
         * 名称非空且地址匹配（忽略大小写）时记录设备名称、停止扫描并以 true 恢复协程。
         */
        override fun onDeviceFound(entity: DeviceEntity) {
            if (!(entity.name ?: "").isNullOrEmpty() && address.equals(entity.address, ignoreCase = true)) {
                model.deviceName = entity.name
                // Once this resumes, isActive is false, so a second match or a later finish or
                // failure on this listener does not resume again.
                scanner.stopScanSync(false)
                if (cont.isActive) cont.resume(true)
            }
        }

        /**
         * 扫描失败时移除监听并以 false 恢复协程。
         */
        override fun onScanFailed(errorCode: Int) {
            scanner.removeOnScanListener(this)
            if (cont.isActive) cont.resume(false)
        }

        /**
         * 扫描结束后的收尾处理。
         */
        override fun onScanFinished() {
            scanner.removeOnScanListener(this)
            if (cont.isActive) cont.resume(false)
        }
    }
}
