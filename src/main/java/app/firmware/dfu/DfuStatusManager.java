/*
 * A lazily created singleton that passes device DFU status and progress on to listeners. Each
 * value goes through only when its listener is set and its reported flag is still false, and
 * passing it on sets that flag.
 */
package app.firmware.dfu;

import app.util.Logger;

import ble.callback.ThresholdCallback;
import ble.callback.GoalCallback;

public class DfuStatusManager {

    /**
     * Nothing in this class clears these flags, so every value after the first delivered one is
     * dropped. A call made while the listener is null leaves the flag false.
     */
    public boolean statusReported = false;

    public boolean progressReported = false;

    public ThresholdCallback statusListener;

    public GoalCallback progressListener;

    private DfuStatusManager() {
    }

    public static DfuStatusManager getInstance() {
        return DfuStatusManager.InstanceHolder.getInstance();
    }

    public void onDeviceDfuStatus(int status) {
        if (statusListener != null && !statusReported) {
            statusReported = true;
            Logger.debug("onDeviceDfuStatus state: " + status);
            statusListener.onThreshold(status);
        }
    }

    public void onDeviceDfuProgress(int progress) {
        if (progressListener != null && !progressReported) {
            progressReported = true;
            progressListener.onGoal(progress);
        }
    }

    public static class InstanceHolder {

        public static final DfuStatusManager INSTANCE = new DfuStatusManager();

        private InstanceHolder() {
        }

        public static DfuStatusManager getInstance() {
            return DfuStatusManager.InstanceHolder.INSTANCE;
        }
    }
}
