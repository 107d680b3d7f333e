/*
 * Single-method listener that delivers one CRPSedentaryReminderPeriodInfo bean to its caller.
 */
package ble.callback;

import com.crrepa.ble.conn.bean.CRPSedentaryReminderPeriodInfo;

public interface SedentaryReminderCallback {
    void onSedentaryReminder(CRPSedentaryReminderPeriodInfo info);
}
