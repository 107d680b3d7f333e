package app.network2;

import com.google.gson.GsonBuilder;

import javax.inject.Provider;

import o00oOOo0.oOO00O_2;

public final class GsonBuilderProvider implements Provider {

  /**
   * Needs only the module, so it can be created first.
   */
  public static GsonBuilder provideGsonBuilder(NetworkModule module) {
    return oOO00O_2.OooO0Oo(module.provideGsonBuilder());
  }
}
