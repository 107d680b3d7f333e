/*
 * Hands out a new RoomRetrofitFactory on every get(); its fields are filled separately by
 * ApplicationMembersInjector.
 */
package app.data.provider;

import javax.inject.Provider;

public final class InjectorFactory implements Provider {
  @Override
  public RoomRetrofitFactory get() {
    return injector();
  }

  public static RoomRetrofitFactory injector() {
    return new RoomRetrofitFactory();
  }
}
