/*
 * Base for the BLE helpers: getProfile returns the current GattSession from GattManager, and
 * disconnectConnectedGatt schedules a disconnect of the GATT client held by GattConnection.
 */
package ble2;

import android.bluetooth.BluetoothGatt;

import app.gatt.GattManager;

import app.gatt.GattSession;

import gatt.GattConnection;

/**
 * BLE基础操作基类
 */
public abstract class BleOperation {

    public static void disconnectConnectedGatt() {
        BluetoothGatt connectedGatt = GattConnection.getInstance().getGatt();
        GattUtils.disconnectGatt(connectedGatt);
    }

    public GattSession getProfile() {
        return GattManager.getInstance().getSession();
    }

}
