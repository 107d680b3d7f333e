package dralanix.injection;

import com.valrevo.device.dial.custom.my.style.DralaNixActivity;

/**
 * Fills the injectable members of DralaNixActivity in the my.style package.
 */
public interface DralaNixInjector {
    void inject(DralaNixActivity activity);
}
