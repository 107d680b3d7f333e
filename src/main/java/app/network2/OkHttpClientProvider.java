package app.network2;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import app.initializer.ComponentConfigurer;

import okhttp3.OkHttpClient;

public final class OkHttpClientProvider {

  /**
   * NetworkModule receives both the builder and the configurer, and its result passes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static OkHttpClient provideOkHttpClient(NetworkModule module,
                                                 OkHttpClient.Builder builder,
                                                 ComponentConfigurer.OkHttpConfigurer configurer) {
    return Preconditions.checkNotNullFromProvides(module.provideOkHttpClient(builder, configurer));
  }
}
