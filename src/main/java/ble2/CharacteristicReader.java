/*
 * Reads values from GATT characteristics and routes the results. readByCode maps a queue code to a
 * characteristic of the current session and starts a read. Results arrive in
 * onCharacteristicChanged, which advances the BleMessageHandler queue and dispatches on the UUID
 * to the battery, firmware-version, DFU, protocol-version and step handlers. The request methods
 * do not read directly: they enqueue one-byte messages of type 3 carrying the same codes 17, 18
 * and 20 that readByCode switches on.
 */
package ble2;

import android.bluetooth.BluetoothGattCharacteristic;

import com.crrepa.ble.conn.bean.CRPStepInfo;

import app.util.AppContext;

import app.util.ByteUtils;

import app.util.Logger;

import app.ble.message.BleMessage;

import app.ble.message.BleMessageHandler;

import app.ble.parser.StepParser;

import app.firmware.dfu.DfuStatusManager;

import app.firmware.dfu.FirmwareVersionManager;

import app.firmware.dfu.ProtocolVersionManager;

import app.gatt.GattSession;

import battery.BatteryMonitor;

import ble.command.NumberParser;

import ble.command.ToggleCommands;

import callback.StepCallback;

import gatt.GattConnection;

/**
 * 特征值 读取管理类
 */
public class CharacteristicReader extends BleOperation {
    public StepCallback callback;

    /**
     * Three cases end in removeCurrent instead of a read, so the queue moves on: no session, an
     * unknown code (which leaves the characteristic null), or a characteristic the session lacks.
     */
    public void readByCode(int type) {
        GattSession profile = getProfile();
        if (profile != null) {
            BluetoothGattCharacteristic characteristic = null;
            switch (type) {
                case 16:
                    characteristic = profile.getCharacteristic16();
                    break;
                case 17:
                    characteristic = profile.getCharacteristic17();
                    break;
                case 18:
                    characteristic = profile.getNotifyCharacteristic();
                    break;
                case 19:
                    characteristic = profile.getCharacteristic19();
                    // When code 19 has no such characteristic, DFU status 2 is reported before the
                    // null read below skips the message.
                    if (characteristic == null) {
                        DfuStatusManager.getInstance().onDeviceDfuStatus(2);
                    }
                    break;
                case 20:
                    characteristic = profile.getCharacteristic20();
                    break;
            }
            readCharacteristic2(characteristic);
            return;
        }
        BleMessageHandler.getInstance().removeCurrent();
    }

    public void setCallback(StepCallback callback) {
        this.callback = callback;
    }

    /**
     * The queue entry is removed before the data is checked, so an empty value still lets the next
     * message run. UUID.toString yields lowercase hex, and the first matching substring wins.
     */
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        BleMessageHandler.getInstance().removeCurrent();
        byte[] data = characteristic.getValue();
        if (ByteUtils.isEmpty(data)) {
            return;
        }
        String uuidStr = characteristic.getUuid().toString();
        if (uuidStr.contains("2a28")) {
            handleSoftwareRevision(data);
        } else if (uuidStr.contains("2a19")) {
            handleBattery(data);
        } else if (uuidStr.contains("fee1")) {
            handleStepInfo(data);
        } else if (uuidStr.contains("2a24")) {
            handleDeviceId(data);
        } else if (uuidStr.contains("2a29")) {
            handleManufacturerName(data);
        }
    }

    /**
     * data[0] is a signed byte widened to int, so 0x64 arrives as 100, while a byte above 0x7F
     * arrives as a negative number.
     */
    public final void handleBattery(byte[] data) {
        BatteryMonitor.getInstance().notifyBattery(data[0]);
    }

    public void requestBattery() {
        sendCommandKey((byte) 18);
    }

    public final void readCharacteristic2(final BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        if (bluetoothGattCharacteristic == null) {
            BleMessageHandler.getInstance().removeCurrent();
        } else {
            if (GattConnection.getInstance().getGatt() == null) {
                // Without a connection nothing is read and the queue moves on.
                BleMessageHandler.getInstance().removeCurrent();
                return;
            }
            // On success the current message stays queued, and onCharacteristicChanged is the
            // shown method that removes it. A refused read schedules a disconnect instead of
            // advancing the queue.
            boolean result = GattConnection.getInstance().getGatt().readCharacteristic(bluetoothGattCharacteristic);
            Logger.debug("readCharacteristic: " + result);
            if (!result) {
                disconnectConnectedGatt();
            }
        }
    }

    public final void handleSoftwareRevision(byte[] data) {
        // Decoded with the platform default charset.
        String firmwareVersion = new String(data);
        AppContext.logTrace(firmwareVersion);
        FirmwareVersionManager.getInstance().onFirmwareVersion(firmwareVersion);
    }

    public final void handleDeviceId(byte[] data) {
        int deviceId = NumberParser.parseFirstNumber(data);
        DfuStatusManager.getInstance().onDeviceDfuStatus(deviceId);
    }

    public final void handleManufacturerName(byte[] data) {
        String protocolVersion = new String(data);
        ProtocolVersionManager.getInstance().onProtocolVersion(protocolVersion);
    }

    public final void handleStepInfo(byte[] data) {
        // Without a callback the step data is dropped unparsed.
        if (callback != null) {
            CRPStepInfo stepInfo = StepParser.parseStep(data);
            callback.onInfo(stepInfo);
        }
    }

    public final void sendCommandKey(byte key) {
        byte[] bytes = new byte[]{key};
        BleMessage msg = new BleMessage(3, bytes);
        BleMessageHandler.getInstance().enqueue(msg);
    }

    // 运动信息查询
    public void requestStepInfo() {
        sendCommandKey((byte) 17);
    }

    /**
     * Enqueues two messages in this order: the type-3 request for code 20, then a type-0 message
     * carrying ToggleCommands.disable().
     */
    public void requestSync() {
        sendCommandKey((byte) 20);
        byte[] disableMax = ToggleCommands.disable();
        BleMessage bleSyncData = new BleMessage(0, disableMax);
        BleMessageHandler.getInstance().enqueue(bleSyncData);
    }
}
