/*
 * Declares a single inject method that receives the DialDetailActivity to fill.
 */
package dial.state;

import com.valrevo.device.dial.detail.DialDetailActivity;

public interface DialDetailInjector {
    void inject(DialDetailActivity activity);
}
