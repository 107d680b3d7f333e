/*
 * Listener for step data, delivered either as plain info or as info paired with a total.
 */
package callback;

import com.crrepa.ble.conn.bean.CRPStepInfo;

public interface StepCallback {

    void onInfo(CRPStepInfo stepInfo);

    void onIndexedInfo(int total, CRPStepInfo stepInfo);
}
