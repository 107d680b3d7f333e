package logging;

import android.util.Log;

/**
 * Debug logger of the firmware and DFU code: writes to Logcat under one tag. The forms that take
 * a flag first log only when the flag is set.
 */
public final class Logger {

    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(boolean enabled, String msg) {
        if (enabled) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void trace(boolean enabled, String msg) {
        if (enabled) {
            Log.v(TAG, msg);
        }
    }

    public static void verbose(String msg) {
        Log.v(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void info(boolean enabled, String msg) {
        if (enabled) {
            Log.i(TAG, msg);
        }
    }

    public static void warn(boolean enabled, String msg) {
        if (enabled) {
            Log.w(TAG, msg);
        }
    }

    public static void error(boolean enabled, String msg) {
        if (enabled) {
            Log.e(TAG, msg);
        }
    }
}
