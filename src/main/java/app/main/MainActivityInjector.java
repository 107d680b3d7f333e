/*
 * Declares a single method that injects dependencies into a given MainActivity; implementations
 * decide which fields are set.
 */
package app.main;

import com.valrevo.main.MainActivity;

public interface MainActivityInjector {

    void inject(MainActivity targetActivity);
}
