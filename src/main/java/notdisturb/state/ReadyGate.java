/*
 * Singleton gate that removes BleMessageHandler's current message once two readiness signals have
 * both arrived, in either order. Each mark method sets its own flag and then runs the same check.
 */
package notdisturb.state;

import app.ble.message.BleMessageHandler;

public class ReadyGate {
    public boolean firstReady;

    public boolean secondReady;

    private ReadyGate() {
        this.firstReady = false;
        this.secondReady = false;
    }

    public static ReadyGate getInstance() {
        return InstanceHolder.getInstance();
    }

    public void markFirstReady() {
        this.firstReady = true;
        notifyIfReady();
    }

    public void markSecondReady() {
        this.secondReady = true;
        notifyIfReady();
    }

    // Once both sides are ready, the current BLE message is removed.
    public final void notifyIfReady() {
        // Flags are not cleared here, so every later mark call runs removeCurrent again until
        // reset is called.
        if (firstReady && secondReady) {
            BleMessageHandler.getInstance().removeCurrent();
        }
    }

    public void reset() {
        this.firstReady = false;
        this.secondReady = false;
    }

    public static class InstanceHolder {
        /**
         * Built when InstanceHolder is first initialised, which getInstance triggers.
         */
        public static ReadyGate INSTANCE = new ReadyGate();

        private InstanceHolder() {
        }

        public static ReadyGate getInstance() {
            return INSTANCE;
        }
    }
}
