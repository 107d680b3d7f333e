package scheduler;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs BLE stack steps on the main looper after a delay (write completion, sender reset, gatt
 * close).
 */
public class TaskScheduler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private TaskScheduler() {
    }

    public static void post(Runnable task, long delayMillis) {
        HANDLER.postDelayed(task, delayMillis);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        HANDLER.postDelayed(task, delayMillis);
    }
}
