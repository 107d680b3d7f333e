package sync;

/** Records when history data last arrived from the watch during a sync. */
public class SyncTimeoutManager {
    private static final SyncTimeoutManager INSTANCE = new SyncTimeoutManager();
    public long lastDataTime;

    private SyncTimeoutManager() {
    }

    public static SyncTimeoutManager getInstance() {
        return INSTANCE;
    }

    public void onDataReceived() {
        lastDataTime = System.currentTimeMillis();
    }
}
