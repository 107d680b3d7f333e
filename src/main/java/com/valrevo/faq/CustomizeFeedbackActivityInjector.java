package com.valrevo.faq;

/**
 * Fills the injected members of CustomizeFeedbackActivity.
 */
public interface CustomizeFeedbackActivityInjector {
    void injectCustomizeFeedbackActivity(CustomizeFeedbackActivity activity);
}
