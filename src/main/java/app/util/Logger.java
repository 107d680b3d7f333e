/*
 * Logs through android.util.Log under a single tag, and only while the static enabled flag is
 * true. That flag is false until it is set. Each method returns -1 when logging is off or the
 * argument is null, and otherwise returns the result of the Log call.
 */
package app.util;

import android.util.Log;

public final class Logger {

    public static boolean enabled;
    private static final String TAG = "crp";

    private Logger() {

    }

    public static int debug(Object object) {
        if (object == null || !enabled) { // 判空 或 关闭
            return -1;
        }
        return Log.d(TAG, object.toString());
    }

    public static int error(Object object) {
        if (object == null || !enabled) {
            return -1;
        }
        return Log.e(TAG, object.toString());
    }

    public static int info(Object object) {
        if (object == null || !enabled) {
            return -1;
        }
        return Log.i(TAG, object.toString());
    }
}
