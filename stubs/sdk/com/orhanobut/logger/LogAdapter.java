// Stand-in for the Orhanobut Logger library (com.orhanobut:logger, not served by the registry):
// only the members the app calls.
package com.orhanobut.logger;

public interface LogAdapter {
    boolean isLoggable(int priority, String tag);

    void log(int priority, String tag, String message);
}
