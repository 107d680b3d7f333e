/*
 * Single-method listener that delivers a list of CRPAlarmClockInfo beans.
 */
package ble.callback;

import com.crrepa.ble.conn.bean.CRPAlarmClockInfo;

import java.util.List;

public interface AlarmClockListCallback {
    void onAlarmClocks(List<CRPAlarmClockInfo> alarmClocks);
}
