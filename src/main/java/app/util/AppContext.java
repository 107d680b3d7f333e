/*
 * Keeps one process-wide Context in a static field, set through setContext and read through
 * getContext. The two log methods have empty bodies, so calls to them have no effect.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;

public class AppContext {
    @SuppressLint("StaticFieldLeak")
    public static Context context;

    public static void setContext(Context mContext) {
        context = mContext;
    }

    public static Context getContext() {
        return context;
    }

    public static void logTrace(String text) {

    }

    public static void logWarning(String s) {
    }
}
