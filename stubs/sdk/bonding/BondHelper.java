// Stand-in for the Realtek DFU SDK's bond helper (bonding.BondHelper): removes a device's bond.
package bonding;

import android.bluetooth.BluetoothDevice;

public class BondHelper {
    /** True when the removal was started. */
    public static boolean removeBond(BluetoothDevice device) {
        return device.removeBond();
    }
}
