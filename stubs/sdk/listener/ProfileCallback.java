// Stand-in for the Realtek DFU SDK's profile callback (listener.ProfileCallback), which
// bluetooth.profile.ClassicProfileManager tells when a device's connection on a profile changes.
package listener;

import android.bluetooth.BluetoothDevice;

public abstract class ProfileCallback {
    public void onProfileStateChanged(BluetoothDevice device, int profile) {
    }
}
