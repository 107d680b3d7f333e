/*
 * Declares one void method that takes a StressConfigActivity; implementors supply the body.
 */
package device.stressconfig;

import com.valrevo.device.stress.StressConfigActivity;

public interface StressConfigActivityInjector {
    void injectStressConfigActivity(StressConfigActivity activity);
}
