/*
 * Dagger component contract for injecting fields into the App instance.
 */
package app.frame.di;

import com.valrevo.frame.App;

public interface AppInjector {
    void inject(App instance);
}
