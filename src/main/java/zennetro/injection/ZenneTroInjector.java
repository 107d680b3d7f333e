package zennetro.injection;

import com.valrevo.device.zennetro.ZenneTroActivity;

/**
 * Fills the injectable members of ZenneTroActivity when called.
 */
public interface ZenneTroInjector {
    void inject(ZenneTroActivity activity);
}
