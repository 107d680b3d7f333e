/*
 * Builds the Gson through NetworkModule from a GsonBuilder of the type GsonBuilderProvider
 * returns, plus a GsonConfigurer; that Gson is one input to RetrofitBuilderProvider, and a null
 * result throws.
 */
package app.network2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import app.initializer.ComponentConfigurer;

public final class GsonProvider {

  public static Gson provideGson(NetworkModule module,
                                 GsonBuilder builder,
                                 ComponentConfigurer.GsonConfigurer configurer) {
    return Preconditions.checkNotNullFromProvides(module.provideGson(builder, configurer));
  }
}
