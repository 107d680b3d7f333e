package belvalia.injection;

import com.valrevo.device.dial.device.BelvaLia;

/**
 * Fills the injectable members of the BelvaLia given.
 */
public interface BelvaLiaInjector {
    void inject(BelvaLia dialog);
}
