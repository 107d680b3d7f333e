// Stand-in for the air between phone and MY watch, under Robolectric's Bluetooth shadows
// (registered in robolectric.properties): the LE scanner also hears the MY watch stand-in
// (standin.my.MyWatchStandIn.onAir, name V9) beside the TG and ZH watches, a GATT connect to its
// address reaches it (Radio), and the phone's BluetoothManager tells its GATT link up while it is
// (Link).
package standin.my;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothManager;
import standin.zh.ZhWatchAir;

@Implements(BluetoothLeScanner.class)
public class MyWatchAir extends ZhWatchAir {
    @Implementation
    @Override
    protected void startScan(List<ScanFilter> filters, ScanSettings settings, ScanCallback callback) {
        hearOnce(MyWatchStandIn.address(), MyWatchStandIn.NAME, MyWatchStandIn.advertisement(), -58);
        super.startScan(filters, settings, callback);
    }

    /** A connect to the MY watch's address reaches the watch on the air; others go on to the ZH air. */
    @Implements(BluetoothDevice.class)
    public static class Radio extends ZhWatchAir.Radio {
        @Override
        protected BluetoothGatt reach(BluetoothGatt gatt) {
            if (real.getAddress().equalsIgnoreCase(MyWatchStandIn.address())) {
                MyWatchStandIn.onAir().attach(gatt);
                return gatt;
            }
            return super.reach(gatt);
        }
    }

    /** The GATT link to the MY watch is up while the watch has it; other devices as the shadow lists them. */
    @Implements(BluetoothManager.class)
    public static class Link extends ShadowBluetoothManager {
        @Implementation
        protected int getConnectionState(BluetoothDevice device, int profile) {
            boolean up = device.getAddress().equalsIgnoreCase(MyWatchStandIn.address())
                    ? profile == BluetoothProfile.GATT && MyWatchStandIn.onAir().isLinked()
                    : getDevicesMatchingConnectionStates(profile, new int[] {BluetoothProfile.STATE_CONNECTED}).contains(device);
            return up ? BluetoothProfile.STATE_CONNECTED : BluetoothProfile.STATE_DISCONNECTED;
        }
    }
}
