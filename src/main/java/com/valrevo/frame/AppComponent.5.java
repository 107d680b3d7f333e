package com.valrevo.frame;

import androidx.lifecycle.SavedStateHandle;
import androidx.room.RoomDatabase;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valrevo.appset.AppSetViewModel;
import com.valrevo.appset.about.AppVersionViewModel;
import com.valrevo.appset.feedback.FeedbackViewModel;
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
import com.valrevo.device.dial.classification.DialClassificationViewModel;
import com.valrevo.device.dial.custom.my.style.DralaNixViewModel;
import com.valrevo.device.dial.custom.zh.DialCustomViewModel;
import com.valrevo.device.dial.custom.zh.style.DialCustomStyleViewModel;
import com.valrevo.device.dial.detail.DialDetailViewModel;
import com.valrevo.device.dial.list.AlsaNexViewModel;
import com.valrevo.device.dial.local.VelriRenViewModel;
import com.valrevo.device.drinking.DrinkingViewModel;
import com.valrevo.device.eventreminder.AddEventReminderViewModel;
import com.valrevo.device.eventreminder.EventReminderViewModel;
import com.valrevo.device.zennetro.ZenneTroViewModel;
import com.valrevo.device.findwatch.FindWatchViewModel;
import com.valrevo.device.heartrate.HeartRateViewModel;
import com.valrevo.device.moresettings.MoreSettingsViewModel;
import com.valrevo.device.motionmode.MotionModeViewModel;
import com.valrevo.device.notdisturb.NotDisturbViewModel;
import com.valrevo.device.notification.NotificationViewModel;
import com.valrevo.device.notification.app.AppNotificationViewModel;
import com.valrevo.device.ota.OtaViewModel;
import com.valrevo.device.quickreply.QuickReplyViewModel;
import com.valrevo.device.raisewrist.RaiseWristViewModel;
import com.valrevo.devicelist.DeviceListViewModel;
import com.valrevo.devicelist.ManageModel;
import com.valrevo.frame.calendar.CalendarViewModel;
import com.valrevo.frame.image.ImageViewModel;
import com.valrevo.guide.GuideViewModel;
import com.valrevo.guide.LauchViewModel;
import com.valrevo.health.calorie.CalorieDetailsViewModel;
import com.valrevo.health.heartrate.HeartrateDetailsViewModel;
import com.valrevo.langset.LanguageSetViewModel;
import com.valrevo.login.LoginRegistModel;
import com.valrevo.login.PrivacyAndAgreementViewModel;
import com.valrevo.main.MainViewModel;
import com.valrevo.mvvm.base.BaseViewModel;
import com.valrevo.mvvm.base.DataViewModel;
import com.valrevo.onboarding.BindEntryViewModel;
import com.valrevo.onboarding.bind.BindDeviceViewModel;
import com.valrevo.onboarding.permission.PermissionGuideViewModel;
import com.valrevo.onboarding.permission.keepaliveguide.KeepAliveGuideViewModel;
import com.valrevo.onboarding.permission.keepaliveguide.KeepAliveModel;
import com.valrevo.sport.outdoor.OutdoorSportViewModel;
import com.valrevo.state.editcard.EditCardViewModel;
import com.valrevo.user.UserModel;
import com.valrevo.user.account.AccountSettingsViewModel;
import com.valrevo.user.account.cancel.CancelAccountViewModel;
import com.valrevo.user.contact.ContactNumberViewModel;
import com.valrevo.user.editnickname.EditNicknameViewModel;
import com.valrevo.user.fillprofile.FillProfileViewModel;
import com.valrevo.user.message.MessageViewModel;
import com.valrevo.user.privacyset.PrivacySettingViewModel;
import com.valrevo.user.profile.ProfileViewModel;

import javax.inject.Provider;

import data.ApiClient;
import app.data.provider.RoomRetrofitFactory;
import di.AppComponentBase;
import http.HttpInterceptor;
import app.initializer.ComponentConfigurer;
import modules.AppModule;
import modules.ProviderHelper;
import app.network2.ConfigModule;
import app.network2.NetworkModule;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Application-wide dependency holder. It keeps one provider per shared service: the HTTP stack
 * (interceptor, base URL, OkHttp client, Gson, Retrofit), the configuration hooks that adjust
 * them, the Room configuration, and the app-level models used by many screens. View model
 * subcomponents reach all of these through a reference back to this object.
 */
public final class AppComponent extends AppComponentBase {
    /**
     * Provider fields are non-final and have no initializer, so each stays null until it is
     * assigned. Calling get() on one before then throws a NullPointerException.
     */
    public Provider<HttpInterceptor> httpInterceptorProvider;
    public Provider<HttpUrl> httpUrlProvider;
    public Provider<ConfigModule.HttpHandler> httpHandlerProvider;
    public Provider<HttpInterceptor.Options> interceptorOptionsProvider;
    /**
     * Each configuration provider sits next to the object it shapes: OkHttp configuration with the
     * OkHttp client, Gson configuration with the Gson builder and Gson, and Retrofit configuration
     * with the Retrofit builder and Retrofit.
     */
    public Provider<ComponentConfigurer.OkHttpConfiguration> okHttpConfigurationProvider;
    public Provider<OkHttpClient> okHttpClientProvider;
    public Provider<ComponentConfigurer.GsonConfiguration> gsonConfigurationProvider;
    public Provider<GsonBuilder> gsonBuilderProvider;
    public Provider<Gson> gsonProvider;
    public Provider<Retrofit.Builder> retrofitBuilderProvider;
    public Provider<Retrofit> retrofitProvider;
    public Provider<ComponentConfigurer.RetrofitConfiguration> retrofitConfigurationProvider;
    public Provider<ComponentConfigurer.RoomConfiguration<RoomDatabase>> roomConfigurationProvider;
    public Provider<BtModel> btModelProvider;
    public Provider<DeviceStateModel> deviceStateModelProvider;
    /**
     * The field name does not match its type; this provider yields a RoomRetrofitFactory. Go by
     * the type when wiring or reading it.
     */
    public Provider<RoomRetrofitFactory> repositoryProvider;
    public Provider<UserModel> userModelProvider;
    public Provider<ManageModel> manageModelProvider;
    public Provider<LoginRegistModel> loginRegistProvider;
    /**
     * Self-reference, so code that is handed "the app component" and code inside this class use
     * the same instance.
     */
    public final AppComponent appComponent = this;
    /**
     * The three modules are final, so each is assigned exactly once per component. Every provider
     * built from them sees the same module instance for the component's whole lifetime.
     */
    public final AppModule appModule;
    public final NetworkModule networkModule;
    public final ConfigModule configModule;

    /**
     * Per-screen scope holding one Provider field per view model type. The field type, not the
     * field name, decides what each one yields. Some names end in Provider, some in ViewModel, and
     * some carry only a number.
     */
    public static final class ViewModelSubcomponent extends ViewModelComponent {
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
        public Provider<DeviceListViewModel> deviceListViewModelProvider;
        public Provider<DialClassificationViewModel> dialClassificationProvider;
        public Provider<DialCustomViewModel> dialCustomProvider;
        public Provider<DialCustomStyleViewModel> dialCustomStyleProvider;
        public Provider<DialDetailViewModel> dialDetailProvider;
        public Provider<AlsaNexViewModel> alsaNexProvider;
        public Provider<HeartrateDetailsViewModel> heartrateDetailsProvider;
        public Provider<EventReminderViewModel> eventReminderProvider;
        public Provider<DrinkingViewModel> drinkingProvider;
        public Provider<EditCardViewModel> editCardProvider;
        public Provider<EditNicknameViewModel> editNicknameProvider;
        public Provider<ZenneTroViewModel> zenneTroProvider;
        public Provider<FeedbackViewModel> feedbackProvider;
        public Provider<FindWatchViewModel> findWatchProvider;
        public Provider<FillProfileViewModel> fillProfileProvider;
        public Provider<GuideViewModel> guideProvider;
        public Provider<HeartRateViewModel> heartRateProvider;
        public Provider<LauchViewModel> launchViewModelProvider;
        public Provider<KeepAliveGuideViewModel> keepAliveGuideProvider;
        public Provider<ImageViewModel> imageProvider;
        public Provider<LanguageSetViewModel> languageSetProvider;
        public Provider<VelriRenViewModel> velriRenProvider;
        public Provider<MainViewModel> mainViewModelProvider;
        public Provider<MessageViewModel> messageProvider;
        public Provider<MoreSettingsViewModel> moreSettingsProvider;
        public Provider<MotionModeViewModel> motionModeProvider;
        public Provider<NotDisturbViewModel> notDisturbProvider;
        public Provider<NotificationViewModel> notificationProvider;
        public Provider<OtaViewModel> otaProvider;
        public Provider<OutdoorSportViewModel> outdoorSportProvider;
        public Provider<PermissionGuideViewModel> permissionGuideProvider;
        public Provider<PrivacyAndAgreementViewModel> privacyAndAgreementProvider;
        public Provider<ProfileViewModel> profileProvider;
        public Provider<PrivacySettingViewModel> privacySettingProvider;
        public Provider<QuickReplyViewModel> quickReplyProvider;
        public Provider<RaiseWristViewModel> raiseWristProvider;
        public Provider<DralaNixViewModel> dralaNixProvider;
        /**
         * Back-reference to the owning app component. Every view model built here takes its shared
         * services (context, models, API client) from this one component.
         */
        public final AppComponent frameComponent;

        /**
         * Builds a new MessageViewModel on each call; nothing is cached here. The Application
         * comes from the owning component's context, and the message model comes from
         * createMessageModel on each call.
         */
        public final MessageViewModel createMessageViewModel() {
            return new MessageViewModel(ProviderHelper.provideApplication(AppComponent.getAppContext(frameComponent)), createMessageModel());
        }

        /**
         * Builds a new LanguageSetViewModel on each call. The device state model and the user
         * model come from the app component's providers. Whether two calls receive the same
         * instances therefore depends on how those providers are scoped, not on this method.
         */
        public final LanguageSetViewModel createLanguageSetViewModel() {
            // The casts on get() are checked at run time. If a provider were wired to a different
            // type, this would fail with a ClassCastException here, not at compile time.
            return new LanguageSetViewModel(ProviderHelper.provideApplication(AppComponent.getAppContext(frameComponent)), createLanguageSetModel(),
                    (DeviceStateModel) AppComponent.getDeviceStateProvider(frameComponent).get(), (UserModel) AppComponent.getUserModelProvider(frameComponent).get());
        }

        /**
         * The keep-alive model gets its ApiClient from the app component, so it shares whatever
         * client instance that provider returns.
         */
        public final KeepAliveModel createKeepAliveModel() {
            return new KeepAliveModel((ApiClient) AppComponent.getApiClientProvider(frameComponent).get());
        }

        // One switching provider per view model; the last argument selects the view model it builds.
        public final void initialize(SavedStateHandle handle) {
            // Ids are positional and run without gaps from 0 to 97, giving 98 providers, one per
            // view model. Each id must appear exactly once. Two fields sharing an id would
            // silently yield the same view model type, and an unused id would leave one view model
            // unreachable.
            aboutViewModelProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 0);
            // The diamond infers the type argument from the field, so the compiler never checks
            // that an id matches its field. If this line used id 2 instead of 1, it would still
            // compile. The mismatch would surface only at run time, as a ClassCastException where
            // the result is used as an AccountSettingsViewModel.
            accountSettingsViewModelProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 1);
            activityCenterViewModelProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 2);
            addEventReminderViewModelProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 3);
            alarmListViewModel = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 4);
            appNotificationViewModelProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 5);
            appSetViewModelProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 6);
            appVersionViewModelProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 7);
            // All providers receive the same three references: the app component, the
            // activity-retained component and this subcomponent. View models built through any of
            // them therefore resolve dependencies from one shared graph.
            baseViewModelProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 8);
            bindDeviceViewModel = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 9);
            bindEntryViewModel = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 10);
            calendarViewModel = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 11);
            calorieDetailsViewModel = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 12);
            cameraXViewModel = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 13);
            cancelAccountViewModel = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 14);
            connectGoogleFitViewModel = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 15);
            contactNumberViewModel = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 16);
            dailyReminderViewModel = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 17);
            dataSharingViewModel = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 18);
            dataViewModelProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 19);
            // Ids follow the alphabetical order of the view model names, not the field declaration
            // order above. Check a new entry against this list, not against the field list.
            demoViewModelProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 20);
            deviceListViewModelProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 21);
            deviceViewModelProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 22);
            dialClassificationProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 23);
            dialCustomStyleProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 24);
            dialCustomProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 25);
            dialDetailProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 26);
            alsaNexProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 27);
            drinkingProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 28);
            editCardProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 29);
            editNicknameProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 30);
            eventReminderProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 31);
            zenneTroProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 32);
            feedbackProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 33);
            fillProfileProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 34);
            findWatchProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 35);
            guideProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 36);
            heartRateProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 37);
            heartrateDetailsProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 38);
            imageProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 39);
            keepAliveGuideProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 40);
            languageSetProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 41);
            launchViewModelProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 42);
            velriRenProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 43);
            // Numbered fields carry the id they were created with in their name. For example,
            // viewModelProvider44 takes id 44. If ids are ever renumbered, rename these fields
            // too, or the names will point at the wrong slot.
            viewModelProvider44 = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 44);
            mainViewModelProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 45);
            messageProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 46);
            moreSettingsProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 47);
            motionModeProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 48);
            notDisturbProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 49);
            notificationProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 50);
            otaProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 51);
            outdoorSportProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 52);
            permissionGuideProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 53);
            privacyAndAgreementProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 54);
            privacySettingProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 55);
            profileProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 56);
            quickReplyProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 57);
            raiseWristProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 58);
            // Ids 59 to 97 are mostly held by numbered fields. The named fields
            // tgDialCustomProvider (81) and dralaNixProvider (90) sit among them and
            // must keep those exact ids.
            viewModelProvider59 = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 59);
            viewModelProvider60 = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 60);
            viewModelProvider61 = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 61);
            viewModelProvider62 = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 62);
            viewModelProvider63 = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 63);
            viewModelProvider64 = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 64);
            viewModelProvider65 = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 65);
            viewModelProvider66 = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 66);
            viewModelProvider67 = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 67);
            viewModelProvider68 = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 68);
            viewModelProvider69 = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 69);
            viewModelProvider70 = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 70);
            viewModelProvider71 = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 71);
            viewModelProvider72 = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 72);
            viewModelProvider73 = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 73);
            viewModelProvider74 = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 74);
            viewModelProvider75 = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 75);
            viewModelProvider76 = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 76);
            viewModelProvider77 = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 77);
            viewModelProvider78 = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 78);
            viewModelProvider79 = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 79);
            viewModelProvider80 = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 80);
            // A named field in the middle of the numbered run. Its id, 81, must stay between the
            // ids of viewModelProvider80 and viewModelProvider82.
            tgDialCustomProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 81);
            viewModelProvider82 = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 82);
            viewModelProvider83 = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 83);
            viewModelProvider84 = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 84);
            viewModelProvider85 = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 85);
            viewModelProvider86 = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 86);
            viewModelProvider87 = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 87);
            viewModelProvider88 = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 88);
            viewModelProvider89 = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 89);
            // DralaNixViewModel is bound to id 90. Moving this field elsewhere in the
            // list is harmless as long as the id stays 90.
            dralaNixProvider = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 90);
            viewModelProvider91 = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 91);
            viewModelProvider92 = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 92);
            viewModelProvider93 = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 93);
            viewModelProvider94 = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 94);
            viewModelProvider95 = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 95);
            viewModelProvider96 = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 96);
            // 97 is the highest id in use. A new view model should take the next free id, 98, so
            // that every existing id keeps its current meaning.
            viewModelProvider97 = new SwitchingProvider<>(frameComponent, activityRetainedComponent, viewModelSubcomponent, 97);
        }
    }
}
