/*
 * Fills the fields of a RoomRetrofitFactory from three Dagger providers: a Retrofit, the
 * Application and a RoomDatabase configurer. injectMembers reads the providers in that order and
 * hands each value to a static setter, which can also be called alone to set one field. The
 * setters write the fields directly, so those fields must be visible from this package.
 */
package app.data.provider;

import android.app.Application;

import androidx.room.RoomDatabase;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import app.initializer.ComponentConfigurer;

import retrofit2.Retrofit;

public final class ApplicationMembersInjector implements MembersInjector<RoomRetrofitFactory> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ComponentConfigurer.DatabaseConfigurer<RoomDatabase>> databaseConfiguratorProvider;

  public ApplicationMembersInjector(Provider<Retrofit> retrofitProvider,
      Provider<Application> applicationProvider,
      Provider<ComponentConfigurer.DatabaseConfigurer<RoomDatabase>> databaseConfiguratorProvider) {
    this.retrofitProvider = retrofitProvider;
    this.applicationProvider = applicationProvider;
    this.databaseConfiguratorProvider = databaseConfiguratorProvider;
  }

  @Override
  public void injectMembers(RoomRetrofitFactory instance) {
    // DoubleCheck.lazy wraps the provider, so Retrofit is built only on the first get() and that
    // one instance is reused afterwards; the other two values are fetched right away.
    injectRetrofit(instance, DoubleCheck.lazy(retrofitProvider));
    injectApplication(instance, applicationProvider.get());
    injectDatabase(instance, databaseConfiguratorProvider.get());
  }

  public static void injectApplication(RoomRetrofitFactory instance, Application application) {
    instance.mApplication = application;
  }

  public static void injectRetrofit(RoomRetrofitFactory instance, Lazy<Retrofit> retrofit) {
    instance.retrofit = retrofit;
  }

  public static void injectDatabase(RoomRetrofitFactory instance,
                                    ComponentConfigurer.DatabaseConfigurer<RoomDatabase> databaseConfigurator) {
    instance.databaseConfigurator = databaseConfigurator;
  }
}
