package app.web.di;

import javax.inject.Provider;

import app.util.ClassNameTransformer;

/**
 * Supplies the web view model's class name after ClassNameTransformer rewrites it.
 */
public final class WebViewModelProvider implements Provider<String> {
    public static String viewModelClassName() {
        return ClassNameTransformer.transform(WebViewModelNameModule.provideWebViewModelName());
    }

    @Override
    public String get() {
        return viewModelClassName();
    }
}
