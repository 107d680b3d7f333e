package app.network2;

import android.content.Context;

import javax.inject.Provider;

import o00oOOo0.oOO00O_2;

public final class ContextDependentProvider implements Provider {

  /**
   * This is the only provider here that takes a Context, and it goes to ConfigModule, not
   * NetworkModule.
   */
  public static ConfigModule.ConfigBuilder provideContextDependent(ConfigModule configModule,
                                                                   Context context) {
    return oOO00O_2.OooO0Oo(configModule.provideConfigBuilder(context));
  }
}
