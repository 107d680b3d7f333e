/*
 * An empty abstract Dagger module that adds no bindings; AppModule includes it.
 */
package app.di.module;

import dagger.Module;

@Module
public abstract class BaseModule {

}
