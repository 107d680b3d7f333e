/*
 * Dagger component contract for injecting fields into a DemoActivity.
 */
package app.frame.di;

import com.valrevo.frame.DemoActivity;

public interface DemoActivityInjector {
    void inject(DemoActivity instance);
}
