/*
 * Forwards error, info and warning messages to Android's Log only while the static enabled flag is
 * true; it starts false, so logging stays off until a caller sets it.
 */
package app.image.codec;

import android.util.Log;

public class DebugLog {
    public static boolean enabled = false;

    public static void logError(String tag, String msg) {
    	if (enabled)
    		Log.e(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
    	if (enabled)
    		Log.i(tag, msg);
    }

    public static void logWarning(String tag, String msg) {
    	if (enabled)
    		Log.w(tag, msg);
    }
}
