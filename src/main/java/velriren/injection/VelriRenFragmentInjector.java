package velriren.injection;

import com.valrevo.device.dial.local.VelriRenFragment;

/**
 * Fills the injectable members of VelriRenFragment when called.
 */
public interface VelriRenFragmentInjector {
    void inject(VelriRenFragment fragment);
}
