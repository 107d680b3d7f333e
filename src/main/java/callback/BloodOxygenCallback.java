/*
 * Listener for blood-oxygen results: a record count, enabled state, info objects and single int
 * readings.
 */
package callback;

import com.crrepa.ble.conn.bean.CRPBloodOxygenInfo;

public interface BloodOxygenCallback {

    void onCount(int total);

    void onEnabled(boolean enabled);

    void onInfo(CRPBloodOxygenInfo bloodOxygenInfo);

    void onValue(int value);
}
