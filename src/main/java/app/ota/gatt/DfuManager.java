/*
 * Process-wide singleton of HogpOtaManager, created lazily with double-checked locking on a
 * volatile field; later calls ignore their context argument.
 */
package app.ota.gatt;

import android.content.Context;

public class DfuManager extends HogpOtaManager {
    public static volatile DfuManager instance;

    public static DfuManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DfuManager.class) {
                if (instance == null) {
                    instance = new DfuManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * context is set before initialize, which uses it.
     */
    public DfuManager(Context context) {
        this.context = context;
        initialize();
    }
}
