/*
 * Listener for temperature: enabled state, info objects, switch state and float readings.
 */
package callback;

import com.crrepa.ble.conn.bean.CRPTempInfo;

public interface TempCallback {

    void onEnabled(boolean enabled);

    void onInfo(CRPTempInfo tempInfo);

    void onSwitch(boolean enabled);

    void onValue(float value);
}
