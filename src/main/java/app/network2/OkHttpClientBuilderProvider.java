package app.network2;

import javax.inject.Provider;

import o00oOOo0.oOO00O_2;

import app.converter.gson.ConverterOptions;

import okhttp3.OkHttpClient;

public final class OkHttpClientBuilderProvider implements Provider {

  /**
   * The builder depends on converter options, so ApiDependencyProvider's result must exist before
   * this.
   */
  public static OkHttpClient.Builder provideOkHttpClientBuilder(NetworkModule module,
                                                                ConverterOptions factory) {
    return oOO00O_2.OooO0Oo(module.provideOkHttpClientBuilder(factory));
  }
}
