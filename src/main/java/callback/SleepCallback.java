/*
 * Listener for sleep data, delivered either as plain info or as info paired with a total.
 */
package callback;

import com.crrepa.ble.conn.bean.CRPSleepInfo;

public interface SleepCallback {

    void onInfo(CRPSleepInfo syncSleepInfo);

    void onIndexedInfo(int total, CRPSleepInfo syncSleepInfo);
}
