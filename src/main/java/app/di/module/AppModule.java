/*
 * A Dagger module with no bindings of its own; it only includes BaseModule.
 */
package app.di.module;

import dagger.Module;

@Module(includes = {BaseModule.class})
public final class AppModule {
}
