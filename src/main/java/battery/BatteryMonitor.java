/*
 * Relays battery readings to one registered SwitchCallback: notifyBattery logs the level and
 * passes it to onValue, and notifyChargingState passes its flag to onEnabled. The single instance
 * comes from the nested holder, setListener replaces any earlier listener, and with no listener
 * set both notifications are dropped.
 */
package battery;

import app.util.Logger;

import callback.SwitchCallback;

/**
 * 电池电量监听
 */
public class BatteryMonitor {

    public SwitchCallback listener;

    public static BatteryMonitor getInstance() {
        return BatteryMonitorHolder.getInstance();
    }

    public void notifyBattery(int batteryPower) {
        Logger.debug("battery: " + batteryPower);
        if (listener != null) {
            listener.onValue(batteryPower);
        }
    }

    public void setListener(SwitchCallback listener) {
        this.listener = listener;
    }

    public void notifyChargingState(boolean isCharging) {
        if (listener != null) {
            listener.onEnabled(isCharging);
        }
    }

    public static class BatteryMonitorHolder {
        public static BatteryMonitor INSTANCE = new BatteryMonitor();

        private BatteryMonitorHolder() {
        }

        public static BatteryMonitor getInstance() {
            return INSTANCE;
        }
    }
}
