package com.valrevo.frame;

import android.app.Activity;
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
import com.valrevo.user.account.AccountSettingsViewModel;
import com.valrevo.user.account.cancel.CancelAccountViewModel;
import com.valrevo.user.contact.ContactNumberViewModel;
import com.valrevo.user.editnickname.EditNicknameViewModel;
import com.valrevo.user.fillprofile.FillProfileViewModel;
import com.valrevo.user.message.MessageViewModel;
import com.valrevo.user.privacyset.PrivacySettingViewModel;
import com.valrevo.user.profile.ProfileViewModel;

import javax.inject.Provider;

import app.converter.gson.ConverterOptions;
import app.initializer.ComponentConfigurer;
import app.network2.ConfigModule;
import app.network2.NetworkModule;
import app.data.provider.RoomRetrofitFactory;

import viewmodel.ViewModelFactoryBuilder;
import viewmodel.HiltViewModelFactories;

import module.ProviderHelper;
import module.AppModule;

import fragment.FragmentComponentBuilderBase;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Application-level holder of the shared network, serialization, database and model providers.
 * Activity components reach them through the reference to this instance that they keep.
 */
public final class AppComponent extends component.AppComponentBase {
  /**
   * Holds a ConfigModule under the name appComponent. It is a separate object from this
   * AppComponent instance.
   */
  public final ConfigModule appComponent;
  public final AppModule appModule;
  /**
   * Holds a NetworkModule, whatever the field name suggests.
   */
  public final NetworkModule activityModule;

  /**
   * Always the same object as this. It is kept as a field so the enclosing instance can be handed
   * to nested components.
   */
  public final AppComponent self = this;

  /**
   * Supplies ConverterOptions values, as the type shows.
   */
  public Provider<ConverterOptions> analyticsServiceProvider;

  public Provider<HttpUrl> baseUrlProvider;

  /**
   * Supplies ConfigModule.ConfigBuilder instances.
   */
  public Provider<ConfigModule.ConfigBuilder> interceptorProvider;

  /**
   * Supplies ConverterOptions.Builder instances. The built ConverterOptions come from
   * analyticsServiceProvider.
   */
  public Provider<ConverterOptions.Builder> apiClientProvider;

  /**
   * Supplies ComponentConfigurer.ApiConfigurer. This is a different type from the
   * RetrofitConfigurer held in apiServiceProvider2.
   */
  public Provider<ComponentConfigurer.ApiConfigurer> apiServiceProvider;

  public Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Supplies ComponentConfigurer.GsonConfigurer, not a builder of any API.
   */
  public Provider<ComponentConfigurer.GsonConfigurer> apiBuilderProvider;

  public Provider<GsonBuilder> gsonBuilderProvider;

  public Provider<Gson> gsonProvider;

  public Provider<Retrofit.Builder> retrofitBuilderProvider;

  public Provider<Retrofit> retrofitProvider;

  /**
   * The suffix 2 only separates this RetrofitConfigurer slot from apiServiceProvider, which yields
   * an ApiConfigurer.
   */
  public Provider<ComponentConfigurer.RetrofitConfigurer> apiServiceProvider2;

  /**
   * Typed to the RoomDatabase base class, so this slot does not name any concrete database
   * subclass.
   */
  public Provider<ComponentConfigurer.DatabaseConfigurer<RoomDatabase>> roomDatabaseProvider;

  public Provider<BtModel> btModelProvider;

  public Provider<DeviceStateModel> deviceStateModelProvider;

  /**
   * Supplies RoomRetrofitFactory instances.
   */
  public Provider<RoomRetrofitFactory> repositoryProvider;

  public Provider<UserModel> userModelProvider;

  public Provider<ManageModel> manageModelProvider;

  public Provider<LoginRegistModel> loginRegistModelProvider;

  /**
   * Holds one provider per view-model type for the view-model scope.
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

    /**
     * DemoViewModel has no import, so it resolves to com.valrevo.frame or to a type visible from
     * this file.
     */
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

    public Provider<TGDialCustomViewModel> tgDialCustomProvider;

    // Creates the view model selected by id.
    public static final class SwitchingProvider<T> implements Provider<T> {

      /**
       * Dispatches on id to the matching factory method. Every view model is built from
       * viewModelCImpl, so all of them draw their dependencies from the same subcomponent. The
       * cast is unchecked: an id paired with the wrong type parameter fails with a
       * ClassCastException where the result is used, not here.
       */
      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Ids run without gaps from 0 to 97 in mostly alphabetical order of view-model name.
        // Inserting an entry in the middle shifts every later id, so any id already bound to a
        // type must move with it. Appending a new case as 98 keeps existing ids valid.
        switch (id) {
          case 0:
            return (T) ViewModelSubcomponent.createAboutViewModel(viewModelCImpl);
          case 1:
            return (T) ViewModelSubcomponent.createAccountSettingsViewModel(viewModelCImpl);
          case 2:
            return (T) ViewModelSubcomponent.createActivityCenterViewModel(viewModelCImpl);
          case 3:
            return (T) ViewModelSubcomponent.createAddEventReminderViewModel(viewModelCImpl);
          case 4:
            return (T) ViewModelSubcomponent.createAlarmListViewModel(viewModelCImpl);
          case 5:
            return (T) ViewModelSubcomponent.createAppNotificationViewModel(viewModelCImpl);
          case 6:
            return (T) ViewModelSubcomponent.createAppSetViewModel(viewModelCImpl);
          case 7:
            return (T) ViewModelSubcomponent.createAppVersionViewModel(viewModelCImpl);
          case 8:
            return (T) ViewModelSubcomponent.createBaseViewModel(viewModelCImpl);
          case 9:
            return (T) ViewModelSubcomponent.createBindDeviceViewModel(viewModelCImpl);
          case 10:
            return (T) ViewModelSubcomponent.createBindEntryViewModel(viewModelCImpl);
          case 11:
            return (T) ViewModelSubcomponent.createCalendarViewModel(viewModelCImpl);
          case 12:
            return (T) ViewModelSubcomponent.createCalorieDetailsViewModel(viewModelCImpl);
          case 13:
            return (T) ViewModelSubcomponent.createCameraXViewModel(viewModelCImpl);
          case 14:
            return (T) ViewModelSubcomponent.createCancelAccountViewModel(viewModelCImpl);
          case 15:
            return (T) ViewModelSubcomponent.createConnectGoogleFitViewModel(viewModelCImpl);
          case 16:
            return (T) ViewModelSubcomponent.createContactNumberViewModel(viewModelCImpl);
          case 17:
            return (T) ViewModelSubcomponent.createDailyReminderViewModel(viewModelCImpl);
          case 18:
            return (T) ViewModelSubcomponent.createDataSharingViewModel(viewModelCImpl);
          case 19:
            return (T) ViewModelSubcomponent.createDataViewModel(viewModelCImpl);
          case 20:
            return (T) ViewModelSubcomponent.createDemoViewModel(viewModelCImpl);
          case 21:
            return (T) ViewModelSubcomponent.createDeviceListViewModel(viewModelCImpl);
          case 22:
            return (T) ViewModelSubcomponent.createDeviceViewModel(viewModelCImpl);
          case 23:
            return (T) ViewModelSubcomponent.createDialClassificationViewModel(viewModelCImpl);
          case 24:
            return (T) ViewModelSubcomponent.createDialCustomStyleViewModel(viewModelCImpl);
          case 25:
            return (T) ViewModelSubcomponent.createDialCustomViewModel(viewModelCImpl);
          case 26:
            return (T) ViewModelSubcomponent.createDialDetailViewModel(viewModelCImpl);
          case 27:
            return (T) ViewModelSubcomponent.createAlsaNexViewModel(viewModelCImpl);
          case 28:
            return (T) ViewModelSubcomponent.createDrinkingViewModel(viewModelCImpl);
          case 29:
            return (T) ViewModelSubcomponent.createEditCardViewModel(viewModelCImpl);
          case 30:
            return (T) ViewModelSubcomponent.createEditNicknameViewModel(viewModelCImpl);
          case 31:
            return (T) ViewModelSubcomponent.createEventReminderViewModel(viewModelCImpl);
          case 32:
            return (T) ViewModelSubcomponent.createZenneTroViewModel(viewModelCImpl);
          case 33:
            return (T) ViewModelSubcomponent.createFeedbackViewModel(viewModelCImpl);
          case 34:
            return (T) ViewModelSubcomponent.createFillProfileViewModel(viewModelCImpl);
          case 35:
            return (T) ViewModelSubcomponent.createFindWatchViewModel(viewModelCImpl);
          case 36:
            return (T) ViewModelSubcomponent.createGuideViewModel(viewModelCImpl);
          case 37:
            return (T) ViewModelSubcomponent.createHeartRateViewModel(viewModelCImpl);
          case 38:
            return (T) ViewModelSubcomponent.createHeartrateDetailsViewModel(viewModelCImpl);
          case 39:
            return (T) ViewModelSubcomponent.createImageViewModel(viewModelCImpl);
          case 40:
            return (T) ViewModelSubcomponent.createKeepAliveGuideViewModel(viewModelCImpl);
          case 41:
            return (T) ViewModelSubcomponent.createLanguageSetViewModel(viewModelCImpl);
          case 42:
            return (T) ViewModelSubcomponent.createLaunchViewModel(viewModelCImpl);
          case 43:
            return (T) ViewModelSubcomponent.createVelriRenViewModel(viewModelCImpl);
          case 44:
            return (T) ViewModelSubcomponent.createLoginRegistViewModel(viewModelCImpl);
          case 45:
            return (T) ViewModelSubcomponent.createMainViewModel(viewModelCImpl);
          case 46:
            return (T) ViewModelSubcomponent.createMessageViewModel(viewModelCImpl);
          case 47:
            return (T) ViewModelSubcomponent.createMoreSettingsViewModel(viewModelCImpl);
          case 48:
            return (T) ViewModelSubcomponent.createMotionModeViewModel(viewModelCImpl);
          case 49:
            return (T) ViewModelSubcomponent.createNotDisturbViewModel(viewModelCImpl);
          case 50:
            return (T) ViewModelSubcomponent.createNotificationViewModel(viewModelCImpl);
          case 51:
            return (T) ViewModelSubcomponent.createOtaViewModel(viewModelCImpl);
          case 52:
            return (T) ViewModelSubcomponent.createOutdoorSportViewModel(viewModelCImpl);
          case 53:
            return (T) ViewModelSubcomponent.createPermissionGuideViewModel(viewModelCImpl);
          case 54:
            return (T) ViewModelSubcomponent.createPrivacyAndAgreementViewModel(viewModelCImpl);
          case 55:
            return (T) ViewModelSubcomponent.createPrivacySettingViewModel(viewModelCImpl);
          case 56:
            return (T) ViewModelSubcomponent.createProfileViewModel(viewModelCImpl);
          case 57:
            return (T) ViewModelSubcomponent.createQuickReplyViewModel(viewModelCImpl);
          case 58:
            return (T) ViewModelSubcomponent.createRaiseWristViewModel(viewModelCImpl);
          case 59:
            return (T) ViewModelSubcomponent.createRegionCodeViewModelV2(viewModelCImpl);
          case 60:
            return (T) ViewModelSubcomponent.createRegionCodeViewModel(viewModelCImpl);
          case 61:
            return (T) ViewModelSubcomponent.createRemotePictureViewModel(viewModelCImpl);
          case 62:
            return (T) ViewModelSubcomponent.createSearchDeviceViewModel(viewModelCImpl);
          case 63:
            return (T) ViewModelSubcomponent.createSedentaryViewModel(viewModelCImpl);
          case 64:
            return (T) ViewModelSubcomponent.createSelectCityViewModel(viewModelCImpl);
          case 65:
            return (T) ViewModelSubcomponent.createSelectPlaceViewModel(viewModelCImpl);
          case 66:
            return (T) ViewModelSubcomponent.createSeriesViewModel(viewModelCImpl);
          case 67:
            return (T) ViewModelSubcomponent.createSetTargetViewModel(viewModelCImpl);
          case 68:
            return (T) ViewModelSubcomponent.createSleepDetailsViewModel(viewModelCImpl);
          case 69:
            return (T) ViewModelSubcomponent.createSmsNotificationViewModel(viewModelCImpl);
          case 70:
            return (T) ViewModelSubcomponent.createSosViewModel(viewModelCImpl);
          case 71:
            return (T) ViewModelSubcomponent.createSpo2ConfigViewModel(viewModelCImpl);
          case 72:
            return (T) ViewModelSubcomponent.createSpoDetailsViewModel(viewModelCImpl);
          case 73:
            return (T) ViewModelSubcomponent.createSportExecuteViewModel(viewModelCImpl);
          case 74:
            return (T) ViewModelSubcomponent.createSportRecordListViewModel(viewModelCImpl);
          case 75:
            return (T) ViewModelSubcomponent.createSportRecordViewModel(viewModelCImpl);
          case 76:
            return (T) ViewModelSubcomponent.createStateViewModel(viewModelCImpl);
          case 77:
            return (T) ViewModelSubcomponent.createStepDetailsViewModel(viewModelCImpl);
          case 78:
            return (T) ViewModelSubcomponent.createStressConfigViewModel(viewModelCImpl);
          case 79:
            return (T) ViewModelSubcomponent.createStressDetailViewModel(viewModelCImpl);
          case 80:
            return (T) ViewModelSubcomponent.createTgDialCustomViewModel(viewModelCImpl);
          case 81:
            return (T) ViewModelSubcomponent.createTgDialCustomStyleViewModel(viewModelCImpl);
          case 82:
            return (T) ViewModelSubcomponent.createTgSlideDialViewModel(viewModelCImpl);
          case 83:
            return (T) ViewModelSubcomponent.createTargetViewModel(viewModelCImpl);
          case 84:
            return (T) ViewModelSubcomponent.createTimezoneViewModel(viewModelCImpl);
          case 85:
            return (T) ViewModelSubcomponent.createToolbarViewModel(viewModelCImpl);
          case 86:
            return (T) ViewModelSubcomponent.createTopContactsViewModel(viewModelCImpl);
          case 87:
            return (T) ViewModelSubcomponent.createUnitSetViewModel(viewModelCImpl);
          case 88:
            return (T) ViewModelSubcomponent.createUpdatePasswordViewModel(viewModelCImpl);
          case 89:
            return (T) ViewModelSubcomponent.createUserViewModel(viewModelCImpl);
          case 90:
            return (T) ViewModelSubcomponent.createDralaNixViewModel(viewModelCImpl);
          case 91:
            return (T) ViewModelSubcomponent.createWallpaperDialViewModel(viewModelCImpl);
          case 92:
            return (T) ViewModelSubcomponent.createWashViewModel(viewModelCImpl);
          case 93:
            return (T) ViewModelSubcomponent.createWatchDialViewModel(viewModelCImpl);
          case 94:
            return (T) ViewModelSubcomponent.createWeatherViewModel(viewModelCImpl);
          case 95:
            return (T) ViewModelSubcomponent.createWebViewModel(viewModelCImpl);
          case 96:
            return (T) ViewModelSubcomponent.createWomenHealthViewModel(viewModelCImpl);
          case 97:
            return (T) ViewModelSubcomponent.createWorldClockViewModel(viewModelCImpl);
          default:
            // Any id outside 0 to 97 throws at once, with the offending id as the message, instead
            // of returning null.
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Activity-scoped component. It keeps the application component and the retained component it
   * was created under.
   */
  public static final class ActivityCImpl extends AppSubcomponent {
    /**
     * Passed to the fragment component builder so that fragment components have this activity
     * component as their parent.
     */
    public final ActivityCImpl self = this;

    public final AppComponent appComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    /**
     * Both references are final and assigned exactly once here. No null check is made, so a null
     * argument surfaces only when it is first used.
     */
    public ActivityCImpl(AppComponent appComponentParam,
        ActivityRetainedComponent activityRetainedComponentParam, Activity activity) {
      appComponent = appComponentParam;
      activityRetainedComponent = activityRetainedComponentParam;
    }

    @Override
    public HiltViewModelFactories.FactorySet viewModelFactories() {
      // Each call builds a new factory set from three things: the provider taken from the
      // application's AppModule, the key set from viewModelKeys(), and a fresh
      // ViewModelComponentBuilder. That builder receives the application and retained components
      // but not this object. View-model components made through it therefore never reference this
      // activity component.
      return ViewModelFactoryBuilder.create(ProviderHelper.provide(AppComponent.appModuleOf(appComponent)), viewModelKeys(),
          new ViewModelComponentBuilder(appComponent, activityRetainedComponent, null));
    }

    @Override
    public FragmentComponentBuilderBase fragmentComponentBuilder() {
      // Each call returns a new builder. Unlike the view-model builder, it receives self, so
      // fragment components can reach this activity component as well as the application and
      // retained components.
      return new FragmentComponentBuilder(appComponent, activityRetainedComponent, self, null);
    }
  }
}
