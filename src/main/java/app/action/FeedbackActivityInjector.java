package app.action;

import com.valrevo.appset.feedback.FeedbackActivity;

/**
 * Fills the injected members of FeedbackActivity.
 */
public interface FeedbackActivityInjector {
    void injectFeedbackActivity(FeedbackActivity activity);
}
