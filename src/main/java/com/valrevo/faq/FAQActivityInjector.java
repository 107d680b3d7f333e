package com.valrevo.faq;

/**
 * Fills the injected members of FAQActivity.
 */
public interface FAQActivityInjector {
    void injectFAQActivity(FAQActivity activity);
}
