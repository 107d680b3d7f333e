/*
 * Drives the watch binding flow for one product, serial number and MAC. The flow runs from
 * disconnecting any current device, through checking Bluetooth, scanning and connecting, to
 * getting a bind ID, storing the device and binding on the watch itself. startBind runs these
 * steps in one coroutine job and reports each one to its caller as a (bindState, event) pair,
 * while bindState tells the listeners which step is in progress. Suspending steps park their
 * continuation in a callback field (connectCallback, bindCallback, btStateCallback), which the
 * DeviceManager listeners and the Bluetooth broadcast receiver invoke to resume them. Listeners
 * and receiver are registered in onCreate and removed in onDestroy, and performCancelProcess rolls
 * back stored data when a step fails.
 */
package com.valrevo.bind.bind

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import chart.BarChartUtil
import com.blankj.utilcode.util.SPUtils
import com.skg.watchV9.R
import com.valrevo.bind.search.DeviceScanner
import com.valrevo.bind.selectproduct.Product
import com.valrevo.device.DeviceModel
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.LocalConfigModel
import com.valrevo.device.bean.DeviceConfig
import com.valrevo.device.bean.DeviceEntity
import com.valrevo.device.bean.DeviceInfo
import com.valrevo.device.bean.GlobalConfig
import com.valrevo.device.manage.ManageModel
import com.valrevo.manager.DeviceManager
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.mvvm.base.livedata.SingleLiveEvent
import com.valrevo.user.UserModel
import device.BindDeviceListener
import device.BluetoothMacHelper
import device.DeviceLanguageHelper
import device.ReadyListener
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import logger.Logger
import com.valrevo.bind.bind.BindMenuItem
import utils.AppStateUtils

class BindDeviceViewModel @Inject constructor(
    val app: Application,
    model: BindModel,
    private val deviceModel: DeviceModel,
    private val deviceStateModel: DeviceStateModel,
    private val userModel: UserModel,
    private val manageModel: ManageModel,
    private val localConfigModel: LocalConfigModel
) : DataViewModel(app, model) {

    val bindModel = model

    /**
     * 连接错误码
     */
    val bindStateEvent = SingleLiveEvent<Int>()

    /**
     * 绑定错误
     */
    val bindErrorEvent = SingleLiveEvent<Int>()

    /**
     * 手表MAC
     */
    var mac: String? = null

    /**
     * 手表SN
     */
    var sn: String? = null

    /**
     * 产品
     */
    var product: Product? = null

    /**
     * 当前绑定状态
     * 0: 默认
     * 1: 开始绑定
     * 2: 检查蓝牙
     * 3: 搜索设备
     * 4: 连接设备
     * 5: 服务端绑定
     * 6: 设备绑定
     * 7: 上传绑定信息
     * 8: 结束
     */
    private var bindState = 0

    /**
     * Job of the running startBind coroutine; Bluetooth turning off, connection errors and
     * cancelBind all cancel the flow through this reference.
     */
    private var bindJob: Job? = null

    /**
     * 是否需要绑定
     */
    var needBind = false

    /**
     * 是否首次绑定
     */
    private var firstBind = true

    /**
     * 连接回调
     */
    private var connectCallback: ((Boolean) -> Unit)? = null

    /**
     * 监听连接状态变化
     */
    private val connectListener = object : ReadyListener() {

        override fun onStateChanged(state: Int) {
            Logger.info("connect, state=$state, bind state=$bindState")
            // A state of 0 fails the pending connection only from the connect step on (bindState 4
            // or later); while bindState is 1, disconnectDevice is not resumed here, so its wait
            // ends through onReady, onError or its 4000 ms timeout.
            if (bindState >= 4 && state == 0) {
                connectCallback?.invoke(false)
            }
        }

        override fun onReady(sn: String?, address: String) {
            // A non-empty sn reported on ready replaces the value held in sn.
            if (!sn.isNullOrEmpty()) {
                this@BindDeviceViewModel.sn = sn
            }
            // Resumes whichever step currently owns connectCallback; connectDevice reads true as
            // success, while disconnectDevice resumes with false whatever value it gets.
            connectCallback?.invoke(true)
        }

        // An error resumes any pending connection wait with false; from bindState 2 on it also
        // posts the code to bindStateEvent and cancels the whole bind job.
        override fun onError(errorCode: Int) {
            Logger.info("connect, errorCode=$errorCode")
            connectCallback?.invoke(false)
            if (bindState >= 2) {
                bindStateEvent.postValue(errorCode)
                bindJob?.cancel("连接失败")
            }
        }
    }

    /**
     * 绑定数据
     */
    private var bindInfo: BindInfo? = null

    /**
     * 绑定回调
     */
    private var bindCallback: ((Boolean) -> Unit)? = null

    /**
     * 设备绑定监听
     */
    private val bindListener = object : BindDeviceListener {

        override fun onBindStart() {
            Logger.info("开始绑定")
        }

        override fun onBindSuccess(
            macFromProtocol: String?,
            name: String?,
            stepUnit: String?,
            randomCodeHex: String?,
            btMac: String?
        ) {
            Logger.info("绑定成功")
            // The key includes sn, matching the removal in performCancelProcess.
            if (randomCodeHex != null) {
                // 保存随机码到sp
                SPUtils.getInstance().put("random_code_" + sn, randomCodeHex)
            }
            // Stored before bindCallback is resumed, so uploadDeviceInfo and the MAC save at the
            // end of startBind read these values.
            bindInfo = BindInfo(macFromProtocol, name, stepUnit, randomCodeHex, btMac)

            bindCallback?.invoke(true)
        }

        // Error codes reach bindErrorEvent only from bindState 2 on, but bindCallback is resumed
        // with false in every case, so a pending bindWithDevice returns false.
        override fun onBindError(errorCode: Int, message: String) {
            Logger.info("绑定失败：code=$errorCode, message=$message")
            if (bindState >= 2) {
                bindErrorEvent.postValue(errorCode)
            }
            bindCallback?.invoke(false)
        }

        // A device-side cancel ends the device bind as a failure, like an error but without
        // posting an event.
        override fun onCancel() {
            Logger.info("取消绑定")
            bindCallback?.invoke(false)
        }
    }

    /**
     * 设备数据,用于绑定
     */
    var deviceEntity: DeviceEntity? = null

    /**
     * 设备ID
     */
    private var bindId = 0L

    /**
     * 蓝牙状态回调
     */
    private var btStateCallback: ((Boolean) -> Unit)? = null

    /**
     * 蓝牙状态广播
     */
    private val btReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)
                    when (state) {
                        // Turning Bluetooth off both fails a pending ensureBluetoothAvailable wait
                        // and cancels the bind job, so it stops startBind at any step; cancelling
                        // a job that has already completed does nothing.
                        BluetoothAdapter.STATE_OFF -> {
                            Logger.info("蓝牙已关闭")
                            btStateCallback?.invoke(false)
                            bindJob?.cancel("蓝牙关闭了")
                        }
                        BluetoothAdapter.STATE_TURNING_OFF -> Logger.info("正在关闭蓝牙")
                        // Only STATE_ON resolves the wait with true; the transitional states are
                        // just logged.
                        BluetoothAdapter.STATE_ON -> {
                            Logger.info("蓝牙已打开")
                            btStateCallback?.invoke(true)
                        }
                        BluetoothAdapter.STATE_TURNING_ON -> Logger.info("正在打开蓝牙")
                        else -> Logger.info("未知状态")
                    }
                }
            }
        }
    }

    /**
     * 获取绑定提示
     */
    fun bindHelp(call: (String) -> Unit) {
        // Fetches help text for product.type and passes it to call only when data is non-null, so
        // call is skipped on an empty response; product must be set, or the !! throws.
        launch(true, {
            val d = bindModel.getHelpText(product?.type!!)
            d.data?.also {
                call(it)
            }
        }) {
            // Server-side errors show the server's message, falling back to the network error
            // text, and call updateState(3, true); other failures show only the generic network
            // toast.
            if (it is ApiException) {
                val msg = it.message ?: app.getString(R.string.toast_network_error)
                BarChartUtil.showToast(app, msg)
                updateState(3, true)
            } else {
                BarChartUtil.showToast(app, R.string.toast_network_error)
            }
        }
    }

    /**
     * 获取绑定错误提示
     */
    fun bindHelpError(errorCode: Int, call: (String) -> Unit) {
        // Same request and toast handling as bindHelp, but the text is looked up by an error code
        // instead of the product type.
        launch(true, {
            val d = bindModel.getErrorTip(errorCode)
            d.data?.also {
                call(it)
            }
        }) {
            if (it is ApiException) {
                val msg = it.message ?: app.getString(R.string.toast_network_error)
                BarChartUtil.showToast(app, msg)
                updateState(3, true)
            } else {
                BarChartUtil.showToast(app, R.string.toast_network_error)
            }
        }
    }

    /**
     * 设备端绑定
     */
    private suspend fun bindWithDevice(): Boolean {
        // When sendData returns true the device bind counts as done at once; otherwise the result
        // comes from bindListener through bindCallback.
        val r = DeviceManager.getInstance(app).sendData(deviceEntity?.scanRecord)
        return if (r) {
            true
        } else {
            // The callback is installed before cancelOperation is called, so a listener event
            // raised during or after that call finds a callback to resume.
            suspendCancellableCoroutine { coroutine ->
                bindCallback = { ok -> if (coroutine.isActive) coroutine.resume(ok) }
                coroutine.invokeOnCancellation {
                    bindCallback = null
                }
                DeviceManager.getInstance(app).cancelOperation()
            }
        }
    }

    /**
     * 服务端绑定
     */
    private suspend fun bindWithServer(): Long {
        // Setting bindState 5 here keeps listener errors posting events during the server call.
        bindState = 5
        return try {
            val d = bindModel.bindDevice(userModel.getUserId(), sn!!, mac, product?.type!!)
            // A null body makes the !! throw, which the catch turns into 0 like any other failure,
            // so callers only test for a non-positive ID.
            d.data?.id!!
        } catch (t: Throwable) {
            Logger.error(t)
            return 0
        }
    }

    /**
     * 开始绑定
     * call(绑定状态, 事件)，事件：1 开始，2 成功，3 失败
     */
    fun startBind(call: (Int, Int) -> Unit) {
        Logger.info("bind：${product?.type}, ${sn}, $mac")
        // Besides events 1 to 3, performCancelProcess reports 4 when it runs for a user cancel;
        // each failing step runs performCancelProcess and returns, so later steps run only after
        // the earlier ones succeed.
        bindJob = launch(false,
            {
                //启动绑定
                bindState = 1
                call(bindState, 1)

                //断开当前连接，4s超时
                try {
                    // Step 1 reports event 2 whatever disconnectDevice returns or throws.
                    withTimeout(4000) { disconnectDevice() }
                } catch (e: Throwable) {
                    // 超时或失败时继续绑定
                }
                call(bindState, 2)

                //检查蓝牙
                bindState = 2
                call(bindState, 1)
                if (!ensureBluetoothAvailable()) {
                    Logger.warn("蓝牙未打开")
                    call(bindState, 3)
                    performCancelProcess(false, call)
                    return@launch
                }
                call(bindState, 2)

                //搜索设备
                if (firstBind && needBind) {
                    bindState = 3
                    call(bindState, 1)
                    // A failed search is only logged and the flow still tries to connect;
                    // firstBind turns false only after a successful search, so a later startBind
                    // on this instance searches again until one succeeds.
                    val success = searchDevice(sn!!)
                    if (success) {
                        firstBind = false
                        call(bindState, 2)
                    } else {
                        Logger.warn("没有找到设备")
                    }
                }

                //连接设备
                bindState = 4
                call(bindState, 1)
                // From here on sn may differ from the value passed in, because onReady replaces it
                // with a non-empty sn reported by the watch.
                val connect = connectDevice(sn!!)
                if (!connect) {
                    Logger.warn("连接设备失败")
                    call(bindState, 3)
                    performCancelProcess(false, call)
                    return@launch
                }
                call(bindState, 2)

                //上传服务器
                val bindDevice = manageModel.findDevice(sn!!)
                // An already stored device keeps its ID; a logged-in user gets the next local ID
                // (7 when findBindId returns 6); otherwise the ID comes from bindWithServer, and a
                // result of 0 or less aborts.
                if (bindDevice != null) {
                    bindId = bindDevice.deviceId
                } else if (userModel.isLogin()) {
                    bindId = manageModel.findBindId() + 1
                } else {
                    bindState = 5
                    call(bindState, 1)
                    bindId = bindWithServer()
                    if (bindId <= 0) {
                        Logger.warn("服务端绑定失败")
                        call(bindState, 3)
                        performCancelProcess(false, call)
                        return@launch
                    }
                    call(bindState, 2)
                }

                //保存设备
                val device = DeviceInfo(bindId, mac, sn!!)
                // Device and default config are stored before the watch-side bind, so bindId is
                // already positive and performCancelProcess can delete this record if that bind
                // fails.
                device.type = product?.type!!
                //获取默认配置
                val deviceConfig = DeviceConfig.getDefaultConfig(userModel.getUserId(), bindId)
                deviceConfig.capability = DeviceManager.getInstance(app).getCapability()
                manageModel.addDevice(
                    userModel.getUserId(),
                    device,
                    product?.sdkType!!,
                    product?.imgUrl,
                    AppStateUtils.gson.toJson(deviceConfig)
                )
                // The global config is fetched by product type and stored under this bindId before
                // the device bind.
                updateDeviceGlobalConfig(userModel.getUserId(), bindId, product?.type!!)

                //设备端绑定
                bindState = 6
                call(bindState, 1)
                // On failure, the stored device is removed by performCancelProcess, because bindId
                // is positive at this point.
                val bind = bindWithDevice()
                if (!bind) {
                    Logger.warn("设备端绑定失败")
                    call(bindState, 3)
                    performCancelProcess(false, call)
                    return@launch
                }
                call(bindState, 2)

                //未登录情况
                if (!userModel.isLogin()) {
                    // Step 7 runs only for users who are not logged in; its values come from
                    // bindInfo, so any field may be null.
                    uploadDeviceInfo(call)
                }
                userModel.updateBindId(bindId)
                deviceStateModel.setDevice(bindId, mac, sn!!, product?.type!!, true)
                deviceStateModel.setSdkType(product?.sdkType)
                deviceStateModel.setImgUrl(product?.imgUrl)
                //保存配置
                localConfigModel.saveConfig(deviceConfig)
                localConfigModel.clear()
                DeviceLanguageHelper.notifyDeviceEventError(bindId, "auto")
                // bindState 8 marks the end, so isBinding turns false before the MAC is saved.
                bindState = 8
                call(bindState, 2)
                // bindInfo.mac is the btMac given to onBindSuccess; it is saved under a key built
                // from sn and handed to BluetoothMacHelper only when present.
                bindInfo?.mac?.also {
                    //保存MAC
                    SPUtils.getInstance().put("bt_mac_$sn", it)
                    BluetoothMacHelper.getInstance(app).saveMac(it, true)
                }
            },
            {
                Logger.error(it)
                //取消绑定
                bindState = 8
                call(bindState, 3)
            })
    }

    /**
     * 上传数据
     */
    private suspend fun uploadDeviceInfo(call: (Int, Int) -> Unit) {
        bindState = 7
        call(bindState, 1)
        //上传数据
        bindModel.uploadBindInfo(
            userModel.getUserId(),
            bindId,
            mac,
            bindInfo?.macFromProtocol,
            bindInfo?.stepUnit,
            bindInfo?.name
        )
        call(bindState, 2)
    }

    /**
     * SN是否有效
     */
    fun isSnValid(): Boolean {
        // A null or empty sn is rejected first, so AppStateUtils.isValidSn always receives a
        // non-empty string.
        if (sn.isNullOrEmpty()) {
            return false
        }
        return AppStateUtils.isValidSn(sn!!)
    }

    /**
     * 是否处于绑定状态
     */
    fun isBinding() = bindState != 0 && bindState != 8

    /**
     * 取消绑定
     */
    fun cancelBind() {
        Logger.info("cancelBind")
        // The cancellation handlers of the suspended step clear its callback or scan listener;
        // rolling back stored data is separate and runs through cancelBindProcess.
        bindJob?.cancel("主动取消", CancelBindException())
    }

    /**
     * 清空后台数据
     */
    fun cancelBindProcess(isCancel: Boolean, call: (Int, Int) -> Unit) {
        // Runs the rollback in its own coroutine; if it throws, bindState still becomes 8 and call
        // gets 4 for a user cancel or 3 otherwise.
        launch(true, {
            performCancelProcess(isCancel, call)
        }, {
            Logger.error(it)
            bindState = 8
            call(bindState, if (isCancel) 4 else 3)
        })
    }

    /**
     * Rollback shared by failed steps and cancelBindProcess. It syncs data if a device is
     * connected and removes the stored bind and random code when a bind ID was assigned. It then
     * disconnects and ends with bindState 8.
     */
    private suspend fun performCancelProcess(isCancel: Boolean, call: (Int, Int) -> Unit) {
        //上传数据
        if (deviceStateModel.isDeviceConnected()) {
            DeviceManager.getInstance(app).syncData()
        }
        // For users who are not logged in, the server-side bind is also undone.
        if (!userModel.isLogin() && bindId > 0) {
            bindModel.unbindDevice(userModel.getUserId(), bindId)
            //删除本地数据库已绑定信息
            manageModel.deleteBind(userModel.getUserId(), bindId)
        }
        if (bindId > 0) {
            //删除本地数据库已绑定信息
            manageModel.deleteBind(userModel.getUserId(), bindId)
            SPUtils.getInstance().remove("random_code_" + sn)
        }
        // Resetting bindId to 0 makes a second rollback skip the deletes.
        bindId = 0
        DeviceManager.getInstance(app).disconnect()
        bindState = 8
        //取消成功或失败
        call(bindState, if (isCancel) 4 else 3)
    }

    /**
     * 连接设备
     */
    private suspend fun connectDevice(sn: String): Boolean {
        // The connect request is sent only after deviceModel reports ready, waiting through
        // waitDeviceReady when it is not.
        if (!deviceModel.isDeviceReady()) {
            deviceModel.waitDeviceReady()
        }

        // connectCallback is shared with disconnectDevice; whichever suspends last owns it, and
        // the isActive check ignores any invocation after the first resume.
        return suspendCancellableCoroutine { coroutine ->
            connectCallback = { ok -> if (coroutine.isActive) coroutine.resume(ok) }
            coroutine.invokeOnCancellation {
                connectCallback = null
            }
            DeviceManager.getInstance(app).connect(sn, product?.type!!, product?.sdkType!!, true)
        }
    }

    /**
     * 搜索设备
     */
    private suspend fun searchDevice(sn: String): Boolean {
        return suspendCancellableCoroutine { coroutine ->
            val scanner = DeviceScanner.getInstance()
            val listener = object : BindScanListener(sn) {
                override fun onFinish(success: Boolean, device: DeviceEntity?) {
                    scanner.removeOnScanListener(this)
                    // The listener removes itself on finish; deviceEntity is set to the found
                    // device or null, and bindWithDevice later sends its scanRecord.
                    if (coroutine.isActive) coroutine.resume(success && device != null)
                    deviceEntity = device
                }
            }
            coroutine.invokeOnCancellation {
                scanner.removeOnScanListener(listener)
            }
            scanner.addOnScanListener(listener)
            scanner.startScan(10)
        }
    }

    /**
     * 确保手机蓝牙已打开
     */
    private suspend fun ensureBluetoothAvailable(): Boolean {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        // Returns at once when Bluetooth is already on; otherwise enable() is requested and the
        // answer comes from btReceiver.
        var bluetoothAvailable = adapter.isEnabled
        if (!bluetoothAvailable) {
            // If no state change arrives within 12000 ms, withTimeout throws instead of returning
            // false.
            bluetoothAvailable = withTimeout(12000) {
                suspendCancellableCoroutine<Boolean> { coroutine ->
                    btStateCallback = { ok ->
                        btStateCallback = null
                        if (coroutine.isActive) {
                            coroutine.resume(ok)
                        }
                    }
                    coroutine.invokeOnCancellation {
                        //取消打开
                        btStateCallback = null
                    }
                    adapter.enable()
                }
            }
        }
        return bluetoothAvailable
    }

    /**
     * 断开蓝牙连接
     */
    private suspend fun disconnectDevice(): Boolean {
        // Without a ready service, disconnect is fire-and-forget and returns true without waiting.
        if (!DeviceManager.getInstance(app).isServiceReady()) {
            DeviceManager.getInstance(app).disconnect()
            return true
        }
        // Otherwise it waits for the next connectCallback and resumes with false, whatever value
        // the listener passes.
        return suspendCancellableCoroutine { coroutine ->
            connectCallback = {
                if (coroutine.isActive) coroutine.resume(false)
            }
            coroutine.invokeOnCancellation {
                connectCallback = null
            }
            DeviceManager.getInstance(app).disconnect()
        }
    }

    /**
     * 更新设备配置
     */
    private suspend fun updateDeviceGlobalConfig(userId: Long, bindId: Long, type: String) {
        // A missing configTxt is stored and parsed as an empty string.
        val resp = manageModel.getGlobalConfig(type)
        val config = resp.data?.configTxt ?: ""
        manageModel.saveGlobalConfig(userId, bindId, config)
        deviceStateModel.setGlobalConfig(AppStateUtils.gson.fromJson(config, GlobalConfig::class.java))
    }

    override fun onCreate() {
        super.onCreate()
        // The suspending steps of startBind rely on these listeners and this receiver to resume;
        // they stay registered until onDestroy.
        DeviceManager.getInstance(app).addOnReadyListener(connectListener)
        DeviceManager.getInstance(app).addOnBindDeviceListener(bindListener)
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        app.registerReceiver(btReceiver, filter)
    }

    override fun onDestroy() {
        app.unregisterReceiver(btReceiver)
        DeviceManager.getInstance(app).removeOnReadyListener(connectListener)
        DeviceManager.getInstance(app).removeOnBindDeviceListener(bindListener)
        super.onDestroy()
    }

    /**
     * Item 4 is always added, 5 only when the user is not logged in, and 6 only when product.isTG
     * or product.isZH returns true.
     */
    fun getMenuItems(): ArrayList<BindMenuItem> {
        val list = ArrayList<BindMenuItem>()
        list.add(BindMenuItem(4))
        if (!userModel.isLogin()) {
            list.add(BindMenuItem(5))
        }
        if (product?.isTG() == true || product?.isZH() == true) {
            list.add(BindMenuItem(6))
        }
        return list
    }

    /**
     * randomCodeHex is a plain constructor parameter, not a property, so only the other four
     * values can be read later; the random code is kept in SPUtils instead.
     */
    class BindInfo(
        val macFromProtocol: String?,
        val name: String?,
        val stepUnit: String?,
        randomCodeHex: String?,
        val mac: String?
    )

    /**
     * Cause passed by cancelBind when it cancels bindJob.
     */
    class CancelBindException : Exception()
}
