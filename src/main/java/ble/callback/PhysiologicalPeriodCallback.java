/*
 * Single-method listener that delivers one CRPPhysiologcalPeriodInfo bean to its caller.
 */
package ble.callback;

import com.crrepa.ble.conn.bean.CRPPhysiologcalPeriodInfo;

public interface PhysiologicalPeriodCallback {
    void onPhysiologicalPeriod(CRPPhysiologcalPeriodInfo info);
}
