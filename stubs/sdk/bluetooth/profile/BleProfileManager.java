// Stand-in for the Realtek DFU SDK's BLE profile manager (bluetooth.profile.BleProfileManager): tells
// its connection listener when the adapter turns on or off and when a device's bond state changes.
package bluetooth.profile;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import listener.ConnectionListener;

/**
 * init builds the instance on the application context. Its receiver passes an adapter state change
 * (with a null device, since that broadcast carries none) or a bond state change to the listener
 * set at that moment, and drops broadcasts while no listener is set.
 */
public class BleProfileManager {
    private static BleProfileManager instance;
    private ConnectionListener listener;

    private BleProfileManager(Context context) {
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ConnectionListener l = listener;
                if (l == null) {
                    return;
                }
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                    l.onConnectionStateChanged(device, intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR));
                } else {
                    l.onLastStatusChanged(device, intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE));
                }
            }
        }, filter, Context.RECEIVER_EXPORTED);
    }

    public static void init(Context context) {
        instance = new BleProfileManager(context.getApplicationContext());
    }

    /** Null until init. */
    public static BleProfileManager getInstance() {
        return instance;
    }

    public void setConnectionListener(ConnectionListener listener) {
        this.listener = listener;
    }
}
