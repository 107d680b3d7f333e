/*
 * Single-method listener that delivers one CRPHandWashingPeriodInfo bean to its caller.
 */
package ble.callback;

import com.crrepa.ble.conn.bean.CRPHandWashingPeriodInfo;

public interface HandWashingPeriodCallback {
    void onHandWashingPeriod(CRPHandWashingPeriodInfo info);
}
