/*
 * Single-method listener that reports a reminder's enabled flag as a boolean.
 */
package ble.callback;

public interface ReminderEnabledCallback {
    void onReminderEnabled(boolean enabled);
}
