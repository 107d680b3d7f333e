/*
 * Declares one void method that takes a SedentaryActivity; implementors supply the body.
 */
package device.sedentary;

import com.valrevo.device.sedentary.SedentaryActivity;

public interface SedentaryActivityInjector {
    void injectSedentaryActivity(SedentaryActivity activity);
}
