/*
 * Binds this subcomponent's builder as ActivityComponentBuilder and makes AppSubcomponent a child
 * of any including component.
 */
package com.valrevo.frame;

import dagger.Binds;
import dagger.Module;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

@Module(subcomponents = AppSubcomponent.class)
public interface AppSubcomponentModule {
  @Binds
  ActivityComponentBuilder bindSubcomponentBuilder(AppSubcomponent.Builder builder);
}
