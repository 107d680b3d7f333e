/*
 * Builds a single process-wide Bluetooth entry point from the application context, and turns a MAC
 * address string into a WatchDevice backed by a BleDevice. getInstance creates the instance
 * lazily. The constructor stores the context in AppContext, and connect later reads it back from
 * there. connect also records the address in DeviceAddressStore before it builds the device
 * object.
 */
package bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.device.connection.WatchDevice;
import device.BleDevice;
import bluetooth.adapter.AdapterSession;
import app.device2.DeviceAddressStore;
import app.util.AppContext;
import bluetooth2.BluetoothAdapterWrapper;

public class BluetoothClient {
    public static BluetoothClient instance = null;
    public BluetoothAdapterWrapper adapter;
    public BluetoothManager bluetoothManager;

    /**
     * The second null check inside the lock stops two racing callers from each building a client.
     * A null context throws only on the first call, and later calls return the existing instance
     * whatever context is passed.
     */
    public static BluetoothClient getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (BluetoothClient.class) {
                if (instance == null) {
                    if (context != null) {
                        instance = new BluetoothClient(context.getApplicationContext());
                    } else {
                        throw new IllegalArgumentException("the provided context must not be null!");
                    }
                }
            }
        }
        return instance;
    }

    public BluetoothClient(Context context) {
        // The context is registered globally first, because connect builds BleDevice from
        // AppContext.getContext() rather than from a field.
        AppContext.setContext(context);
        bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        this.adapter = new BluetoothAdapterWrapper(bluetoothAdapter);
        new AdapterSession(bluetoothAdapter);
    }

    /**
     * Returns null for a null or empty address, or when the adapter yields no device. Otherwise
     * the address is saved as the current one, and each call returns a fresh BleDevice.
     */
    public WatchDevice connect(String macAddress) {
        WatchDevice bleDevice;
        if (TextUtils.isEmpty(macAddress)) {
            return null;
        }
        BluetoothDevice device = this.adapter.getDevice(macAddress);
        if (device == null) {
            return null;
        }
        DeviceAddressStore.setDeviceAddress(macAddress);
        bleDevice = new BleDevice(AppContext.getContext(), device, bluetoothManager);
        return bleDevice;
    }

    public boolean isBluetoothEnabled() {
        return this.adapter.isEnabled();
    }
}
