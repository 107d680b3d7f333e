/*
 * Single-method listener that delivers one CRPDrinkWaterPeriodInfo bean to its caller.
 */
package ble.callback;

import com.crrepa.ble.conn.bean.CRPDrinkWaterPeriodInfo;

public interface DrinkWaterPeriodCallback {
    void onDrinkWaterPeriod(CRPDrinkWaterPeriodInfo info);
}
