/*
 * Base for BLE operations, giving subclasses the current GATT session and a way to disconnect the
 * secondary GATT.
 */
package ble;

import app.gatt.GattManager;
import app.gatt.GattSession;

import ble2.GattUtils;

import gatt.GattConnection;

public abstract class BleOperation {
    public static void closeGatt() {
        GattUtils.disconnectGatt(GattConnection.getInstance().getSecondaryGatt());
    }

    public GattSession getSession() {
        return GattManager.getInstance().getSession();
    }

}
