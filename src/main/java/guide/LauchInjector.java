package guide;

import com.valrevo.guide.LauchActivity;

/**
 * Fills the injected members of LauchActivity.
 */
public interface LauchInjector {
    void injectLauchActivity(LauchActivity activity);
}
