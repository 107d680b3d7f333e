package com.valrevo.frame;
import com.valrevo.appset.AppSetViewModel;
import com.valrevo.appset.about.AppVersionViewModel;
import com.valrevo.device.about.AboutViewModel;
import com.valrevo.device.activtycenter.ActivityCenterViewModel;
import com.valrevo.device.call.RemindCallModel;
import com.valrevo.device.dial.custom.tg.v1.TGDialCustomViewModel;
import com.valrevo.device.dial.local.VelriRenModel;
import com.valrevo.device.dial.local.VelriRenViewModel;
import com.valrevo.device.eventreminder.AddEventReminderViewModel;
import com.valrevo.device.moresettings.MoreSettingsModel;
import com.valrevo.device.moresettings.MoreSettingsViewModel;
import com.valrevo.device.motionmode.MotionModeModel;
import com.valrevo.device.motionmode.MotionModeViewModel;
import com.valrevo.device.notdisturb.NotDisturbModel;
import com.valrevo.device.notification.NotificationModel;
import com.valrevo.device.notification.NotificationViewModel;
import com.valrevo.device.notification.app.AppNotificationViewModel;
import com.valrevo.device.notification.sms.SmsNotificationViewModel;
import com.valrevo.device.ota.OtaModel;
import com.valrevo.device.ota.OtaViewModel;
import com.valrevo.device.quickreply.QuickReplyModel;
import com.valrevo.device.quickreply.QuickReplyViewModel;
import com.valrevo.device.raisewrist.RaiseWristModel;
import com.valrevo.device.raisewrist.RaiseWristViewModel;
import com.valrevo.device.remotepicture.RemotePictureModel;
import com.valrevo.device.remotepicture.RemotePictureViewModel;
import com.valrevo.device.sedentary.SedentaryModel;
import com.valrevo.device.sedentary.SedentaryViewModel;
import com.valrevo.device.sos.SosModel;
import com.valrevo.device.sos.SosViewModel;
import com.valrevo.device.spo2.Spo2ConfigModel;
import com.valrevo.device.stress.StressConfigModel;
import com.valrevo.device.stress.StressConfigViewModel;
import com.valrevo.device.weather.city.SelectCityModel;
import com.valrevo.device.weather.city.SelectCityViewModel;
import com.valrevo.device.weather.city.SelectPlaceViewModel;
import com.valrevo.guide.LauchModel;
import com.valrevo.health.sleep.SleepDetailsModel;
import com.valrevo.health.sleep.SleepDetailsViewModel;
import com.valrevo.health.spo.SpoDetailsModel;
import com.valrevo.health.spo.SpoDetailsViewModel;
import com.valrevo.health.step.StepDetailsModel;
import com.valrevo.health.step.StepDetailsViewModel;
import com.valrevo.health.stress.StressViewModel;
import com.valrevo.health.workout.detail.SportRecordModel;
import com.valrevo.health.workout.list.SportRecordListModel;
import com.valrevo.health.workout.list.SportRecordListViewModel;
import com.valrevo.langset.LanguageSetModel;
import com.valrevo.login.LoginRegistViewModel;
import com.valrevo.login.PrivacyAndAgreementModel;
import com.valrevo.main.MainModel;
import com.valrevo.main.MainViewModel;
import com.valrevo.onboarding.permission.PermissionGuideModel;
import com.valrevo.onboarding.permission.PermissionGuideViewModel;
import com.valrevo.onboarding.search.SearchDeviceModel;
import com.valrevo.onboarding.search.SearchDeviceViewModel;
import com.valrevo.product.ProductModel;
import com.valrevo.product.series.SeriesViewModel;
import com.valrevo.regioncode.RegionCodeModel;
import com.valrevo.regioncode.v2.RegionCodeModelV2;
import com.valrevo.regioncode.v2.RegionCodeViewModelV2;
import com.valrevo.sport.execute.SportExecuteViewModel;
import com.valrevo.sport.outdoor.OutdoorSportViewModel;
import com.valrevo.sport.target.SetTargetViewModel;
import com.valrevo.state.StateModel;
import com.valrevo.state.StateViewModel;
import com.valrevo.user.account.AccountSettingsViewModel;
import com.valrevo.user.privacyset.PrivacySettingModel;
import com.valrevo.user.privacyset.PrivacySettingViewModel;
import com.valrevo.user.profile.ProfileViewModel;

import javax.inject.Provider;

import converter.ConverterFactory;
import di.AppComponentBase;
import app.network2.ConfigModule;

import module.AppModule;
import module.ProviderHelper;

import okhttp3.HttpUrl;

// App-wide component: holds the shared providers; ViewModelSubcomponent builds the view models and their models from them.
public final class AppComponent extends AppComponentBase {
  /**
   * Not initialized in this class, so it stays null until something assigns it. Any get() call on
   * it before then throws a NullPointerException.
   */
  public Provider<ConfigModule> configModuleProvider;

  /**
   * Same rule as configModuleProvider: it is null until assigned.
   */
  public Provider<HttpUrl> httpUrlProvider;

  public Provider<ConverterFactory.Options> converterOptionsProvider;

  public Provider<ConfigModule.Builder> configBuilderProvider;

  public final AppComponent self = this;

  public final AppModule appModule;

  /**
   * This is a static nested class, so it has no implicit reference to an enclosing AppComponent.
   * Every shared dependency is reached through frameComponent and the static AppComponent
   * accessors. Each create method shown builds a new object with new on every call, so no model is
   * cached here.
   */
  public static final class ViewModelSubcomponent extends ViewModelComponent {
    /**
     * The view-model provider fields are not initialized in this class either. They stay null
     * until assigned.
     */
    public Provider<AppNotificationViewModel> appNotificationViewModelProvider;

    public Provider<AboutViewModel> aboutViewModelProvider;

    public Provider<ActivityCenterViewModel> activityCenterViewModelProvider;

    public Provider<AccountSettingsViewModel> accountSettingsViewModelProvider;

    public Provider<AddEventReminderViewModel> addEventReminderViewModelProvider;

    public Provider<AppSetViewModel> appSetViewModelProvider;

    public Provider<AppVersionViewModel> appVersionViewModelProvider;

    /**
     * This is the only route to app-wide dependencies such as the dispatcher, context, user model
     * and device state. It is final, so one subcomponent always reads from the same parent.
     */
    public final AppComponent frameComponent;

    /**
     * The dispatcher comes from the parent's provider at the moment of the call. Whether two
     * models share a dispatcher instance depends on that provider, not on this method.
     */
    public final LanguageSetModel createLanguageSetModel() {
      return new LanguageSetModel(AppComponent.getDispatcherProvider(frameComponent).get());
    }

    public final LauchModel createLauchModel() {
      return new LauchModel(AppComponent.getDispatcherProvider(frameComponent).get());
    }

    public final VelriRenModel createVelriRenModel() {
      return new VelriRenModel(AppComponent.getDispatcherProvider(frameComponent).get());
    }

    /**
     * Java evaluates arguments left to right, so the context is wrapped first and
     * createConfigModel runs last. If any earlier create or get() throws, the objects already
     * built are dropped and no view model is returned. Arguments are positional and must follow
     * the constructor's parameter order.
     */
    public final VelriRenViewModel createVelriRenViewModel() {
      return new VelriRenViewModel(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), createVelriRenModel(), createDeviceDialModel(), AppComponent.getUserModelProvider(frameComponent).get(), AppComponent.getDeviceStateProvider(frameComponent).get(), createConfigModel());
    }

    public final MainModel createMainModel() {
      return new MainModel(AppComponent.getDispatcherProvider(frameComponent).get());
    }

    public final LoginRegistViewModel createLoginRegistViewModel() {
      return new LoginRegistViewModel(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), AppComponent.getLoginRegistProvider(frameComponent).get(), AppComponent.getManageModelProvider(frameComponent).get(), AppComponent.getUserModelProvider(frameComponent).get());
    }

    /**
     * A fresh MainModel is built on every call, so two MainViewModel instances never share one.
     * The manage model, device state and user model come from the parent's providers, and whether
     * those are shared depends on how the providers are scoped.
     */
    public final MainViewModel createMainViewModel() {
      return new MainViewModel(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), createMainModel(), AppComponent.getManageModelProvider(frameComponent).get(), AppComponent.getDeviceStateProvider(frameComponent).get(), AppComponent.getUserModelProvider(frameComponent).get(), createBindModel(), createDeviceModel(), createHealthModel());
    }

    /**
     * MoreSettingsModel and DisplayTimeModel are built anew per call. The device state, user model
     * and manage model are fetched from the parent at construction time.
     */
    public final MoreSettingsViewModel createMoreSettingsViewModel() {
      return new MoreSettingsViewModel(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), createMoreSettingsModel(), createDisplayTimeModel(), AppComponent.getDeviceStateProvider(frameComponent).get(), AppComponent.getUserModelProvider(frameComponent).get(), AppComponent.getManageModelProvider(frameComponent).get());
    }

    /**
     * Unlike models that take only a dispatcher, this one also receives the wrapped application
     * context.
     */
    public final MoreSettingsModel createMoreSettingsModel() {
      return new MoreSettingsModel(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), AppComponent.getDispatcherProvider(frameComponent).get());
    }

    public final MotionModeModel createMotionModeModel() {
      return new MotionModeModel(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), AppComponent.getDispatcherProvider(frameComponent).get());
    }

    /**
     * The view model owns the MotionModeModel built here, because no other caller receives this
     * instance.
     */
    public final MotionModeViewModel createMotionModeViewModel() {
      return new MotionModeViewModel(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), createMotionModeModel());
    }

    public final NotificationModel createNotificationModel() {
      return new NotificationModel(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), AppComponent.getDispatcherProvider(frameComponent).get());
    }

    public final NotDisturbModel createNotDisturbModel() {
      return new NotDisturbModel(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), AppComponent.getDispatcherProvider(frameComponent).get());
    }

    public final NotificationViewModel createNotificationViewModel() {
      return new NotificationViewModel(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), createNotificationModel());
    }

    public final OtaModel createOtaModel() {
      return new OtaModel(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), AppComponent.getDispatcherProvider(frameComponent).get());
    }

    public final OutdoorSportViewModel createOutdoorSportViewModel() {
      return new OutdoorSportViewModel(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), createOutdoorSportModel());
    }

    /**
     * The device-state provider's get() is called twice, once for each of two parameters. Whether
     * both arguments are the same object depends on that provider. The OtaModel passed in is
     * always a new instance.
     */
    public final OtaViewModel createOtaViewModel() {
      return new OtaViewModel(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), createOtaModel(), createDeviceModel(), AppComponent.getDeviceStateProvider(frameComponent).get(), AppComponent.getDeviceStateProvider(frameComponent).get(), createDownloadModel());
    }

    public final PermissionGuideModel createPermissionGuideModel() {
      return new PermissionGuideModel(AppComponent.getDispatcherProvider(frameComponent).get());
    }

    /**
     * Both the PermissionGuideModel and the ProductModel are built fresh for each view model.
     */
    public final PermissionGuideViewModel createPermissionGuideViewModel() {
      return new PermissionGuideViewModel(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), createPermissionGuideModel(), createProductModel());
    }

    public final ProfileViewModel createProfileViewModel() {
      return new ProfileViewModel(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), AppComponent.getUserModelProvider(frameComponent).get(), AppComponent.getDeviceStateProvider(frameComponent).get());
    }

    public final PrivacySettingModel createPrivacySettingModel() {
      return new PrivacySettingModel(AppComponent.getDispatcherProvider(frameComponent).get());
    }

    public final PrivacyAndAgreementModel createPrivacyAndAgreementModel() {
      return new PrivacyAndAgreementModel(AppComponent.getDispatcherProvider(frameComponent).get());
    }

    public final PrivacySettingViewModel createPrivacySettingViewModel() {
      return new PrivacySettingViewModel(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), createPrivacySettingModel(), AppComponent.getUserModelProvider(frameComponent).get());
    }

    /**
     * Only createPermissionGuideViewModel among the shown methods uses this factory.
     */
    public final ProductModel createProductModel() {
      return new ProductModel(AppComponent.getDispatcherProvider(frameComponent).get());
    }

    public final QuickReplyModel createQuickReplyModel() {
      return new QuickReplyModel(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), AppComponent.getDispatcherProvider(frameComponent).get());
    }

    public final QuickReplyViewModel createQuickReplyViewModel() {
      return new QuickReplyViewModel(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), createQuickReplyModel());
    }

    public final RaiseWristModel createRaiseWristModel() {
      return new RaiseWristModel(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), AppComponent.getDispatcherProvider(frameComponent).get());
    }

    public final RegionCodeModel createRegionCodeModel() {
      return new RegionCodeModel(AppComponent.getDispatcherProvider(frameComponent).get());
    }

    /**
     * The RaiseWristModel is per instance, while the user model is fetched from the parent on each
     * call.
     */
    public final RaiseWristViewModel createRaiseWristViewModel() {
      return new RaiseWristViewModel(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), createRaiseWristModel(), AppComponent.getUserModelProvider(frameComponent).get());
    }

    public final RegionCodeModelV2 createRegionCodeModelV2() {
      return new RegionCodeModelV2(AppComponent.getDispatcherProvider(frameComponent).get());
    }

    public final SeriesViewModel createSeriesViewModel() {
      return new SeriesViewModel(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), createSeriesModel());
    }

    /**
     * This is the only view model shown here that also takes the parent's Bt model provider, read
     * once at construction.
     */
    public final RemotePictureViewModel createRemotePictureViewModel() {
      return new RemotePictureViewModel(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), createRemotePictureModel(), AppComponent.getUserModelProvider(frameComponent).get(), AppComponent.getDeviceStateProvider(frameComponent).get(), AppComponent.getBtModelProvider(frameComponent).get());
    }

    public final RegionCodeViewModelV2 createRegionCodeViewModelV2() {
      return new RegionCodeViewModelV2(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), createRegionCodeModelV2());
    }

    public final RemindCallModel createRemindCallModel() {
      return new RemindCallModel(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), AppComponent.getDispatcherProvider(frameComponent).get());
    }

    public final RemotePictureModel createRemotePictureModel() {
      return new RemotePictureModel(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), AppComponent.getDispatcherProvider(frameComponent).get());
    }

    /**
     * The SearchDeviceModel it receives takes only a dispatcher, with no context.
     */
    public final SearchDeviceViewModel createSearchDeviceViewModel() {
      return new SearchDeviceViewModel(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), createSearchDeviceModel());
    }

    public final SearchDeviceModel createSearchDeviceModel() {
      return new SearchDeviceModel(AppComponent.getDispatcherProvider(frameComponent).get());
    }

    public final SedentaryModel createSedentaryModel() {
      return new SedentaryModel(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), AppComponent.getDispatcherProvider(frameComponent).get());
    }

    public final SelectCityModel createSelectCityModel() {
      return new SelectCityModel(AppComponent.getDispatcherProvider(frameComponent).get());
    }

    public final SedentaryViewModel createSedentaryViewModel() {
      return new SedentaryViewModel(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), createSedentaryModel(), AppComponent.getUserModelProvider(frameComponent).get());
    }

    public final SelectCityViewModel createSelectCityViewModel() {
      return new SelectCityViewModel(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), createSelectCityModel());
    }

    /**
     * It receives createBaseModel() rather than a dedicated select-place model. SetTargetViewModel
     * and SportExecuteViewModel do the same.
     */
    public final SelectPlaceViewModel createSelectPlaceViewModel() {
      return new SelectPlaceViewModel(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), createBaseModel());
    }

    public final SmsNotificationViewModel createSmsNotificationViewModel() {
      return new SmsNotificationViewModel(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), createSmsNotificationModel(), AppComponent.getUserModelProvider(frameComponent).get(), AppComponent.getDeviceStateProvider(frameComponent).get());
    }

    public final SleepDetailsModel createSleepDetailsModel() {
      return new SleepDetailsModel(AppComponent.getDispatcherProvider(frameComponent).get());
    }

    public final SetTargetViewModel createSetTargetViewModel() {
      return new SetTargetViewModel(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), createBaseModel());
    }

    /**
     * The SleepDetailsModel is per instance, and the user model comes from the parent.
     */
    public final SleepDetailsViewModel createSleepDetailsViewModel() {
      return new SleepDetailsViewModel(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), createSleepDetailsModel(), AppComponent.getUserModelProvider(frameComponent).get());
    }

    public final SosViewModel createSosViewModel() {
      return new SosViewModel(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), createSosModel());
    }

    /**
     * It is called once per createSosViewModel call, so each SosViewModel gets its own SosModel.
     */
    public final SosModel createSosModel() {
      return new SosModel(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), AppComponent.getDispatcherProvider(frameComponent).get());
    }

    public final Spo2ConfigModel createSpo2ConfigModel() {
      return new Spo2ConfigModel(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), AppComponent.getDispatcherProvider(frameComponent).get());
    }

    public final SpoDetailsViewModel createSpoDetailsViewModel() {
      return new SpoDetailsViewModel(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), createSpoDetailsModel(), AppComponent.getUserModelProvider(frameComponent).get());
    }

    public final SpoDetailsModel createSpoDetailsModel() {
      return new SpoDetailsModel(AppComponent.getDispatcherProvider(frameComponent).get());
    }

    /**
     * Along with the base model, this view model also takes the user model from the parent.
     */
    public final SportExecuteViewModel createSportExecuteViewModel() {
      return new SportExecuteViewModel(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), createBaseModel(), AppComponent.getUserModelProvider(frameComponent).get());
    }

    public final SportRecordListModel createSportRecordListModel() {
      return new SportRecordListModel(AppComponent.getDispatcherProvider(frameComponent).get());
    }

    /**
     * The SportRecordListModel is built per call. The SportRecordModel factory below is not used
     * by any view model shown here.
     */
    public final SportRecordListViewModel createSportRecordListViewModel() {
      return new SportRecordListViewModel(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), createSportRecordListModel(), AppComponent.getUserModelProvider(frameComponent).get());
    }

    public final SportRecordModel createSportRecordModel() {
      return new SportRecordModel(AppComponent.getDispatcherProvider(frameComponent).get());
    }

    /**
     * The argument order must match the constructor. The arguments run in this order: the dial
     * model, download model, user model, device state, device model and config model. Each create
     * call here yields a new object for this view model alone.
     */
    public final TGDialCustomViewModel createTGDialCustomViewModel() {
      return new TGDialCustomViewModel(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), createTGDialCustomModel(), createDownloadModel(), AppComponent.getUserModelProvider(frameComponent).get(), AppComponent.getDeviceStateProvider(frameComponent).get(), createDeviceModel(), createConfigModel());
    }

    /**
     * StateModel is built after the context is wrapped and before the user model and device state
     * are fetched.
     */
    public final StateViewModel createStateViewModel() {
      return new StateViewModel(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), createStateModel(), AppComponent.getUserModelProvider(frameComponent).get(), AppComponent.getDeviceStateProvider(frameComponent).get());
    }

    public final StateModel createStateModel() {
      return new StateModel(AppComponent.getDispatcherProvider(frameComponent).get());
    }

    public final StepDetailsModel createStepDetailsModel() {
      return new StepDetailsModel(AppComponent.getDispatcherProvider(frameComponent).get());
    }

    public final StressConfigModel createStressConfigModel() {
      return new StressConfigModel(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), AppComponent.getDispatcherProvider(frameComponent).get());
    }

    public final StepDetailsViewModel createStepDetailsViewModel() {
      return new StepDetailsViewModel(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), createStepDetailsModel(), AppComponent.getUserModelProvider(frameComponent).get());
    }

    /**
     * The StressConfigModel is built fresh per call and receives the wrapped context plus the
     * dispatcher.
     */
    public final StressConfigViewModel createStressConfigViewModel() {
      return new StressConfigViewModel(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), createStressConfigModel(), AppComponent.getUserModelProvider(frameComponent).get());
    }

    public final StressViewModel createStressViewModel() {
      return new StressViewModel(ProviderHelper.wrapContext(AppComponent.getAppContext(frameComponent)), createStressModel(), AppComponent.getUserModelProvider(frameComponent).get());
    }
  }
}
