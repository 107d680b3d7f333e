/*
 * Declares one void method that takes a RaiseWristActivity; implementors supply the body.
 */
package device.raisewrist;

import com.valrevo.device.raisewrist.RaiseWristActivity;

public interface RaiseWristActivityInjector {
    void injectRaiseWristActivity(RaiseWristActivity activity);
}
