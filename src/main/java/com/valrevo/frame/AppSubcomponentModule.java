package com.valrevo.frame;

import dagger.Binds;
import dagger.Module;

import hiltcomponents.SubcomponentBuilder;

/**
 * Installs AppSubcomponent so the application component can create it.
 */
@Module(subcomponents = AppSubcomponent.class)
public interface AppSubcomponentModule {
  /**
   * Lets callers request the builder through SubcomponentBuilder without naming AppSubcomponent.
   */
  @Binds
  SubcomponentBuilder bindSubcomponentBuilder(AppSubcomponent.Builder builder);
}
