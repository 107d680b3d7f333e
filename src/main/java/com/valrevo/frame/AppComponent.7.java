package com.valrevo.frame;

import androidx.lifecycle.SavedStateHandle;
import androidx.room.RoomDatabase;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valrevo.appset.AppSetViewModel;
import com.valrevo.appset.about.AppVersionViewModel;
import com.valrevo.appset.unitset.UnitSetViewModel;
import com.valrevo.camerax.CameraXViewModel;
import com.valrevo.datasharing.DataSharingViewModel;
import com.valrevo.datasharing.googlefit.ConnectGoogleFitViewModel;
import com.valrevo.device.DeviceStateModel;
import com.valrevo.device.DeviceViewModel;
import com.valrevo.device.about.AboutViewModel;
import com.valrevo.device.activtycenter.ActivityCenterViewModel;
import com.valrevo.device.alarm.AlarmListViewModel;
import com.valrevo.device.bt.BtModel;
import com.valrevo.device.dailyreminder.DailyReminderViewModel;
import com.valrevo.device.dial.WatchDialViewModel;
import com.valrevo.device.dial.custom.my.WallpaperDialModel;
import com.valrevo.device.dial.custom.my.WallpaperDialViewModel;
import com.valrevo.device.dial.custom.my.style.DralaNixViewModel;
import com.valrevo.device.dial.custom.tg.slide.TGSlideDialModel;
import com.valrevo.device.dial.custom.tg.slide.TGSlideDialViewModel;
import com.valrevo.device.dial.custom.tg.v1.TGDialCustomModel;
import com.valrevo.device.dial.custom.tg.v2.TGDialCustomV2Model;
import com.valrevo.device.dial.custom.tg.v2.TGDialCustomV2ViewModel;
import com.valrevo.device.dial.custom.zh.style.DialCustomStyleViewModel;
import com.valrevo.device.eventreminder.AddEventReminderViewModel;
import com.valrevo.device.notdisturb.NotDisturbViewModel;
import com.valrevo.device.notification.app.AppNotificationViewModel;
import com.valrevo.device.notification.sms.SmsNotificationModel;
import com.valrevo.device.spo2.Spo2ConfigViewModel;
import com.valrevo.device.topcontacts.TopContactsModel;
import com.valrevo.device.topcontacts.TopContactsViewModel;
import com.valrevo.device.wash.WashModel;
import com.valrevo.device.wash.WashViewModel;
import com.valrevo.device.weather.WeatherModel;
import com.valrevo.device.weather.WeatherViewModel;
import com.valrevo.device.worldclock.TimezoneModel;
import com.valrevo.device.worldclock.TimezoneViewModel;
import com.valrevo.device.worldclock.WorldClockModel;
import com.valrevo.device.worldclock.WorldClockViewModel;
import com.valrevo.devicelist.DeviceListViewModel;
import com.valrevo.devicelist.ManageModel;
import com.valrevo.download.DownloadModel;
import com.valrevo.frame.calendar.CalendarViewModel;
import com.valrevo.frame.toobar.ToolbarViewModel;
import com.valrevo.guide.LauchViewModel;
import com.valrevo.health.calorie.CalorieDetailsViewModel;
import com.valrevo.health.stress.StressModel;
import com.valrevo.health.womanhealth.WomenHealthViewModel_v2;
import com.valrevo.health.womanhealth.WonmanHealthModel;
import com.valrevo.health.workout.detail.SportRecordViewModel;
import com.valrevo.login.PrivacyAndAgreementViewModel;
import com.valrevo.mvvm.base.BaseViewModel;
import com.valrevo.mvvm.base.DataViewModel;
import com.valrevo.onboarding.BindEntryViewModel;
import com.valrevo.onboarding.bind.BindDeviceViewModel;
import com.valrevo.onboarding.permission.keepaliveguide.KeepAliveGuideViewModel;
import com.valrevo.product.series.SeriesModel;
import com.valrevo.sport.outdoor.OutdoorSportModel;
import com.valrevo.user.UserModel;
import com.valrevo.user.UserViewModel;
import com.valrevo.user.account.AccountSettingsViewModel;
import com.valrevo.user.account.cancel.CancelAccountViewModel;
import com.valrevo.user.account.password.UpdatePasswordModel;
import com.valrevo.user.account.password.UpdatePasswordViewModel;
import com.valrevo.user.contact.ContactNumberViewModel;
import com.valrevo.user.message.MessageModel;
import com.valrevo.user.target.TargetModel;
import com.valrevo.user.target.TargetViewModel;
import com.valrevo.web.WebViewModel;

import javax.inject.Provider;

import app.data.provider.DataFactory;
import app.data.provider.RoomRetrofitFactory;
import di.AppComponentBase;
import di.ConstructorMarker;
import http.HttpInterceptor;
import app.initializer.ComponentConfigurer;
import app.network2.ConfigModule;
import app.network2.NetworkModule;
import provider.AppModule;
import provider.ProviderHelper;
import app.target.di.TargetModelMembersInjector;
import app.target.di.TargetModelProvider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Wiring root for the app graph. It holds the app-wide providers and the three modules. View
 * models and most models are built in ViewModelSubcomponentImpl, which reads these providers
 * through static accessors.
 */
public final class AppComponent extends AppComponentBase {
    /**
     * These provider fields are public and not final, and they start out null. Calling get() on
     * one before it has been assigned throws a NullPointerException.
     */
    public Provider<HttpInterceptor> httpInterceptorProvider;
    public Provider<HttpUrl> baseUrlProvider;
    public Provider<ConfigModule.Settings> configSettingsProvider;
    public Provider<HttpInterceptor.Mode> interceptorModeProvider;
    public Provider<ComponentConfigurer.OkHttpConfigurer> okHttpConfigurerProvider;
    public Provider<OkHttpClient> okHttpClientProvider;
    public Provider<ComponentConfigurer.GsonConfigurer> gsonConfigurerProvider;
    public Provider<GsonBuilder> gsonBuilderProvider;
    public Provider<Gson> gsonProvider;
    public Provider<Retrofit.Builder> retrofitBuilderProvider;
    public Provider<Retrofit> retrofitProvider;
    public Provider<ComponentConfigurer.RetrofitConfigurer> apiServiceProvider2;
    /**
     * The provider is typed to a DatabaseConfigurer, not to a database instance.
     */
    public Provider<ComponentConfigurer.DatabaseConfigurer<RoomDatabase>> roomDatabaseProvider;
    public Provider<BtModel> btModelProvider;
    public Provider<DeviceStateModel> deviceStateModelProvider;
    /**
     * The field type is RoomRetrofitFactory, but every shown consumer casts the provided value to
     * DataFactory. The object it yields must therefore also be a DataFactory, or each factory
     * method fails with a ClassCastException.
     */
    public Provider<RoomRetrofitFactory> repositoryProvider;
    public Provider<UserModel> userModelProvider;
    public Provider<ManageModel> manageModelProvider;
    /**
     * Always refers to this same instance.
     */
    public final AppComponent self = this;
    /**
     * The modules are final, so each is fixed once at construction and never replaced.
     */
    public final AppModule appModule;
    public final NetworkModule networkModule;
    public final ConfigModule configModule;

    /**
     * A static nested class has no implicit reference to an enclosing AppComponent. It keeps one
     * in appComponent and reaches the shared providers only through static accessors that take
     * that reference. Each factory method below creates a new model or view model with new on
     * every call. Only values obtained through provider get() calls can be shared between results.
     */
    public static final class ViewModelSubcomponentImpl extends com.valrevo.frame.ViewModelComponent {
        public Provider<AppNotificationViewModel> appNotificationViewModelProvider;
        public Provider<AboutViewModel> aboutViewModelProvider;
        public Provider<ActivityCenterViewModel> activityCenterViewModelProvider;
        public Provider<AccountSettingsViewModel> accountSettingsViewModelProvider;
        public Provider<AddEventReminderViewModel> addEventReminderViewModelProvider;
        public Provider<AlarmListViewModel> alarmListViewModel;
        public Provider<AppSetViewModel> appSetViewModelProvider;
        public Provider<AppVersionViewModel> appVersionViewModelProvider;
        public Provider<BaseViewModel> baseViewModelProvider;
        public Provider<BindEntryViewModel> bindEntryViewModel;
        public Provider<BindDeviceViewModel> bindDeviceViewModel;
        public Provider<CalendarViewModel> calendarViewModel;
        public Provider<CalorieDetailsViewModel> calorieDetailsViewModel;
        public Provider<CancelAccountViewModel> cancelAccountViewModel;
        public Provider<CameraXViewModel> cameraXViewModel;
        public Provider<ConnectGoogleFitViewModel> connectGoogleFitViewModel;
        public Provider<DemoViewModel> demoViewModelProvider;
        public Provider<DailyReminderViewModel> dailyReminderViewModel;
        public Provider<ContactNumberViewModel> contactNumberViewModel;
        public Provider<DataSharingViewModel> dataSharingViewModel;
        public Provider<DataViewModel> dataViewModelProvider;
        public Provider<DeviceViewModel> deviceViewModelProvider;
        public Provider<WorldClockViewModel> worldClockProvider;
        /**
         * Always refers to this same instance.
         */
        public final ViewModelSubcomponentImpl self = this;
        public final AppComponent appComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;

        public final StressModel stressModel() {
            // The cast is to DataFactory, the type that every repository-backed model constructor
            // here takes. It is not the declared RoomRetrofitFactory.
            return new StressModel((DataFactory) AppComponent.getRepositoryProvider(appComponent).get());
        }

        public final TGDialCustomModel tgDialCustomModel() {
            return new TGDialCustomModel((DataFactory) AppComponent.getRepositoryProvider(appComponent).get());
        }

        public final TGDialCustomV2Model tgDialCustomV2Model() {
            return new TGDialCustomV2Model((DataFactory) AppComponent.getRepositoryProvider(appComponent).get());
        }

        /**
         * targetModel() returns a model whose user and device-state members are already injected.
         * The view model never sees a half-initialised TargetModel.
         */
        public final TargetViewModel targetViewModel() {
            return new TargetViewModel(ProviderHelper.of(AppComponent.getAppContext(appComponent)), targetModel(),
                    (DeviceStateModel) AppComponent.getDeviceStateProvider(appComponent).get());
        }

        public final TGSlideDialViewModel tgSlideDialViewModel() {
            // tgSlideDialModel() and downloadModel() both construct new instances. This view model
            // therefore never shares them with other dial view models built by this subcomponent.
            return new TGSlideDialViewModel(ProviderHelper.of(AppComponent.getAppContext(appComponent)), tgSlideDialModel(), downloadModel(),
                    (UserModel) AppComponent.getUserModelProvider(appComponent).get(), (DeviceStateModel) AppComponent.getDeviceStateProvider(appComponent).get(),
                    deviceModel(), configModel());
        }

        public final TGSlideDialModel tgSlideDialModel() {
            return new TGSlideDialModel((DataFactory) AppComponent.getRepositoryProvider(appComponent).get());
        }

        /**
         * Construction happens in two steps: newInstance builds the model from the repository,
         * then injectTargetModel fills its members. A TargetModel taken straight from
         * TargetModelProvider.newInstance would lack both the user model and the device state.
         * Keep the two steps together.
         */
        public final TargetModel targetModel() {
            return injectTargetModel(TargetModelProvider.newInstance((DataFactory) AppComponent.getRepositoryProvider(appComponent).get()));
        }

        public final TimezoneViewModel timezoneViewModel() {
            return new TimezoneViewModel(ProviderHelper.of(AppComponent.getAppContext(appComponent)), timezoneModel(),
                    (UserModel) AppComponent.getUserModelProvider(appComponent).get());
        }

        public final TimezoneModel timezoneModel() {
            return new TimezoneModel((DataFactory) AppComponent.getRepositoryProvider(appComponent).get());
        }

        public final ToolbarViewModel toolbarViewModel() {
            return new ToolbarViewModel(ProviderHelper.of(AppComponent.getAppContext(appComponent)), baseModel());
        }

        public final TopContactsModel topContactsModel() {
            return new TopContactsModel(ProviderHelper.of(AppComponent.getAppContext(appComponent)),
                    (DataFactory) AppComponent.getRepositoryProvider(appComponent).get());
        }

        public final UnitSetViewModel unitSetViewModel() {
            return new UnitSetViewModel(ProviderHelper.of(AppComponent.getAppContext(appComponent)),
                    (UserModel) AppComponent.getUserModelProvider(appComponent).get());
        }

        public final TopContactsViewModel topContactsViewModel() {
            return new TopContactsViewModel(ProviderHelper.of(AppComponent.getAppContext(appComponent)), topContactsModel(), configModel());
        }

        public final SportRecordViewModel sportRecordViewModel() {
            return new SportRecordViewModel(ProviderHelper.of(AppComponent.getAppContext(appComponent)), sportRecordModel());
        }

        public final UpdatePasswordModel updatePasswordModel() {
            return new UpdatePasswordModel((DataFactory) AppComponent.getRepositoryProvider(appComponent).get());
        }

        public final UserViewModel userViewModel() {
            return new UserViewModel(ProviderHelper.of(AppComponent.getAppContext(appComponent)),
                    (UserModel) AppComponent.getUserModelProvider(appComponent).get());
        }

        public final UpdatePasswordViewModel updatePasswordViewModel() {
            return new UpdatePasswordViewModel(ProviderHelper.of(AppComponent.getAppContext(appComponent)), updatePasswordModel());
        }

        /**
         * Both wallpaper dial view models call this. Each gets its own WallpaperDialModel, so
         * state held in one is not seen by the other.
         */
        public final WallpaperDialModel wallpaperDialModel() {
            return new WallpaperDialModel((DataFactory) AppComponent.getRepositoryProvider(appComponent).get());
        }

        /**
         * The argument order must match the constructor exactly. The wallpaper model is followed
         * by the download model, the user model and the device state.
         */
        public final DralaNixViewModel dralaNixViewModel() {
            return new DralaNixViewModel(ProviderHelper.of(AppComponent.getAppContext(appComponent)), wallpaperDialModel(), downloadModel(),
                    (UserModel) AppComponent.getUserModelProvider(appComponent).get(), (DeviceStateModel) AppComponent.getDeviceStateProvider(appComponent).get());
        }

        public final WashModel washModel() {
            return new WashModel(ProviderHelper.of(AppComponent.getAppContext(appComponent)),
                    (DataFactory) AppComponent.getRepositoryProvider(appComponent).get());
        }

        public final WallpaperDialViewModel wallpaperDialViewModel() {
            return new WallpaperDialViewModel(ProviderHelper.of(AppComponent.getAppContext(appComponent)), wallpaperDialModel(), downloadModel(),
                    (UserModel) AppComponent.getUserModelProvider(appComponent).get(), (DeviceStateModel) AppComponent.getDeviceStateProvider(appComponent).get(),
                    (DeviceStateModel) AppComponent.getDeviceStateProvider(appComponent).get(), deviceModel(), configModel());
        }

        public final WashViewModel washViewModel() {
            return new WashViewModel(ProviderHelper.of(AppComponent.getAppContext(appComponent)), washModel());
        }

        public final WatchDialViewModel watchDialViewModel() {
            return new WatchDialViewModel(ProviderHelper.of(AppComponent.getAppContext(appComponent)), baseModel(),
                    (UserModel) AppComponent.getUserModelProvider(appComponent).get(), configModel());
        }

        public final WeatherViewModel weatherViewModel() {
            return new WeatherViewModel(ProviderHelper.of(AppComponent.getAppContext(appComponent)), weatherModel(),
                    (UserModel) AppComponent.getUserModelProvider(appComponent).get(), weatherCityModel());
        }

        public final WebViewModel webViewModel() {
            return new WebViewModel(ProviderHelper.of(AppComponent.getAppContext(appComponent)), baseModel());
        }

        /**
         * The method and type names are spelled exactly as declared by the model class. Renaming
         * one without the other breaks compilation.
         */
        public final WonmanHealthModel wonmanHealthModel() {
            return new WonmanHealthModel((DataFactory) AppComponent.getRepositoryProvider(appComponent).get());
        }

        /**
         * The model is created per call, and the user model and device state come from the
         * app-wide providers.
         */
        public final WomenHealthViewModel_v2 womenHealthViewModelV2() {
            return new WomenHealthViewModel_v2(ProviderHelper.of(AppComponent.getAppContext(appComponent)), wonmanHealthModel(),
                    (UserModel) AppComponent.getUserModelProvider(appComponent).get(), (DeviceStateModel) AppComponent.getDeviceStateProvider(appComponent).get());
        }

        public final WorldClockModel worldClockModel() {
            return new WorldClockModel(ProviderHelper.of(AppComponent.getAppContext(appComponent)),
                    (DataFactory) AppComponent.getRepositoryProvider(appComponent).get());
        }

        public final WorldClockViewModel worldClockViewModel() {
            return new WorldClockViewModel(ProviderHelper.of(AppComponent.getAppContext(appComponent)), worldClockModel(),
                    (UserModel) AppComponent.getUserModelProvider(appComponent).get());
        }

        public final PrivacyAndAgreementViewModel privacyAndAgreementViewModel() {
            return new PrivacyAndAgreementViewModel(ProviderHelper.of(AppComponent.getAppContext(appComponent)), privacyAndAgreementModel());
        }

        public final KeepAliveGuideViewModel keepAliveGuideViewModel() {
            return new KeepAliveGuideViewModel(ProviderHelper.of(AppComponent.getAppContext(appComponent)), keepAliveGuideModel());
        }

        public final WeatherModel weatherModel() {
            return new WeatherModel(ProviderHelper.of(AppComponent.getAppContext(appComponent)),
                    (DataFactory) AppComponent.getRepositoryProvider(appComponent).get());
        }

        // Member injection for a freshly created TargetModel.
        public final TargetModel injectTargetModel(TargetModel model) {
            // The argument is modified in place and returned, not copied. The user model is
            // injected before the device state. Both come from the app-wide providers, so the
            // injected objects are whatever those providers hand out at this moment.
            TargetModelMembersInjector.injectUserModel(model, (UserModel) AppComponent.getUserModelProvider(appComponent).get());
            TargetModelMembersInjector.injectDeviceState(model, (DeviceStateModel) AppComponent.getDeviceStateProvider(appComponent).get());
            return model;
        }

        public final DataSharingViewModel dataSharingViewModel() {
            return new DataSharingViewModel(ProviderHelper.of(AppComponent.getAppContext(appComponent)), dataSharingModel());
        }

        public final SmsNotificationModel smsNotificationModel() {
            return new SmsNotificationModel(ProviderHelper.of(AppComponent.getAppContext(appComponent)),
                    (DataFactory) AppComponent.getRepositoryProvider(appComponent).get());
        }

        /**
         * This is the only shown view model that also takes deviceDialModel(). It receives the V2
         * model, not the V1 TGDialCustomModel.
         */
        public final TGDialCustomV2ViewModel tgDialCustomV2ViewModel() {
            return new TGDialCustomV2ViewModel(ProviderHelper.of(AppComponent.getAppContext(appComponent)), tgDialCustomV2Model(), downloadModel(),
                    (UserModel) AppComponent.getUserModelProvider(appComponent).get(), (DeviceStateModel) AppComponent.getDeviceStateProvider(appComponent).get(),
                    deviceModel(), deviceDialModel(), configModel());
        }

        public final LauchViewModel lauchViewModel() {
            return new LauchViewModel(ProviderHelper.of(AppComponent.getAppContext(appComponent)), lauchModel());
        }

        public final Spo2ConfigViewModel spo2ConfigViewModel() {
            return new Spo2ConfigViewModel(ProviderHelper.of(AppComponent.getAppContext(appComponent)), spo2ConfigModel(),
                    (UserModel) AppComponent.getUserModelProvider(appComponent).get());
        }

        public final MessageModel messageModel() {
            return new MessageModel((DataFactory) AppComponent.getRepositoryProvider(appComponent).get());
        }

        public final SeriesModel seriesModel() {
            return new SeriesModel((DataFactory) AppComponent.getRepositoryProvider(appComponent).get());
        }

        public final NotDisturbViewModel notDisturbViewModel() {
            return new NotDisturbViewModel(ProviderHelper.of(AppComponent.getAppContext(appComponent)), notDisturbModel(),
                    (UserModel) AppComponent.getUserModelProvider(appComponent).get());
        }

        public final OutdoorSportModel outdoorSportModel() {
            return new OutdoorSportModel((DataFactory) AppComponent.getRepositoryProvider(appComponent).get());
        }

        /**
         * A new DownloadModel is created on every call. Every dial view model that asks for one
         * gets its own, backed by the same repository provider.
         */
        public final DownloadModel downloadModel() {
            return new DownloadModel((DataFactory) AppComponent.getRepositoryProvider(appComponent).get());
        }

        /**
         * The marker argument is never read. It only gives this constructor a signature distinct
         * from the three-argument one it delegates to.
         */
        public ViewModelSubcomponentImpl(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent,
                                         SavedStateHandle handle, ConstructorMarker marker) {
            this(appComponent, activityRetainedComponent, handle);
        }

        /**
         * The static accessors below only delegate to the instance factory method of the component
         * passed in. A null component throws a NullPointerException. Each accessor returns
         * whatever its instance method builds, so two calls give two separate results wherever
         * that method uses new.
         */
        public static AppVersionViewModel getAppVersionViewModel(ViewModelSubcomponentImpl component) {
            return component.appVersionViewModel();
        }

        public static AboutViewModel getAboutViewModel(ViewModelSubcomponentImpl component) {
            return component.aboutViewModel();
        }

        public static AccountSettingsViewModel getAccountSettingsViewModel(ViewModelSubcomponentImpl component) {
            return component.accountSettingsViewModel();
        }

        public static ActivityCenterViewModel getActivityCenterViewModel(ViewModelSubcomponentImpl component) {
            return component.activityCenterViewModel();
        }

        public static AlarmListViewModel getAlarmListViewModel(ViewModelSubcomponentImpl component) {
            return component.alarmListViewModel();
        }

        public static AddEventReminderViewModel getAddEventReminderViewModel(ViewModelSubcomponentImpl component) {
            return component.addEventReminderViewModel();
        }

        public static AppNotificationViewModel getAppNotificationViewModel(ViewModelSubcomponentImpl component) {
            return component.appNotificationViewModel();
        }

        public static AppSetViewModel getAppSetViewModel(ViewModelSubcomponentImpl component) {
            return component.appSetViewModel();
        }

        /**
         * This returns the BaseViewModel type itself, not one of its subclasses.
         */
        public static BaseViewModel getBaseViewModel(ViewModelSubcomponentImpl component) {
            return component.baseViewModel();
        }

        public static BindDeviceViewModel getBindDeviceViewModel(ViewModelSubcomponentImpl component) {
            return component.bindDeviceViewModel();
        }

        public static BindEntryViewModel getBindEntryViewModel(ViewModelSubcomponentImpl component) {
            return component.bindEntryViewModel();
        }

        public static CalorieDetailsViewModel getCalorieDetailsViewModel(ViewModelSubcomponentImpl component) {
            return component.calorieDetailsViewModel();
        }

        public static CalendarViewModel getCalendarViewModel(ViewModelSubcomponentImpl component) {
            return component.calendarViewModel();
        }

        public static CameraXViewModel getCameraXViewModel(ViewModelSubcomponentImpl component) {
            return component.cameraXViewModel();
        }

        public static CancelAccountViewModel getCancelAccountViewModel(ViewModelSubcomponentImpl component) {
            return component.cancelAccountViewModel();
        }

        public static ContactNumberViewModel getContactNumberViewModel(ViewModelSubcomponentImpl component) {
            return component.contactNumberViewModel();
        }

        public static ConnectGoogleFitViewModel getConnectGoogleFitViewModel(ViewModelSubcomponentImpl component) {
            return component.connectGoogleFitViewModel();
        }

        public static DailyReminderViewModel getDailyReminderViewModel(ViewModelSubcomponentImpl component) {
            return component.dailyReminderViewModel();
        }

        public static DeviceViewModel getDeviceViewModel(ViewModelSubcomponentImpl component) {
            return component.deviceViewModel();
        }

        /**
         * The result is typed as DataViewModel from the mvvm base package, not from a feature
         * package.
         */
        public static DataViewModel getDataViewModel(ViewModelSubcomponentImpl component) {
            return component.dataViewModel();
        }

        public static DataSharingViewModel getDataSharingViewModel(ViewModelSubcomponentImpl component) {
            return component.dataSharingViewModel();
        }

        public static DemoViewModel getDemoViewModel(ViewModelSubcomponentImpl component) {
            return component.demoViewModel();
        }

        public static DeviceListViewModel getDeviceListViewModel(ViewModelSubcomponentImpl component) {
            return component.deviceListViewModel();
        }

        public static DialCustomStyleViewModel getDialCustomStyleViewModel(ViewModelSubcomponentImpl component) {
            return component.dialCustomStyleViewModel();
        }
    }
}
