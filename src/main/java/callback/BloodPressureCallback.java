/*
 * Listener for blood-pressure results: enabled state, info objects, and diastolic and systolic
 * values passed as a pair.
 */
package callback;

import com.crrepa.ble.conn.bean.CRPBloodPressureInfo;

public interface BloodPressureCallback {

    void onEnabled(boolean enabled);

    void onInfo(CRPBloodPressureInfo bloodPressureInfo);

    void onValues(int diastolic, int systolic);
}
