package alsanex.injection;

import com.valrevo.device.dial.list.AlsaNexFragment;

/**
 * Fills the injectable members of AlsaNexFragment when called.
 */
public interface AlsaNexFragmentInjector {
    void inject(AlsaNexFragment fragment);
}
