// Stand-in for the Realtek DFU SDK's shared GATT manager (globalgatt.GattManager): one GATT link per
// address, whose events go to every callback registered for it.
package globalgatt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class GattManager {
    private static GattManager instance;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Link> links = new ConcurrentHashMap<>();

    private GattManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        instance = new GattManager(context.getApplicationContext());
    }

    /** Null until init. */
    public static GattManager getInstance() {
        return instance;
    }

    /**
     * Registers the callback for the address and connects (again, when the link dropped), unless the
     * link is up already: then the callback is told so, as a callback of the link would be.
     */
    public boolean connectDevice(String address, BluetoothGattCallback callback) {
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            return false;
        }
        Link link = links.computeIfAbsent(address, a -> new Link());
        if (!link.callbacks.contains(callback)) {
            link.callbacks.add(callback);
        }
        if (link.connected) {
            main.post(() -> callback.onConnectionStateChange(link.gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED));
            return true;
        }
        if (link.gatt != null) {
            return link.gatt.connect();
        }
        link.gatt = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address).connectGatt(context, false, link);
        return link.gatt != null;
    }

    public BluetoothGatt getGatt(String address) {
        Link link = links.get(address);
        return link == null ? null : link.gatt;
    }

    public boolean isConnected(String address) {
        Link link = links.get(address);
        return link != null && link.connected;
    }

    public boolean hasGattCallback(String address, BluetoothGattCallback callback) {
        Link link = links.get(address);
        return link != null && link.callbacks.contains(callback);
    }

    public void unregisterGattCallback(String address, BluetoothGattCallback callback) {
        Link link = links.get(address);
        if (link != null) {
            link.callbacks.remove(callback);
        }
    }

    /** Disconnects and closes the link; its callbacks are dropped with it. */
    public void closeDevice(String address) {
        Link link = links.remove(address);
        if (link != null && link.gatt != null) {
            link.gatt.disconnect();
            link.gatt.close();
        }
    }

    private static class Link extends BluetoothGattCallback {
        final List<BluetoothGattCallback> callbacks = new CopyOnWriteArrayList<>();
        volatile BluetoothGatt gatt;
        volatile boolean connected;

        /** Hands an event of the link to each callback registered for it. */
        private void each(Consumer<BluetoothGattCallback> event) {
            for (BluetoothGattCallback c : callbacks) {
                event.accept(c);
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            gatt = g;
            connected = status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED;
            each(c -> c.onConnectionStateChange(g, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            each(c -> c.onServicesDiscovered(g, status));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            each(c -> c.onCharacteristicRead(g, characteristic, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            each(c -> c.onCharacteristicWrite(g, characteristic, status));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            each(c -> c.onCharacteristicChanged(g, characteristic));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            each(c -> c.onDescriptorWrite(g, descriptor, status));
        }
    }
}
