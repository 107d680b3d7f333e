/*
 * Shared state for the upgrade classes: context, debug flag, current state code, the listener, and
 * a lock that wakeWaiters notifies. Callback methods default to no-ops, so listeners override only
 * what they need.
 */
package app.ota.gatt;

import android.content.Context;

import com.realsil.sdk.dfu.deviceinfo.d;
import com.realsil.sdk.dfu.deviceinfo.g;
import com.realsil.sdk.dfu.deviceinfo.i;

import logging.Logger;

public abstract class DfuSession {
    public Context context;
    public boolean debug = true;

    public Callback callback;

    public int state = STATE_INIT;
    public final static int STATE_INIT = 0x100;
    public final static int STATE_INIT_BINDING_SERVICE = 0x101;
    public final static int STATE_INIT_SERVICE_CONNECTED = 0x102;

    public Object lock = new Object(); // 线程同步锁

    public static abstract class Callback {
        public void onStateChanged(int newState) {
        }

        public void onError(int type, int code){}

        public void onProgress(int progressType, i dfuProgressInfo) {
        }

        public void onTargetInfo(d targetInfo) {
        }

        public void onDeviceInfo(g deviceInfo) {
        }
    }

    public void wakeWaiters() {
        try {
            synchronized (lock) {
                // Wakes every thread waiting on lock; notifyAll must run while holding that
                // monitor.
                lock.notifyAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(e.toString());
        }
    }

    public boolean isStateFlagSet() {
        // True when bit 0x200 is set, e.g. 0x201; the three STATE_INIT codes (0x100 to 0x102) all
        // read false.
        return (state & 0x200) == 0x200;
    }
}
