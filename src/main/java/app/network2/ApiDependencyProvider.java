package app.network2;

import javax.inject.Provider;

import o00oOOo0.oOO00O_2;

import app.converter.gson.ConverterOptions;
import app.initializer.ComponentConfigurer;

public final class ApiDependencyProvider implements Provider {

  /**
   * Despite the name, this yields ConverterOptions, made by NetworkModule.provideApiConfig from
   * the given builder and configurer.
   */
  public static ConverterOptions provideApiDependency(NetworkModule module,
                                                      ConverterOptions.Builder builder,
                                                      ComponentConfigurer.ApiConfigurer configurer) {
    return oOO00O_2.OooO0Oo(module.provideApiConfig(builder, configurer));
  }
}
