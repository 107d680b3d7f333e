/*
 * Declares a single inject method that receives the TGDialCustomActivity to fill.
 */
package torsavel.injection;

import com.valrevo.device.dial.custom.tg.v1.TGDialCustomActivity;

public interface TGDialCustomInjector {
    void inject(TGDialCustomActivity activity);
}
