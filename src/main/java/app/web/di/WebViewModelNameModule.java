/*
 * Dagger module providing the fully qualified WebViewModel class name as a String binding.
 */
package app.web.di;

import dagger.Module;
import dagger.Provides;

@Module
public final class WebViewModelNameModule {
    private WebViewModelNameModule(){}

    @Provides
    public static String provideWebViewModelName(){
        return "com.valrevo.web.WebViewModel";
    }
}
