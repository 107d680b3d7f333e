/*
 * Static provision helper that asks the given ConfigModule for a ConfigBuilder made with the
 * Context; a null result throws NullPointerException via checkNotNullFromProvides.
 */
package app.network2;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ConfigBuilderProvider {

  public static ConfigModule.ConfigBuilder provideConfigBuilder(ConfigModule configModule,
                                                                   Context context) {
    return Preconditions.checkNotNullFromProvides(configModule.provideConfigBuilder(context));
  }
}
