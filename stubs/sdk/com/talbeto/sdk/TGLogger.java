// Stand-in for the TG watch SDK's TGLogger: logs to Logcat under the tag "TGSDK".
package com.talbeto.sdk;

import android.util.Log;

public final class TGLogger {
    private static final String TAG = "TGSDK";

    private TGLogger() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
