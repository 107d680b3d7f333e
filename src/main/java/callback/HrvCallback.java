/*
 * Listener for HRV data: info objects, time and value ranges, min and max level summaries,
 * detailed value-time points with their info, and a count.
 */
package callback;

import com.crrepa.ble.conn.bean.CRPHrvInfo;

public interface HrvCallback {

    void onInfo(CRPHrvInfo hrvInfo);

    void onRange(int time, int value);

    void onSummary(int minLevel, int maxLevel);

    void onDetail(int value, int time, CRPHrvInfo hrvInfo);

    void onCount(int total);
}
