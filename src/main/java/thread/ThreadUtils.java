package thread;

import android.os.Handler;
import android.os.Looper;

/** Delayed work on the main looper, used for the delayed service discovery. */
public class ThreadUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static void runDelayed(Runnable task, long delayMillis) {
        HANDLER.postDelayed(task, delayMillis);
    }
}
