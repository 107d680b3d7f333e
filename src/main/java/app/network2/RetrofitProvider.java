package app.network2;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import app.initializer.ComponentConfigurer;

import retrofit2.Retrofit;

public final class RetrofitProvider {

  /**
   * Delegates to NetworkModule.provideRetrofit with the builder and configurer, then passes the
   * result through Preconditions.checkNotNullFromProvides.
   */
  public static Retrofit provideRetrofit(NetworkModule module,
                                         Retrofit.Builder builder,
                                         ComponentConfigurer.RetrofitConfigurer configurer) {
    return Preconditions.checkNotNullFromProvides(module.provideRetrofit(builder, configurer));
  }
}
