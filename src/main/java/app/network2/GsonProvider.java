package app.network2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Provider;

import o00oOOo0.oOO00O_2;

import app.initializer.ComponentConfigurer;

public final class GsonProvider implements Provider {

  /**
   * Takes the GsonBuilderProvider output plus a configurer, and NetworkModule.provideGson turns
   * both into the Gson instance.
   */
  public static Gson provideGson(NetworkModule module,
                                 GsonBuilder builder,
                                 ComponentConfigurer.GsonConfigurer configurer) {
    return oOO00O_2.OooO0Oo(module.provideGson(builder, configurer));
  }
}
