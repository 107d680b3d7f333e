/*
 * Static helper in the network provision chain: its builder argument has the type
 * ConverterOptionsBuilderProvider returns, and the ConverterOptions it yields feed
 * OkHttpClientBuilderProvider and RetrofitBuilderProvider. A null from the module raises
 * NullPointerException through checkNotNullFromProvides.
 */
package app.network2;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import app.converter.gson.ConverterOptions;
import app.initializer.ComponentConfigurer;

public final class ConverterOptionsProvider {

  /**
   * Yields ConverterOptions, made by NetworkModule.provideApiConfig from
   * the given builder and configurer.
   */
  public static ConverterOptions provideApiConfig(NetworkModule module,
                                                      ConverterOptions.Builder builder,
                                                      ComponentConfigurer.ApiConfigurer configurer) {
    return Preconditions.checkNotNullFromProvides(module.provideApiConfig(builder, configurer));
  }
}
