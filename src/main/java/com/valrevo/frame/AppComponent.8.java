package com.valrevo.frame;

import com.valrevo.appset.feedback.FeedbackViewModel;
import com.valrevo.appset.unitset.UnitSetViewModel;
import com.valrevo.device.dial.WatchDialViewModel;
import com.valrevo.device.dial.classification.DialClassificationViewModel;
import com.valrevo.device.dial.custom.my.WallpaperDialViewModel;
import com.valrevo.device.dial.custom.my.style.DralaNixViewModel;
import com.valrevo.device.dial.custom.tg.slide.TGSlideDialViewModel;
import com.valrevo.device.dial.custom.tg.v1.TGDialCustomViewModel;
import com.valrevo.device.dial.custom.tg.v2.TGDialCustomV2ViewModel;
import com.valrevo.device.dial.custom.zh.DialCustomViewModel;
import com.valrevo.device.dial.custom.zh.style.DialCustomStyleViewModel;
import com.valrevo.device.dial.detail.DialDetailViewModel;
import com.valrevo.device.dial.list.AlsaNexViewModel;
import com.valrevo.device.dial.local.VelriRenViewModel;
import com.valrevo.device.drinking.DrinkingViewModel;
import com.valrevo.device.eventreminder.EventReminderViewModel;
import com.valrevo.device.zennetro.ZenneTroViewModel;
import com.valrevo.device.findwatch.FindWatchViewModel;
import com.valrevo.device.heartrate.HeartRateViewModel;
import com.valrevo.device.moresettings.MoreSettingsViewModel;
import com.valrevo.device.motionmode.MotionModeViewModel;
import com.valrevo.device.notdisturb.NotDisturbViewModel;
import com.valrevo.device.notification.NotificationViewModel;
import com.valrevo.device.notification.sms.SmsNotificationViewModel;
import com.valrevo.device.ota.OtaViewModel;
import com.valrevo.device.quickreply.QuickReplyViewModel;
import com.valrevo.device.raisewrist.RaiseWristViewModel;
import com.valrevo.device.remotepicture.RemotePictureViewModel;
import com.valrevo.device.sedentary.SedentaryViewModel;
import com.valrevo.device.sos.SosViewModel;
import com.valrevo.device.spo2.Spo2ConfigViewModel;
import com.valrevo.device.stress.StressConfigViewModel;
import com.valrevo.device.topcontacts.TopContactsViewModel;
import com.valrevo.device.wash.WashViewModel;
import com.valrevo.device.weather.WeatherViewModel;
import com.valrevo.device.weather.city.SelectCityViewModel;
import com.valrevo.device.weather.city.SelectPlaceViewModel;
import com.valrevo.device.worldclock.TimezoneViewModel;
import com.valrevo.device.worldclock.WorldClockViewModel;
import com.valrevo.devicelist.DeviceListViewModel;
import com.valrevo.frame.image.ImageViewModel;
import com.valrevo.frame.toobar.ToolbarViewModel;
import com.valrevo.guide.GuideViewModel;
import com.valrevo.guide.LauchViewModel;
import com.valrevo.health.heartrate.HeartrateDetailsViewModel;
import com.valrevo.health.sleep.SleepDetailsViewModel;
import com.valrevo.health.spo.SpoDetailsViewModel;
import com.valrevo.health.step.StepDetailsViewModel;
import com.valrevo.health.stress.StressViewModel;
import com.valrevo.health.womanhealth.WomenHealthViewModel_v2;
import com.valrevo.health.workout.detail.SportRecordViewModel;
import com.valrevo.health.workout.list.SportRecordListViewModel;
import com.valrevo.langset.LanguageSetViewModel;
import com.valrevo.login.LoginRegistModel;
import com.valrevo.login.LoginRegistViewModel;
import com.valrevo.login.PrivacyAndAgreementViewModel;
import com.valrevo.main.MainViewModel;
import com.valrevo.onboarding.permission.PermissionGuideViewModel;
import com.valrevo.onboarding.permission.keepaliveguide.KeepAliveGuideViewModel;
import com.valrevo.onboarding.search.SearchDeviceViewModel;
import com.valrevo.product.series.SeriesViewModel;
import com.valrevo.regioncode.RegionCodeViewModel;
import com.valrevo.regioncode.v2.RegionCodeViewModelV2;
import com.valrevo.sport.execute.SportExecuteViewModel;
import com.valrevo.sport.outdoor.OutdoorSportViewModel;
import com.valrevo.sport.target.SetTargetViewModel;
import com.valrevo.state.StateViewModel;
import com.valrevo.state.editcard.EditCardViewModel;
import com.valrevo.user.UserViewModel;
import com.valrevo.user.account.password.UpdatePasswordViewModel;
import com.valrevo.user.editnickname.EditNicknameViewModel;
import com.valrevo.user.fillprofile.FillProfileViewModel;
import com.valrevo.user.message.MessageViewModel;
import com.valrevo.user.privacyset.PrivacySettingViewModel;
import com.valrevo.user.profile.ProfileViewModel;
import com.valrevo.user.target.TargetViewModel;
import com.valrevo.web.WebViewModel;

import javax.inject.Provider;

import app.network2.NetworkModule;

import modules.AppModule;
import di.AppComponentBase;

/**
 * App-level component that holds the module instances and the one app-level provider. View model
 * providers live on the nested ViewModelSubcomponent rather than here.
 */
public final class AppComponent extends AppComponentBase {
    /**
     * The field name and its type do not match: the type is NetworkModule. Go by the type when
     * wiring or replacing it. It is final, so it is fixed once the component is built.
     */
    public final NetworkModule activityModule;

    public final AppModule appModule;
    /**
     * This provider is on the app-level component, not on ViewModelSubcomponent. It is typed to
     * LoginRegistModel, not LoginRegistViewModel, so the two are separate bindings. Its Provider
     * type is not final, so it is null until assigned.
     */
    public Provider<LoginRegistModel> loginRegistModelProvider;

    /**
     * Holds one Provider per view model type plus static resolve methods that forward to the
     * matching create method. Whether a call yields a fresh instance or a shared one is decided by
     * the create method, not by these fields or resolvers.
     */
    public static final class ViewModelSubcomponent extends ViewModelComponent {
        /**
         * None of the Provider fields is final or has an initializer. Each reads as null until
         * assigned, and their declaration order has no effect. No static resolve method in this
         * class returns DeviceListViewModel, so this field is the class's one declared route to
         * that type.
         */
        public Provider<DeviceListViewModel> deviceListViewModelProvider;
        /**
         * Field names drop the ViewModel suffix and do not always follow their type. This one
         * holds DialClassificationViewModel.
         */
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
        /**
         * The field name differs from its type's name. Search by type, LauchViewModel, when
         * tracing uses.
         */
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
        public Provider<StressConfigViewModel> stressConfigProvider;
        public Provider<StressViewModel> stressProvider;
        public Provider<TGDialCustomV2ViewModel> tgDialCustomV2Provider;
        public Provider<TargetViewModel> targetProvider;
        public Provider<TGSlideDialViewModel> tgSlideDialProvider;
        public Provider<TimezoneViewModel> timezoneProvider;
        public Provider<ToolbarViewModel> toolbarProvider;
        public Provider<TopContactsViewModel> topContactsProvider;
        public Provider<UpdatePasswordViewModel> updatePasswordProvider;
        public Provider<UserViewModel> userProvider;
        public Provider<WeatherViewModel> weatherProvider;
        public Provider<WallpaperDialViewModel> wallpaperDialProvider;
        public Provider<WebViewModel> webProvider;
        public Provider<UnitSetViewModel> unitSetProvider;
        public Provider<WatchDialViewModel> watchDialProvider;
        public Provider<WashViewModel> washProvider;
        public Provider<StepDetailsViewModel> stepDetailsProvider;
        public Provider<LoginRegistViewModel> loginRegistProvider;
        public Provider<RemotePictureViewModel> remotePictureProvider;
        public Provider<SearchDeviceViewModel> searchDeviceProvider;
        public Provider<SedentaryViewModel> sedentaryProvider;
        public Provider<SelectCityViewModel> selectCityProvider;
        public Provider<SleepDetailsViewModel> sleepDetailsProvider;
        public Provider<SetTargetViewModel> setTargetProvider;
        public Provider<SelectPlaceViewModel> selectPlaceProvider;
        public Provider<StateViewModel> stateProvider;
        public Provider<SportRecordListViewModel> sportRecordListProvider;
        public Provider<SpoDetailsViewModel> spoDetailsProvider;
        public Provider<SportExecuteViewModel> sportExecuteProvider;
        public Provider<RegionCodeViewModelV2> regionCodeV2Provider;
        public Provider<SmsNotificationViewModel> smsNotificationProvider;
        public Provider<SosViewModel> sosProvider;
        public Provider<Spo2ConfigViewModel> spo2ConfigProvider;
        public Provider<SeriesViewModel> seriesProvider;
        public Provider<SportRecordViewModel> sportRecordProvider;
        public Provider<RegionCodeViewModel> regionCodeProvider;
        /**
         * Final, so the link to the app-level component cannot be swapped after construction. Any
         * view model built through this subcomponent is tied to the component set here.
         */
        public final AppComponent appComponent;
        /**
         * Also final. The subcomponent belongs to exactly one ActivityRetainedComponent for its
         * lifetime.
         */
        public final ActivityRetainedComponent activityRetainedComponent;

        /**
         * Each resolve method is static and takes the subcomponent as an explicit argument instead
         * of using this. A null argument throws NullPointerException on the dereference before any
         * create method runs.
         */
        public static DialClassificationViewModel resolveDialClassification(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createDialClassificationViewModel();
        }

        /**
         * DialCustomViewModel and DialCustomStyleViewModel are separate types. Only the former has
         * a static resolver here, while the style type is reached through dialCustomStyleProvider.
         */
        public static DialCustomViewModel resolveDialCustom(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createDialCustomViewModel();
        }

        public static DialDetailViewModel resolveDialDetail(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createDialDetailViewModel();
        }

        public static AlsaNexViewModel resolveAlsaNex(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createAlsaNexViewModel();
        }

        public static DrinkingViewModel resolveDrinking(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createDrinkingViewModel();
        }

        public static EditCardViewModel resolveEditCard(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createEditCardViewModel();
        }

        public static EditNicknameViewModel resolveEditNickname(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createEditNicknameViewModel();
        }

        public static EventReminderViewModel resolveEventReminder(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createEventReminderViewModel();
        }

        public static ZenneTroViewModel resolveZenneTro(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createZenneTroViewModel();
        }

        public static FillProfileViewModel resolveFillProfile(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createFillProfileViewModel();
        }

        public static FeedbackViewModel resolveFeedback(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createFeedbackViewModel();
        }

        public static FindWatchViewModel resolveFindWatch(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createFindWatchViewModel();
        }

        public static GuideViewModel resolveGuide(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createGuideViewModel();
        }

        public static HeartRateViewModel resolveHeartRate(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createHeartRateViewModel();
        }

        /**
         * HeartrateDetailsViewModel differs from HeartRateViewModel above. The casing of the two
         * names differs, and each has its own resolver.
         */
        public static HeartrateDetailsViewModel resolveHeartrateDetails(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createHeartrateDetailsViewModel();
        }

        /**
         * RegionCodeViewModel and RegionCodeViewModelV2 are distinct types with their own
         * resolvers and provider fields. One cannot be passed where the other is expected.
         */
        public static RegionCodeViewModel resolveRegionCode(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createRegionCodeViewModel();
        }

        public static ImageViewModel resolveImage(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createImageViewModel();
        }

        /**
         * LoginRegistViewModel comes from this subcomponent. The app component's
         * loginRegistModelProvider serves LoginRegistModel, a different type.
         */
        public static LoginRegistViewModel resolveLoginRegist(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createLoginRegistViewModel();
        }

        public static LanguageSetViewModel resolveLanguageSet(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createLanguageSetViewModel();
        }

        /**
         * Method, type and create method all use the spelling Lauch, while the matching Provider
         * field is named launchViewModelProvider. Search for both spellings when renaming.
         */
        public static LauchViewModel resolveLauch(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createLauchViewModel();
        }

        public static KeepAliveGuideViewModel resolveKeepAliveGuide(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createKeepAliveGuideViewModel();
        }

        public static VelriRenViewModel resolveVelriRen(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createVelriRenViewModel();
        }

        public static MainViewModel resolveMain(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createMainViewModel();
        }

        public static MessageViewModel resolveMessage(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createMessageViewModel();
        }

        public static MoreSettingsViewModel resolveMoreSettings(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createMoreSettingsViewModel();
        }

        public static MotionModeViewModel resolveMotionMode(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createMotionModeViewModel();
        }

        public static NotDisturbViewModel resolveNotDisturb(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createNotDisturbViewModel();
        }

        public static NotificationViewModel resolveNotification(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createNotificationViewModel();
        }

        public static OutdoorSportViewModel resolveOutdoorSport(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createOutdoorSportViewModel();
        }

        public static OtaViewModel resolveOta(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createOtaViewModel();
        }

        public static PermissionGuideViewModel resolvePermissionGuide(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createPermissionGuideViewModel();
        }

        public static PrivacyAndAgreementViewModel resolvePrivacyAndAgreement(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createPrivacyAndAgreementViewModel();
        }

        public static ProfileViewModel resolveProfile(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createProfileViewModel();
        }

        public static PrivacySettingViewModel resolvePrivacySetting(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createPrivacySettingViewModel();
        }

        public static QuickReplyViewModel resolveQuickReply(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createQuickReplyViewModel();
        }

        public static RaiseWristViewModel resolveRaiseWrist(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createRaiseWristViewModel();
        }

        /**
         * StressViewModel and StressConfigViewModel are separate bindings with separate create
         * methods. Pick the resolver by type, not by the shared word in the name.
         */
        public static StressViewModel resolveStress(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createStressViewModel();
        }

        /**
         * The style view model has its own resolver, separate from resolveWallpaperDial. The two
         * share no create method.
         */
        public static DralaNixViewModel resolveDralaNix(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createDralaNixViewModel();
        }

        public static WallpaperDialViewModel resolveWallpaperDial(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createWallpaperDialViewModel();
        }

        public static SeriesViewModel resolveSeries(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createSeriesViewModel();
        }

        public static SosViewModel resolveSos(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createSosViewModel();
        }

        public static SetTargetViewModel resolveSetTarget(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createSetTargetViewModel();
        }

        public static SmsNotificationViewModel resolveSmsNotification(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createSmsNotificationViewModel();
        }

        /**
         * Returns the single-record view model. The list view model comes from
         * resolveSportRecordList.
         */
        public static SportRecordViewModel resolveSportRecord(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createSportRecordViewModel();
        }

        /**
         * The return type is WomenHealthViewModel_v2, and no Provider field in this class has that
         * type. This static method is the one entry point the class declares for it.
         */
        public static WomenHealthViewModel_v2 resolveWomenHealth(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createWomenHealthViewModel();
        }

        /**
         * Returns the config type, not StressViewModel. See resolveStress.
         */
        public static StressConfigViewModel resolveStressConfig(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createStressConfigViewModel();
        }

        public static RemotePictureViewModel resolveRemotePicture(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createRemotePictureViewModel();
        }

        public static SearchDeviceViewModel resolveSearchDevice(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createSearchDeviceViewModel();
        }

        public static SedentaryViewModel resolveSedentary(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createSedentaryViewModel();
        }

        /**
         * SelectCityViewModel and SelectPlaceViewModel are separate types with their own provider
         * fields and resolvers.
         */
        public static SelectCityViewModel resolveSelectCity(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createSelectCityViewModel();
        }

        public static SelectPlaceViewModel resolveSelectPlace(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createSelectPlaceViewModel();
        }

        public static SleepDetailsViewModel resolveSleepDetails(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createSleepDetailsViewModel();
        }

        public static SportRecordListViewModel resolveSportRecordList(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createSportRecordListViewModel();
        }

        public static SportExecuteViewModel resolveSportExecute(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createSportExecuteViewModel();
        }

        /**
         * SpoDetailsViewModel and Spo2ConfigViewModel come from different packages and different
         * create methods, despite the similar names.
         */
        public static SpoDetailsViewModel resolveSpoDetails(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createSpoDetailsViewModel();
        }

        public static Spo2ConfigViewModel resolveSpo2Config(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createSpo2ConfigViewModel();
        }

        public static StateViewModel resolveState(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createStateViewModel();
        }

        /**
         * Counterpart of resolveRegionCode. It returns the V2 type and calls the V2 create method,
         * so changing one leaves the other untouched.
         */
        public static RegionCodeViewModelV2 resolveRegionCodeV2(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createRegionCodeViewModelV2();
        }

        public static StepDetailsViewModel resolveStepDetails(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createStepDetailsViewModel();
        }

        public static TargetViewModel resolveTarget(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createTargetViewModel();
        }

        /**
         * TGDialCustomViewModel, TGDialCustomV2ViewModel and TGSlideDialViewModel each have a
         * separate resolver, so editing one dial flow does not reach the other two.
         */
        public static TGDialCustomViewModel resolveTGDialCustom(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createTGDialCustomViewModel();
        }

        public static TGDialCustomV2ViewModel resolveTelnoLix(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createTGDialCustomV2ViewModel();
        }

        public static TGSlideDialViewModel resolveTGSlideDial(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createTGSlideDialViewModel();
        }

        public static TimezoneViewModel resolveTimezone(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createTimezoneViewModel();
        }

        public static TopContactsViewModel resolveTopContacts(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createTopContactsViewModel();
        }

        public static ToolbarViewModel resolveToolbar(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createToolbarViewModel();
        }

        /**
         * UnitSetViewModel comes from a different package than the device screens, but it follows
         * the same static-forwarding pattern.
         */
        public static UnitSetViewModel resolveUnitSet(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createUnitSetViewModel();
        }

        public static UpdatePasswordViewModel resolveUpdatePassword(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createUpdatePasswordViewModel();
        }

        public static UserViewModel resolveUser(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createUserViewModel();
        }

        public static WeatherViewModel resolveWeather(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createWeatherViewModel();
        }

        /**
         * The return type is WebViewModel, fed from webProvider when that field is used.
         */
        public static WebViewModel resolveWeb(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createWebViewModel();
        }

        /**
         * WatchDialViewModel is separate from the customisable dial view models. Its resolver and
         * provider are independent of theirs.
         */
        public static WatchDialViewModel resolveWatchDial(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createWatchDialViewModel();
        }

        /**
         * No Provider field in this class holds WorldClockViewModel. Callers needing one go
         * through this method. It sits next to resolveTimezone but returns a different type.
         */
        public static WorldClockViewModel resolveWorldClock(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createWorldClockViewModel();
        }

        public static WashViewModel resolveWash(ViewModelSubcomponent viewModelSubcomponent) {
            return viewModelSubcomponent.createWashViewModel();
        }

        /**
         * T is not tied to the index at compile time. A SwitchingProvider<MainViewModel> built
         * with the index meant for another view model compiles without complaint. Keep every type
         * argument paired with the index it is meant for.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final ViewModelSubcomponent viewModelProviders;
            /**
             * This is the only field that tells two SwitchingProviders on the same subcomponent
             * apart. Changing which index a given view model uses means changing every place that
             * constructs a provider with that number.
             */
            public final int index;

            /**
             * Both stored fields are final, so each provider is bound to one subcomponent and one
             * index for its whole life. To get a different view model, build another provider
             * rather than reusing this one.
             */
            public SwitchingProvider(AppComponent subcomponentComponent,
                                     ActivityRetainedComponent activityRetainedComponent,
                                     ViewModelSubcomponent viewModelProviders, int index) {
                this.viewModelProviders = viewModelProviders;
                this.index = index;
            }
        }
    }
}
