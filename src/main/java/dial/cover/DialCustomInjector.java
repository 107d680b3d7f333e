/*
 * Declares a single inject method that receives the DialCustomActivity to fill.
 */
package dial.cover;

import com.valrevo.device.dial.custom.zh.DialCustomActivity;

public interface DialCustomInjector {
    void inject(DialCustomActivity activity);
}
