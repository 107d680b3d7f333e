package com.valrevo.frame;
import androidx.lifecycle.ViewModel;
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
import com.valrevo.device.activtycenter.ActivityCenterModel;
import com.valrevo.device.activtycenter.ActivityCenterViewModel;
import com.valrevo.device.alarm.AlarmListViewModel;
import com.valrevo.device.bt.BtModel;
import com.valrevo.device.dailyreminder.DailyReminderViewModel;
import com.valrevo.device.dial.classification.DialClassificationViewModel;
import com.valrevo.device.dial.custom.my.style.DralaNixViewModel;
import com.valrevo.device.dial.custom.tg.v1.TGDialCustomViewModel;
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
import com.valrevo.sport.outdoor.OutdoorSportViewModel;
import com.valrevo.state.editcard.EditCardViewModel;
import com.valrevo.user.UserModel;
import com.valrevo.user.account.AccountSettingModel;
import com.valrevo.user.account.AccountSettingsViewModel;
import com.valrevo.user.account.cancel.CancelAccountViewModel;
import com.valrevo.user.contact.ContactNumberViewModel;
import com.valrevo.user.editnickname.EditNicknameViewModel;
import com.valrevo.user.fillprofile.FillProfileViewModel;
import com.valrevo.user.message.MessageViewModel;
import com.valrevo.user.privacyset.PrivacySettingViewModel;
import com.valrevo.user.profile.ProfileViewModel;

import java.util.Map;

import javax.inject.Provider;

import components.AppComponentBase;

import app.initializer.ComponentConfigurer;
import app.network2.ConfigModule;
import app.network2.NetworkModule;
import app.data.provider.DataFactory;
import data.DataRepository;

import app.AppModule;
import app.ProviderHelper;

import util.MapBuilder;

import app.converter.gson.ConverterOptions;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Application-wide object graph. It holds the shared networking, JSON, storage and model providers
 * that screen-level view models draw on, along with the modules those providers come from.
 */
public final class AppComponent extends AppComponentBase {
    /**
     * These provider fields are mutable and public, so each one must be assigned before any view
     * model that depends on it is built. Until then, calling get() on it throws a
     * NullPointerException.
     */
    public Provider<ConverterOptions> converterOptionsProvider;
    public Provider<HttpUrl> httpUrlProvider;
    public Provider<ConfigModule.Builder> configModuleBuilderProvider;
    public Provider<ConverterOptions.Builder> converterOptionsBuilderProvider;
    public Provider<ComponentConfigurer.RetrofitConfiguration> retrofitConfigurationProvider;
    public Provider<OkHttpClient> okHttpClientProvider;
    public Provider<ComponentConfigurer.OkHttpConfiguration> okHttpConfigurationProvider;
    public Provider<GsonBuilder> gsonBuilderProvider;
    public Provider<Gson> gsonProvider;
    public Provider<Retrofit.Builder> retrofitBuilderProvider;
    public Provider<Retrofit> retrofitProvider;
    public Provider<ComponentConfigurer.GsonConfiguration> gsonConfigurationProvider;
    public Provider<ComponentConfigurer.RoomConfiguration<RoomDatabase>> roomConfigurationProvider;
    /**
     * Device-state, user, manage and login models used by several view models. A view model that
     * needs one fetches it through get() on these providers instead of constructing it.
     */
    public Provider<BtModel> btModelProvider;
    public Provider<DeviceStateModel> deviceStateModelProvider;
    public Provider<DataFactory> dataFactoryProvider;
    public Provider<UserModel> userModelProvider;
    public Provider<ManageModel> manageModelProvider;
    public Provider<LoginRegistModel> loginRegistModelProvider;
    public final AppComponent thisComponent = this;
    /**
     * The modules are final, so a component keeps the same application, network and config setup
     * for its whole life. The application handed to every view model below is taken from
     * appModule.
     */
    public final AppModule appModule;
    public final NetworkModule networkModule;
    public final ConfigModule configModule;

    /**
     * Per-screen view model factory. Each view model has a provider field. Each factory method
     * shown builds a new instance on every call, combining models made here with models fetched
     * from the outer component's providers.
     */
    public static final class ViewModelComponentImpl extends com.valrevo.frame.ViewModelComponent {
        /**
         * A provider declared here is reachable by name only if getViewModelProviders also puts it
         * under its class name.
         */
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
        public Provider<ConnectGoogleFitViewModel> connectGoogleFitViewModelProvider;
        public Provider<DemoViewModel> demoViewModelProvider;
        public Provider<DailyReminderViewModel> dailyReminderViewModelProvider;
        public Provider<ContactNumberViewModel> contactNumberViewModelProvider;
        public Provider<DataSharingViewModel> dataSharingViewModelProvider;
        public Provider<DataViewModel> dataViewModelProvider;
        public Provider<DeviceViewModel> deviceViewModelProvider;
        public Provider<DeviceListViewModel> deviceListViewModelProvider;
        public Provider<DialClassificationViewModel> dialClassificationViewModelProvider;
        public Provider<DialCustomViewModel> dialCustomViewModelProvider;
        public Provider<DialCustomStyleViewModel> dialCustomStyleViewModelProvider;
        public Provider<DialDetailViewModel> dialDetailViewModelProvider;
        public Provider<AlsaNexViewModel> alsaNexViewModelProvider;
        public Provider<HeartrateDetailsViewModel> heartrateDetailsViewModelProvider;
        public Provider<EventReminderViewModel> eventReminderViewModelProvider;
        public Provider<DrinkingViewModel> drinkingViewModelProvider;
        public Provider<EditCardViewModel> editCardViewModelProvider;
        public Provider<EditNicknameViewModel> editNicknameViewModelProvider;
        public Provider<ZenneTroViewModel> zenneTroViewModelProvider;
        public Provider<FeedbackViewModel> feedbackViewModelProvider;
        public Provider<FindWatchViewModel> findWatchViewModelProvider;
        public Provider<FillProfileViewModel> fillProfileViewModelProvider;
        public Provider<GuideViewModel> guideViewModelProvider;
        public Provider<HeartRateViewModel> heartRateViewModelProvider;
        public Provider<LauchViewModel> lauchViewModelProvider;
        public Provider<KeepAliveGuideViewModel> keepAliveGuideViewModelProvider;
        public Provider<ImageViewModel> imageViewModelProvider;
        public Provider<LanguageSetViewModel> languageSetViewModelProvider;
        public Provider<VelriRenViewModel> velriRenViewModelProvider;
        public Provider<MainViewModel> mainViewModelProvider;
        public Provider<MessageViewModel> messageViewModelProvider;
        public Provider<MoreSettingsViewModel> moreSettingsViewModelProvider;
        public Provider<MotionModeViewModel> motionModeViewModelProvider;
        public Provider<NotDisturbViewModel> notDisturbViewModelProvider;
        public Provider<NotificationViewModel> notificationViewModelProvider;
        public Provider<OtaViewModel> otaViewModelProvider;
        public Provider<OutdoorSportViewModel> outdoorSportViewModelProvider;
        public Provider<PermissionGuideViewModel> permissionGuideViewModelProvider;
        public Provider<PrivacyAndAgreementViewModel> privacyAndAgreementViewModelProvider;
        public Provider<ProfileViewModel> profileViewModelProvider;
        public Provider<PrivacySettingViewModel> privacySettingViewModelProvider;
        public Provider<QuickReplyViewModel> quickReplyViewModelProvider;
        public Provider<RaiseWristViewModel> raiseWristViewModelProvider;
        public Provider<DralaNixViewModel> dralaNixViewModelProvider;
        public Provider<TGDialCustomViewModel> tgDialCustomViewModelProvider;

        // View model providers keyed by the view model's class name
        @Override
        public Map<String, Provider<ViewModel>> getViewModelProviders() {
            // Keys must match each class's fully qualified name exactly, including spellings such
            // as "activtycenter", "Lauch" and the "_v2" suffix. Renaming or moving a class without
            // updating its key here breaks the name lookup for that view model. The 98 passed to
            // create equals the 98 entries put below, so keep the two in step when adding or
            // removing one. Entries are listed in alphabetical order of the simple class name,
            // which makes a missing or duplicated entry easy to spot.
            return MapBuilder.create(98).put("com.valrevo.device.about.AboutViewModel", aboutViewModelProvider)
                    .put("com.valrevo.user.account.AccountSettingsViewModel", accountSettingsViewModelProvider)
                    .put("com.valrevo.device.activtycenter.ActivityCenterViewModel", activityCenterViewModelProvider)
                    .put("com.valrevo.device.eventreminder.AddEventReminderViewModel", addEventReminderViewModelProvider)
                    .put("com.valrevo.device.alarm.AlarmListViewModel", alarmListViewModelProvider)
                    .put("com.valrevo.device.notification.app.AppNotificationViewModel", appNotificationViewModelProvider)
                    .put("com.valrevo.appset.AppSetViewModel", appSetViewModelProvider)
                    .put("com.valrevo.appset.about.AppVersionViewModel", appVersionViewModelProvider)
                    .put("com.valrevo.mvvm.base.BaseViewModel", baseViewModelProvider)
                    .put("com.valrevo.onboarding.bind.BindDeviceViewModel", bindDeviceViewModelProvider)
                    .put("com.valrevo.onboarding.BindEntryViewModel", bindEntryViewModelProvider)
                    .put("com.valrevo.frame.calendar.CalendarViewModel", calendarViewModelProvider)
                    .put("com.valrevo.health.calorie.CalorieDetailsViewModel", calorieDetailsViewModelProvider)
                    .put("com.valrevo.camerax.CameraXViewModel", cameraXViewModelProvider)
                    .put("com.valrevo.user.account.cancel.CancelAccountViewModel", cancelAccountViewModelProvider)
                    .put("com.valrevo.datasharing.googlefit.ConnectGoogleFitViewModel", connectGoogleFitViewModelProvider)
                    .put("com.valrevo.user.contact.ContactNumberViewModel", contactNumberViewModelProvider)
                    .put("com.valrevo.device.dailyreminder.DailyReminderViewModel", dailyReminderViewModelProvider)
                    .put("com.valrevo.datasharing.DataSharingViewModel", dataSharingViewModelProvider)
                    .put("com.valrevo.mvvm.base.DataViewModel", dataViewModelProvider)
                    .put("com.valrevo.frame.DemoViewModel", demoViewModelProvider)
                    .put("com.valrevo.devicelist.DeviceListViewModel", deviceListViewModelProvider)
                    .put("com.valrevo.device.DeviceViewModel", deviceViewModelProvider)
                    .put("com.valrevo.device.dial.classification.DialClassificationViewModel", dialClassificationViewModelProvider)
                    .put("com.valrevo.device.dial.custom.zh.style.DialCustomStyleViewModel", dialCustomStyleViewModelProvider)
                    .put("com.valrevo.device.dial.custom.zh.DialCustomViewModel", dialCustomViewModelProvider)
                    .put("com.valrevo.device.dial.detail.DialDetailViewModel", dialDetailViewModelProvider)
                    .put("com.valrevo.device.dial.list.AlsaNexViewModel", alsaNexViewModelProvider)
                    .put("com.valrevo.device.drinking.DrinkingViewModel", drinkingViewModelProvider)
                    .put("com.valrevo.state.editcard.EditCardViewModel", editCardViewModelProvider)
                    .put("com.valrevo.user.editnickname.EditNicknameViewModel", editNicknameViewModelProvider)
                    .put("com.valrevo.device.eventreminder.EventReminderViewModel", eventReminderViewModelProvider)
                    .put("com.valrevo.device.zennetro.ZenneTroViewModel", zenneTroViewModelProvider)
                    .put("com.valrevo.appset.feedback.FeedbackViewModel", feedbackViewModelProvider)
                    .put("com.valrevo.user.fillprofile.FillProfileViewModel", fillProfileViewModelProvider)
                    .put("com.valrevo.device.findwatch.FindWatchViewModel", findWatchViewModelProvider)
                    .put("com.valrevo.guide.GuideViewModel", guideViewModelProvider)
                    .put("com.valrevo.device.heartrate.HeartRateViewModel", heartRateViewModelProvider)
                    .put("com.valrevo.health.heartrate.HeartrateDetailsViewModel", heartrateDetailsViewModelProvider)
                    .put("com.valrevo.frame.image.ImageViewModel", imageViewModelProvider)
                    .put("com.valrevo.onboarding.permission.keepaliveguide.KeepAliveGuideViewModel", keepAliveGuideViewModelProvider)
                    .put("com.valrevo.langset.LanguageSetViewModel", languageSetViewModelProvider)
                    .put("com.valrevo.guide.LauchViewModel", lauchViewModelProvider)
                    .put("com.valrevo.device.dial.local.VelriRenViewModel", velriRenViewModelProvider)
                    .put("com.valrevo.login.LoginRegistViewModel", loginRegistViewModelProvider)
                    .put("com.valrevo.main.MainViewModel", mainViewModelProvider)
                    .put("com.valrevo.user.message.MessageViewModel", messageViewModelProvider)
                    .put("com.valrevo.device.moresettings.MoreSettingsViewModel", moreSettingsViewModelProvider)
                    .put("com.valrevo.device.motionmode.MotionModeViewModel", motionModeViewModelProvider)
                    .put("com.valrevo.device.notdisturb.NotDisturbViewModel", notDisturbViewModelProvider)
                    .put("com.valrevo.device.notification.NotificationViewModel", notificationViewModelProvider)
                    .put("com.valrevo.device.ota.OtaViewModel", otaViewModelProvider)
                    .put("com.valrevo.sport.outdoor.OutdoorSportViewModel", outdoorSportViewModelProvider)
                    .put("com.valrevo.onboarding.permission.PermissionGuideViewModel", permissionGuideViewModelProvider)
                    .put("com.valrevo.login.PrivacyAndAgreementViewModel", privacyAndAgreementViewModelProvider)
                    .put("com.valrevo.user.privacyset.PrivacySettingViewModel", privacySettingViewModelProvider)
                    .put("com.valrevo.user.profile.ProfileViewModel", profileViewModelProvider)
                    .put("com.valrevo.device.quickreply.QuickReplyViewModel", quickReplyViewModelProvider)
                    .put("com.valrevo.device.raisewrist.RaiseWristViewModel", raiseWristViewModelProvider)
                    .put("com.valrevo.regioncode.v2.RegionCodeViewModelV2", regionCodeViewModelV2Provider)
                    .put("com.valrevo.regioncode.RegionCodeViewModel", regionCodeViewModelProvider)
                    .put("com.valrevo.device.remotepicture.RemotePictureViewModel", remotePictureViewModelProvider)
                    .put("com.valrevo.onboarding.search.SearchDeviceViewModel", searchDeviceViewModelProvider)
                    .put("com.valrevo.device.sedentary.SedentaryViewModel", sedentaryViewModelProvider)
                    .put("com.valrevo.device.weather.city.SelectCityViewModel", selectCityViewModelProvider)
                    .put("com.valrevo.device.weather.city.SelectPlaceViewModel", selectPlaceViewModelProvider)
                    .put("com.valrevo.product.series.SeriesViewModel", seriesViewModelProvider)
                    .put("com.valrevo.sport.target.SetTargetViewModel", setTargetViewModelProvider)
                    .put("com.valrevo.health.sleep.SleepDetailsViewModel", sleepDetailsViewModelProvider)
                    .put("com.valrevo.device.notification.sms.SmsNotificationViewModel", smsNotificationViewModelProvider)
                    .put("com.valrevo.device.sos.SosViewModel", sosViewModelProvider)
                    .put("com.valrevo.device.spo2.Spo2ConfigViewModel", spo2ConfigViewModelProvider)
                    .put("com.valrevo.health.spo.SpoDetailsViewModel", spoDetailsViewModelProvider)
                    .put("com.valrevo.sport.execute.SportExecuteViewModel", sportExecuteViewModelProvider)
                    .put("com.valrevo.health.workout.list.SportRecordListViewModel", sportRecordListViewModelProvider)
                    .put("com.valrevo.health.workout.detail.SportRecordViewModel", sportRecordViewModelProvider)
                    .put("com.valrevo.state.StateViewModel", stateViewModelProvider)
                    .put("com.valrevo.health.step.StepDetailsViewModel", stepDetailsViewModelProvider)
                    .put("com.valrevo.device.stress.StressConfigViewModel", stressConfigViewModelProvider)
                    .put("com.valrevo.health.stress.StressViewModel", stressViewModelProvider)
                    .put("com.valrevo.device.dial.custom.tg.v2.TGDialCustomV2ViewModel", tgDialCustomV2ViewModelProvider)
                    .put("com.valrevo.device.dial.custom.tg.v1.TGDialCustomViewModel", tgDialCustomViewModelProvider)
                    .put("com.valrevo.device.dial.custom.tg.slide.TGSlideDialViewModel", tgSlideDialViewModelProvider)
                    .put("com.valrevo.user.target.TargetViewModel", targetViewModelProvider)
                    .put("com.valrevo.device.worldclock.TimezoneViewModel", timezoneViewModelProvider)
                    .put("com.valrevo.frame.toobar.ToolbarViewModel", toolbarViewModelProvider)
                    .put("com.valrevo.device.topcontacts.TopContactsViewModel", topContactsViewModelProvider)
                    .put("com.valrevo.appset.unitset.UnitSetViewModel", unitSetViewModelProvider)
                    .put("com.valrevo.user.account.password.UpdatePasswordViewModel", updatePasswordViewModelProvider)
                    .put("com.valrevo.user.UserViewModel", userViewModelProvider)
                    .put("com.valrevo.device.dial.custom.my.style.DralaNixViewModel", dralaNixViewModelProvider)
                    .put("com.valrevo.device.dial.custom.my.WallpaperDialViewModel", wallpaperDialViewModelProvider)
                    .put("com.valrevo.device.wash.WashViewModel", washViewModelProvider)
                    .put("com.valrevo.device.dial.WatchDialViewModel", watchDialViewModelProvider)
                    .put("com.valrevo.device.weather.WeatherViewModel", weatherViewModelProvider)
                    .put("com.valrevo.web.WebViewModel", webViewModelProvider)
                    .put("com.valrevo.health.womanhealth.WomenHealthViewModel_v2", womenHealthViewModelV2Provider)
                    .put("com.valrevo.device.worldclock.WorldClockViewModel", worldClockViewModelProvider).build();
        }

        /**
         * Builds a new ImageViewModel with a new image model on every call. Nothing is cached
         * between calls.
         */
        public final ImageViewModel imageViewModel() {
            return new ImageViewModel(ProviderHelper.provideApplication(AppComponent.appModuleOf(appComponent)), imageModel());
        }

        /**
         * Combines models built by this component's own methods (bind model, device model, bind
         * helper) with the device-state, user and manage models taken from the outer component's
         * providers at the moment of the call. Those three providers must already be set, or the
         * get() calls fail. The casts narrow each get() result to the type this constructor
         * parameter expects.
         */
        public final BindDeviceViewModel bindDeviceViewModel() {
            return new BindDeviceViewModel(ProviderHelper.provideApplication(AppComponent.appModuleOf(appComponent)), bindModel(), deviceModel(),
                    (DeviceStateModel) AppComponent.deviceStateModelProviderOf(appComponent).get(), (UserModel) AppComponent.userModelProviderOf(appComponent).get(),
                    (ManageModel) AppComponent.manageModelProviderOf(appComponent).get(), bindDeviceHelper());
        }

        /**
         * Receives the application from appModule plus the about and device models from this
         * component's factory methods. There is no shared state beyond what those methods return.
         */
        public final AboutViewModel aboutViewModel() {
            return new AboutViewModel(ProviderHelper.provideApplication(AppComponent.appModuleOf(appComponent)), aboutModel(), deviceModel());
        }

        /**
         * Gets a new AccountSettingModel from accountSettingModel() on each call, so two instances
         * of this view model never share that model object.
         */
        public final AccountSettingsViewModel accountSettingsViewModel() {
            return new AccountSettingsViewModel(ProviderHelper.provideApplication(AppComponent.appModuleOf(appComponent)), accountSettingModel(), deviceModel());
        }

        /**
         * Its only dependency is the data repository, fetched from the outer component when this
         * method runs. If that provider has not been assigned yet, construction fails with a
         * NullPointerException.
         */
        public final AccountSettingModel accountSettingModel() {
            return new AccountSettingModel((DataRepository) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * Needs both the application and the data repository. A new model is made on each call, so
         * each ActivityCenterViewModel owns its own.
         */
        public final ActivityCenterModel activityCenterModel() {
            return new ActivityCenterModel(ProviderHelper.provideApplication(AppComponent.appModuleOf(appComponent)),
                    (DataRepository) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * Builds the view model together with its own ActivityCenterModel through
         * activityCenterModel(), which reads the data repository provider at this point.
         */
        public final ActivityCenterViewModel activityCenterViewModel() {
            return new ActivityCenterViewModel(ProviderHelper.provideApplication(AppComponent.appModuleOf(appComponent)), activityCenterModel());
        }

        /**
         * The event reminder model comes from this component's own factory method rather than from
         * a shared provider on the outer component.
         */
        public final AddEventReminderViewModel addEventReminderViewModel() {
            return new AddEventReminderViewModel(ProviderHelper.provideApplication(AppComponent.appModuleOf(appComponent)), eventReminderModel());
        }
    }
}
