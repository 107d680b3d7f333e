/*
 * Single-method listener that delivers an int action plus a CRPPeriodTimeInfo bean.
 */
package ble.callback;

import com.crrepa.ble.conn.bean.CRPPeriodTimeInfo;

public interface PeriodTimeCallback {
    void onPeriodTime(int action, CRPPeriodTimeInfo info);
}
