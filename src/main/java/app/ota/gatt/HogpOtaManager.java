/*
 * Drives a Bluetooth LE connection for a firmware update over HID-over-GATT. setConnectParams and
 * retryConnect either go through the classic HID host profile (bonding or removing the bond first)
 * or connect GATT directly through the shared GattManager. When gattCallback reports a connection,
 * bondStateRunnable is posted to the main thread after 1600 ms and starts a worker thread that
 * runs service discovery, waiting on the inherited lock while pairing or discovery is pending.
 * onServicesDiscovered locates the OTA and info services, reads the protocol type characteristic
 * when it exists, and builds the matching OtaProcessor, whose status reports return through
 * otaListener. Progress is kept in the inherited state field via notifyStateChanged, and bond
 * changes arrive through setLastStatus.
 */
package app.ota.gatt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.realsil.sdk.dfu.b;
import com.realsil.sdk.dfu.deviceinfo.c;
import com.realsil.sdk.dfu.deviceinfo.g;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;
import java.util.UUID;

import protocol.OtaProcessor;
import protocol.OtaProcessorLegacy;
import protocol.RouterManager;
import constants.OtaUuids;
import globalgatt.GattManager;
import logging.Logger;
import bonding.BondHelper;
import bluetooth.profile.ClassicProfileManager;

public class HogpOtaManager extends DfuConnection implements OtaUuids {
    /**
     * Set from GattManager when the connection reaches connected and dropped by
     * clearConnectParams; readCharacteristic and discoverServices check it for null, while
     * findOtaServices assumes it is set.
     */
    public BluetoothGatt btGatt;
    public GattManager gattManager;
    /**
     * Created in findOtaServices or after the protocol type read; while set, getOtaDeviceInfo
     * takes device info from it and preVerify calls prepare on it.
     */
    public OtaProcessor mOtaProcessor;
    public BluetoothGattService otaService, infoService;
    public BluetoothGattCharacteristic protocolTypeCharacteristic;
    /**
     * Bond state of the target, refreshed in setConnectParams and again before discovery;
     * BOND_BONDING there makes discovery wait for pairing to end.
     */
    public int mBondState;
    /** Checks the image of a DFU config against the device before the transfer (the tree's own image check). */
    public ImageVerifier imageVerifier = config -> {
        // A thrown b makes the check return false, so preVerify reports a failed image rather than
        // propagating it.
        try {
            return checkImageVersion(config, getOtaDeviceInfo());
        } catch (b e) {
            return false;
        }
    };

    /**
     * Single-method check, so a lambda can replace the default above; preVerify treats false as a
     * failed image and reports 4097.
     */
    public interface ImageVerifier {
        boolean verify(c config);
    }
    /**
     * Status 1 moves to state 1024 and status 2 ends the update through onDfuException, but each
     * is acted on only while isStateFlagSet() holds; other status values are ignored.
     */
    public OtaProcessor.OtaListener otaListener = new OtaProcessor.OtaListener() {

        @Override
        public void onStatusChanged(int status) {
            if (status == 1) {
                if (isStateFlagSet()) {
                    notifyStateChanged(1024);
                } else {
                    Logger.info(String.format("ignore, is not in preparing state: 0x%04X", state));
                }
            }
            if (status == 2) {
                if (isStateFlagSet()) {
                    onDfuException(b.a(5));
                } else {
                    Logger.info(String.format("ignore, is not in preparing state: 0x%04X", state));
                }
            }
        }
    }; // end listener

    @Override
    public boolean preVerify(c fileInfo, boolean dualImage) {
        boolean preVerifySuccess = super.preVerify(fileInfo, dualImage);
        if (!preVerifySuccess) return false;
        notifyStateChanged(1025);
        if (gattManager != null) {
            gattManager.unregisterGattCallback(deviceAddress, gattCallback);
        }
        if (mOtaProcessor != null) {
            mOtaProcessor.prepare();
        }

        boolean verifySuccess = imageVerifier.verify(fileInfo);

        if (!verifySuccess) {
            notifyStateChanged(4097);
        }
        return verifySuccess;
    }

    @Override
    public boolean setConnectParams(ConnectParams connectParam) {
        if (!super.setConnectParams(connectParam)) return false;
        if (this.connectParams.getAddress() == null) {
            Logger.error("address is null");
            return false;
        }

        // Switching to a different address unregisters this callback and closes the old device in
        // GattManager before the new address is stored; reusing the same address leaves the
        // existing connection alone.
        if (this.deviceAddress != null) {
            boolean isSameDevice;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                isSameDevice = this.deviceAddress.equals(this.connectParams.getAddress());
            } else {
                isSameDevice = isEqual(this.deviceAddress, this.connectParams.getAddress());
            }

            if (!isSameDevice) {
                gattManager.unregisterGattCallback(this.deviceAddress, this.gattCallback);
                gattManager.closeDevice(this.deviceAddress);
            }
        }
        this.device = findDevice(this.connectParams.getAddress());
        this.deviceAddress = this.connectParams.getAddress();
        this.reconnectTimes = this.connectParams.getReconnectTimes();
        mBondState = getBondState(deviceAddress);
        Logger.info(debug, String.format(Locale.US, ">> mBondState: %d", mBondState));
        boolean connected = false;

        // The HID path runs first when requested. connectHid returns false when the profile is
        // unsupported, the device is null, a bond call fails, or it has just removed the bond, so
        // each of those falls through to a direct GATT connect; 2050 is reported only if both
        // fail.
        if (this.connectParams.isHid()) {
            connected = connectHidByAddress(this.deviceAddress);
        }

        if (!connected) {
            // 直接连接GATT
            connected = connectHogp(this.deviceAddress);
        }

        if (!connected) {
            notifyStateChanged(2050);
        }

        return connected;
    }

    @Override
    public void initialize() {
        super.initialize();
        gattManager = GattManager.getInstance();
        if (gattManager == null) {
            GattManager.init(context);
            gattManager = GattManager.getInstance();
        }
    }

    @Override
    public void onConnectionStateChanged(int adapterState) {
        super.onConnectionStateChanged(adapterState);
        if (adapterState == BluetoothAdapter.STATE_OFF && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (isStateFlagSet()) {
                Logger.debug("auto disconnect when bt off");
                clearConnectParams();
                wakeWaiters();
                onDfuException(b.a(0));
            } else {
                if ((state & 0x200) == 512) {
                    Logger.debug("auto abort when bt off");
                    startUpgrade();
                } else {
                    notifyStateChanged(2049);
                }
            }
        }
    }

    @Override
    public boolean retryConnect() {
        boolean valid = super.retryConnect();
        if (!valid) {
            notifyStateChanged(2050);
            return false;
        }
        boolean connected = false;
        if (this.connectParams.isHid()) {
            connected = connectHidByAddress(this.deviceAddress);
        }

        if (!connected) {
            // 直接连接GATT
            connected = connectHogp(this.deviceAddress);
        }

        if (!connected) {
            notifyStateChanged(2050);
        }
        return connected;
    }

    /**
     * 等待配对结束后再发现服务
     */
    public Runnable pairWaitRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (lock) {
                Logger.info("wait to pair device");
                try {
                    lock.wait(15 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Logger.warn(e.toString());
                }
            }
            try {
                Thread.sleep(800);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // 发现服务
            boolean discoveryStarted = discoverServices();

            // 确保discoverService成功执行，只有执行到回调onServicesDiscovered才算成功
            if (discoveryStarted) {
                Logger.info("wait discover service commplete");
                synchronized (lock) {
                    try {
                        lock.wait(30 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Logger.warn(e.toString());
                    }
                }

                // discoverServices sets 519 and onServicesDiscovered replaces it with 520, so
                // still seeing 519 after the 30 s wait means no discovery result arrived and the
                // connection is cleared.
                if (state == 519) {
                    // service discovery timeout
                    Logger.error("discoverServices timeout");
                    clearConnectParams();
                }
            }
        }
    };

    /**
     * Same discovery-and-wait sequence as pairWaitRunnable without the pairing wait and 800 ms
     * pause; bondStateRunnable uses it when the device is not bonding.
     */
    public Runnable discoverTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // 发现服务
            boolean discoveryStarted = discoverServices();

            // 确保discoverService成功执行，只有执行到回调onServicesDiscovered才算成功
            if (discoveryStarted) {
                Logger.info("wait discover service commplete");
                synchronized (lock) {
                    try {
                        lock.wait(30 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Logger.warn(e.toString());
                    }
                }

                if (state == 519) {
                    // service discovery timeout
                    Logger.error("discoverServices timeout");
                    clearConnectParams();
                }
            }
        }
    };

    @Override
    public void setLastStatus(int status) {
        switch (status) {
            case BluetoothDevice.BOND_NONE:
                Logger.info(debug, "BOND_NONE");
                if (this.state == 514 && device != null) {
                    Logger.info(debug, "createBond");
                    device.createBond();
                }
                break;
            case BluetoothDevice.BOND_BONDING:
                Logger.info(debug, "BOND_BONDING");
                break;
            case BluetoothDevice.BOND_BONDED:
                Logger.info(debug, "BOND_BONDED");
                if (this.state == 515) {
                    if (device != null) {
                        if (isHogpConnected(this.deviceAddress)) {
                            Logger.info("hid already connected");
                            connectHogp(this.deviceAddress);
                        } else {
                            Logger.info("hid not connect");
                            notifyStateChanged(513);
                            ClassicProfileManager.getInstance().connectProfile(device);
                        }
                    }
                } else {
                    wakeWaiters();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void clearConnectParams() {
        super.clearConnectParams();
        String tag;
        if (this.deviceAddress == null) {
            tag = "no device registed";
            Logger.info(tag);
            notifyStateChanged(2049);
        } else {
            if (gattManager != null) {
                if (gattManager.isConnected(this.deviceAddress)) {
                    if (gattManager.hasGattCallback(deviceAddress, gattCallback)) {
                        notifyStateChanged(2048);
                        gattManager.closeDevice(this.deviceAddress);
                    } else {
                        tag = "no gatt callback registed";
                        Logger.debug(tag);
                        notifyStateChanged(2049);
                    }
                } else {
                    tag = "already disconnected";
                    Logger.debug(tag);
                    notifyStateChanged(2049);
                }
            } else {
                tag = "mGlobalGatt == null";
                Logger.info(tag);
                notifyStateChanged(2049);
            }
        }
        btGatt = null;
    }

    @Override
    public g getOtaDeviceInfo() {
        if (mOtaProcessor != null) {
            return mOtaProcessor.getDeviceInfo();
        } else {
            return super.getOtaDeviceInfo();
        }
    }

    /**
     * 直接连接GATT
     */
    public final boolean connectHogp(String address) {
        notifyStateChanged(516);
        return gattManager.connectDevice(address, gattCallback);
    }

    /**
     * 连接HID
     */
    public final boolean connectHidByAddress(String address) {
        // findDevice may yield null, which connectHid turns into false.
        BluetoothDevice d = findDevice(address);
        return connectHid(d);
    }

    public boolean isHogpConnected(String address) {
        BluetoothDevice d = findDevice(address);
        return isHidConnected(d);
    }

    public boolean isHidConnected(BluetoothDevice d) {
        if (d == null) return false;
        // Only STATE_CONNECTED for the HID host profile counts; connecting or disconnecting states
        // return false.
        return ClassicProfileManager.getInstance().getConnectionState(BluetoothProfile.HID_HOST, d) == BluetoothProfile.STATE_CONNECTED;
    }

    /**
     * Outcome depends on bond state: an unbonded device gets state 515 and createBond, with
     * setLastStatus continuing once bonding finishes; a bonded device whose HID link is up goes
     * straight to GATT; a bonded device without HID has its bond removed (state 514, returning
     * false), or, if removal fails, reports 513 and connects the HID profile.
     */
    public final boolean connectHid(BluetoothDevice d) {
        if (d == null) return false;
        if (!ClassicProfileManager.getInstance().isProfileSupported(BluetoothProfile.HID_HOST)) {
            Logger.error("HID_HOST not supported");
            return false;
        }

        int bondstate = d.getBondState();

        boolean started = false;
        if (bondstate != BluetoothDevice.BOND_BONDED) {
            Logger.warn(debug, "connect with not bond device, bond first, current state: " + bondstate);
            notifyStateChanged(515);
            started = d.createBond();
        } else {
            if (isHogpConnected(d.getAddress())) {
                Logger.info("hogp already connected");
                started = connectHogp(d.getAddress());
            } else if (BondHelper.removeBond(d)) {
                Logger.info("remove bond first");
                notifyStateChanged(514);
            } else {
                Logger.info("remove bond failed");
                notifyStateChanged(513);
                started = ClassicProfileManager.getInstance().connectProfile(d);
            }
        }

        return started;
    }

    /**
     * With connect params, its service UUID selects the OTA service and its characteristic UUID
     * selects the info service; without them the fixed UUIDs apply. When the protocol type
     * characteristic exists, processor setup waits for onCharacteristicRead; otherwise a legacy
     * processor starts at once.
     */
    public final void findOtaServices() {
        if (connectParams != null) {
            this.otaService = btGatt.getService(connectParams.getServiceUuid());
            this.infoService = btGatt.getService(connectParams.getCharacteristicUuid());
        } else {
            this.otaService = btGatt.getService(OtaUuids.OTA_SERVICE);
            this.infoService = btGatt.getService(OtaUuids.INFO_SERVICE);
        }

        notifyStateChanged(521);

        if (this.otaService == null) {
            Logger.warn(debug, "not find OTA_SERVICE = " + OTA_SERVICE);
            protocolTypeCharacteristic = null;
        } else {
            Logger.info(debug, "find OTA_SERVICE = " + OTA_SERVICE);
            protocolTypeCharacteristic = otaService.getCharacteristic(PROTOCOL_TYPE_CHARACTERISTIC);

            if (protocolTypeCharacteristic != null) {
                Logger.info(debug, "find CHARACTERISTIC_PROTOCOL_TYPE = " + PROTOCOL_TYPE_CHARACTERISTIC);
                readCharacteristic(protocolTypeCharacteristic);
                return;
            } else {
                Logger.info("CHARACTERISTIC_PROTOCOL_TYPE not found");
            }
        }

        // The legacy processor's flag is true only when the connect params' local name is exactly
        // BeeTgt02.
        boolean isBeeTgt02 = false;
        if (connectParams != null) {
            isBeeTgt02 = "BeeTgt02".equals(connectParams.getLocalName());
        }
        this.mOtaProcessor = new OtaProcessorLegacy(0, isBeeTgt02);
        mOtaProcessor.init(this.deviceAddress, btGatt, otaService, infoService, otaListener);
        mOtaProcessor.start();
    }

    /**
     * Bound to the main looper, so bondStateRunnable runs on the main thread and hands its
     * blocking waits to new threads.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Picks the discovery path from state: in 518 it rereads the bond state and waits for pairing
     * only while BOND_BONDING; in 517 it waits for pairing unconditionally; any other state means
     * the connection has moved on and is ignored.
     */
    public Runnable bondStateRunnable = new Runnable() {
        @Override
        public void run() {
            if (state == 518) {
                mBondState = getBondState(deviceAddress);
                Logger.debug(">> mBondState: " + mBondState);
                if (mBondState != BluetoothDevice.BOND_BONDING) {
                    // 直接发现服务
                    new Thread(discoverTimeoutRunnable).start();
                } else {
                    // 配对中，等待配对结束
                    Logger.info("BOND_BONDING: wait to discover service");
                    new Thread(pairWaitRunnable).start();
                }
            } else if (state == 517) {
                // 配对中，等待配对结束
                Logger.info("STATE_PROCESS_PAIRING_REQUEST: wait to discover service");
                new Thread(pairWaitRunnable).start();
            } else {
                Logger.info("ignore state:" + state);
            }
        }
    };

    /**
     * GATT回调
     */
    public BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
/*
1. STATE_CONNECTING	    1
2. STATE_CONNECTED	    2
3. STATE_DISCONNECTING	3
4. STATE_DISCONNECTED	0
 */
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == 2) {
                    // 连接成功
                    btGatt = gattManager.getGatt(deviceAddress);

                    if (gatt != null) {
                        if (state != 518) {
                            notifyStateChanged(518);
                            if (mainHandler != null) {
                                int delay = 1600;
                                Logger.info("delay to discover service for : " + delay);
                                mainHandler.removeCallbacks(bondStateRunnable);
                                boolean posted = mainHandler.postDelayed(bondStateRunnable, delay);
                                Logger.debug("postDelayed:" + posted);
                            } else {
                                Logger.info("mHandler == null");
                            }
                        }
                        return;
                    }
                } else if (newState == 0) {
                    clearConnectParams();
                } else {
                    return;
                }
            }
            onBluetoothReady();
        }

        // Handles a lost or failed connection: during an active update it wakes waiters and fails
        // the update, otherwise it reports 2049.
        public final void onBluetoothReady() {
            if (isStateFlagSet()) {
                wakeWaiters();
                onDfuException(b.a(0));
            } else {
                notifyStateChanged(2049);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // state is read once so the 519 check below sees the value from before
            // notifyStateChanged(520) overwrites it; waking waiters only then lets a pending
            // discovery wait end early.
            int currentState = state;
            if (currentState == 1025) {
                Logger.info("ignore, when it is ota processing");
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // 更新状态，唤醒等待的线程
                notifyStateChanged(520);
                if (currentState == 519) {
                    wakeWaiters();
                }

                findOtaServices();
            } else {
                Logger.error("service discovery failed !!!");
                if (isStateFlagSet()) {
                    onDfuException(b.a(1));
                }
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);

            UUID uuid = characteristic.getUuid();
            byte[] value = characteristic.getValue();
            if (status == BluetoothGatt.GATT_SUCCESS) {
                byte[] data = characteristic.getValue();
                if (PROTOCOL_TYPE_CHARACTERISTIC.equals(uuid)) {
                    ByteBuffer wrap = ByteBuffer.wrap(data);
                    wrap.order(ByteOrder.LITTLE_ENDIAN);
                    short pt = wrap.getShort(0);
                    Logger.info(String.format("protocolType=0x%04X", (int) pt));
                    if (pt == 0x10) {
                        mOtaProcessor = new RouterManager();
                    } else {
                        boolean isBeeTgt02 = false;
                        if (connectParams != null) {
                            isBeeTgt02 = "BeeTgt02".equals(connectParams.getLocalName());
                        }
                        mOtaProcessor = new OtaProcessorLegacy(0, isBeeTgt02);
                    }

                    mOtaProcessor.init(deviceAddress, btGatt, otaService, infoService, otaListener);
                    mOtaProcessor.start();
                }
            } else {
                Logger.error(debug, "Characteristic read error: " + status);
                if (PROTOCOL_TYPE_CHARACTERISTIC.equals(uuid)) {
                    // 获取协议特征值失败，退出升级
                    if (isStateFlagSet()) {
                        onDfuException(b.a(5));
                    }
                } else {
                    Logger.info("ignore exctption when read other info");
                }
            }
        }
    };

    /**
     * Returns false without reading when the connection or characteristic is missing; otherwise
     * BluetoothGatt.readCharacteristic reports whether the read was started, and the data arrives
     * in onCharacteristicRead.
     */
    public final boolean readCharacteristic(final BluetoothGattCharacteristic c) {
        if (btGatt == null || c == null) {
            Logger.error("mBtGatt is null maybe disconnected just now");
            return false;
        }

        Logger.info(debug, "readCharacteristic:" + c.getUuid());
        return btGatt.readCharacteristic(c);
    }

    /**
     * Blocks overlapping discovery through state 519, which it sets before the call; the discovery
     * runnables rely on that value to detect a timeout. A start failure, including a null btGatt,
     * fails an active update and returns false while state stays 519.
     */
    public final boolean discoverServices() {
        if (state == 519) {
            Logger.error("discoverServices already started");
            return false;
        }
        notifyStateChanged(519);
        boolean started = false;
        if (btGatt != null) {
            Logger.debug("discoverServices...");
            started = btGatt.discoverServices();
        } else {
            Logger.error("mBtGatt == null");
        }
        if (!started) {
            Logger.error("discoverServices failed");
            if (isStateFlagSet()) {
                onDfuException(b.a(1));
            }
            return false;
        }
        return true;
    }
}
