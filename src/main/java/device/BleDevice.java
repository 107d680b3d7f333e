/*
 * Represents a watch as a WatchDevice by delegating to one Android BluetoothDevice. connect and
 * disconnect go through a GattConnector built in the constructor, and connect hands that connector
 * this wrapper's own GATT callback. isConnected asks BluetoothManager for the GATT connection
 * state instead of tracking it locally.
 */
package device;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import app.device.connection.WatchDevice;
import app.device.connection.WatchDeviceConnector;
import app.device.connection.WatchSession;
import app.util.AppContext;

/**
 * Wraps one BluetoothDevice. Equality and hashing depend only on that device, so two wrappers for
 * the same device count as equal whatever their connector or GATT callback.
 */
public class BleDevice implements WatchDevice {
    /**
     * Created once per wrapper, so every connect call passes the same callback instance to the
     * connector.
     */
    public WatchGattCallback gattCallback = new WatchGattCallback();
    public BluetoothDevice device;
    public BluetoothManager bluetoothManager;
    public WatchDeviceConnector connector;

    public BleDevice(Context context, BluetoothDevice device, BluetoothManager bluetoothManager) {
        this.device = device;
        this.bluetoothManager = bluetoothManager;
        this.connector = new GattConnector(context, device);
    }

    @Override
    public WatchSession connect() {
        AppContext.logWarning(device.getAddress());
        return connector.connectSession(gattCallback);
    }

    @Override
    public void disconnect() {
        connector.disconnect();
    }

    @Override
    public String getAddress() {
        return device.getAddress();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Also returns false for null, because instanceof is false for null.
        if (!(obj instanceof BleDevice)) {
            return false;
        }
        BleDevice other = (BleDevice) obj;
        return device.equals(other.getDevice());
    }

    @Override
    @SuppressLint("MissingPermission")
    public String getName() {
        return device.getName();
    }

    @Override
    public int hashCode() {
        // Delegates to the device so that wrappers that are equal under equals also hash alike,
        // which keeps them usable as HashMap or HashSet keys.
        return device.hashCode();
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    @SuppressLint("MissingPermission")
    @Override
    public boolean isConnected() {
        // Any state other than STATE_CONNECTED, such as connecting or disconnecting, makes this
        // return false.
        int state = bluetoothManager.getConnectionState(device, BluetoothProfile.GATT);
        return state == BluetoothProfile.STATE_CONNECTED;
    }
}
