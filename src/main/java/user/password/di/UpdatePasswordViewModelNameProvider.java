/*
 * Gets the name string from UpdatePasswordViewModelNameModule and passes it through Dagger's
 * not-null check.
 */
package user.password.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class UpdatePasswordViewModelNameProvider implements Provider<String>
{
  public static String resolveViewModelName()
  {
    String provideViewModelName = UpdatePasswordViewModelNameModule.provideViewModelName();
    // checkNotNullFromProvides throws NullPointerException if the provider method returned null.
    return Preconditions.checkNotNullFromProvides(provideViewModelName);
  }
  
  @Override
  public String get()
  {
    // Each call goes through the static path again; nothing is cached.
    return resolveViewModelName();
  }
}
