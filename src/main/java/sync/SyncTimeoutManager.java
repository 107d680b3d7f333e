package sync;

import notdisturb.state.ReadyGate;

/**
 * Hears that history or sleep data (cmd 51 / 50) arrived from the watch. That answer is the
 * second half of the ReadyGate the write of such a request opened, so the queue moves on.
 */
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
        ReadyGate.getInstance().markSecondReady();
    }
}
