package com.valrevo.frame;
import com.valrevo.appset.AppSetModel;
import com.valrevo.appset.AppSetViewModel;
import com.valrevo.appset.about.AppVersionModel;
import com.valrevo.appset.about.AppVersionViewModel;
import com.valrevo.appset.feedback.FeedbackModel;
import com.valrevo.appset.feedback.FeedbackViewModel;
import com.valrevo.camerax.CameraXViewModel;
import com.valrevo.datasharing.DataSharingModel;
import com.valrevo.datasharing.googlefit.ConnectGoogleFitModel;
import com.valrevo.datasharing.googlefit.ConnectGoogleFitViewModel;
import com.valrevo.device.ConfigModel;
import com.valrevo.device.DeviceModel;
import com.valrevo.device.DeviceStateModel;
import com.valrevo.device.DeviceViewModel;
import com.valrevo.device.about.AboutModel;
import com.valrevo.device.about.AboutViewModel;
import com.valrevo.device.activtycenter.ActivityCenterViewModel;
import com.valrevo.device.alarm.AlarmListModel;
import com.valrevo.device.alarm.AlarmListViewModel;
import com.valrevo.device.bt.BtModel;
import com.valrevo.device.dailyreminder.DailyReminderModel;
import com.valrevo.device.dailyreminder.DailyReminderViewModel;
import com.valrevo.device.dial.classification.DialClassificationViewModel;
import com.valrevo.device.dial.custom.zh.DialCustomModel;
import com.valrevo.device.dial.custom.zh.DialCustomViewModel;
import com.valrevo.device.dial.custom.zh.style.DialCustomStyleModel;
import com.valrevo.device.dial.custom.zh.style.DialCustomStyleViewModel;
import com.valrevo.device.dial.detail.DialDetailModel;
import com.valrevo.device.dial.detail.DialDetailViewModel;
import com.valrevo.device.dial.device.DeviceDialModel;
import com.valrevo.device.dial.list.AlsaNexModel;
import com.valrevo.device.dial.list.AlsaNexViewModel;
import com.valrevo.device.displaytime.DisplayTimeModel;
import com.valrevo.device.drinking.DrinkingModel;
import com.valrevo.device.drinking.DrinkingViewModel;
import com.valrevo.device.eventreminder.AddEventReminderModel;
import com.valrevo.device.eventreminder.AddEventReminderViewModel;
import com.valrevo.device.eventreminder.EventReminderModel;
import com.valrevo.device.eventreminder.EventReminderViewModel;
import com.valrevo.device.zennetro.ZenneTroModel;
import com.valrevo.device.zennetro.ZenneTroViewModel;
import com.valrevo.device.findwatch.FindWatchModel;
import com.valrevo.device.findwatch.FindWatchViewModel;
import com.valrevo.device.heartrate.HeartRateModel;
import com.valrevo.device.heartrate.HeartRateViewModel;
import com.valrevo.device.notification.app.AppNotificationModel;
import com.valrevo.device.notification.app.AppNotificationViewModel;
import com.valrevo.devicelist.DeviceListModel;
import com.valrevo.devicelist.DeviceListViewModel;
import com.valrevo.devicelist.ManageModel;
import com.valrevo.frame.calendar.CalendarViewModel;
import com.valrevo.frame.image.ImageModel;
import com.valrevo.guide.GuideModel;
import com.valrevo.guide.GuideViewModel;
import com.valrevo.health.HealthModel;
import com.valrevo.health.calorie.CalorieDetailsModel;
import com.valrevo.health.calorie.CalorieDetailsViewModel;
import com.valrevo.health.heartrate.HeartrateDetailsModel;
import com.valrevo.health.heartrate.HeartrateDetailsViewModel;
import com.valrevo.health.womanhealth.WomenHealthViewModel_v2;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;
import com.valrevo.mvvm.base.DataViewModel;
import com.valrevo.onboarding.BindEntryModel;
import com.valrevo.onboarding.BindEntryViewModel;
import com.valrevo.onboarding.bind.BindModel;
import com.valrevo.regioncode.RegionCodeViewModel;
import com.valrevo.state.editcard.EditCardViewModel;
import com.valrevo.user.UserModel;
import com.valrevo.user.account.AccountSettingsViewModel;
import com.valrevo.user.account.cancel.CancelAccountViewModel;
import com.valrevo.user.account.cancel.CancleAccountModel;
import com.valrevo.user.contact.ContactNumberModel;
import com.valrevo.user.contact.ContactNumberViewModel;
import com.valrevo.user.editnickname.EditNicknameViewModel;
import com.valrevo.user.fillprofile.FillProfileViewModel;

import javax.inject.Provider;

import appcontext.AppModule;
import appcontext.ProviderHelper;

import component.AppComponentBase;
import app.data.provider.DataFactory;
import network.RetrofitModule;

import okhttp3.HttpUrl;

// Application-level dependency graph; the nested view-model component builds the
// models and view models used by the screens.
public final class AppComponent extends AppComponentBase {
    /**
     * These provider fields are public and not final, so each is null until something assigns it.
     * None of the factory methods below read them.
     */
    public Provider<HttpUrl> baseUrlProvider;
    public Provider<RetrofitModule.ConfigBuilder> retrofitConfigProvider;
    public Provider<app.converter.gson.ConverterOptions.Builder> converterOptionsProvider;
    /**
     * Field initializers run after the superclass constructor returns, so self is still null
     * inside AppComponentBase's constructor. That includes any overridden method it calls during
     * that constructor. From this class's constructor body onward, self always refers to this
     * component.
     */
    public final AppComponent self = this;
    /**
     * Being final, appModule has to be assigned exactly once in every constructor path. Otherwise
     * the class does not compile.
     */
    public final AppModule appModule;

    /**
     * Every create method here builds its result with new, so each call returns a fresh object and
     * nothing is cached at this level. Only what comes from the parent's providers (UserModel,
     * DeviceStateModel, BtModel, ManageModel, the DataFactory) can be shared between view models.
     * Whether it is shared depends on how those providers are built, not on this class.
     */
    public static final class ViewModelSubcomponent extends ViewModelComponent {
        public Provider<AboutViewModel> aboutViewModelProvider;
        public Provider<ActivityCenterViewModel> activityCenterViewModelProvider;
        public Provider<AccountSettingsViewModel> accountSettingsViewModelProvider;
        public Provider<AddEventReminderViewModel> addEventReminderViewModelProvider;
        public Provider<AppSetViewModel> appSetViewModelProvider;
        public Provider<AppVersionViewModel> appVersionViewModelProvider;
        public Provider<WomenHealthViewModel_v2> womenHealthViewModelV2Provider;
        /**
         * All shared dependencies are read through this parent component, passed into the static
         * accessors on AppComponent. Models built here therefore depend on the parent being fully
         * set up before the first create call.
         */
        public final AppComponent appComponent;

        public final AddEventReminderModel createAddEventReminderModel() {
            // The dispatcher provider's value is cast to DataFactory at each call. If it ever
            // yields another type, this throws ClassCastException when the model is requested, not
            // when the graph is wired. The same cast repeats in every model factory below.
            return new AddEventReminderModel((DataFactory) AppComponent.getDispatcherProvider(appComponent).get());
        }

        public final AlarmListModel createAlarmListModel() {
            return new AlarmListModel((DataFactory) AppComponent.getDispatcherProvider(appComponent).get());
        }

        public final AppSetModel createAppSetModel() {
            return new AppSetModel((DataFactory) AppComponent.getDispatcherProvider(appComponent).get());
        }

        public final AlarmListViewModel createAlarmListViewModel() {
            // The AlarmListModel passed here is new for this view model alone. UserModel and
            // DeviceStateModel come from parent providers and may be the same instances other view
            // models receive.
            return new AlarmListViewModel(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)), createAlarmListModel(),
                    (UserModel) AppComponent.getUserModelProvider(appComponent).get(), (DeviceStateModel) AppComponent.getDeviceStateProvider(appComponent).get());
        }

        public final AppNotificationModel createAppNotificationModel() {
            return new AppNotificationModel(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)),
                    (DataFactory) AppComponent.getDispatcherProvider(appComponent).get());
        }

        public final AppNotificationViewModel createAppNotificationViewModel() {
            return new AppNotificationViewModel(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)), createAppNotificationModel(),
                    (UserModel) AppComponent.getUserModelProvider(appComponent).get());
        }

        public final AppSetViewModel createAppSetViewModel() {
            // createDeviceModel() constructs a separate DeviceModel on every call. State held in
            // the one given to AppSetViewModel is not seen by the DeviceModel inside
            // DeviceViewModel, CancelAccountViewModel, DialCustomViewModel or DialDetailViewModel.
            return new AppSetViewModel(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)), createAppSetModel(),
                    (UserModel) AppComponent.getUserModelProvider(appComponent).get(), createDeviceModel());
        }

        public final AppVersionModel createAppVersionModel() {
            return new AppVersionModel((DataFactory) AppComponent.getDispatcherProvider(appComponent).get());
        }

        public final AppVersionViewModel createAppVersionViewModel() {
            return new AppVersionViewModel(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)), createAppVersionModel());
        }

        /**
         * BaseModel is the backing model for view models without a dedicated one: CameraX, Data,
         * Demo, Calendar, EditCard and EditNickname. Each of them receives its own instance.
         */
        public final BaseModel createBaseModel() {
            return new BaseModel((DataFactory) AppComponent.getDispatcherProvider(appComponent).get());
        }

        public final BaseViewModel createBaseViewModel() {
            // BaseViewModel gets only a context and no model. Any data access it needs has to go
            // through something other than this factory.
            return new BaseViewModel<>(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)));
        }

        public final DailyReminderViewModel createDailyReminderViewModel() {
            return new DailyReminderViewModel(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)), createDailyReminderModel(),
                    (DeviceStateModel) AppComponent.getDeviceStateProvider(appComponent).get());
        }

        public final CancleAccountModel createCancleAccountModel() {
            return new CancleAccountModel((DataFactory) AppComponent.getDispatcherProvider(appComponent).get());
        }

        public final CameraXViewModel createCameraXViewModel() {
            return new CameraXViewModel(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)), createBaseModel());
        }

        public final BindEntryModel createBindEntryModel() {
            return new BindEntryModel(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)),
                    (DataFactory) AppComponent.getDispatcherProvider(appComponent).get());
        }

        public final CancelAccountViewModel createCancelAccountViewModel() {
            // Cancelling an account is given both its own model and a fresh DeviceModel. Device
            // state it changes lives in that instance only.
            return new CancelAccountViewModel(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)), createCancleAccountModel(), createDeviceModel());
        }

        public final CalorieDetailsModel createCalorieDetailsModel() {
            return new CalorieDetailsModel((DataFactory) AppComponent.getDispatcherProvider(appComponent).get());
        }

        public final ConnectGoogleFitViewModel createConnectGoogleFitViewModel() {
            return new ConnectGoogleFitViewModel(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)), createConnectGoogleFitModel());
        }

        /**
         * ConfigModel goes to DialClassification, DeviceViewModel, DialCustom, DialDetail and
         * AlsaNex. Each gets a distinct instance, so configuration cached inside one is not
         * visible to the others.
         */
        public final ConfigModel createConfigModel() {
            return new ConfigModel((DataFactory) AppComponent.getDispatcherProvider(appComponent).get());
        }

        public final BindModel createBindModel() {
            return new BindModel((DataFactory) AppComponent.getDispatcherProvider(appComponent).get());
        }

        public final ContactNumberModel createContactNumberModel() {
            return new ContactNumberModel((DataFactory) AppComponent.getDispatcherProvider(appComponent).get());
        }

        public final ContactNumberViewModel createContactNumberViewModel() {
            return new ContactNumberViewModel(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)), createContactNumberModel());
        }

        public final DailyReminderModel createDailyReminderModel() {
            return new DailyReminderModel((DataFactory) AppComponent.getDispatcherProvider(appComponent).get());
        }

        public final AboutModel createAboutModel() {
            return new AboutModel((DataFactory) AppComponent.getDispatcherProvider(appComponent).get());
        }

        public final DataSharingModel createDataSharingModel() {
            return new DataSharingModel((DataFactory) AppComponent.getDispatcherProvider(appComponent).get());
        }

        public final ConnectGoogleFitModel createConnectGoogleFitModel() {
            return new ConnectGoogleFitModel((DataFactory) AppComponent.getDispatcherProvider(appComponent).get());
        }

        public final DataViewModel createDataViewModel() {
            return new DataViewModel(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)), createBaseModel());
        }

        public final DemoViewModel createDemoViewModel() {
            return new DemoViewModel(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)), createBaseModel());
        }

        public final DeviceDialModel createDeviceDialModel() {
            // Only DialDetailViewModel uses this model. Unlike AlsaNexModel, it needs a context
            // as well as the DataFactory.
            return new DeviceDialModel(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)),
                    (DataFactory) AppComponent.getDispatcherProvider(appComponent).get());
        }

        public final DeviceListModel createDeviceListModel() {
            return new DeviceListModel((DataFactory) AppComponent.getDispatcherProvider(appComponent).get());
        }

        public final DialClassificationViewModel createDialClassificationViewModel() {
            // DialClassificationViewModel reuses the AlsaNexModel type and the same argument list
            // as AlsaNexViewModel. The two still hold separate model instances.
            return new DialClassificationViewModel(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)), createAlsaNexModel(),
                    (UserModel) AppComponent.getUserModelProvider(appComponent).get(), (DeviceStateModel) AppComponent.getDeviceStateProvider(appComponent).get(),
                    createConfigModel());
        }

        public final CalorieDetailsViewModel createCalorieDetailsViewModel() {
            return new CalorieDetailsViewModel(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)), createCalorieDetailsModel(),
                    (UserModel) AppComponent.getUserModelProvider(appComponent).get());
        }

        public final DeviceListViewModel createDeviceListViewModel() {
            // ManageModel reaches a view model only through this factory, and it comes from the
            // parent provider rather than being built here.
            return new DeviceListViewModel(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)), createDeviceListModel(),
                    (UserModel) AppComponent.getUserModelProvider(appComponent).get(), (DeviceStateModel) AppComponent.getDeviceStateProvider(appComponent).get(),
                    (ManageModel) AppComponent.getManageModelProvider(appComponent).get());
        }

        /**
         * Several view models take a DeviceModel. This method is the single place that decides how
         * one is constructed, so a constructor change only needs updating here.
         */
        public final DeviceModel createDeviceModel() {
            return new DeviceModel(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)),
                    (DataFactory) AppComponent.getDispatcherProvider(appComponent).get());
        }

        public final DeviceViewModel createDeviceViewModel() {
            // This is the widest view model in the graph. Java evaluates arguments left to right,
            // so the DeviceModel is built before the parent providers are queried, and
            // AlsaNexModel, RemindCallModel, MainModel and ConfigModel are built in that order
            // after them. Reordering the parameters changes construction order, which matters if
            // any constructor has side effects.
            return new DeviceViewModel(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)), createDeviceModel(),
                    (UserModel) AppComponent.getUserModelProvider(appComponent).get(), (DeviceStateModel) AppComponent.getDeviceStateProvider(appComponent).get(),
                    (BtModel) AppComponent.getBtModelProvider(appComponent).get(), createAlsaNexModel(), createRemindCallModel(), createMainModel(), createConfigModel());
        }

        public final BindEntryViewModel createBindEntryViewModel() {
            return new BindEntryViewModel(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)), createBindEntryModel());
        }

        public final DialCustomModel createDialCustomModel() {
            return new DialCustomModel((DataFactory) AppComponent.getDispatcherProvider(appComponent).get());
        }

        public final DialCustomStyleModel createDialCustomStyleModel() {
            return new DialCustomStyleModel((DataFactory) AppComponent.getDispatcherProvider(appComponent).get());
        }

        public final CalendarViewModel createCalendarViewModel() {
            return new CalendarViewModel(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)), createBaseModel());
        }

        public final DialCustomStyleViewModel createDialCustomStyleViewModel() {
            return new DialCustomStyleViewModel(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)), createDialCustomStyleModel());
        }

        public final DialCustomViewModel createDialCustomViewModel() {
            // DialCustomViewModel takes UserModel before DeviceStateModel, while
            // DialDetailViewModel takes them the other way round. The types differ, so passing
            // them in the wrong order is a compile error rather than a silent swap.
            return new DialCustomViewModel(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)), createDialCustomModel(), createDownloadModel(),
                    (UserModel) AppComponent.getUserModelProvider(appComponent).get(), (DeviceStateModel) AppComponent.getDeviceStateProvider(appComponent).get(),
                    createDeviceModel(), createConfigModel());
        }

        public final DialDetailModel createDialDetailModel() {
            return new DialDetailModel(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)),
                    (DataFactory) AppComponent.getDispatcherProvider(appComponent).get());
        }

        public final AlsaNexModel createAlsaNexModel() {
            // AlsaNexModel is built here for AlsaNexViewModel, DialClassificationViewModel and
            // DeviceViewModel. Each caller gets its own instance.
            return new AlsaNexModel((DataFactory) AppComponent.getDispatcherProvider(appComponent).get());
        }

        public final DialDetailViewModel createDialDetailViewModel() {
            // This view model pulls in the most separately built models. Every create call here
            // constructs a new DialDetailModel, DeviceModel, DownloadModel, DeviceDialModel and
            // ConfigModel.
            return new DialDetailViewModel(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)), createDialDetailModel(), createDeviceModel(),
                    (DeviceStateModel) AppComponent.getDeviceStateProvider(appComponent).get(), (UserModel) AppComponent.getUserModelProvider(appComponent).get(),
                    createDownloadModel(), createDeviceDialModel(), createConfigModel());
        }

        public final AlsaNexViewModel createAlsaNexViewModel() {
            return new AlsaNexViewModel(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)), createAlsaNexModel(),
                    (UserModel) AppComponent.getUserModelProvider(appComponent).get(), (DeviceStateModel) AppComponent.getDeviceStateProvider(appComponent).get(),
                    createConfigModel());
        }

        public final DisplayTimeModel createDisplayTimeModel() {
            return new DisplayTimeModel(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)),
                    (DataFactory) AppComponent.getDispatcherProvider(appComponent).get());
        }

        public final DrinkingViewModel createDrinkingViewModel() {
            // DrinkingModel needs a context in addition to the DataFactory, unlike the models that
            // take only the DataFactory.
            return new DrinkingViewModel(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)), createDrinkingModel(),
                    (UserModel) AppComponent.getUserModelProvider(appComponent).get());
        }

        public final DrinkingModel createDrinkingModel() {
            return new DrinkingModel(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)),
                    (DataFactory) AppComponent.getDispatcherProvider(appComponent).get());
        }

        public final EditCardViewModel createEditCardViewModel() {
            return new EditCardViewModel(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)), createBaseModel(),
                    (DeviceStateModel) AppComponent.getDeviceStateProvider(appComponent).get());
        }

        public final EditNicknameViewModel createEditNicknameViewModel() {
            return new EditNicknameViewModel(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)), createBaseModel());
        }

        public final EventReminderViewModel createEventReminderViewModel() {
            return new EventReminderViewModel(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)), createEventReminderModel());
        }

        public final EventReminderModel createEventReminderModel() {
            return new EventReminderModel(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)),
                    (DataFactory) AppComponent.getDispatcherProvider(appComponent).get());
        }

        public final ZenneTroModel createZenneTroModel() {
            return new ZenneTroModel(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)),
                    (DataFactory) AppComponent.getDispatcherProvider(appComponent).get());
        }

        public final ZenneTroViewModel createZenneTroViewModel() {
            return new ZenneTroViewModel(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)), createZenneTroModel());
        }

        public final FeedbackModel createFeedbackModel() {
            return new FeedbackModel((DataFactory) AppComponent.getDispatcherProvider(appComponent).get());
        }

        public final GuideModel createGuideModel() {
            return new GuideModel((DataFactory) AppComponent.getDispatcherProvider(appComponent).get());
        }

        public final FillProfileViewModel createFillProfileViewModel() {
            // FillProfileViewModel has no model of its own. It works only through the context and
            // the UserModel from the parent provider.
            return new FillProfileViewModel(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)),
                    (UserModel) AppComponent.getUserModelProvider(appComponent).get());
        }

        public final FeedbackViewModel createFeedbackViewModel() {
            return new FeedbackViewModel(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)), createFeedbackModel(),
                    (UserModel) AppComponent.getUserModelProvider(appComponent).get());
        }

        public final FindWatchModel createFindWatchModel() {
            return new FindWatchModel((DataFactory) AppComponent.getDispatcherProvider(appComponent).get());
        }

        public final FindWatchViewModel createFindWatchViewModel() {
            return new FindWatchViewModel(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)), createFindWatchModel());
        }

        public final HealthModel createHealthModel() {
            return new HealthModel(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)),
                    (DataFactory) AppComponent.getDispatcherProvider(appComponent).get());
        }

        public final GuideViewModel createGuideViewModel() {
            return new GuideViewModel(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)), createGuideModel());
        }

        public final HeartRateModel createHeartRateModel() {
            return new HeartRateModel(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)),
                    (DataFactory) AppComponent.getDispatcherProvider(appComponent).get());
        }

        public final HeartrateDetailsModel createHeartrateDetailsModel() {
            return new HeartrateDetailsModel((DataFactory) AppComponent.getDispatcherProvider(appComponent).get());
        }

        public final HeartRateViewModel createHeartRateViewModel() {
            return new HeartRateViewModel(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)), createHeartRateModel(),
                    (UserModel) AppComponent.getUserModelProvider(appComponent).get());
        }

        public final HeartrateDetailsViewModel createHeartrateDetailsViewModel() {
            // HeartrateDetailsModel takes only the DataFactory, while HeartRateModel for the
            // device screen also needs a context. The two are not interchangeable.
            return new HeartrateDetailsViewModel(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)), createHeartrateDetailsModel(),
                    (UserModel) AppComponent.getUserModelProvider(appComponent).get());
        }

        public final ImageModel createImageModel() {
            return new ImageModel((DataFactory) AppComponent.getDispatcherProvider(appComponent).get());
        }

        public final RegionCodeViewModel createRegionCodeViewModel() {
            return new RegionCodeViewModel(ProviderHelper.provideContext(AppComponent.getAppContext(appComponent)), createRegionCodeModel(),
                    (UserModel) AppComponent.getUserModelProvider(appComponent).get());
        }
    }
}
