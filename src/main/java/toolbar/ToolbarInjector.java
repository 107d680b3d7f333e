package toolbar;

import com.valrevo.frame.toobar.ToolbarActivity;

/**
 * Fills the injected members of ToolbarActivity.
 */
public interface ToolbarInjector {
    void inject(ToolbarActivity activity);
}
