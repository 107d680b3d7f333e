/*
 * Declares one void method that takes an OtaActivity; implementors supply the body.
 */
package device.ota;

import com.valrevo.device.ota.OtaActivity;

public interface OtaActivityInjector {
    void injectOtaActivity(OtaActivity activity);
}
