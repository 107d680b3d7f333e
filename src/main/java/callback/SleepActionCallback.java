/*
 * Single-method listener that receives CRPSleepActionInfo objects.
 */
package callback;

import com.crrepa.ble.conn.bean.CRPSleepActionInfo;

public interface SleepActionCallback {

    void onInfo(CRPSleepActionInfo sleepActionInfo);
}
