package com.valrevo.frame;

import android.app.Service;
import androidx.room.RoomDatabase;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valrevo.appset.AppSetViewModel;
import com.valrevo.appset.about.AppVersionViewModel;
import com.valrevo.camerax.CameraXViewModel;
import com.valrevo.datasharing.googlefit.GoogleFitModel;
import com.valrevo.device.ConfigModel;
import com.valrevo.device.DeviceStateModel;
import com.valrevo.device.about.AboutViewModel;
import com.valrevo.device.activtycenter.ActivityCenterViewModel;
import com.valrevo.device.alarm.AlarmListViewModel;
import com.valrevo.device.bt.BtModel;
import com.valrevo.device.eventreminder.AddEventReminderViewModel;
import com.valrevo.device.gps.GpsModel;
import com.valrevo.device.notification.app.AppNotificationViewModel;
import com.valrevo.device.weather.WeatherModel;
import com.valrevo.device.weather.WeatherService;
import com.valrevo.device.weather.city.SelectCityModel;
import com.valrevo.devicelist.ManageModel;
import com.valrevo.download.DownloadModel;
import com.valrevo.frame.calendar.CalendarViewModel;
import com.valrevo.health.HealthModel;
import com.valrevo.health.calorie.CalorieDetailsViewModel;
import com.valrevo.login.LoginRegistModel;
import com.valrevo.mvvm.base.BaseViewModel;
import com.valrevo.onboarding.BindEntryViewModel;
import com.valrevo.onboarding.bind.BindDeviceViewModel;
import com.valrevo.service.DeviceService;
import com.valrevo.service.IntelligentService;
import com.valrevo.user.UserModel;
import com.valrevo.user.account.AccountSettingsViewModel;
import com.valrevo.user.account.cancel.CancelAccountViewModel;

import javax.inject.Provider;

import di.AppComponentBase;
import di.AppComponentMarker;
import di.RetainedComponentMarker;
import di.ServiceComponentMarker;

import options.NetworkOptions;

import network.ConfigFactory;
import app.network2.ConfigModule;
import network.GsonBuilderFactory;
import network.GsonFactory;
import network.InterceptorFactory;
import network.LoggerFactory;
import app.network2.NetworkModule;
import network.OkHttpClientBuilderFactory;
import network.OkHttpClientFactory;
import network.RetrofitBuilderFactory;
import network.RetrofitFactory;

import repository.DataRepository;
import repository.DataRepositoryFactory;
import repository.DataRepositoryInjector;
import repository.Repository;

import builders.ActivityBuilder;
import builders.RetainedBuilder;
import builders.ServiceBuilder;

import application.AppContextFactory;
import application.AppModule;
import application.ApplicationFactory;

import inject.CachedProviders;

import interceptor.RequestInterceptor;

import lifecycle.RetainedLifecycle;

import deviceservice.DeviceServiceInjector;

import app.weather.di.WeatherServiceInjector;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Root component that builds the network stack, the data repository and the app-wide models, and
 * hands out service and retained subcomponents that read its provider fields.
 */
public final class AppComponent extends AppComponentBase {
    public Provider<RequestInterceptor> interceptorProvider;
    public Provider<HttpUrl> baseUrlProvider;
    public Provider<ConfigModule.Config> configProvider;
    public Provider<RequestInterceptor.Logger> loggerProvider;
    public Provider<NetworkOptions.InterceptorConfig> interceptorConfigProvider;
    public Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;
    public Provider<NetworkOptions.OkHttpConfig> okHttpConfigProvider;
    public Provider<OkHttpClient> okHttpClientProvider;
    public Provider<NetworkOptions.GsonConfig> gsonConfigProvider;
    public Provider<GsonBuilder> gsonBuilderProvider;
    public Provider<Gson> gsonProvider;
    public Provider<Retrofit.Builder> retrofitBuilderProvider;
    public Provider<Retrofit> retrofitProvider;
    public Provider<NetworkOptions.RetrofitConfig> retrofitConfigProvider;
    public Provider<NetworkOptions.RoomConfig<RoomDatabase>> roomConfigProvider;
    public Provider<BtModel> btModelProvider;
    public Provider<DeviceStateModel> deviceStateModelProvider;
    public Provider<DataRepository> dataRepositoryProvider;
    public Provider<UserModel> userModelProvider;
    public Provider<ManageModel> manageModelProvider;
    public Provider<LoginRegistModel> loginRegistModelProvider;
    public final AppComponent self = this;
    public final AppModule appModule;
    public final NetworkModule networkModule;
    public final ConfigModule configModule;

    /**
     * Modules are stored before initialize runs because the providers created there reach them
     * through this component when first resolved.
     */
    public AppComponent(AppModule appModule, ConfigModule configModule, NetworkModule networkModule) {
        this.appModule = appModule;
        this.networkModule = networkModule;
        this.configModule = configModule;
        initialize(appModule, configModule, networkModule);
    }

    public static Builder builder() {
        return new Builder(null);
    }

    @Override
    public ServiceBuilder serviceBuilder() {
        return new ServiceBuilderImpl(self, null);
    }

    @Override
    public RetainedBuilder retainedBuilder() {
        return new RetainedBuilderImpl(self, null);
    }

    /**
     * Each call builds a new BtModel; code that needs the instance shared with the rest of the app
     * reads btModelProvider instead. The other model and config factory methods here behave the
     * same way.
     */
    public final BtModel btModel() {
        return new BtModel(AppContextFactory.provide(appModule), dataRepositoryProvider.get());
    }

    public final NetworkOptions.InterceptorConfig interceptorConfig() {
        return configModule.provideInterceptorConfig(configProvider.get());
    }

    public final DeviceStateModel deviceStateModel() {
        return new DeviceStateModel(AppContextFactory.provide(appModule), dataRepositoryProvider.get());
    }

    /**
     * Every NetworkOptions config and the base URL are derived from this one Config, read through
     * configProvider, so replacing it changes all of them together.
     */
    public final ConfigModule.Config config() {
        return ConfigFactory.provide(configModule, ApplicationFactory.provide(appModule));
    }

    public final DataRepository dataRepository() {
        return injectDataRepository(DataRepositoryFactory.create());
    }

    public final Gson gson() {
        return GsonFactory.provide(networkModule, gsonBuilderProvider.get(), gsonConfigProvider.get());
    }

    public final NetworkOptions.GsonConfig gsonConfig() {
        return configModule.provideGsonConfig(configProvider.get());
    }

    // Each provider is cached and resolves its binding by index through SwitchingProvider.
    public final void initialize(AppModule appModule, ConfigModule configModule, NetworkModule networkModule) {
        // Assignment order here does not matter: SwitchingProvider reads these fields only in
        // get(), and nothing calls get() during initialize. Every field must still be assigned
        // before the first get(), or that lookup hits a null field.
        configProvider = CachedProviders.of(new SwitchingProvider<>(self, 5));
        // Each index must match its case in SwitchingProvider.get; a mismatch returns an object of
        // the wrong type and fails later at a cast, not here.
        baseUrlProvider = CachedProviders.of(new SwitchingProvider<>(self, 4));
        loggerProvider = CachedProviders.of(new SwitchingProvider<>(self, 9));
        interceptorConfigProvider = CachedProviders.of(new SwitchingProvider<>(self, 10));
        interceptorProvider = CachedProviders.of(new SwitchingProvider<>(self, 8));
        okHttpClientBuilderProvider = CachedProviders.of(new SwitchingProvider<>(self, 7));
        okHttpConfigProvider = CachedProviders.of(new SwitchingProvider<>(self, 11));
        okHttpClientProvider = CachedProviders.of(new SwitchingProvider<>(self, 6));
        gsonBuilderProvider = CachedProviders.of(new SwitchingProvider<>(self, 13));
        gsonConfigProvider = CachedProviders.of(new SwitchingProvider<>(self, 14));
        gsonProvider = CachedProviders.of(new SwitchingProvider<>(self, 12));
        retrofitBuilderProvider = CachedProviders.of(new SwitchingProvider<>(self, 3));
        retrofitConfigProvider = CachedProviders.of(new SwitchingProvider<>(self, 15));
        retrofitProvider = CachedProviders.of(new SwitchingProvider<>(self, 2));
        roomConfigProvider = CachedProviders.of(new SwitchingProvider<>(self, 16));
        dataRepositoryProvider = CachedProviders.of(new SwitchingProvider<>(self, 1));
        deviceStateModelProvider = CachedProviders.of(new SwitchingProvider<>(self, 0));
        userModelProvider = CachedProviders.of(new SwitchingProvider<>(self, 17));
        manageModelProvider = CachedProviders.of(new SwitchingProvider<>(self, 18));
        btModelProvider = CachedProviders.of(new SwitchingProvider<>(self, 19));
        loginRegistModelProvider = CachedProviders.of(new SwitchingProvider<>(self, 20));
    }

    public final HttpUrl baseUrl() {
        return configModule.provideBaseUrl(configProvider.get());
    }

    /**
     * The repository is created first and then given its Retrofit, Context and Room config, so it
     * must not use them in its own constructor.
     */
    public final DataRepository injectDataRepository(DataRepository repository) {
        // Retrofit is passed wrapped, not resolved, so building the repository does not build the
        // Retrofit, OkHttp and Gson chain; the chain is built on first use.
        DataRepositoryInjector.injectRetrofit(repository, CachedProviders.lazy(retrofitProvider));
        DataRepositoryInjector.injectContext(repository, AppContextFactory.provide(appModule));
        // The Room config is resolved now, unlike Retrofit, so building the repository always
        // builds Config as well.
        DataRepositoryInjector.injectRoomConfig(repository, roomConfigProvider.get());
        return repository;
    }

    public final RequestInterceptor requestInterceptor() {
        // The logger and interceptor config both come from cached fields, so every interceptor
        // built here gets the same pair.
        return InterceptorFactory.provide(networkModule, loggerProvider.get(), interceptorConfigProvider.get());
    }

    public final OkHttpClient.Builder okHttpClientBuilder() {
        return OkHttpClientBuilderFactory.provide(networkModule, interceptorProvider.get());
    }

    public final ManageModel manageModel() {
        return new ManageModel(AppContextFactory.provide(appModule), dataRepositoryProvider.get());
    }

    public final LoginRegistModel loginRegistModel() {
        return new LoginRegistModel(dataRepositoryProvider.get());
    }

    public final OkHttpClient okHttpClient() {
        // The builder already carries the request interceptor from okHttpClientBuilder; the OkHttp
        // config is applied on top of it.
        return OkHttpClientFactory.provide(networkModule, okHttpClientBuilderProvider.get(), okHttpConfigProvider.get());
    }

    public final NetworkOptions.OkHttpConfig okHttpConfig() {
        return configModule.provideOkHttpConfig(configProvider.get());
    }

    public final Retrofit.Builder retrofitBuilder() {
        // The interceptor goes both to the OkHttp builder and to the Retrofit builder; both read
        // interceptorProvider, so they receive the same instance.
        return RetrofitBuilderFactory.provide(networkModule, baseUrlProvider.get(), okHttpClientProvider.get(), gsonProvider.get(), interceptorProvider.get());
    }

    public final NetworkOptions.RetrofitConfig retrofitConfig() {
        return configModule.provideRetrofitConfig(configProvider.get());
    }

    public final NetworkOptions.RoomConfig<RoomDatabase> roomConfig() {
        return configModule.provideRoomConfig(configProvider.get());
    }

    public final UserModel userModel() {
        return new UserModel(dataRepositoryProvider.get());
    }

    /**
     * Resolving this pulls the whole chain in order: Config, base URL, logger, interceptor config,
     * interceptor, OkHttp builder and client, Gson builder and config, Gson, Retrofit builder and
     * Retrofit config.
     */
    public final Retrofit retrofit() {
        return RetrofitFactory.provide(networkModule, retrofitBuilderProvider.get(), retrofitConfigProvider.get());
    }

    public AppComponent(AppModule appModule, ConfigModule configModule, NetworkModule networkModule, AppComponentMarker marker) {
        this(appModule, configModule, networkModule);
    }

    /**
     * These accessors return the raw Provider type, so callers cast the result of get() to the
     * model they expect.
     */
    public static Provider loginRegistModelProviderOf(AppComponent component) {
        return component.loginRegistModelProvider;
    }

    public static AppModule appModuleOf(AppComponent component) {
        return component.appModule;
    }

    public static Provider dataRepositoryProviderOf(AppComponent component) {
        return component.dataRepositoryProvider;
    }

    public static Provider btModelProviderOf(AppComponent component) {
        return component.btModelProvider;
    }

    public static Provider deviceStateModelProviderOf(AppComponent component) {
        return component.deviceStateModelProvider;
    }

    public static NetworkModule networkModuleOf(AppComponent component) {
        return component.networkModule;
    }

    public static Provider manageModelProviderOf(AppComponent component) {
        return component.manageModelProvider;
    }

    public static Provider userModelProviderOf(AppComponent component) {
        return component.userModelProvider;
    }

    /**
     * These static helpers call the matching factory method and build a new instance on each call;
     * SwitchingProvider uses them to fill the cached fields.
     */
    public static BtModel btModelOf(AppComponent component) {
        return component.btModel();
    }

    public static DataRepository dataRepositoryOf(AppComponent component) {
        return component.dataRepository();
    }

    public static ConfigModule.Config configOf(AppComponent component) {
        return component.config();
    }

    public static DeviceStateModel deviceStateModelOf(AppComponent component) {
        return component.deviceStateModel();
    }

    public static Gson gsonOf(AppComponent component) {
        return component.gson();
    }

    public static HttpUrl baseUrlOf(AppComponent component) {
        return component.baseUrl();
    }

    public static NetworkOptions.GsonConfig gsonConfigOf(AppComponent component) {
        return component.gsonConfig();
    }

    public static RequestInterceptor requestInterceptorOf(AppComponent component) {
        return component.requestInterceptor();
    }

    public static OkHttpClient.Builder okHttpClientBuilderOf(AppComponent component) {
        return component.okHttpClientBuilder();
    }

    public static LoginRegistModel loginRegistModelOf(AppComponent component) {
        return component.loginRegistModel();
    }

    public static NetworkOptions.InterceptorConfig interceptorConfigOf(AppComponent component) {
        return component.interceptorConfig();
    }

    public static ManageModel manageModelOf(AppComponent component) {
        return component.manageModel();
    }

    public static OkHttpClient okHttpClientOf(AppComponent component) {
        return component.okHttpClient();
    }

    public static Retrofit retrofitOf(AppComponent component) {
        return component.retrofit();
    }

    public static NetworkOptions.OkHttpConfig okHttpConfigOf(AppComponent component) {
        return component.okHttpConfig();
    }

    public static Retrofit.Builder retrofitBuilderOf(AppComponent component) {
        return component.retrofitBuilder();
    }

    public static NetworkOptions.RoomConfig roomConfigOf(AppComponent component) {
        return component.roomConfig();
    }

    public static NetworkOptions.RetrofitConfig retrofitConfigOf(AppComponent component) {
        return component.retrofitConfig();
    }

    public static UserModel userModelOf(AppComponent component) {
        return component.userModel();
    }

    @Override
    public void injectApp(App app) {}

    // Resolves a singleton binding by its index.
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final AppComponent component;
        public final int id;

        public SwitchingProvider(AppComponent component, int id) {
            this.component = component;
            this.id = id;
        }

        @Override
        public T get() {
            // The cast to T is unchecked; the declared field type and the case number are what
            // keep it correct.
            switch (id) {
                case 0:
                    return (T) AppComponent.deviceStateModelOf(component);
                case 1:
                    return (T) AppComponent.dataRepositoryOf(component);
                case 2:
                    return (T) AppComponent.retrofitOf(component);
                case 3:
                    return (T) AppComponent.retrofitBuilderOf(component);
                case 4:
                    return (T) AppComponent.baseUrlOf(component);
                case 5:
                    return (T) AppComponent.configOf(component);
                case 6:
                    return (T) AppComponent.okHttpClientOf(component);
                case 7:
                    return (T) AppComponent.okHttpClientBuilderOf(component);
                case 8:
                    return (T) AppComponent.requestInterceptorOf(component);
                case 9:
                    // Indexes 9 and 13 call their factory directly, since the component has no
                    // method of its own for the logger or the Gson builder.
                    return (T) LoggerFactory.provide(AppComponent.networkModuleOf(component));
                case 10:
                    return (T) AppComponent.interceptorConfigOf(component);
                case 11:
                    return (T) AppComponent.okHttpConfigOf(component);
                case 12:
                    return (T) AppComponent.gsonOf(component);
                case 13:
                    return (T) GsonBuilderFactory.provide(AppComponent.networkModuleOf(component));
                case 14:
                    return (T) AppComponent.gsonConfigOf(component);
                case 15:
                    return (T) AppComponent.retrofitConfigOf(component);
                case 16:
                    return (T) AppComponent.roomConfigOf(component);
                case 17:
                    return (T) AppComponent.userModelOf(component);
                case 18:
                    return (T) AppComponent.manageModelOf(component);
                case 19:
                    return (T) AppComponent.btModelOf(component);
                case 20:
                    return (T) AppComponent.loginRegistModelOf(component);
                // An index outside 0 to 20 can only come from a wrong constant in initialize;
                // get() fails at once rather than returning null.
                default:
                    throw new AssertionError(id);
            }
        }
    }

    /**
     * Subcomponent that fills fields of long-running services. Models read through the parent's
     * provider fields are shared with the rest of the app; the others are built fresh for each
     * injection.
     */
    public static final class ServiceComponentImpl extends AppServiceComponent {
        public final AppComponent component;

        public ServiceComponentImpl(AppComponent component, Service service) {
            this.component = component;
        }

        /**
         * UserModel, BtModel, DeviceStateModel and ManageModel come from the parent's providers.
         * HealthModel, ConfigModel, DownloadModel, GpsModel and GoogleFitModel are new objects
         * that only share the repository.
         */
        public final DeviceService injectDeviceServiceFields(DeviceService service) {
            DeviceServiceInjector.injectUserModel(service, (UserModel) AppComponent.userModelProviderOf(component).get());
            DeviceServiceInjector.injectBtModel(service, (BtModel) AppComponent.btModelProviderOf(component).get());
            DeviceServiceInjector.injectHealthModel(service, healthModel());
            DeviceServiceInjector.injectDeviceStateModel(service, (DeviceStateModel) AppComponent.deviceStateModelProviderOf(component).get());
            DeviceServiceInjector.injectConfigModel(service, configModel());
            DeviceServiceInjector.injectDownloadModel(service, downloadModel());
            DeviceServiceInjector.injectManageModel(service, (ManageModel) AppComponent.manageModelProviderOf(component).get());
            DeviceServiceInjector.injectGpsModel(service, gpsModel());
            DeviceServiceInjector.injectGoogleFitModel(service, googleFitModel());
            return service;
        }

        @Override
        public void injectDeviceService(DeviceService service) {
            injectDeviceServiceFields(service);
        }

        @Override
        public void injectWeatherService(WeatherService service) {
            injectWeatherServiceFields(service);
        }

        /**
         * A new ConfigModel on every call; two injections never share one, though both read the
         * same repository from the parent's provider.
         */
        public final ConfigModel configModel() {
            return new ConfigModel((Repository) AppComponent.dataRepositoryProviderOf(component).get());
        }

        public final GoogleFitModel googleFitModel() {
            return new GoogleFitModel((Repository) AppComponent.dataRepositoryProviderOf(component).get());
        }

        public final DownloadModel downloadModel() {
            return new DownloadModel((Repository) AppComponent.dataRepositoryProviderOf(component).get());
        }

        public final GpsModel gpsModel() {
            return new GpsModel(AppContextFactory.provide(AppComponent.appModuleOf(component)),
                    (Repository) AppComponent.dataRepositoryProviderOf(component).get());
        }

        public final HealthModel healthModel() {
            return new HealthModel(AppContextFactory.provide(AppComponent.appModuleOf(component)),
                    (Repository) AppComponent.dataRepositoryProviderOf(component).get());
        }

        /**
         * UserModel here is read through the same parent provider DeviceService uses; the weather
         * and city models are new for each service.
         */
        public final WeatherService injectWeatherServiceFields(WeatherService service) {
            WeatherServiceInjector.injectUserModel(service, (UserModel) AppComponent.userModelProviderOf(component).get());
            WeatherServiceInjector.injectWeatherModel(service, weatherModel());
            WeatherServiceInjector.injectSelectCityModel(service, selectCityModel());
            return service;
        }

        public final SelectCityModel selectCityModel() {
            return new SelectCityModel((Repository) AppComponent.dataRepositoryProviderOf(component).get());
        }

        public final WeatherModel weatherModel() {
            return new WeatherModel(AppContextFactory.provide(AppComponent.appModuleOf(component)),
                    (Repository) AppComponent.dataRepositoryProviderOf(component).get());
        }

        public ServiceComponentImpl(AppComponent component, Service service, ServiceComponentMarker marker) {
            this(component, service);
        }

        @Override
        public void injectIntelligentService(IntelligentService service) {}
    }

    /**
     * Subcomponent whose lifecycle object is resolved once per instance through lifecycleProvider
     * and then reused by lifecycle().
     */
    public static final class RetainedComponentImpl extends AppRetainedComponent {
        public Provider lifecycleProvider;
        public final RetainedComponentImpl self = this;
        public final AppComponent component;

        public RetainedComponentImpl(AppComponent component) {
            this.component = component;
            initialize();
        }

        @Override
        public ActivityBuilder activityBuilder() {
            // Each call returns a new ActivityBuilderImpl tied to this retained component and its
            // parent.
            return new AppComponent.ActivityBuilderImpl(component, self, null);
        }

        @Override
        public RetainedLifecycle lifecycle() {
            return (RetainedLifecycle) lifecycleProvider.get();
        }

        /**
         * Runs from the constructor after the parent component is set, so lifecycleProvider is
         * assigned before lifecycle() can be called.
         */
        public final void initialize() {
            lifecycleProvider = CachedProviders.of(new RetainedComponentImpl.LifecycleProvider<>(component, self, 0));
        }

        public RetainedComponentImpl(AppComponent component, RetainedComponentMarker marker) {
            this(component);
        }

        /**
         * Only index 0 exists; the component arguments are accepted but not stored, since the one
         * binding needs neither.
         */
        public static final class LifecycleProvider<T> implements Provider<T> {
            public final int id;

            public LifecycleProvider(AppComponent component, RetainedComponentImpl retainedComponent, int id) {
                this.id = id;
            }

            @Override
            public T get() {
                // Any other index means a wrong constant in initialize, so it fails at once.
                if (id != 0) {
                    throw new AssertionError(id);
                }
                return (T) dagger.hilt.android.internal.managers.OooO0OO_2.OooO0O0();
            }
        }
    }

    public static final class ViewModelComponentImpl extends AppViewModelComponent {
        public Provider<AppNotificationViewModel> appNotificationViewModelProvider;
        public Provider<AboutViewModel> aboutViewModelProvider;
        public Provider<ActivityCenterViewModel> activityCenterViewModelProvider;
        public Provider<AccountSettingsViewModel> accountSettingsViewModelProvider;
        public Provider<AddEventReminderViewModel> addEventReminderViewModelProvider;
        public Provider<AlarmListViewModel> alarmListViewModelProvider;
        public Provider<AppSetViewModel> appSetViewModelProvider;
        public Provider<AppVersionViewModel> appVersionViewModelProvider;
        public Provider<BaseViewModel> baseViewModelProvider;
        public Provider<BindEntryViewModel> bindEntryViewModelProvider;
        public Provider<BindDeviceViewModel> bindDeviceViewModelProvider;
        public Provider<CalendarViewModel> calendarViewModelProvider;
        public Provider<CalorieDetailsViewModel> calorieDetailsViewModelProvider;
        public Provider<CancelAccountViewModel> cancelAccountViewModelProvider;
        public Provider<CameraXViewModel> cameraXViewModelProvider;
    }
}
