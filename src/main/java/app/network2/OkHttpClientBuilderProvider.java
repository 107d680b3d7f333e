package app.network2;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import app.converter.gson.ConverterOptions;

import okhttp3.OkHttpClient;

public final class OkHttpClientBuilderProvider {

  /**
   * The builder depends on converter options, so ConverterOptionsProvider's result must exist before
   * this.
   */
  public static OkHttpClient.Builder provideOkHttpClientBuilder(NetworkModule module,
                                                                ConverterOptions factory) {
    return Preconditions.checkNotNullFromProvides(module.provideOkHttpClientBuilder(factory));
  }
}
