/*
 * Declares one void method that takes a Spo2ConfigActivity; implementors supply the body.
 */
package device.spo2config;

import com.valrevo.device.spo2.Spo2ConfigActivity;

public interface Spo2ConfigActivityInjector {
    void injectSpo2ConfigActivity(Spo2ConfigActivity activity);
}
