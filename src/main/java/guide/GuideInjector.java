package guide;

import com.valrevo.guide.GuideActivity;

/**
 * Fills the injected members of GuideActivity.
 */
public interface GuideInjector {
    void injectGuideActivity(GuideActivity activity);
}
