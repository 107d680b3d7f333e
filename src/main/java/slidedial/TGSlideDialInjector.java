package slidedial;

import com.valrevo.device.dial.custom.tg.slide.TGSlideDialActivity;

/**
 * Fills the injected members of TGSlideDialActivity.
 */
public interface TGSlideDialInjector {
    void inject(TGSlideDialActivity activity);
}
