/*
 * Backs the main screen: it turns the user's device count, selected device id and watch link state
 * into LiveData, and turns WearManager callbacks for link ready, settings sync and data sync into
 * one-shot events or timestamps the home tab reacts to. Dialog ids wait in a deque and dialogEvent
 * shows them one at a time, where an empty string means nothing is showing. Refresh and sync
 * requests check the selected device, Bluetooth state and permission, then call WearManager or
 * queue permission dialogs. onCreate registers this object with EventBus and the three WearManager
 * listeners, and onDestroy removes them in the reverse order.
 */
package com.valrevo.main

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.os.Message
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import app.telephony.ProgressCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.skg.watchV9.R
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.device.DeviceModel
import com.valrevo.device.DeviceStateModel
import com.valrevo.devicelist.ManageModel
import com.valrevo.health.HealthModel
import com.valrevo.login.LoginRegistActivity
import com.valrevo.main.bean.AppNewVersion
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.mvvm.base.livedata.SingleLiveEvent
import com.valrevo.onboarding.bind.BindModel
import com.valrevo.service.DeviceServiceHelper
import com.valrevo.user.UserModel
import com.valrevo.wear.WearManager
import javax.inject.Inject
import app.data.OperationListener
import app.data.ResultListener
import app.log.AppLog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.user.session.UserSession
import app.ext.PermissionHelper
import app.ext.showToast

class MainViewModel @Inject constructor(
    val app: Application,
    private val model: MainModel,
    private val manageModel: ManageModel,
    private val deviceStateModel: DeviceStateModel,
    private val userModel: UserModel,
    private val bindModel: BindModel,
    private val deviceModel: DeviceModel,
    private val healthModel: HealthModel
) : BaseViewModel<MainModel>(app, model) {

    /**
     * Device count from the model's flow; hasDataLiveData emits only when the ">0" answer flips,
     * so counts 0, 2, 3 yield false and then a single true.
     */
    val countLiveData = model.observeUserDeviceCount().asLiveData()

    val hasDataLiveData = countLiveData.map { it > 0 }.distinctUntilChanged()

    /**
     * Private so only loadDeviceInfo writes it; observers get the read-only currentDeviceLiveData
     * view.
     */
    private val currentDeviceMediator = MediatorLiveData<DBDeviceBean>()
    val currentDeviceLiveData: LiveData<DBDeviceBean> = currentDeviceMediator

    /**
     * distinctUntilChanged keeps the same id, emitted again, from reloading device info through
     * the mediator.
     */
    val userIdLiveData = userModel.deviceIdLiveData.distinctUntilChanged()

    /**
     * The same MutableLiveData object deviceStateModel holds, not a copy, so writes from either
     * side are seen by both.
     */
    val connectedLiveData: MutableLiveData<Boolean> = deviceStateModel.connectedState

    val deviceIdEvent: SingleLiveEvent<Long> = userModel.deviceIdEvent

    /**
     * One-shot event carrying the link-ready error code; readyListener skips it while a bind page
     * has listeners registered.
     */
    val readyErrorEvent = SingleLiveEvent<Int>()
    val syncSettingsDoneEvent = SingleLiveEvent<Boolean>()
    val syncSettingsErrorEvent = SingleLiveEvent<Int>()

    /**
     * Posted by initDevice: true when no current device id (<= 0) is set.
     */
    val noDeviceEvent = SingleLiveEvent<Boolean>()

    /** false while the user has no device: the home tab then shows its add-device tip */
    val showAddDeviceTip: LiveData<Boolean> = hasDataLiveData

    /**
     * Written only by readyListener.onResult with the wall-clock time of the ready callback.
     */
    private val dataSyncTime = MutableLiveData<Long?>()

    /** The time the watch link became ready; the home tab starts a data sync on a positive time. */
    fun getDataSyncTimeLive(): LiveData<Long?> = dataSyncTime

    /**
     * Written only by syncProgressListener, with 0 on completion or the error code on failure.
     */
    private val refreshFinished = MutableLiveData<Int?>()

    /** A data sync ended (0 done, else its error code); the home tab stops its refresh spinner. */
    fun getRefreshFinished(): LiveData<Int?> = refreshFinished

    /**
     * A null lookup leaves the shown device unchanged; otherwise the device becomes current and is
     * handed to deviceStateModel before the link check.
     */
    private fun loadDeviceInfo(deviceId: Long) {
        launch {
            model.getDeviceInfo(deviceId)?.run {
                currentDeviceMediator.value = this
                deviceStateModel.bindDevice(this)
                // a watch the link already holds (as right after binding it) stays shown connected
                if (wearManager.isConnected && wearManager.connection?.address == mac) deviceStateModel.setState(2)
            }
        }
    }

    /**
     * The mediator observes userIdLiveData only while it has an active observer, so each new
     * distinct id loads its device from then on.
     */
    init {
        currentDeviceMediator.addSource(userIdLiveData) { loadDeviceInfo(it) }
    }

    private val wearManager = WearManager.getInstance(app)

    /**
     * Error, settings-done and settings-error callbacks are dropped while WearManager has
     * bind-device listeners, leaving those outcomes to the binding page.
     */
    private val readyListener = object : ResultListener {
        override fun onError(errorCode: Int) {
            AppLog.debug("onReadyListener, errorCode=$errorCode")
            val manager = WearManager.getInstance(app)
            if (manager.hasBindDeviceListeners()) {
                AppLog.debug("不响应绑定页面的失败回调")
                return
            }
            readyErrorEvent.postValue(errorCode)
        }

        override fun onResult(p0: String?, address: String, p2: String?) {
            // A positive timestamp here is what the home tab reads as the cue to start a data
            // sync.
            dataSyncTime.postValue(System.currentTimeMillis())
        }

        override fun onProgress(size: Int) {

        }
    }

    private val syncSettingsListener = object : OperationListener {
        override fun onStart() {
            AppLog.debug("开始同步设置")
        }

        override fun onProgress(progress: Int) {

        }

        override fun onError(code: Int, message: String) {
            AppLog.debug("onSyncSettings--->onError()---code:$code--->$message")
            val manager = WearManager.getInstance(app)
            if (manager.hasBindDeviceListeners()) {
                AppLog.debug("不响应绑定页面的失败回调")
                return
            }
            syncSettingsErrorEvent.postValue(code)
        }

        override fun onCompleted() {
            AppLog.debug("同步设置完成")
            val manager = WearManager.getInstance(app)
            if (manager.hasBindDeviceListeners()) {
                AppLog.debug("不响应绑定页面的失败回调")
                return
            }
            syncSettingsDoneEvent.postValue(true)
        }
    }


    /**
     * Progress and errors go out through BaseViewModel's sendMessage as well as refreshFinished,
     * while completion only posts 0 to refreshFinished.
     */
    private val syncProgressListener = object : ProgressCallback {
        override fun onStart() {
            AppLog.debug("同步开始")
        }

        override fun onProgress(progress: Int) {
            AppLog.debug("同步进度 progress=$progress")
            // Message.obtain takes a pooled Message; arg1 carries the 0..100 progress value.
            val msg = Message.obtain()
            // sync progress message
            msg.what = 2
            msg.arg1 = progress
            sendMessage(msg)
        }

        override fun onError(code: Int, message: String?) {
            AppLog.debug("同步出错")
            sendMessage(4)
            refreshFinished.postValue(code)
        }

        override fun onCompleted() {
            AppLog.debug("同步完成")
            refreshFinished.postValue(0)
        }
    }


    /**
     * Dialog ids still waiting; the one on screen has already been removed and lives in
     * dialogEvent.
     */
    private val dialogQueue = ArrayDeque<String>()
    fun nextDialog() {
        // An empty queue emits "", which marks the queue idle so the next addDialog or queue call
        // starts it again.
        dialogEvent.value = dialogQueue.removeFirstOrNull() ?: ""
    }

    fun startDeviceService() {
        DeviceServiceHelper.getOrCreate(app).resumeService()
    }

    /**
     * Duplicate ids already waiting are ignored; last=true puts the id at the head, last=false at
     * the tail, e.g. [a,b] plus addDialog("c") gives [c,a,b], then addDialog("d", false) gives
     * [c,a,b,d].
     */
    fun addDialog(id: String, last: Boolean = true) {
        if (!dialogQueue.contains(id)) {
            if (last) {
                dialogQueue.addFirst(id)
            } else {
                dialogQueue.add(id)
            }
        }
        // Only starts the queue when nothing is showing; otherwise the new id waits until
        // nextDialog is called again.
        if (dialogEvent.value.isNullOrEmpty()) {
            nextDialog()
        }

    }

    /**
     * Marks nothing showing without touching the queue, so waiting ids stay until nextDialog or an
     * add call resumes.
     */
    fun clearDialog() {
        dialogEvent.value = ""
    }

    fun onRefreshCheck(skipCheck:Boolean) {
        if (skipCheck) return
        //检查
        requestRefresh()
    }

    fun stopDeviceService() {
        DeviceServiceHelper.getOrCreate(app).ensureConnected()
    }

    //初始化可存在设备
    fun initDevice(fromLogin: Boolean) {
        // Runs without a loading dialog; any failure is only logged, and then neither
        // noDeviceEvent nor the first dialog is emitted.
        launch(showDialog = false, {
            manageModel.initDevice()
            noDeviceEvent.value = UserSession.getCurrentDeviceId()<=0;
            if (!deviceModel.isServiceRunning()) {
                deviceModel.openService()
            }
            if (fromLogin) {
                // After login the first queued dialog, e.g. from resetDialogQueue, is shown here.
                nextDialog()
            }
        }, {
            AppLog.error("服务打开失败")
        })
    }

    /**
     * callback runs only on a successful response; failures or exceptions never invoke it.
     */
    fun checkAppNewVersion(callback: (AppNewVersion?) -> Unit) {
        launch(showDialog = false) {
            val response = model.getAppNewVersion()
            if (response.isSuccess()) {
                callback(response.data)
            }
        }
    }

    fun refreshGuestToken() {
        launch(showDialog = false) {
            model.refreshGuestToken().apply {
                // A null token in the response is stored as an empty string.
                UserSession.setAccessToken(data ?: "")
            }
        }
    }

    fun isLoggedIn(): Boolean{
        return userModel.isGuestMode();
    }

    fun isBluetoothEnabled() : Boolean{
        var state = BluetoothAdapter.getDefaultAdapter().state
        // TURNING_ON counts as enabled so a refresh right after the user switches Bluetooth on is
        // not refused.
        return state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_TURNING_ON;
    }

    fun saveDeviceId(deviceId: Long) {
        UserSession.updateDeviceId(deviceId)
    }

    /**
     * 同步游客数据
     */
    fun syncGuestData(progressCallback: (Int) -> Unit, completed: () -> Unit,
                      error:()->Unit) {
        // Moves guest devices to the signed-in account: each device whose mac is not already among
        // the user's devices is bound and its data uploaded, and overall progress is (index*100 +
        // deviceProgress)/count, e.g. with 2 devices, the second at 40 gives (100+40)/2 = 70. Any
        // exception ends the loop, logs and calls error instead of completed; a null guest list
        // goes straight to completed.
        launch(showDialog = true, {
            val userId = userModel.getUserId()
            val devices = model.getGuestDevices()
            val userDevices = manageModel.getUserDevices(userId)
            if (devices != null) {
                devices.indices.forEach { index ->
                    val newDeviceId: Long
                    val guestDevice = userDevices?.find { it.mac == devices[index].mac }
                    if (guestDevice == null) {
                        //绑定设备
                        newDeviceId = bindGuestDevice(userId, devices[index])
                        //默认选中设备
                        if (UserSession.getCurrentDeviceId() <= 0) {
                            UserSession.updateDeviceId(newDeviceId)
                        }
                        //上传数据
                        uploadGuestData(userId, newDeviceId) { progress ->
                            progressCallback((index * 100 + progress) / devices.size)
                        }
                    } else {
                        // An already-bound device reports its full share without uploading.
                        progressCallback((index * 100 + 100) / devices.size)
                    }

                }
            }
            completed()
        }, {
            AppLog.errorThrowable(it)
            error()
        })
    }

    /**
     * A null deviceType or a missing id in the bind response throws here, which sends
     * syncGuestData to its error branch; otherwise local records are moved from the guest id to
     * the server id.
     */
    private suspend fun bindGuestDevice(userId: Long, device: DBDeviceBean): Long {
        val oldDeviceId = device.deviceId
        val newDeviceId = bindModel.bindDevice(
            userId,
            device.mac,
            device.name.orEmpty(),
            device.deviceType!!,
            device.sn
        ).data?.id!!
        model.updateDeviceId(oldDeviceId, userId, newDeviceId)
        return newDeviceId
    }

    /**
     * Uploads run one after another; each milestone is reported before the next upload starts, so
     * progress stops at the last finished step if one throws.
     */
    private suspend fun uploadGuestData(userId: Long, deviceId: Long, liveData: (Int) -> Unit) {
        liveData(0)
        healthModel.uploadSteps(userId, deviceId)
        liveData(20)
        healthModel.uploadSleepData(userId, deviceId)
        liveData(40)
        healthModel.uploadHeartRates(userId, deviceId)
        liveData(60)
        healthModel.uploadSpoData(userId, deviceId)
        liveData(70)
        healthModel.uploadStressData(userId, deviceId)
        liveData(80)
        healthModel.uploadSportRecords(userId, deviceId)
        liveData(100)
    }

    fun unbindCurrentDevice(callback:((Boolean,String)->Unit)?){
        launch(showDialog = true,
            {
                // The paired address is read before unbinding, falling back to the link address
                // when no "bt_mac_" entry exists.
                val mac = deviceStateModel.deviceInfo.address
                val pairedMac = SPUtils.getInstance().getString("bt_mac_${mac}",mac)
                // A non-null result is the device to switch to; null means no device is left, so
                // the current id becomes 0.
                var bean = manageModel.unbindCurrentDevice()
                //切换设备
                if (bean !=null) {
                    performSwitchDevice(bean)
                }else{
                    userModel.setCurrentDeviceId(0L)
                }
                callback?.invoke(true,pairedMac)

            }, {
                // On failure the callback is not invoked; the toast uses the ApiException message
                // when present, else the network error text.
                AppLog.errorThrowable(it)
                if(it is ApiException){
                    app.showToast(it.message?:app.getString(R.string.toast_network_error))
                }else{
                    app.showToast(R.string.toast_network_error)
                }
            })
    }

    /*切换设备*/
    private suspend fun performSwitchDevice(deviceBean: DBDeviceBean){
        // Switch errors are only logged, so the current id is updated even if switching failed.
        try {
            manageModel.switchDevice(deviceBean)
        } catch (e: Exception) {
            AppLog.debugThrowable(e)
        }
        userModel.setCurrentDeviceId(deviceBean.deviceId)
    }

    fun resetDialogQueue(){
        // Replaces the queue with a fixed first-run order but emits nothing; nextDialog must be
        // called to show the first one.
        dialogQueue.clear()
        dialogQueue.addAll(ArrayDeque<String>().also {
            it.add("check_bluetooth_permission")
            it.add("dialog_check_location_permission")
            it.add("check_bluetooth_enable")
            it.add("check_notification_permission")
            it.add("check_call_permission")
            it.add("check_login_hint")
        })
    }

    val dialogEvent = SingleLiveEvent<String>()

    fun uploadPhoneSportRecord(){
        launch(showDialog=false) {
            // Uploads only when userModel allows exercise data upload, using the current user and
            // device ids.
            if(userModel.canUploadExerciseData()){
                healthModel.uploadSportRecords(userModel.getUserId(),userModel.getCurrentDeviceId())
            }
        }
    }

    /**
     * Does nothing without a selected device; with Bluetooth off it only queues dialogs when
     * checkAfterBluetoothEnable is true.
     */
    fun requestRefresh(checkAfterBluetoothEnable:Boolean = false) {
        AppLog.debug("requestRefresh, showTips=$checkAfterBluetoothEnable")
        if (UserSession.getCurrentDeviceId() > 0) {
            if (isBluetoothEnabled()) {
                if (wearManager.isConnected()) {
                    wearManager.refreshDevice(checkAfterBluetoothEnable)
                } else {
                    if(PermissionHelper.hasBluetoothPermission(app)){
                        //权限
                        wearManager.reconnect()
                    }else{
                        queuePermissionDialogs()
                    }
                }

            } else {
                //显示打开蓝牙
                if (checkAfterBluetoothEnable) {
                    queuePermissionDialogs()
                }
            }
        }
    }

    fun requestSyncData() {
        AppLog.debug("requestSyncData")
        if (UserSession.getCurrentDeviceId() > 0) {
            if (isBluetoothEnabled()) {
                if (wearManager.isConnected()) {
                    // A false return from startSync sends the same what=4 message the sync error
                    // callback sends.
                    if (!wearManager.startSync()) {
                        //同步数据失败
                        sendMessage(4)
                    }
                } else {
                    //权限
                    if(PermissionHelper.hasBluetoothPermission(app)){
                        wearManager.reconnect()
                    }else{
                        queuePermissionDialogs()
                    }
                }
            } else {
                // Unlike requestRefresh, Bluetooth being off always queues the permission dialogs
                // here.
                AppLog.warn("蓝牙未打卡")
                queuePermissionDialogs()
            }
        }
    }

    fun queuePermissionDialogs(){
        val queue = ArrayDeque<String>()
        // From Android 12 (API S) Bluetooth has its own runtime permission; older versions ask for
        // location instead.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            queue.add("check_bluetooth_permission")
        }else{
            queue.add("dialog_check_location_permission_force")
        }
        queue.add("check_bluetooth_enable")
        // addFirst in list order reverses it, so [x] becomes [check_bluetooth_enable,
        // check_bluetooth_permission, x] and the enable dialog shows first.
        for (popup in queue.toList()) {
            if(!dialogQueue.contains(popup)){
                dialogQueue.addFirst(popup)
            }
        }
        if (dialogEvent.value.isNullOrEmpty()) {
            nextDialog()
        }
    }

    fun queueLocationDialogs(){
        val queue = ArrayDeque<String>()
        queue.add("dialog_check_location_enable")
        queue.add("dialog_check_location_permission_force")
        // Same reversal: the forced location permission dialog ends up ahead of the location
        // enable dialog.
        for (popup in queue.toList()) {
            if(!dialogQueue.contains(popup)){
                dialogQueue.addFirst(popup)
            }
        }
        if (dialogEvent.value.isNullOrEmpty()) {
            nextDialog()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: Message) {
        // Only what values 7 and 39 are handled; all others are ignored.
        when (message.what) {
            7 ->{
                uploadPhoneSportRecord();
            }
            39 -> {
                // Default last=true, so the unbind hint goes to the head of the queue.
                addDialog("unbind_hints")
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onApiException(e: ApiException) {
        // Reacts only to expired tokens, and not while the login screen is already on top, to
        // avoid opening it twice.
        if (e.isTokenExpried) {
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity is LoginRegistActivity) {
                return;
            }
            if (userModel.isGuestMode()) {
                refreshGuestToken();
            } else {
                UserSession.resetSession()
                // Clearing the task drops every screen before the login screen opens.
                ARouter.getInstance()
                    .build("/login_regist/activity")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Registration here must be mirrored in onDestroy; EventBus delivers the @Subscribe
        // methods on the main thread.
        EventBus.getDefault().register(this)
        wearManager.addOnReadyListener(readyListener)
        wearManager.addOnSyncSettingsListener(syncSettingsListener)
        wearManager.addOnSyncProgressListener(syncProgressListener)
    }

    override fun onDestroy() {
        wearManager.removeOnReadyListener(readyListener)
        wearManager.removeOnSyncSettingsListener(syncSettingsListener)
        wearManager.removeOnSyncProgressListener(syncProgressListener)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}
