package app.network2;

import javax.inject.Provider;

import o00oOOo0.oOO00O_2;

import app.converter.gson.ConverterOptions;

public final class NetworkFactoryProvider implements Provider {

  /**
   * Start of the converter chain: it needs only the module and no other dependency.
   */
  public static ConverterOptions.Builder provideNetworkFactory(NetworkModule module) {
    return oOO00O_2.OooO0Oo(module.provideApiConfigBuilder());
  }
}
