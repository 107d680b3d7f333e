// Stand-in for the Orhanobut Logger library (com.orhanobut:logger, not served by the registry):
// only the members the app calls.
package com.orhanobut.logger;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Formats each message and passes it to every adapter that accepts its priority. */
public final class Logger {
    private static final List<LogAdapter> ADAPTERS = new ArrayList<>();

    private Logger() {
    }

    public static synchronized void addLogAdapter(LogAdapter adapter) {
        ADAPTERS.add(adapter);
    }

    public static void d(Object object) {
        log(Log.DEBUG, String.valueOf(object));
    }

    public static void d(String message, Object... args) {
        log(Log.DEBUG, args.length == 0 ? message : String.format(message, args));
    }

    public static void e(String message, Object... args) {
        log(Log.ERROR, args.length == 0 ? message : String.format(message, args));
    }

    private static synchronized void log(int priority, String message) {
        for (LogAdapter adapter : ADAPTERS) {
            if (adapter.isLoggable(priority, null)) {
                adapter.log(priority, null, message);
            }
        }
    }
}
