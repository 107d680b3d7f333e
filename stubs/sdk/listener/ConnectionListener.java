// Stand-in for the Realtek DFU SDK's connection listener (listener.ConnectionListener), which
// bluetooth.profile.BleProfileManager tells of adapter state and bond state changes.
package listener;

import android.bluetooth.BluetoothDevice;

public abstract class ConnectionListener {
    /** The adapter's state changed (BluetoothAdapter.STATE_*); device is null. */
    public void onConnectionStateChanged(BluetoothDevice device, int newState) {
    }

    /** The device's bond state changed (BluetoothDevice.BOND_*). */
    public void onLastStatusChanged(BluetoothDevice device, int lastStatus) {
    }
}
