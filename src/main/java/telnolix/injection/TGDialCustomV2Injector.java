/*
 * Declares a single inject method that receives the TGDialCustomV2Activity to fill.
 */
package telnolix.injection;

import com.valrevo.device.dial.custom.tg.v2.TGDialCustomV2Activity;

public interface TGDialCustomV2Injector {
    void inject(TGDialCustomV2Activity activity);
}
