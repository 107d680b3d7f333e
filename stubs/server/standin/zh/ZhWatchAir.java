// Stand-in for the air between phone and ZH watch, under Robolectric's Bluetooth shadows: the LE
// scanner also hears the ZH watch stand-in (standin.zh.ZhWatch.onAir) beside the TG one, and a
// GATT connect to its address reaches it (the watch takes the GATT and the link comes up).
package standin.zh;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothDevice;
import standin.tg.TGWatchAir;

@Implements(BluetoothLeScanner.class)
public class ZhWatchAir extends TGWatchAir {
    @Implementation
    @Override
    protected void startScan(List<ScanFilter> filters, ScanSettings settings, ScanCallback callback) {
        hearOnce(ZhWatch.address(), "Z1", ZhWatch.advertisement(), -62);
        super.startScan(filters, settings, callback);
    }

    /** A connect to the ZH watch's address reaches the watch on the air, by either connectGatt. */
    @Implements(BluetoothDevice.class)
    public static class Radio extends ShadowBluetoothDevice {
        @RealObject protected BluetoothDevice real;

        @Implementation
        @Override
        protected BluetoothGatt connectGatt(Context context, boolean autoConnect, BluetoothGattCallback callback) {
            return reach(super.connectGatt(context, autoConnect, callback));
        }

        @Implementation
        @Override
        protected BluetoothGatt connectGatt(Context context, boolean autoConnect, BluetoothGattCallback callback, int transport) {
            return reach(super.connectGatt(context, autoConnect, callback, transport));
        }

        /** The watch at the device's address takes the GATT the app opened. */
        protected BluetoothGatt reach(BluetoothGatt gatt) {
            if (real.getAddress().equalsIgnoreCase(ZhWatch.address())) {
                ZhWatch.onAir().attach(gatt);
                ZhWatch.onAir().linkUp();
            }
            return gatt;
        }
    }
}
