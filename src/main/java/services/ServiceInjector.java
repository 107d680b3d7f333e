package services;

import com.valrevo.device.sos.SosActivity;

/**
 * Fills the injected members of SosActivity.
 */
public interface ServiceInjector {
    void inject(SosActivity activity);
}
