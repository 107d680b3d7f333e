/*
 * Hands out the heart-rate view-model class-name string from HeartRateViewModelKeyModule, and
 * checkNotNullFromProvides throws if that provider ever returned null.
 */
package app.heartrate;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class HeartRateViewModelKeyProvider implements Provider<String> {
  @Override
  public String get() {
    return getViewModelKey();
  }

  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(HeartRateViewModelKeyModule.provideViewModelClassName());
  }
}
