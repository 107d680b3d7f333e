/*
 * Declares a method that performs member injection on an InternalWebActivity.
 */
package app.web.di;

import com.valrevo.web.InternalWebActivity;

public interface InternalWebActivityInjector {
    void injectInternalWebActivity(InternalWebActivity activity);
}
