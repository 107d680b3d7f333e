package app.data.provider;

import android.app.Application;

import androidx.room.RoomDatabase;

import dagger.Lazy;
import dagger.MembersInjector;

import app.initializer.ComponentConfigurer;

import retrofit2.Retrofit;

/**
 * Writes fields directly, so RoomRetrofitFactory must keep them visible within this package.
 */
public final class ApplicationMembersInjector implements MembersInjector<RoomRetrofitFactory> {
  public static void injectApplication(RoomRetrofitFactory instance, Application application) {
    instance.mApplication = application;
  }

  /**
   * Keeps the Lazy itself, so Retrofit is created only when first requested.
   */
  public static void injectRetrofit(RoomRetrofitFactory instance, Lazy<Retrofit> retrofit) {
    instance.retrofit = retrofit;
  }

  public static void injectDatabase(RoomRetrofitFactory instance,
                                    ComponentConfigurer.DatabaseConfigurer<RoomDatabase> databaseConfigurator) {
    instance.databaseConfigurator = databaseConfigurator;
  }
}
