package ble;

import app.gatt.GattManager;

import ble2.GattUtils;

import gatt.GattConnection;

public abstract class BleOperation {
    /**
     * Disconnects the secondary GATT held by the shared GattConnection.
     */
    public static void closeGatt() {
        GattUtils.disconnectGatt(GattConnection.getInstance().getSecondaryGatt());
    }

    public Session2 getSession() {
        return GattManager.getInstance().getSession();
    }

}
