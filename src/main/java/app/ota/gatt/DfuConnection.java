/*
 * Drives a firmware upgrade through a bound DfuProxy service and reports states, errors and
 * progress to the DfuSession callback. bindDfuService asks DfuProxy to bind with dfuCallback, and
 * the proxy arrives later in onServiceConnectionStateChanged, which stores it and moves state to
 * STATE_INIT_SERVICE_CONNECTED. startDfu runs preVerify (image check, then an optional battery
 * check), hands the config to the proxy and starts the upgrade. onDfuException either posts a
 * delayed retry, spending reconnectTimes, or clears the connection parameters and passes the error
 * on. Bond changes for deviceAddress update lastStatus and wake threads waiting on the shared
 * lock.
 */
package app.ota.gatt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.text.TextUtils;

import app.dfu.image.ImageFactory;

import bluetooth.profile.BleProfileManager;
import bluetooth.profile.ClassicProfileManager;

import com.realsil.sdk.dfu.b;
import com.realsil.sdk.dfu.deviceinfo.c;
import com.realsil.sdk.dfu.deviceinfo.d;
import com.realsil.sdk.dfu.deviceinfo.g;
import com.realsil.sdk.dfu.deviceinfo.i;

import config.DebugFlags;

import dfuproxy.DfuProxy;
import dfuproxy.DfuProxyCallback;

import firmware.FileParams;

import java.util.Locale;

import listener.ConnectionListener;
import listener.ProfileCallback;

import logging.Logger;

public abstract class DfuConnection extends DfuSession {
    public BluetoothDevice device;
    public BluetoothAdapter bluetoothAdapter;

    public String deviceAddress;

    public app.ota.gatt.ConnectParams connectParams;

    public BleProfileManager bleProfileManager;
    public ClassicProfileManager classicProfileManager;
    public DfuProxy dfuProxy = null;

    /**
     * Changed only through setLastStatus, which the connection listener calls for bond changes of
     * deviceAddress.
     */
    public int lastStatus = BluetoothDevice.BOND_NONE;

    /**
     * Null-safe equality: two nulls are equal, and a non-null a decides through its own equals.
     */
    public boolean isEqual(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }

    /**
     * Retry budget read by shouldReconnect; setConnectParams overwrites it with the params' count
     * and clearConnectParams zeroes it.
     */
    public int reconnectTimes = 2; // 重新连接次数

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * construction needs a thread with a Looper, and retries run on that thread.
     */
    public Handler handler = new Handler();
    public Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            retryConnect();
        }
    };

    public void notifyError(int type, int code) {
        // The code is logged as four hex digits, e.g. 4097 prints as 0x1001; the type only goes to
        // the callback.
        Logger.info(String.format("onError: 0x%04X", code));

        if (callback != null) {
            callback.onError(type, code);
        } else {
            Logger.info("no callback registed");
        }
    }

    public void onDfuException(b e) {
        // A retry is taken while state is past STATE_INIT_SERVICE_CONNECTED, budget remains and
        // e.a() is 0, 1 or 6; with a budget of 2 the third such failure goes to the error branch.
        if (shouldReconnect(e.a())) {
            reconnectTimes--;
            if (handler != null) {
                handler.postDelayed(reconnectTask, 1000);
            }
        } else {
            // Clearing first zeroes the budget, so later failures are reported without retrying
            // until new params are set.
            clearConnectParams();
            if (callback != null) {
                callback.onError(e.b(), e.a());
            } else {
                Logger.info("no callback registed");
            }
        }
    }

    public void onConnectionStateChanged(int newState) {

    }

    public void setLastStatus(int newStatus) {
        lastStatus = newStatus;
        // Only the bonded status wakes waiters; other statuses are stored without notifying.
        if (newStatus == BluetoothDevice.BOND_BONDED) {
            wakeWaiters();
        }
    }

    public boolean setConnectParams(ConnectParams connectParams) {
        // Without a proxy the params are not stored; a rebind starts and the caller must call
        // again once the service connects.
        if (dfuProxy == null) {
            Logger.d(debug, "dfu has not been initialized");
            reconnectService();
            return false;
        }

        if (connectParams == null) {
            Logger.warn("ConnectParams can not be null");
            return false;
        }
        this.connectParams = connectParams;
        // Replaces any remaining retry budget with the new params' count, so each new params
        // object restarts retries.
        this.reconnectTimes = connectParams.getReconnectTimes();

        Logger.info("mConnectParams:" + this.connectParams.toString());

        return true;
    }

    // 检查文件版本
    public boolean checkImageVersion(c dfuConfig, g deviceInfo)
            throws b {
        // Each config getter feeds one FileParams option, and the device info sets the protocol
        // type.
        FileParams fileParams = new FileParams.FileParamsBuilder()
                .setContext(context)
                .setFileLocation(dfuConfig.OooOoOO())
                .setFilePath(dfuConfig.OooOoo0())
                .setSectionSizeCheckEnabled(dfuConfig.OooO0oo()) // 检查SectionSize
                .setIcCheckEnabled(dfuConfig.OooO0o()) // 检查 IC
                .setSuffix(dfuConfig.OooOoo())
                .setVersionCheckEnabled(dfuConfig.OooOO0O()) // 检查版本号
                .setProtocolType(deviceInfo).build();
        // True only when ImageFactory builds an image from these params; a b thrown while building
        // propagates to the caller.
        return ImageFactory.create(fileParams) != null;
    }

    public boolean startDfu(c dfuConfig) {
        // Verification runs before the config reaches the proxy, so a rejected config is never
        // handed over.
        if (!preVerify(dfuConfig, true)) {
            return false;
        }
        dfuProxy.setDfuConfig(dfuConfig);
        return startUpgrade();
    }

    public boolean preVerify(c dfuConfig, boolean needCheck) {

        if (dfuConfig == null) {
            Logger.warn("dfuConfig cannot be null");
            // A null config throws instead of returning false like the other failures.
            throw new IllegalArgumentException("dfuConfig cannot be null");
        }

        if (dfuProxy == null) {
            Logger.warn("DfuProxy didn't ready");
            // No proxy yet: a bind is started in the background and the caller must retry later.
            reconnectService();
            return false;
        }

        // Passing needCheck false skips the image and battery checks, so only a non-null config
        // and a bound proxy are required.
        if (needCheck) {
            Logger.debug(dfuConfig.toString());

            // check image version and battery level
            if (getOtaDeviceInfo() == null) {
                Logger.warn("ignore preverify, please call connectDevice() method to connect and get otaDeviceInfo first.");
            } else {
                try {
                    // 1. check dfu file
                    if (!checkImageVersion(dfuConfig, getOtaDeviceInfo())) {
                        Logger.warn("checkImage failed");
                        // Each failed check reports its own code, so the callback gets
                        // onError(65536, code): 4097 for a rejected image, e.c() when checking
                        // throws, 269 for a low battery.
                        reportError(4097);
                        return false;
                    }
                } catch (b e) {
                    e.printStackTrace();
                    reportError(e.c());
                    return false;
                }
                // The battery check runs only when OooO0OO() is true, with Oooo0() as the minimum
                // level.
                if (dfuConfig.OooO0OO()) {

                    // 2. check battery level
                    if (!checkBatteryLevel(dfuConfig.Oooo0())) {
                        Logger.warn("checkBatteryLevel failed");
                        reportError(269);
                        return false;
                    }
                }
            }
        }

        return true;
    }

    public void reportError(int error) {
        // All errors raised here share the type 65536 (0x10000).
        notifyError(65536, error);
    }

    public BluetoothDevice findDevice(String address) {
        // Returns null for a null or empty address, a missing adapter, or an address
        // getRemoteDevice rejects; that exception is logged, not thrown.
        if (TextUtils.isEmpty(address)) {
            return null;
        }
        if (bluetoothAdapter == null) {
            Logger.warn("mBluetoothAdapter == null");
            return null;
        }

        BluetoothDevice device = null;
        try {
            device = bluetoothAdapter.getRemoteDevice(address);

        } catch (Exception e) {
            Logger.error(e.toString());
        }
        return device;
    }

    public int getBondState(String address) {
        // Any lookup failure reads as BOND_NONE, so callers can't tell an unknown device from an
        // unbonded one.
        if (bluetoothAdapter == null) {
            return BluetoothDevice.BOND_NONE;
        }

        BluetoothDevice device = findDevice(address);
        if (device != null) {
            return device.getBondState();
        }

        return BluetoothDevice.BOND_NONE;
    }


    public boolean bindDfuService(Callback callback) {
        // The callback is stored even when the call is refused, so the latest caller receives
        // later events.
        this.callback = callback;
        // A bind already in progress is not restarted; the pending bind will deliver the proxy.
        if (state == STATE_INIT_BINDING_SERVICE) {
            Logger.warn("STATE_INIT_BINDING_SERVICE ...");
            return false;
        }

        if (dfuProxy == null) {
            notifyStateChanged(STATE_INIT_BINDING_SERVICE);
            // True means the bind request was accepted; the proxy reaches dfuCallback later, and
            // until then dfuProxy stays null.
            boolean success = DfuProxy.bind(context, dfuCallback); // 创建并绑定到OTA DFU服务
            Logger.info("getDfuProxy: " + success);
            if (!success) {
                // A refused bind restores STATE_INIT so the next call can try again.
                notifyStateChanged(STATE_INIT);
            }
            return success;
        } else {
            // Already bound: the connected state is announced again so a new callback learns it.
            notifyStateChanged(STATE_INIT_SERVICE_CONNECTED);
        }
        Logger.debug("dfu already binded");
        return true;
    }

    public boolean reconnectService() {
        return bindDfuService(callback);
    }

    public void notifyStateChanged(int newState) {
        Logger.info(String.format("notifyStateChanged 0x%04X >> 0x%04X", state, newState));
        // state is assigned before the callback runs, so the callback reads the new value; the log
        // shows e.g. 0x0100 >> 0x0101.
        state = newState;
        if (callback != null) {
            callback.onStateChanged(newState);
        } else {
            Logger.info("no callback registed");
        }
    }


    // 检查电池电量
    public boolean checkBatteryLevel(int minBatteryLevel) {
        if (getOtaDeviceInfo() == null) {
            Logger.warn("ignore preverify, please call connectDevice() method to connect and get otaDeviceInfo first.");
        } else {
            if (getOtaDeviceInfo().Oooo0o()) {
                // 获取电池等级
                if (getOtaDeviceInfo().OooOOo0() < minBatteryLevel) {
                    return false;
                }
            } else {
                Logger.warn("ignore preverify, bas not supported");
            }
        }

        return true;
    }

    public void initialize() {
        debug = DebugFlags.enabled;

        // getDefaultAdapter returns null on hardware without Bluetooth; findDevice and
        // getBondState handle that null.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // 1. classic
        getOtaDeviceInfo().OooOO0o(2);
        // Each profile manager is a shared singleton, initialized with context only when no
        // instance exists yet, so context must be set before this runs.
        classicProfileManager = ClassicProfileManager.getInstance();
        if (classicProfileManager == null) {
            ClassicProfileManager.init(context);
            classicProfileManager = ClassicProfileManager.getInstance();
        }
        if (classicProfileManager != null) {
            // add profile callback
            classicProfileManager.register(profileCallback); // 配置Profile状态观察者
        } else {
            Logger.warn("BluetoothProfileManager not initialized");
        }

        bleProfileManager = BleProfileManager.getInstance(); // 获取BleProfileManager实例
        if (bleProfileManager == null) {
            BleProfileManager.init(context); // 初始化BleProfileManager
            bleProfileManager = BleProfileManager.getInstance();
        }
        if (bleProfileManager != null) {
            // set connect callback
            bleProfileManager.setConnectionListener(connectionListener); // 配置连接状态观察者
        } else {
            Logger.warn("BluetoothProfileManager not initialized");
        }
    }

    public g getOtaDeviceInfo() {
        // Builds a new g(2) on each call.
        return new g(2);
    }

    public boolean startUpgrade() {
        if (dfuProxy != null) {
            // State moves to 4096 (0x1000) before the proxy starts, so the callback sees it even
            // if startUpgrade returns false.
            notifyStateChanged(4096);
            return dfuProxy.startUpgrade(); // 开启Dfu升级
        }
        Logger.warn("dfu has not been initialized");
        // Without a proxy this re-runs initialize and returns false; it does not bind the service.
        initialize();
        return false;
    }

    public boolean shouldReconnect(int code) {
        // States up to STATE_INIT_SERVICE_CONNECTED (0x102) mean no upgrade has started, so
        // failures there never retry.
        if (state <= STATE_INIT_SERVICE_CONNECTED) {
            Logger.warn("has not be initialized");
            return false;
        }

        if (reconnectTimes <= 0) {
            Logger.info(String.format(Locale.US, "reconnectTimes=%d, no need to reconnect", reconnectTimes));
            return false;
        }
        if (code == 0
                || code == 1
                || code == 6) {
            return true;
        }

        return false;
    }

    public boolean retryConnect() {
        if (dfuProxy == null) {
            Logger.d(debug, "dfu has not been initialized");
            reconnectService();
        }
        // With no params there is nothing to reconnect to, so state becomes 2050 (0x802) and false
        // is returned.
        if (connectParams == null) {
            Logger.debug("mConnectParams == null");
            notifyStateChanged(2050);

            return false;
        } else {
            Logger.info("retry to connect device" + ", reconnectTimes =" + reconnectTimes);
            return true;
        }
    }

    public void clearConnectParams() {
        connectParams = null;
        // Zeroing the budget makes shouldReconnect refuse until setConnectParams sets a new count.
        reconnectTimes = 0;
        if (handler != null) {
            handler.removeCallbacks(null);
        }
    }

    public ConnectionListener connectionListener = new ConnectionListener() {
        @Override
        public void onConnectionStateChanged(BluetoothDevice device, int newState) {
            super.onConnectionStateChanged(device, newState);
            DfuConnection.this.onConnectionStateChanged(newState);
        }

        @Override
        public void onLastStatusChanged(BluetoothDevice device, int lastStatus) {
            super.onLastStatusChanged(device, lastStatus);
            // Bond events are ignored until deviceAddress is set, and when they come from another
            // device.
            if(deviceAddress==null){
                return;
            }
            if (!deviceAddress.equals(device.getAddress())) {
                Logger.info("配对设备和当前连接设备不一致");
                return;
            }

            setLastStatus(lastStatus);
        }

    };

    public ProfileCallback profileCallback = new ProfileCallback() {
        @Override
        public void onProfileStateChanged(BluetoothDevice device,
                                          int profile) {
            super.onProfileStateChanged(device, profile);
        }

    };


    /**
     * Relays proxy events to the session callback; proxy errors go through reportError and so
     * carry type 65536.
     */
    public DfuProxyCallback dfuCallback = new DfuProxyCallback() {
        @Override
        public void onProxyError(int code) {
            reportError(code);
        }

        @Override
        public void onProgress(int type, i progressInfo) {
            super.onProgress(type, progressInfo);
            if (callback != null) {
                callback.onProgress(type, progressInfo);
            } else {
                Logger.info("no callback registed");
            }
        }

        @Override
        public void onTargetInfo(d targetInfo, i progressInfo) {
            super.onTargetInfo(targetInfo, progressInfo);
            if (callback != null) {
                callback.onTargetInfo(targetInfo);
            } else {
                Logger.info("no callback registed");
            }
        }

        @Override
        public void onDeviceInfo(g deviceInfo) {
            super.onDeviceInfo(deviceInfo);
            if (callback != null) {
                callback.onDeviceInfo(deviceInfo);
            } else {
                Logger.info("no callback registed");
            }
        }

        @Override
        public void onServiceConnectionStateChanged(boolean connected, DfuProxy dfuProxy) {
            if (connected) {
                Logger.verbose("onServiceConnectionStateChange connected");

                // The proxy is stored before the state change is announced, so listeners reacting
                // to it can use the proxy.
                DfuConnection.this.dfuProxy = dfuProxy;
                notifyStateChanged(STATE_INIT_SERVICE_CONNECTED);
            } else {
                Logger.warn("onServiceConnectionStateChange disconnected");

                // Losing the service drops the proxy and returns to STATE_INIT, so the next call
                // that needs it rebinds.
                DfuConnection.this.dfuProxy = null;
                notifyStateChanged(STATE_INIT);
            }
        }
    };

}
