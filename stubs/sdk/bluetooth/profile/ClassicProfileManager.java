// Stand-in for the Realtek DFU SDK's classic profile manager (bluetooth.profile.ClassicProfileManager):
// holds the adapter's HID host proxy, answers connection states and connects through it, and tells the
// registered callbacks when a device's HID host connection changes.
package bluetooth.profile;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHidHost;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import listener.ProfileCallback;

/**
 * init builds the instance. The HID host proxy lands in proxies only when the adapter's service
 * connects, and never when there is no adapter; until then, support is false, states read
 * disconnected and connects fail. Each HID host connection broadcast reaches every registered
 * callback, a duplicate one twice, with the device but not its new state.
 */
public class ClassicProfileManager {
    private static ClassicProfileManager instance;
    private final Map<Integer, BluetoothProfile> proxies = new ConcurrentHashMap<>();
    private final List<ProfileCallback> callbacks = new CopyOnWriteArrayList<>();

    private ClassicProfileManager(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.getProfileProxy(context, new BluetoothProfile.ServiceListener() {
                @Override
                public void onServiceConnected(int profile, BluetoothProfile proxy) {
                    proxies.put(profile, proxy);
                }

                @Override
                public void onServiceDisconnected(int profile) {
                    proxies.remove(profile);
                }
            }, BluetoothProfile.HID_HOST);
        }
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                for (ProfileCallback callback : callbacks) {
                    callback.onProfileStateChanged(device, BluetoothProfile.HID_HOST);
                }
            }
        }, new IntentFilter(BluetoothHidHost.ACTION_CONNECTION_STATE_CHANGED), Context.RECEIVER_EXPORTED);
    }

    public static void init(Context context) {
        instance = new ClassicProfileManager(context.getApplicationContext());
    }

    /** Null until init. */
    public static ClassicProfileManager getInstance() {
        return instance;
    }

    public void register(ProfileCallback callback) {
        callbacks.add(callback);
    }

    /** True once the adapter has handed out a proxy for the profile. */
    public boolean isProfileSupported(int profile) {
        return proxies.containsKey(profile);
    }

    public int getConnectionState(int profile, BluetoothDevice device) {
        BluetoothProfile proxy = proxies.get(profile);
        return proxy == null ? BluetoothProfile.STATE_DISCONNECTED : proxy.getConnectionState(device);
    }

    /** Connects the device's HID host profile. */
    public boolean connectProfile(BluetoothDevice device) {
        BluetoothProfile proxy = proxies.get(BluetoothProfile.HID_HOST);
        return proxy instanceof BluetoothHidHost && ((BluetoothHidHost) proxy).connect(device);
    }
}
