/*
 * Runs as an Android bound service that keeps one BLE GATT link to a bracelet, reconnects to the
 * saved MAC address, and drives a request/response command exchange with it. Public request
 * methods store a pending command name and queue an opening frame on the BraceletCommander.
 * Broadcasts then reach getCmdReceive, which picks each next frame from pendingCommand, so that
 * field is the shared state linking a request to its later steps. A connection goes through a
 * short scan, a direct connect with a 15 s timeout, delayed service discovery, and then a worker
 * thread that enables notifications one characteristic at a time before listeners hear that the
 * link is up. Timeout Handlers are paired with EventBus subscribers, so each caller's callback
 * gets either the device's reply or a timeout.
 */
package com.melrenia.zhbraceletsdk.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.melrenia.zhbraceletsdk.bean.GpsInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import value.holder.BooleanValue;
import value.holder.CounterValue;
import value.holder.IndexValue;
import value.holder.IntBooleanPair;
import value.holder.IntValue;

import app.bracelet.callback.IntResultCallback;
import app.bracelet.callback.OperationCallback;
import app.bracelet.callback.ProgressCallback;
import app.bracelet.callback.SimpleCallback;
import app.bracelet.callback.SportCallback;
import app.bracelet.callback.StateCallback;
import app.bracelet.callback.StatusCallback;
import app.bracelet.callback.DeviceUnbindListener;
import app.bracelet.callback.TimeoutCallback;
import app.bracelet.callback.ToggleCallback;

import app.bracelet.protocol.FitnessProtoParser;

import app.image.codec.DebugLog;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * All connection and command state lives in instance fields shared by the broadcast receiver and
 * Handler tasks (main thread), the GATT callback (a Bluetooth binder thread) and the
 * service-discovery worker thread.
 */
public class BraceletService extends Service {

    /**
     * Advances the multi-step exchanges. Each action names a device event, and for the
     * command-style actions the reaction depends on pendingCommand, which a public request method
     * set earlier. Frames are appended to commandManager.pendingChunks, not written here.
     */
    private BroadcastReceiver getCmdReceive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null) {
                return;
            }
            switch (intent.getAction()) {
                // These two replies do not look at pendingCommand; each one queues its fixed
                // frame.
                case "com.melrenia.zhbraceletsdk.service_ACTION_CMD_DEVICE_START":
                    commandManager.pendingChunks.add(commandManager.buildCommandStart());
                    break;
                case "com.melrenia.zhbraceletsdk.service_ACTION_CMD_APP_CONFIRM":
                    commandManager.pendingChunks.add(commandManager.buildCommandAllSet());
                    break;
                case "com.melrenia.zhbraceletsdk.service_ACTION_CMD_DEVICE_CONFIRM":
                    if (pendingCommand != null) {
                        // pendingCommand is acted on only when it is non-null, not the literal
                        // text "null" and not empty; the GET_SPORT and CMD_START branches use the
                        // same three checks.
                        if ((!pendingCommand.equals("null")) && pendingCommand.length() > 0) {
                            switch (pendingCommand) {
                                case "DELETE_DEVICE_SPORT_TODAY":
                                case "DELETE_DEVICE_SPORT_HISTORY":
                                    refreshSportTimeout();
                                    // Deletion repeats round by round: while deleteIndex differs
                                    // from the number of sport ids, the same DELETE command is
                                    // queued again, and its CMD_START sends another
                                    // buildFitnessSync. With 3 ids and deleteIndex 1 another round
                                    // starts; once deleteIndex is 3 the sync ends, and
                                    // stopSportSync cancels the 25 s timer and calls onCancel.
                                    if (FitnessProtoParser.deleteIndex != FitnessProtoParser.sportIds.size()) {
                                        queueCommand(pendingCommand);
                                    } else {
                                        if (pendingCommand.equalsIgnoreCase("DELETE_DEVICE_SPORT_TODAY")) {
                                            Logger.logWarn("ble", " delete today over");
                                        } else {
                                            Logger.logWarn("ble", " delete history over");
                                        }
                                        stopSportSync();
                                    }
                                    break;
                                case "APP_GPS_READY":
                                    // Once the device confirms the GPS-ready frame, the next
                                    // CMD_START sends buildGpsData instead of repeating the ready
                                    // frame. No frame is queued here, so nothing moves until
                                    // sendGpsInfo or another opening frame triggers a CMD_START.
                                    pendingCommand = "APP_SEND_GPS";
                                    break;
                            }
                        }
                    }
                    break;
                case "com.melrenia.zhbraceletsdk.service_ACTION_CMD_GET_SPORT":
                    // Every sport-data reply re-arms the 25 s sport timer, so onStart fires only
                    // after 25 s pass with no re-arming broadcast.
                    refreshSportTimeout();
                    Logger.logInfoAlt("ble", " " + "BroadcastTools.ACTION_CMD_GET_SPORT" + " = " + pendingCommand);
                    if (pendingCommand != null) {
                        if ((!pendingCommand.equals("null")) && pendingCommand.length() > 0) {
                            switch (pendingCommand) {
                                // The first reply after an id-list request switches the state from
                                // the GET_SPORT_IDS phase to the per-record REQUEST_FITNESS_ID
                                // phase. Later CMD_START broadcasts then send buildFitnessQuery
                                // instead of asking for the id list again.
                                case "GET_SPORT_IDS_TODAY":
                                    pendingCommand = "REQUEST_FITNESS_ID_TODAY";
                                    break;
                                case "GET_SPORT_IDS_HISTORY":
                                    pendingCommand = "REQUEST_FITNESS_ID_HISTORY";
                                    break;
                            }
                            switch (pendingCommand) {
                                // 下一条运动数据
                                case "REQUEST_FITNESS_ID_TODAY":
                                    Logger.logInfoAlt("ble", "today " + FitnessProtoParser.syncIndex + "/" + FitnessProtoParser.sportIds.size());
                                    if (sportCallback != null)
                                        sportCallback.onProgress(FitnessProtoParser.syncIndex, FitnessProtoParser.sportIds.size());
                                    break;
                                case "REQUEST_FITNESS_ID_HISTORY":
                                    Logger.logInfoAlt("ble", "History "+FitnessProtoParser.syncIndex + "/" + FitnessProtoParser.sportIds.size());
                                    if (sportCallback != null)
                                        sportCallback.onProgress(FitnessProtoParser.syncIndex, FitnessProtoParser.sportIds.size());
                                    break;
                            }
                            // With ids on hand, syncIndex below the count means records remain, so
                            // another opening frame is queued and its CMD_START fetches the next
                            // record. For example, 4 ids with syncIndex 2 queue a frame; syncIndex
                            // 4 starts deletion with deleteIndex reset to 0.
                            if (FitnessProtoParser.sportIds.size() != 0) {
                                if (FitnessProtoParser.syncIndex < FitnessProtoParser.sportIds.size())
                                    commandManager.pendingChunks.add(commandManager.buildThemeFrame(1));
                                else {
                                    if (pendingCommand.equalsIgnoreCase("REQUEST_FITNESS_ID_HISTORY")) {
                                        Logger.logWarn("ble", "REQUEST_FITNESS_ID_HISTORY" + " sync over");
                                        FitnessProtoParser.deleteIndex = 0;
                                        queueCommand("DELETE_DEVICE_SPORT_HISTORY");
                                    } else if (pendingCommand.equalsIgnoreCase("REQUEST_FITNESS_ID_TODAY")) {
                                        Logger.logWarn("ble", "REQUEST_FITNESS_ID_TODAY" + " sync over");
                                        FitnessProtoParser.deleteIndex = 0;
                                        queueCommand("DELETE_DEVICE_SPORT_TODAY");
                                    }
                                }
                            } else {
                                // An empty id list ends the sync at once: onFinish reports
                                // completion, then stopSportSync cancels the timer and also calls
                                // onCancel on the same callback.
                                switch (pendingCommand) {
                                    case "REQUEST_FITNESS_ID_TODAY":
                                        Logger.logWarn("ble", " today is no data , sync over");
                                        if (sportCallback == null) stopSportSync();
                                        else {
                                            sportCallback.onFinish();
                                            stopSportSync();
                                        }
                                        break;
                                    case "REQUEST_FITNESS_ID_HISTORY":
                                        Logger.logWarn("ble", " HISTORY is no data");
                                        if (sportCallback == null) stopSportSync();
                                        else {
                                            sportCallback.onFinish();
                                            stopSportSync();
                                        }
                                        break;
                                }

                            }
                        }
                    }
                    break;
                case "com.melrenia.zhbraceletsdk.service_ACTION_CMD_DEVICE_TRANSMISSION_DATA":
                    Logger.logWarn("ble", " " + "ACTION_CMD_DEVICE_TRANSMISSION_DATA");
                    // Transmission data only keeps the sport timer alive; no frame is queued.
                    refreshSportTimeout();
                    break;
                case "com.melrenia.zhbraceletsdk.service_ACTION_CMD_START":
                    Logger.logWarn("ble", " " + "BroadcastTools.ACTION_CMD_APP_START" + " = " + pendingCommand);
                    if (pendingCommand != null) {
                        if ((!pendingCommand.equals("null")) && pendingCommand.length() > 0) {
                            // Maps the pending command to the frame the device is now ready for.
                            // The fields these builders read (gpsInfo, gpsStatus, watchFaceParam
                            // and watchFaceType, and the three ota fields) have to be set by the
                            // matching request method before this broadcast arrives.
                            switch (pendingCommand) {
                                case "APP_SEND_GPS":
                                    commandManager.pendingChunks.add(commandManager.buildGpsData(gpsInfo));
                                    break;
                                case "APP_GPS_READY":
                                    commandManager.pendingChunks.add(commandManager.buildFitnessDataRequest(gpsStatus));
                                    break;
                                case "APP_REQUEST_GPS_SPORT_STATE":
                                    commandManager.pendingChunks.add(commandManager.buildFitnessConfig());
                                    break;
                                case "REQUEST_FITNESS_ID_TODAY":
                                case "REQUEST_FITNESS_ID_HISTORY":
                                    refreshSportTimeout();
                                    commandManager.pendingChunks.add(commandManager.buildFitnessQuery());
                                    break;
                                case "DELETE_DEVICE_SPORT_HISTORY":
                                case "DELETE_DEVICE_SPORT_TODAY":
                                    refreshSportTimeout();
                                    commandManager.pendingChunks.add(commandManager.buildFitnessSync());
                                    break;
                                case "APP_REQUEST_DEVICE_WATCH_FACE_PREPARE_INSTALL":
                                    commandManager.pendingChunks.add(commandManager.buildWatchFaceRequest(watchFaceParam, watchFaceType));
                                    break;
                                case "APP_REQUEST_DEVICE_OTA_PREPARE":
                                    commandManager.pendingChunks.add(commandManager.buildSystemSetting(otaForceFlag, otaVersion, otaAddress));
                                    break;
                                case "GET_PAGE_DEVICE":
                                    commandManager.pendingChunks.add(commandManager.buildSystemQuery());
                                    break;
                                case "SET_PAGE_DEVICE":
                                    commandManager.pendingChunks.add(commandManager.buildSystemRequest());
                                    break;
                                case "GET_SPORT_IDS_TODAY":
                                    refreshSportTimeout();
                                    commandManager.pendingChunks.add(commandManager.buildFitnessRecord(0));
                                    break;
                                case "GET_SPORT_IDS_HISTORY":
                                    refreshSportTimeout();
                                    commandManager.pendingChunks.add(commandManager.buildFitnessRecord(1));
                                    break;
                            }
                        }
                    }
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // The default of 0 matches neither STATE_OFF nor STATE_ON, so an intent
                    // without the extra changes nothing.
                    switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                        case BluetoothAdapter.STATE_OFF:
                            // Radio off: the link is marked down first, listeners are told and the
                            // GATT is closed only if one existed, and command state is reset. No
                            // reconnect is tried until STATE_ON.
                            setConnectedState(false);
                            if (mBluetoothGatt != null) {
                                ServiceListNotifier.notifyDisconnected(sportDataList);
                                closeGatt();
                            }
                            commandManager.resetCommandState(true);
                            break;
                        case BluetoothAdapter.STATE_ON:
                            // Radio back on: any old GATT is closed, and scan-then-connect starts
                            // only if a MAC is saved. disconnectDevice stores an empty MAC, so a
                            // manual disconnect stays disconnected after a radio restart.
                            String mac = preferences.getSavedMac();
                            if (mac != null && !mac.equals("")) {
                                closeGatt();
                                Logger.logInfo("FatherBraceletService.class", "BluetoothAdapter STATE_ON 重连mac = " + mac);
                                startLeScanConnect();
                            } else {
                                closeGatt();
                                Logger.logInfo("FatherBraceletService.class", "BluetoothAdapter STATE_ON 重连mac = 为空");
                            }
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * Timeout ends for the prepare requests. When the device has not answered within 10 s, the
     * listener gets onStart; a reply event cancels the timer and delivers onResult or onProgress
     * instead.
     */
    private void onAGpsPrepareTimeout() {
        DebugLog.logWarning("ContentValues", " aGpsPrepareStatus Time Out");
        if (aGpsCallback != null)
            aGpsCallback.onStart();
    }

    private void onOtaPrepareTimeout() {
        DebugLog.logWarning("ContentValues", " getDeviceProtoOtaPrepareStatus Time Out");
        if (otaCallback != null)
            otaCallback.onStart();
    }

    private void onWatchFaceTimeout() {
        DebugLog.logWarning("ContentValues", " getDeviceWatchStatusTimeOut Time Out");
        if (watchFaceCallback != null)
            watchFaceCallback.onStart();
    }

    /**
     * Used by connectDevice and by every reconnect path here. It returns early when already
     * connected, or when the adapter is missing or not on. Otherwise it restarts an LE scan whose
     * callback ignores results, and 3 s later stops it and connects straight to the saved MAC.
     */
    public void startLeScanConnect() {
        Logger.logInfo("FatherBraceletService.class", "TcyConnectDevice()");
        // 如果搜索蓝牙的时候连接状态改变了，就直接返回
        if (isConnected()) {
            Logger.logInfo("FatherBraceletService.class", "TcyConnectDevice() = connect");
            return;
        }

        if (mBluetoothAdapter == null) {
            Logger.logInfo("FatherBraceletService.class", "TcyConnectDevice mBluetoothAdapter == null");
            return;
        }
        if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
            Logger.logInfo("FatherBraceletService.class", "TcyConnectDevice getState() = BluetoothAdapter.STATE_ON");
        } else {
            Logger.logInfo("FatherBraceletService.class", "TcyConnectDevice getState() = BluetoothAdapter.STATE_OFF");
            return;
        }
        // The scan is stopped first, so a repeated call restarts it instead of issuing a second
        // start with the same callback.
        mBluetoothAdapter.stopLeScan(leScanCallback);
        mBluetoothAdapter.startLeScan(leScanCallback);

        // Clearing connectHandler drops any task still waiting on it, including an earlier 3 s
        // connect task and a pending 300 ms service-discovery post, so repeated calls end in one
        // connect attempt.
        connectHandler.removeCallbacksAndMessages(null);
        connectHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBluetoothAdapter.stopLeScan(leScanCallback);
                removeConnectTimeout();
                // The 15 s timer starts together with the connect attempt. If the link is still
                // down when it fires, mConnectTimeOutRunnable scans again unless
                // isManualDisconnect is set.
                connectTimeoutHandler.postDelayed(mConnectTimeOutRunnable, 15 * 1000);
                connectBle(preferences.getSavedMac());
            }
        }, 1000 * 3);
    }

    /**
     * Static, so it can be set without a service instance and is shared by all instances. The
     * sport-sync steps report progress, finish, cancel and the 25 s timeout through it.
     */
    public static SportCallback sportCallback;

    ArrayList<SimpleCallback>              sportDataList;
    private GpsInfo                        gpsInfo;
    BraceletPreferences                    preferences;
    StateCallback                          syncCallback;
    /**
     * Sent by buildFitnessDataRequest on the CMD_START that follows notifyGpsReady.
     */
    private int                            gpsStatus;
    private String                         otaVersion;
    private String                         otaAddress;
    private boolean                        otaForceFlag;
    private int                            watchFaceType;
    /**
     * Starts as "0" rather than null; startWatchFacePrepare replaces it.
     */
    private String                         watchFaceParam = "0";
    DeviceUnbindListener                   deviceUnbindListener;
    /**
     * Builds the frames and owns pendingChunks. connectBle gives it the GATT object, and the GATT
     * callback passes it notify data.
     */
    BraceletCommander                      commandManager;
    private IntResultCallback                  otaCallback;
    private OperationCallback gpsSportStartCallback;
    private ProgressCallback                   watchFaceCallback;
    private ToggleCallback                     aGpsCallback;
    private StatusCallback                     sportStatusCallback;
    private BraceletGattCallback               gattCallback;

    BluetoothManager mBluetoothManager;
    BluetoothAdapter mBluetoothAdapter;
    ArrayList<String> mAddressList;
    Handler mConfigHandler = new Handler();
    Handler connectHandler = new Handler();
    /**
     * Created in onCreate and used for mConnectTimeOutRunnable alone, so removeConnectTimeout can
     * clear it without touching other tasks.
     */
    Handler connectTimeoutHandler;
    BluetoothGatt mBluetoothGatt;
    /**
     * Name of the multi-step command in progress. Request methods and the receiver write it, and
     * the receiver reads it to choose each next frame. A new request overwrites it, so of two
     * overlapping requests the later one drives the exchange.
     */
    private String pendingCommand;
    private boolean isConnected;
    // 手动断开后连接超时不再重新搜索
    boolean isManualDisconnect = false;

    BluetoothGattService systemService = null;
    BluetoothGattService bigService = null;
    BluetoothGattService themeService = null;
    BluetoothGattService protobufService = null;
    BluetoothGattCharacteristic systemNotifyCharacteristic;
    BluetoothGattCharacteristic systemCharacteristic;
    BluetoothGattCharacteristic themeWriteCharacteristic;
    BluetoothGattCharacteristic themeNotifyCharacteristic;
    BluetoothGattCharacteristic protoReadCharacteristic;
    BluetoothGattCharacteristic protoWriteCharacteristic;
    BluetoothGattCharacteristic protoNotifyCharacteristic;
    BluetoothGattCharacteristic protoIndicateCharacteristic;
    /**
     * hasProtoService is set only when the big service exists. Together with hasSystemService it
     * decides whether discovery ends in a usable link.
     */
    boolean hasBigService = false;
    boolean hasSystemService = false;
    boolean hasProtoService = false;
    /**
     * Characteristics still waiting for their notification descriptor write, taken front first by
     * the discovery thread. An empty queue after the enable loop is what marks setup as complete.
     */
    ArrayList<BluetoothGattCharacteristic> notifyQueue = new ArrayList<>();
    /**
     * Volatile because the discovery thread, the GATT callback thread and the channel timer all
     * read and write them. notifyLoopStop ends the enable loop, notifyEnabling lets the loop issue
     * the next write, and notifySuccess records whether a step failed.
     */
    private volatile boolean notifyLoopStop = false;
    private volatile boolean notifyEnabling = false;
    private volatile boolean notifySuccess = true;
    Handler channelTimeoutHandler = new Handler();
    /**
     * Fires when a descriptor write gets no callback within 2 s. It fails the whole setup, stops
     * the enable loop and starts a reconnect through handleBleRxError.
     */
    Runnable channelTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.logInfo("FatherBraceletService.class", " enableNotification channel timeout ");
            notifySuccess = false;
            notifyEnabling = false;
            notifyLoopStop = true;
            handleBleRxError();
        }
    };

    /**
     * Connect attempts since the last successful connection. STATE_CONNECTED resets it, and
     * connectBle wraps it back to 0.
     */
    private int connectTimeoutCount = 0;

    @SuppressLint("NewApi")
    BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        }
    };

    /**
     * Timer task armed for each connect attempt. A link that came up in time makes it a no-op;
     * otherwise it rescans unless the user disconnected.
     */
    Runnable mConnectTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            if (isConnected()) {
                Logger.logInfo("FatherBraceletService.class", "connectTimeOutRunable device connect state = true");
                return;
            }
            removeConnectTimeout();
            if (!isManualDisconnect) {
                startLeScanConnect();
            }
        }
    };

    public class LocalBinder extends Binder { }
    private final LocalBinder binder = new LocalBinder();

    public BraceletService() {
    }

    @Override
    public void onCreate() {
        // Order matters here. Preferences and the adapter must exist before anything can connect,
        // and commandManager must exist before the receiver is registered, because every handled
        // action either uses it or calls a method that does.
        Logger.logInfo("FatherBraceletService.class", "onCreate");
        EventBus.getDefault().register(this);

        connectTimeoutHandler = new Handler();
        sportDataList = new ArrayList<>();
        mAddressList = new ArrayList<>();
        preferences = new BraceletPreferences(this);

        initialize();
        gattCallback = new BraceletGattCallback();
        commandManager = new BraceletCommander(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.melrenia.zhbraceletsdk.service_ACTION_CMD_START");
        filter.addAction("com.melrenia.zhbraceletsdk.service_ACTION_CMD_DEVICE_START");
        filter.addAction("com.melrenia.zhbraceletsdk.service_ACTION_CMD_APP_CONFIRM");
        filter.addAction("com.melrenia.zhbraceletsdk.service_ACTION_CMD_DEVICE_CONFIRM");
        filter.addAction("com.melrenia.zhbraceletsdk.service_ACTION_CMD_GET_SPORT");
        filter.addAction("com.melrenia.zhbraceletsdk.service_ACTION_CMD_DEVICE_TRANSMISSION_DATA");
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Priority 1000 ranks this receiver for ordered broadcasts. On API 33 and later,
        // RECEIVER_NOT_EXPORTED keeps the receiver from receiving broadcasts sent by other apps.
        filter.setPriority(1000);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(getCmdReceive, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(getCmdReceive, filter);
        }
    }

    @Override
    public void onDestroy() {
        Logger.logInfo("FatherBraceletService.class", "onDestroy");
        // The 3 s connect task, the 15 s connect timer and the channel timer are cancelled before
        // the GATT is closed, so those queued tasks cannot open a new connection after teardown.
        connectHandler.removeCallbacksAndMessages(null);
        removeConnectTimeout();
        removeChannelTimer();
        if (mBluetoothAdapter != null)
            mBluetoothAdapter.stopLeScan(leScanCallback);
        commandManager.release();
        EventBus.getDefault().unregister(this);
        closeGatt();
        unregisterReceiver(getCmdReceive);
        super.onDestroy();
    }

    private void saveDeviceInfo(String name,String mac){
        preferences.saveMac(mac);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Keeps the service flag and the commander's ready flag in step. closeGatt calls it with
     * false, so every close also marks the commander not ready.
     */
    public void setConnectedState(boolean connected) {
        isConnected = connected;
        commandManager.setDeviceReady(connected);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deviceSportStatusEvent(IntBooleanPair event) {
        sportStatusHandler.removeCallbacksAndMessages(null);
        sportStatusCallback.onStatus(event.count, event.flag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDeviceProtoAGpsPrepareStatusSuccessEvent(BooleanValue event) {
        aGpsTimeoutHandler.removeCallbacksAndMessages(null);
        if (aGpsCallback != null)
            aGpsCallback.onResult(event.value);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDeviceProtoOtaPrepareStatusSuccessEvent(IntValue status) {
        otaTimeoutHandler.removeCallbacksAndMessages(null);
        if (otaCallback != null)
            otaCallback.onResult(status.value);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDeviceProtoWatchFacePrepareStatusSuccessEvent(CounterValue watchFace) throws IOException {
        // The handler exists only after startWatchFacePrepare has run, which is why it is
        // null-checked before use.
        if (watchFaceTimeoutHandler != null) {
            watchFaceTimeoutHandler.removeCallbacksAndMessages(null);
        }
        if (watchFaceCallback != null)
            watchFaceCallback.onProgress(watchFace.value);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gpsSportDeviceStartEvent(IndexValue event) {
        if (gpsSportStartCallback != null) {
            switch (event.index) {
                case 0:
                    gpsSportStartCallback.onCancel();
                    break;
                case 1:
                    gpsSportStartCallback.onFailure();
                    break;
                case 2:
                    gpsSportStartCallback.onStart();
                    break;
                case 3:
                    gpsSportStartCallback.onSuccess();
                    break;
            }
        }
    }

    /**
     * Connection, discovery, descriptor and notify callbacks for the single GATT link. They arrive
     * on a Bluetooth binder thread rather than the main thread.
     */
    public class BraceletGattCallback extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Logger.logInfo("FatherBraceletService.class", "onConnectionStateChange status =" + status + "   newState =" + newState);
            // Events from any GATT other than the current mBluetoothGatt are ignored, so a late
            // callback from a closed connection cannot change state.
            if (mBluetoothGatt != null) {
                if (mBluetoothGatt == gatt) {
                    Logger.logInfo("FatherBraceletService.class", "onConnectionStateChange mBluetoothGatt == gatt");
                    if (newState == BluetoothProfile.STATE_CONNECTING) {
                        Logger.logInfo("FatherBraceletService.class", "onConnectionStateChange STATE_CONNECTING");
                    } else if (newState == BluetoothProfile.STATE_CONNECTED) {
                        // On success the retry counter resets and the link is marked connected
                        // before discovery, so further startLeScanConnect calls return early.
                        // Discovery is posted 300 ms later on connectHandler.
                        connectTimeoutCount = 0;
                        commandManager.onConnectionChanged(true);
                        setConnectedState(true);
                        mBluetoothGatt = gatt;
                        Logger.logInfo("FatherBraceletService.class", "onConnectionStateChange STATE_CONNECTED = " + mBluetoothGatt.getDevice().getAddress() + "  Name = " + mBluetoothGatt.getDevice().getName());
                        connectHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                gatt.discoverServices();
                            }
                        }, 300);

                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        // On disconnect, proto processing stops, listeners are told, and both the
                        // callback's gatt and the stored one are closed. A rescan starts only
                        // while a MAC is saved, and disconnectDevice clears it, so a requested
                        // disconnect ends here.
                        commandManager.setProtoProcessing(false);
                        commandManager.onConnectionChanged(false);
                        Logger.logInfo("FatherBraceletService.class", "onConnectionStateChange STATE_DISCONNECTED");
                        setConnectedState(false);
                        ServiceListNotifier.notifyDisconnected(sportDataList);
                        String mac = preferences.getSavedMac();
                        if (mac != null && !mac.equals("")) {
                            Logger.logInfo("FatherBraceletService.class", "onConnectionStateChange 重连 mac = " + mac);
                            gatt.close();
                            closeGatt();
                            startLeScanConnect();
                        } else {
                            Logger.logInfo("FatherBraceletService.class", "onConnectionStateChange 重连 mac = 为空");
                            gatt.close();
                            closeGatt();
                        }
                        commandManager.resetCommandState(true);
                    }
                } else {
                    Logger.logInfo("FatherBraceletService.class", "onConnectionStateChange mBluetoothGatt != gatt");
                }
            } else {
                Logger.logInfo("FatherBraceletService.class", "onConnectionStateChange mBluetoothGatt == null");
            }
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, int status) {
            Logger.logInfo("FatherBraceletService.class", "onServicesDiscovered");
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Notification state is reset before the worker starts, so stop or failure flags
                // left by a previous connection cannot end the new loop at once. The loop spins
                // until the descriptor callbacks signal progress, so it runs on its own thread
                // instead of this callback thread.
                notifyQueue.clear();
                notifyLoopStop = false;
                notifySuccess = true;
                new Thread(() -> handleServicesDiscovered(gatt)).start();
            }
        }

        private void handleServicesDiscovered(BluetoothGatt gatt) {
            try {
                List<BluetoothGattService> mGattServices = getGattServices();
                // Per-connection flags are cleared before the new service list is read, so values
                // from an earlier device do not carry over.
                commandManager.answerToThemeTrans = false;
                commandManager.answerToMtu = false;
                hasBigService = false;
                // An empty or missing service list counts as a failed setup and restarts the
                // connect cycle.
                if (mGattServices != null && mGattServices.size() == 0){
                    handleBleRxError();
                    return;
                }
                if (mGattServices == null) {
                    handleBleRxError();
                    return;
                }
                boolean existSystemService = false;
                boolean existThemeService = false;
                boolean existProtobufService = false;
                for (BluetoothGattService service :
                        mGattServices) {
                    if (service.getUuid() != null) {
                        if (service.getUuid().equals(BraceletUuids.systemServiceUuid)) {
                            Logger.logInfo("FatherBraceletService.class", "find UUID_SYSTEM_SERVICE ");
                            systemService = service;
                            existSystemService = true;
                        }
                        if (service.getUuid().equals(BraceletUuids.bigServiceUuid)) {
                            Logger.logInfo("FatherBraceletService.class", "find UUID_BIG_SERVICE ");
                            bigService = service;
                            hasBigService = true;
                        }
                        if (service.getUuid().equals(BraceletUuids.themeServiceUuid)) {
                            Logger.logInfo("FatherBraceletService.class", "onServicesDiscovered find UUID_THEME_SERVICE");
                            themeService = service;
                            existThemeService = true;
                        }
                        if (service.getUuid().equals(BraceletUuids.protobufServiceUuid)) {
                            Logger.logInfo("FatherBraceletService.class", "find UUID_PROTOBUF_SERVICE ");
                            protobufService = service;
                            existProtobufService = true;
                        }
                    }
                }
                hasSystemService = false;
                hasProtoService = false;
                // Sending starts disabled. The write UUID is set to the system characteristic when
                // that service exists and is then overwritten if the big service exists; only the
                // big service turns sending on.
                commandManager.setSendingEnabled(false);
                if (existSystemService) {
                    commandManager.setWriteServiceUuid(BraceletUuids.systemCharUuid);
                    systemNotifyCharacteristic = systemService.getCharacteristic(BraceletUuids.systemNotifyUuid);
                    // Queue order is system notify, big, theme write, then the four protobuf
                    // characteristics, and notifications are enabled in that order. A
                    // characteristic missing from its service is queued as null, which makes
                    // enableNotification return false and fails setup.
                    notifyQueue.add(systemNotifyCharacteristic);
                    hasSystemService = true;
                }
                if (hasBigService) {
                    commandManager.setWriteServiceUuid(BraceletUuids.bigNotifyUuid);
                    systemCharacteristic = bigService.getCharacteristic(BraceletUuids.bigCharUuid);
                    notifyQueue.add(systemCharacteristic);
                    hasProtoService = true;
                    commandManager.setSendingEnabled(true);
                }
                if (existThemeService) {
                    themeWriteCharacteristic = themeService.getCharacteristic(BraceletUuids.themeWriteUuid);
                    themeNotifyCharacteristic = themeService.getCharacteristic(BraceletUuids.themeNotifyUuid);
                    notifyQueue.add(themeWriteCharacteristic);
                }
                if (existProtobufService) {
                    protoReadCharacteristic = protobufService.getCharacteristic(BraceletUuids.protoReadUuid);
                    protoWriteCharacteristic = protobufService.getCharacteristic(BraceletUuids.protoWriteUuid);
                    protoNotifyCharacteristic = protobufService.getCharacteristic(BraceletUuids.protoNotifyUuid);
                    protoIndicateCharacteristic = protobufService.getCharacteristic(BraceletUuids.protoIndicateUuid);
                    notifyQueue.add(protoReadCharacteristic);
                    notifyQueue.add(protoWriteCharacteristic);
                    notifyQueue.add(protoNotifyCharacteristic);
                    notifyQueue.add(protoIndicateCharacteristic);
                }

                // One write is in flight at a time. Example with two queued items: the loop writes
                // the first and waits; onDescriptorWrite sets notifyEnabling with one item left;
                // the loop writes the second; the next callback finds the queue empty and stops
                // the loop and the timer.
                notifyEnabling = true;

                // 开启notify
                while (!notifyLoopStop) {
                    if (notifyEnabling) {
                        if (notifyQueue.size() > 0) {
                            BluetoothGattCharacteristic characteristic = notifyQueue.remove(0);
                            // A write accepted by the stack hands control to onDescriptorWrite.
                            // notifyEnabling is cleared so the loop waits, and a fresh 2 s channel
                            // timer bounds the wait.
                            if (enableNotification(mBluetoothGatt, characteristic)) {
                                notifyEnabling = false;
                                Logger.logInfo("FatherBraceletService.class", characteristic.getUuid().toString() + " enableNotification channel start channel size = " + notifyQueue.size());
                                removeChannelTimer();
                                channelTimeoutHandler.postDelayed(channelTimeoutRunnable, 2000);
                            } else {
                                // A refused write, or a null characteristic or descriptor, ends
                                // setup and goes straight to close and reconnect.
                                notifyLoopStop = true;
                                handleBleRxError();
                                return;
                            }
                        }else{
                            Logger.logInfo("FatherBraceletService.class", "enableNotification  channel size = " + notifyQueue.size());
                            notifyLoopStop = true;
                        }
                    }
                }
                if (notifySuccess) {
                    // Waits 400 ms after the last descriptor write before declaring the link
                    // ready.
                    Thread.sleep(400);
                    // Theme or protobuf services alone set neither flag, so such a device only
                    // logs "no service" and is reported neither connected nor disconnected.
                    if (!hasSystemService && !hasProtoService) {
                        Logger.logInfo("FatherBraceletService.class", "no service");
                    } else {
                        // An empty queue means every queued characteristic was enabled, so proto
                        // processing starts, the MAC is saved and listeners hear the link is up.
                        // Otherwise the link is dropped through disconnectDevice, which also
                        // clears the saved MAC.
                        if (notifyQueue.size() == 0) {
                            Logger.logInfo("FatherBraceletService.class", "enable success");
                            commandManager.setProtoProcessing(true);
                            saveDeviceInfo(gatt.getDevice().getName(), gatt.getDevice().getAddress());
                            ServiceListNotifier.notifyConnected(sportDataList);
                        } else {
                            Logger.logInfo("FatherBraceletService.class", "enable fail");
                            disconnectDevice();
                        }
                    }
                }
            } catch (Exception e) {
                // An interrupted sleep or any runtime failure during setup is only printed; the
                // link is left as it is.
                e.printStackTrace();
            }
        }


        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        }

        // 这里主要用于打开Notify
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            Logger.logInfo("FatherBraceletService.class", " onDescriptorWrite status = " + status);
            super.onDescriptorWrite(gatt, descriptor, status);
            // Success lets the loop write the next descriptor. After the last one it also cancels
            // the channel timer and stops the loop, so the worker can finish setup. A failed
            // status fails setup and reconnects.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                notifyEnabling = true;
                if (notifyQueue.size() == 0){
                    removeChannelTimer();
                    notifyLoopStop = true;
                }
            } else {
                notifySuccess = false;
                notifyEnabling = false;
                notifyLoopStop = true;
                handleBleRxError();
            }
        }

        // notify数据处理
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Every notification from every enabled characteristic goes to the commander, which
            // decides how to decode it.
            commandManager.onCharacteristicChanged(characteristic);
        }

    }

    /**
     * Recovery for setup failures: closes the GATT, which also marks the link down, and starts the
     * scan-then-connect cycle again. The discovery thread, the channel timer and the descriptor
     * callback all call it.
     */
    private void handleBleRxError() {
        Logger.logInfo("FatherBraceletService.class", "connectBleRXError()");
        closeGatt();
        startLeScanConnect();
    }

    /**
     * Starts a multi-step command: the name is stored first, so the receiver knows what to send
     * when the opening frame is answered.
     */
    private void queueCommand(String code) {
        pendingCommand = code;
        commandManager.pendingChunks.add(commandManager.buildThemeFrame(1));
    }

    public void setDeviceTag(String tag) {
        commandManager.sendTimeZone(tag);
    }

    public void setDeviceOption(int option) {
        commandManager.sendBindCommand(option);

    }


    public void setSyncCallback(StateCallback syncListener) {
        syncCallback = syncListener;
    }

    /**
     * Both steps are needed: setCharacteristicNotification makes Android deliver the values
     * locally, and writing ENABLE_NOTIFICATION_VALUE to the client configuration descriptor asks
     * the device to send them. Returns false when the gatt, the characteristic or the descriptor
     * is missing, or the write is refused. True only means the write was queued; the outcome
     * arrives in onDescriptorWrite.
     */
    private boolean enableNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (gatt == null || characteristic == null)
            return false;
        gatt.setCharacteristicNotification(characteristic, true);// 设置当指定characteristic值变化时，发出通知。
        BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(BraceletUuids.clientConfigUuid);
        if (clientConfig == null)
            return false;
        clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        return gatt.writeDescriptor(clientConfig);// 通过BluetoothGatt的callback返回写入状态参数
    }

    public boolean connectBle(String address) {
        Logger.logInfo("FatherBraceletService.class", "BleConnect() start");
        // Tears down fully before each attempt: the old GATT is closed, and the manager and
        // adapter are dropped so initialize fetches them again.
        closeGatt();
        mBluetoothManager = null;
        mBluetoothAdapter = null;
        mBluetoothGatt = null;
        initialize();
        if (mBluetoothAdapter == null) {
            Logger.logInfo("FatherBraceletService.class", "connect() mBluetoothAdapter = null");
            return false;
        }
        if (TextUtils.isEmpty(address)) {
            Logger.logInfo("FatherBraceletService.class", "connect() address = null");
            return false;
        }
        try {
            Logger.logInfo("FatherBraceletService.class", "connect() mac = " + address);
            Logger.logInfo("FatherBraceletService.class", "connect() timeOutNum =" + connectTimeoutCount);
            BluetoothDevice device;
            // The counter rises by one per attempt and wraps to 0 on the attempt that finds it at
            // 3 or more, so counts run 1, 2, 3, then 0.
            if (connectTimeoutCount >= 3) {
                device = mBluetoothAdapter.getRemoteDevice(address);
                Logger.logInfo("FatherBraceletService.class", "connect() timeOutNum = changeGatt");
                connectTimeoutCount = 0;
            } else {
                device = mBluetoothAdapter.getRemoteDevice(address);
                connectTimeoutCount++;
            }
            if (device == null) {
                Logger.logInfo("FatherBraceletService.class", "connect() device = null");
                return false;
            }
            // autoConnect is false, so this is a direct attempt bounded by the 15 s timer armed in
            // startLeScanConnect. The new GATT is handed to the commander as well.
            mBluetoothGatt = device.connectGatt(this, false, gattCallback);
            commandManager.setGatt(mBluetoothGatt);
            return true;
        } catch (Exception e) {
            Logger.logInfo("FatherBraceletService.class", "connect() getRemoteDevice e=" + e);
            e.printStackTrace();
            return false;
        }
    }

    public void connectDevice(String address) {
        Logger.logInfo("FatherBraceletService.class", "connectDevice device_address = " + address);
        // The address is saved before connecting because startLeScanConnect connects to the saved
        // MAC, not to an argument. A null address is still saved, but no scan starts.
        preferences.saveMac(address);
        isManualDisconnect = false;
        connectTimeoutCount = 0;
        if (address != null) {
            startLeScanConnect();
        } else {
            Logger.logInfo("FatherBraceletService.class", "connectDevice device_address = null");
        }
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void disconnectDevice() {
        Logger.logInfo("FatherBraceletService.class", "disconnectDevice");
        // Clearing the saved MAC and setting isManualDisconnect stop both reconnect paths: the
        // disconnect callback finds no MAC, and the connect timer skips rescanning. The GATT is
        // closed later, in onConnectionStateChange.
        preferences.saveMac("");
        isManualDisconnect = true;
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
        } else {
            Logger.logInfo("FatherBraceletService.class", "disconnectDevice mBluetoothGatt == null");
        }
    }

    private void closeGatt() {
        Logger.logInfo("FatherBraceletService.class", "disconnect");
        // Marks the link down even when there is no GATT to close. Nulling the field afterwards
        // makes callbacks from the closed object fail the identity check in
        // onConnectionStateChange.
        setConnectedState(false);
        try {
            if (mBluetoothGatt != null) {
                Logger.logInfo("FatherBraceletService.class", "disconnect() mBluetoothGatt != null");
                mBluetoothGatt.close();
                mBluetoothGatt = null;
            } else {
                Logger.logInfo("FatherBraceletService.class", "disconnect() mBluetoothGatt = null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<BluetoothGattService> getGattServices() {
        if (mBluetoothGatt == null)
            return null;
        return mBluetoothGatt.getServices();
    }

    private boolean initialize() {
        Logger.logInfo("FatherBraceletService.class", "initialize");
        // An existing manager is kept, but the adapter is read from it on every call. Returns
        // false when either is unavailable; connectBle nulls the adapter beforehand and checks it
        // afterwards.
        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (mBluetoothManager == null) {
                return false;
            }
        }
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        return mBluetoothAdapter != null;
    }

    public void sendSportParams(int feel, int sleep) {
        commandManager.sendIntPacket(feel, sleep);
    }

    public void startWatchFacePrepare(String str, int categroy, ProgressCallback watchFaceListener) {
        // Stores the listener, arms a 10 s timer on a new Handler (bound to the calling thread's
        // Looper, so the caller needs one) and opens the exchange. The CMD_START reply sends
        // buildWatchFaceRequest with the stored parameter and type.
        watchFaceCallback = watchFaceListener;
        watchFaceTimeoutHandler = new Handler();
        watchFaceTimeoutHandler.postDelayed(watchFaceTimeoutRunnable, 1000 * 10);

        pendingCommand = "APP_REQUEST_DEVICE_WATCH_FACE_PREPARE_INSTALL";
        watchFaceParam = str;
        watchFaceType = categroy;
        commandManager.pendingChunks.add(commandManager.buildThemeFrame(1));
    }

    public void startOtaPrepare(boolean isForce, String version, String url, IntResultCallback otaListener) {
        // Same pattern as the watch-face request. The force flag, version and URL are kept until
        // the CMD_START reply builds the system-setting frame from them.
        otaCallback = otaListener;
        otaTimeoutHandler = new Handler();
        otaTimeoutHandler.postDelayed(otaTimeoutRunnable, 1000 * 10);
        otaForceFlag = isForce;
        otaVersion = version;
        otaAddress = url;
        pendingCommand = "APP_REQUEST_DEVICE_OTA_PREPARE";
        commandManager.pendingChunks.add(commandManager.buildThemeFrame(1));
    }

    public void requestGpsSportState(StatusCallback sportStatusListener) {
        // Unlike the watch-face and OTA requests, this reuses one Handler and clears it before
        // arming, so repeated calls keep a single 5 s timer. The CMD_START reply sends
        // buildFitnessConfig.
        sportStatusCallback = sportStatusListener;
        pendingCommand = "APP_REQUEST_GPS_SPORT_STATE";
        commandManager.pendingChunks.add(commandManager.buildThemeFrame(1));
        if (sportStatusHandler == null)
            sportStatusHandler = new Handler();
        sportStatusHandler.removeCallbacksAndMessages(null);
        sportStatusHandler.postDelayed(sportStatusTimeoutRunnable, sportStatusTimeoutMs);
    }

    Handler sportTimeoutHandler;
    /**
     * Sport-sync silence limit of 25 s, re-armed by each sport step; the status request uses the
     * shorter 5 s.
     */
    int protoSportTimeoutMs = 25 * 1000;
    public  Handler sportStatusHandler;
    int sportStatusTimeoutMs = 5 * 1000;

    Handler aGpsTimeoutHandler;

    Handler otaTimeoutHandler;

    Handler watchFaceTimeoutHandler;

    /**
     * Creates the handler on first use and replaces any pending timeout, so at most one sport
     * timer is queued at a time.
     */
    private void refreshSportTimeout() {
        Logger.logWarn("ble", " " + "refreshProtobufSportTimeOut");
        if (sportTimeoutHandler == null) sportTimeoutHandler = new Handler();
        sportTimeoutHandler.removeCallbacksAndMessages(null);
        sportTimeoutHandler.postDelayed(protoSportTimeoutRunnable, protoSportTimeoutMs);
    }
    
    /**
     * After 25 s without a sport step, the sport listener gets onStart; pendingCommand and the
     * sync indexes are left as they are.
     */
    Runnable protoSportTimeoutRunnable = new Runnable() {
        public void run() {
            Logger.logWarn("ble", " " + "getProtoSportTimeOut");
            if (sportCallback != null)
                sportCallback.onStart();
        }

    };
    private void removeChannelTimer() {
        Logger.logInfo("FatherBraceletService.class", " removeChannelTimer");
        channelTimeoutHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Ends a sport sync: cancels the 25 s timer and calls onCancel. It runs after onFinish on the
     * empty-list path too.
     */
    private void stopSportSync() {
        if (sportTimeoutHandler != null)
            sportTimeoutHandler.removeCallbacksAndMessages(null);
        if (sportCallback != null)
            sportCallback.onCancel();
    }

    public void removeConnectTimeout() {
        // The handler is null only before onCreate has run.
        if (connectTimeoutHandler != null) {
            Logger.logInfo("FatherBraceletService.class", "removeConnectTimeOutHandler");
            connectTimeoutHandler.removeCallbacksAndMessages(null);
        } else {
            Logger.logInfo("FatherBraceletService.class", "removeConnectTimeOutHandler mConnectTimeOutHandler = null");
        }
    }

    
    Runnable aGpsTimeoutRunnable = () -> onAGpsPrepareTimeout();

    Runnable otaTimeoutRunnable = () -> onOtaPrepareTimeout();

    Runnable watchFaceTimeoutRunnable = () -> onWatchFaceTimeout();

    /**
     * After 5 s without a status event, the listener gets onStart instead of onStatus.
     */
    Runnable sportStatusTimeoutRunnable = new Runnable() {
        public void run() {
            Logger.logWarn("ble", " " + "DeviceSportStatusTimeOut");
            if (sportStatusCallback != null)
                sportStatusCallback.onStart();
        }
    };



    public void setDeviceUnbindListener(DeviceUnbindListener listener) {
        deviceUnbindListener = listener;
    }

    /**
     * The CMD_START reply sends buildFitnessDataRequest with this status; the device's confirm
     * then switches the pending command to APP_SEND_GPS.
     */
    public void notifyGpsReady(int status) {
        gpsStatus = status;
        pendingCommand = "APP_GPS_READY";
        commandManager.pendingChunks.add(commandManager.buildThemeFrame(1));
    }


    /**
     * Starts a today sync; the CMD_START reply asks for the id list with argument 0, and the
     * GET_SPORT replies then walk the records.
     */
    public void requestSportIdsToday() {
        pendingCommand = "GET_SPORT_IDS_TODAY";
        commandManager.pendingChunks.add(commandManager.buildThemeFrame(1));
    }

    /**
     * Same as the today sync, but the id-list request uses argument 1 and the sync ends by
     * deleting history records.
     */
    public void requestSportIdsHistory() {
        pendingCommand = "GET_SPORT_IDS_HISTORY";
        commandManager.pendingChunks.add(commandManager.buildThemeFrame(1));
    }

    public void setDeviceSportIndex(int index) {
        commandManager.sendIntFrame108(index);
    }

    public void sendGpsInfo(GpsInfo info) {
        // The info is stored before the frame is queued, because the CMD_START reply builds the
        // GPS frame from this field.
        gpsInfo = info;
        pendingCommand = "APP_SEND_GPS";
        commandManager.pendingChunks.add(commandManager.buildThemeFrame(1));
    }

    /**
     * Waits up to 10 s for the watch to say whether it needs GPS (AGPS) data; onStart on timeout.
     */
    public void setAGpsCallback(ToggleCallback aGpsListener) {
        // The timer started here is cancelled by the AGPS success event; otherwise onStart fires
        // after the delay.
        aGpsCallback = aGpsListener;
        // Called from transfer callbacks, which run on the radio's thread.
        aGpsTimeoutHandler = new Handler(android.os.Looper.getMainLooper());
        aGpsTimeoutHandler.postDelayed(aGpsTimeoutRunnable, 1000 * 10);
    }

    public void setGpsSportStartCallback(OperationCallback gpsSportStartCallback) {
        this.gpsSportStartCallback = gpsSportStartCallback;
    }

    public void sendProtoData(String moduleId, byte[] dataBytes, TimeoutCallback timeoutListener) {
        // Passed straight to the commander, which owns the write and reports a timeout through the
        // listener.
        commandManager.startWrite(moduleId, dataBytes, timeoutListener);
    }
}
