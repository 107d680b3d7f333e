/*
 * Opens a GATT connection to one BluetoothDevice and hands back a CommandWriter bound to it. The
 * connector owns one CommandWriter from construction, so every connectSession returns that same
 * instance, rebound to the new callback.
 */
package device;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;
import android.os.Build;

import app.device.connection.WatchDeviceConnector;
import app.device.connection.WatchSession;
import ble2.BleOperation;
import gatt.GattConnection;

public class GattConnector implements WatchDeviceConnector {
    public CommandWriter writer;
    public Context context;
    public BluetoothDevice device;

    public GattConnector(Context context, BluetoothDevice device) {
        this.writer = new CommandWriter();
        this.context = context;
        this.device = device;
    }

    @Override
    public WatchSession connectSession(WatchGattCallback callback) {
        BluetoothGatt gatt = connectGatt(callback);
        // The new GATT is stored in GattConnection before bind, so CommandWriter.close can later
        // reach it through GattConnection.
        GattConnection connection = GattConnection.getInstance();
        connection.setGatt(gatt);
        writer.bind(callback);
        return writer;
    }

    @Override
    public void disconnect() {
        BleOperation.disconnectConnectedGatt();
    }

    public final BluetoothGatt connectGatt(BluetoothGattCallback callback) {
        // From API 23 the LE transport is requested explicitly. autoConnect is false in both
        // branches, so a direct connection attempt is made.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? device.connectGatt(context, false, callback, BluetoothDevice.TRANSPORT_LE)
                : device.connectGatt(context, false, callback);
    }
}
