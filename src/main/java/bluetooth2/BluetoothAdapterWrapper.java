/*
 * Wraps a BluetoothAdapter that may be null, so device lookup gives null and the enabled check
 * gives false when there is no adapter.
 */
package bluetooth2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import androidx.annotation.Nullable;

public class BluetoothAdapterWrapper {
    public final BluetoothAdapter adapter;

    public BluetoothAdapterWrapper(@Nullable BluetoothAdapter adapter){
        this.adapter = adapter;
    }

    public BluetoothDevice getDevice(String address){
        // When an adapter is present, getRemoteDevice throws IllegalArgumentException for a
        // malformed address.
        return adapter != null ? adapter.getRemoteDevice(address) : null;
    }

    public boolean isEnabled(){
        return adapter!=null && adapter.isEnabled();
    }
}
