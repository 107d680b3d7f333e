package com.valrevo.frame;

import androidx.lifecycle.SavedStateHandle;
import androidx.room.RoomDatabase;
import com.valrevo.appset.feedback.FeedbackViewModel;
import com.valrevo.appset.unitset.UnitSetViewModel;
import com.valrevo.datasharing.DataSharingViewModel;
import com.valrevo.datasharing.googlefit.ConnectGoogleFitViewModel;
import com.valrevo.device.DeviceStateModel;
import com.valrevo.device.DeviceViewModel;
import com.valrevo.device.bt.BtModel;
import com.valrevo.device.dailyreminder.DailyReminderViewModel;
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
import com.valrevo.devicelist.ManageModel;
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
import com.valrevo.mvvm.base.DataViewModel;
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
import com.valrevo.user.UserModel;
import com.valrevo.user.UserViewModel;
import com.valrevo.user.account.password.UpdatePasswordViewModel;
import com.valrevo.user.contact.ContactNumberViewModel;
import com.valrevo.user.editnickname.EditNicknameViewModel;
import com.valrevo.user.fillprofile.FillProfileViewModel;
import com.valrevo.user.message.MessageViewModel;
import com.valrevo.user.privacyset.PrivacySettingViewModel;
import com.valrevo.user.profile.ProfileViewModel;
import com.valrevo.user.target.TargetViewModel;
import com.valrevo.web.WebViewModel;

import javax.inject.Provider;

import database.DatabaseFactory;
import app.network2.NetworkModule;
import data.DataRepository;

import modules.AppModule;

/**
 * Application-wide dependency graph holding the shared model providers.
 */
public final class AppComponent extends di.SingletonComponentBase {
    /**
     * The provider fields are not final, so they can be assigned after the component is
     * constructed. Until then each one is null, and calling get() on it throws
     * NullPointerException.
     */
    public Provider<DatabaseFactory.Builder<RoomDatabase>> roomDatabaseBuilderProvider;
    public Provider<BtModel> btModelProvider;
    public Provider<DeviceStateModel> deviceStateModelProvider;
    public Provider<DataRepository> dataRepositoryProvider;
    public Provider<UserModel> userModelProvider;
    public Provider<ManageModel> manageModelProvider;
    public Provider<LoginRegistModel> loginRegistModelProvider;
    /**
     * The module references are final, unlike the providers above, so a component keeps the same
     * AppModule and NetworkModule for its whole life.
     */
    public final AppModule appModule;
    public final NetworkModule networkModule;

    /**
     * Holds the providers of every view model, scoped to one saved state.
     */
    public static final class ViewModelComponentImpl extends com.valrevo.frame.ViewModelComponentBase {
        /**
         * This class is static, so it has no implicit link to an enclosing AppComponent. The
         * application graph is reached only through the appComponent field below. The view-model
         * providers are not final either, and each stays null until it is assigned; calling get()
         * on a null one throws NullPointerException.
         */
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
        public Provider<StressConfigViewModel> stressConfigViewModelProvider;
        public Provider<StressViewModel> stressViewModelProvider;
        public Provider<TGDialCustomV2ViewModel> tgDialCustomV2ViewModelProvider;
        public Provider<TargetViewModel> targetViewModelProvider;
        public Provider<TGSlideDialViewModel> tgSlideDialViewModelProvider;
        public Provider<TimezoneViewModel> timezoneViewModelProvider;
        public Provider<ToolbarViewModel> toolbarViewModelProvider;
        public Provider<TopContactsViewModel> topContactsViewModelProvider;
        public Provider<UpdatePasswordViewModel> updatePasswordViewModelProvider;
        public Provider<UserViewModel> userViewModelProvider;
        public Provider<WorldClockViewModel> worldClockViewModelProvider;
        public Provider<WeatherViewModel> weatherViewModelProvider;
        public Provider<WallpaperDialViewModel> wallpaperDialViewModelProvider;
        public Provider<WebViewModel> webViewModelProvider;
        public Provider<UnitSetViewModel> unitSetViewModelProvider;
        public Provider<WatchDialViewModel> watchDialViewModelProvider;
        public Provider<WashViewModel> washViewModelProvider;
        public Provider<WomenHealthViewModel_v2> womenHealthViewModelV2Provider;
        public Provider<StepDetailsViewModel> stepDetailsViewModelProvider;
        public Provider<LoginRegistViewModel> loginRegistViewModelProvider;
        public Provider<RemotePictureViewModel> remotePictureViewModelProvider;
        public Provider<SearchDeviceViewModel> searchDeviceViewModelProvider;
        public Provider<SedentaryViewModel> sedentaryViewModelProvider;
        public Provider<SelectCityViewModel> selectCityViewModelProvider;
        public Provider<SleepDetailsViewModel> sleepDetailsViewModelProvider;
        public Provider<SetTargetViewModel> setTargetViewModelProvider;
        public Provider<SelectPlaceViewModel> selectPlaceViewModelProvider;
        public Provider<StateViewModel> stateViewModelProvider;
        public Provider<SportRecordListViewModel> sportRecordListViewModelProvider;
        public Provider<SpoDetailsViewModel> spoDetailsViewModelProvider;
        public Provider<SportExecuteViewModel> sportExecuteViewModelProvider;
        public Provider<RegionCodeViewModelV2> regionCodeViewModelV2Provider;
        public Provider<SmsNotificationViewModel> smsNotificationViewModelProvider;
        public Provider<SosViewModel> sosViewModelProvider;
        public Provider<Spo2ConfigViewModel> spo2ConfigViewModelProvider;
        public Provider<SeriesViewModel> seriesViewModelProvider;
        public Provider<SportRecordViewModel> sportRecordViewModelProvider;
        public Provider<RegionCodeViewModel> regionCodeViewModelProvider;
        /**
         * Field initializers run before the constructor body, so this self-reference is already
         * set by the time initialize(handle) is called.
         */
        public final ViewModelComponentImpl viewModelComponentImpl = this;
        /**
         * Both parent references are final and set only in the constructor, so an instance stays
         * tied to the AppComponent and activity-retained component it was created with.
         */
        public final AppComponent appComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        /**
         * Each instance holds one provider set built for the SavedStateHandle passed in here.
         * Several instances can share the same appComponent and activityRetainedComponentImpl.
         */
        public ViewModelComponentImpl(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponentImpl, SavedStateHandle handle) {
            this.appComponent = appComponent;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            // The two parent fields are assigned before initialize(handle), so anything it reads
            // through them is already set. If the call came first, both would still be null,
            // because a final field holds null until its assignment runs.
            initialize(handle);
        }
    }
}
