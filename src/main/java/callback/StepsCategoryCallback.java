/*
 * Single-method listener that receives CRPStepsCategoryInfo objects.
 */
package callback;

import com.crrepa.ble.conn.bean.CRPStepsCategoryInfo;

public interface StepsCategoryCallback {

    void onInfo(CRPStepsCategoryInfo stepsCategoryInfo);
}
