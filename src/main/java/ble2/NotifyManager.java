/*
 * Enables notifications on GATT characteristics from a pending list. enableNotification does both
 * steps Android needs, setCharacteristicNotification on the client and a write of
 * ENABLE_NOTIFICATION_VALUE to the descriptor, and schedules a disconnect if either step fails.
 * The list is set with setCharacteristics, entries leave it only through removeCharacteristic, and
 * ready is a flag the caller sets.
 */
package ble2;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.Collections;
import java.util.List;

import app.util.Logger;

import uuid.BleUuids;

/**
 * 特征值通知管理类
 ****/
public class NotifyManager extends BleOperation {

    public List<BluetoothGattCharacteristic> characteristics;

    public boolean ready = false;

    public static boolean enableNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        boolean result = false;
        // 允许通知属性 ：NOTIFY |
        if (gatt != null && characteristic != null && (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
            if (gatt.setCharacteristicNotification(characteristic, true)) {
                // 注册描述符
                BluetoothGattDescriptor gattDescriptor = characteristic.getDescriptor(BleUuids.descriptorUuid);
                if (gattDescriptor != null) {
                    gattDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    result = gatt.writeDescriptor(gattDescriptor);
                }
            }

            if (!result) {
                disconnectConnectedGatt();
            }

        }
        return result;
    }

    public void removeCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (characteristics != null) {
            characteristics.remove(characteristic);
        }
    }

    public void setCharacteristics(List<BluetoothGattCharacteristic> characteristics) {
        this.characteristics = characteristics;
        // The caller's list is kept and edited in place, so it must be mutable; the removeAll call
        // strips nulls from it.
        this.characteristics.removeAll(Collections.singleton(null));
        ready = false;
    }

    public boolean enableNextNotification(BluetoothGatt gatt) {
        boolean isEmpty = characteristics.isEmpty();
        boolean result = isEmpty;
        if (!isEmpty) {
            final BluetoothGattCharacteristic characteristic = characteristics.get(0);
            Logger.debug("enableNotifyCharacteristic: " + characteristic.getUuid());
            result = enableNotification(gatt, characteristic);
        }
        // True only when the list was already empty on entry. With an entry pending the result is
        // false whatever the write returns, because nothing is removed here. setCharacteristics
        // must have run first.
        return result && characteristics.isEmpty();
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }
}
