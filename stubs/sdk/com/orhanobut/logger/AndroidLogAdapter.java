// Stand-in for the Orhanobut Logger library (com.orhanobut:logger, not served by the registry):
// only the members the app calls.
package com.orhanobut.logger;

/** Hands every message to its format strategy, which writes it to logcat. */
public class AndroidLogAdapter implements LogAdapter {
    private final FormatStrategy formatStrategy;

    public AndroidLogAdapter(FormatStrategy formatStrategy) {
        this.formatStrategy = formatStrategy;
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        return true;
    }

    @Override
    public void log(int priority, String tag, String message) {
        formatStrategy.log(priority, tag, message);
    }
}
