/*
 * Declares a session type built from a BluetoothAdapter; the constructor keeps no reference to the
 * adapter.
 */
package bluetooth.adapter;

import android.bluetooth.BluetoothAdapter;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdapterSession {

    public AdapterSession(BluetoothAdapter adapter) {
        new ArrayList<>();
        new AtomicBoolean(false);

    }
}
