/*
 * Listener for heart-rate data: a count, a list of movement heart-rate records, plain info
 * objects, int progress, and dynamic info that pairs each CRPHeartRateInfo with the
 * CRPHistoryDynamicRateType it belongs to.
 */
package callback;

import com.crrepa.ble.conn.bean.CRPHeartRateInfo;
import com.crrepa.ble.conn.bean.CRPMovementHeartRateInfo;
import com.crrepa.ble.conn.type.CRPHistoryDynamicRateType;

import java.util.List;

public interface HeartRateCallback {

    void onCount(int total);

    void onMovementList(List<CRPMovementHeartRateInfo> movementList);

    void onInfo(CRPHeartRateInfo crpHeartRateInfo);

    void onDynamicInfo(CRPHistoryDynamicRateType historyDynamicRateType, CRPHeartRateInfo crpHeartRateInfo);

    void onProgress(int progress);
}
