/*
 * Singleton holding the GattSession parsed from a device's services, plus a Session2 callback.
 * discoverServicesDelayed starts service discovery after 500 ms. parseServices turns the
 * discovered list into a new session. Either step disconnects the connected gatt when it fails.
 */
package app.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;

import java.util.List;

import app.util.Logger;

import ble.Session2;

import ble2.BleOperation;

import thread.ThreadUtils;

public class GattManager {

    public GattSession session;
    public Session2 callback;

    public static GattManager getInstance() {
        return GattManager.GattManagerHolder.getInstance();
    }

    public GattSession getSession() {
        return session;
    }

    public void discoverServicesDelayed(BluetoothGatt gatt) {
        ThreadUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                // A null gatt counts as a failed discovery and so also disconnects.
                boolean success = gatt != null && gatt.discoverServices();

                Logger.debug("discoverServices: " + success);

                if (!success) {
                    BleOperation.disconnectConnectedGatt();
                }
            }
        }, 500L);
    }

    public Session2 getCallback() {
        return callback;
    }

    public boolean parseServices(List<BluetoothGattService> services) {
        boolean valid = false;

        if (services != null) {
            // The session is replaced even when it is invalid; a null list keeps the previous
            // session.
            session = new GattSession(services);
            valid = session.isValid();
        }

        // A null list or an invalid session disconnects and returns false.
        if (!valid) {
            BleOperation.disconnectConnectedGatt();
        }

        return valid;
    }

    public static class GattManagerHolder {

        public static final GattManager INSTANCE = new GattManager();

        public static GattManager getInstance() {
            return INSTANCE;
        }

        private GattManagerHolder() {
        }
    }
}
