package app.network2;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import app.converter.gson.ConverterOptions;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitBuilderProvider {

  /**
   * The client, Gson and converter options have the types that OkHttpClientProvider, GsonProvider
   * and ConverterOptionsProvider produce, so those are built before this.
   */
  public static Retrofit.Builder provideRetrofitBuilder(NetworkModule module,
                                                        HttpUrl baseUrl,
                                                        OkHttpClient client,
                                                        Gson gson,
                                                        ConverterOptions factory) {
    return Preconditions.checkNotNullFromProvides(module.provideRetrofitBuilder(baseUrl, client, gson, factory));
  }
}
