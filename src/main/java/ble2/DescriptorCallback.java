/*
 * Turns on notifications for the session's notify characteristic and reacts when the descriptor
 * write finishes. dispatchCommand starts the descriptor write and leaves the current queue message
 * in place. onDescriptorWritten removes that message and, for a characteristic whose UUID contains
 * 2a19, reports charging state true through BatteryMonitor. A failed enable reports false and
 * disconnects.
 */
package ble2;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.UUID;

import app.ble.message.BleMessageHandler;

import app.gatt.GattSession;

import battery.BatteryMonitor;

import gatt.GattConnection;

/**
 * Descriptor 回调
 */
public class DescriptorCallback extends BleOperation {


    public static DescriptorCallback getInstance() {
        return DescriptorCallbackHolder.getInstance();
    }

    private DescriptorCallback() {
    }

    /**
     * Only command 32 is handled; any other command, or a missing session or notify
     * characteristic, just removes the current message.
     */
    public void dispatchCommand(int command) {
        GattSession profile = getProfile();
        if (profile != null) {
            BluetoothGattCharacteristic cloudCharacteristic = null;
            if (command == 32) {
                cloudCharacteristic = profile.getNotifyCharacteristic();
            }
            if (cloudCharacteristic != null) {
                BluetoothGatt connectedGatt = GattConnection.getInstance().getGatt();
                boolean result = NotifyManager.enableNotification(connectedGatt, cloudCharacteristic);
                // enableNotification may already have scheduled a disconnect; this branch adds the
                // charging-state report of false.
                if (!result) {
                    BatteryMonitor.getInstance().notifyChargingState(false);
                    disconnectConnectedGatt();
                }
                return;
            }
        }

        BleMessageHandler.getInstance().removeCurrent();
    }

    public void onDescriptorWritten(BluetoothGattDescriptor descriptor) {
        BleMessageHandler.getInstance().removeCurrent();
        BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
        UUID uuid = characteristic.getUuid();
        String uuidStr = uuid.toString().toLowerCase();
        if (uuidStr.contains("2a19")) {
            BatteryMonitor.getInstance().notifyChargingState(true);
        }
    }

    public static class DescriptorCallbackHolder {
        public static DescriptorCallback INSTANCE = new DescriptorCallback();

        private DescriptorCallbackHolder() {
        }

        public static DescriptorCallback getInstance() {
            return INSTANCE;
        }
    }
}
