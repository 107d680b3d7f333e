/*
 * Declares one void method that takes a WashActivity; implementors supply the body.
 */
package device.wash;

import com.valrevo.device.wash.WashActivity;

public interface WashActivityInjector {
    void injectWashActivity(WashActivity activity);
}
