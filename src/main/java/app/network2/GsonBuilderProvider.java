/*
 * Static provision helper returning NetworkModule's GsonBuilder; a null result makes
 * checkNotNullFromProvides throw NullPointerException.
 */
package app.network2;

import com.google.gson.GsonBuilder;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class GsonBuilderProvider {

  public static GsonBuilder provideGsonBuilder(NetworkModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideGsonBuilder());
  }
}
