/*
 * Declares a method that performs member injection on a WebActivity.
 */
package app.web.di;

import com.valrevo.web.WebActivity;

public interface WebActivityInjector {
    void injectWebActivity(WebActivity activity);
}
