/*
 * get() and the static viewModelClassName both return the name from WebViewModelNameModule, and
 * Preconditions throws if it is null.
 */
package app.web.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class WebViewModelProvider implements Provider<String> {
    public static String viewModelClassName() {
        return Preconditions.checkNotNullFromProvides(WebViewModelNameModule.provideWebViewModelName());
    }

    @Override
    public String get() {
        return viewModelClassName();
    }
}
