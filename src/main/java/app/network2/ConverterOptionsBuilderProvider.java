/*
 * Static provision helper that returns NetworkModule's ConverterOptions.Builder, throwing
 * NullPointerException through checkNotNullFromProvides if the module returns null.
 */
package app.network2;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import app.converter.gson.ConverterOptions;

public final class ConverterOptionsBuilderProvider {

  public static ConverterOptions.Builder provideApiConfigBuilder(NetworkModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideApiConfigBuilder());
  }
}
