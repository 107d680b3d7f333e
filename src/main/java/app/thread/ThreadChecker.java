/*
 * Tests whether the caller runs on the Android main thread, caching that thread from the main
 * Looper on first use; checkMainThread throws IllegalStateException when it does not.
 */
package app.thread;

import android.os.Looper;

public final class ThreadChecker {

    public static Thread mainThread;

    private ThreadChecker() {
    }

    public static void checkMainThread() {
        if (!isMainThread()) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
    }

    public static boolean isMainThread() {
        if (mainThread == null) {
            mainThread = Looper.getMainLooper().getThread();
        }
        return Thread.currentThread() == mainThread;
    }
}
