package com.valrevo.frame;

import android.app.Activity;
import androidx.room.RoomDatabase;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valrevo.appset.AppSetActivity;
import com.valrevo.appset.about.AppVersionActivity;
import com.valrevo.appset.feedback.FeedbackActivity;
import com.valrevo.appset.uimode.UIModeActivity;
import com.valrevo.appset.unitset.UnitSetActivity;
import com.valrevo.camerax.CameraXActivity;
import com.valrevo.datasharing.DataSharingActivity;
import com.valrevo.device.DeviceStateModel;
import com.valrevo.device.about.AboutActivity;
import com.valrevo.device.activtycenter.ActivityCenterActivity;
import com.valrevo.device.activtycenter.ActivityCenterStyleActivity;
import com.valrevo.device.bt.BtModel;
import com.valrevo.device.dailyreminder.DailyReminderActivity;
import com.valrevo.device.dial.WatchDialActivity;
import com.valrevo.device.dial.custom.my.WallpaperDialAcitvity;
import com.valrevo.device.dial.custom.my.style.DralaNixActivity;
import com.valrevo.device.dial.custom.tg.slide.TGSlideDialActivity;
import com.valrevo.device.dial.custom.tg.v1.TGDialCustomActivity;
import com.valrevo.device.dial.custom.tg.v2.TGDialCustomV2Activity;
import com.valrevo.device.dial.custom.zh.DialCustomActivity;
import com.valrevo.device.dial.detail.DialDetailActivity;
import com.valrevo.device.eventreminder.AddEventReminderActivity;
import com.valrevo.device.eventreminder.EventReminderActivity;
import com.valrevo.device.zennetro.ZenneTroActivity;
import com.valrevo.device.heartrate.HeartRateActivity;
import com.valrevo.device.notdisturb.NotDisturbActivity;
import com.valrevo.device.notification.NotificationActivity;
import com.valrevo.device.notification.app.AppNotificationActivity;
import com.valrevo.device.notification.sms.SmsNotificationActivity;
import com.valrevo.device.ota.OtaActivity;
import com.valrevo.device.sos.SosActivity;
import com.valrevo.device.spo2.Spo2ConfigActivity;
import com.valrevo.device.wash.WashActivity;
import com.valrevo.device.weather.WeatherActivity;
import com.valrevo.device.weather.city.SelectCityActivity;
import com.valrevo.device.weather.city.SelectPlaceActivity;
import com.valrevo.device.worldclock.TimezoneActivity;
import com.valrevo.device.worldclock.WorldClockActivity;
import com.valrevo.devicelist.DeviceListActivity;
import com.valrevo.devicelist.ManageModel;
import com.valrevo.frame.calendar.CalendarActivity;
import com.valrevo.frame.image.ImageActivity;
import com.valrevo.frame.toobar.ToolbarActivity;
import com.valrevo.guide.GuideActivity;
import com.valrevo.guide.LauchActivity;
import com.valrevo.health.calorie.CalorieDetailsActivity;
import com.valrevo.health.sleep.SleepDataExplainActivity;
import com.valrevo.health.sleep.SleepDetailsActivity;
import com.valrevo.health.step.StepDetailsActivity;
import com.valrevo.health.stress.StressDetailsActivity;
import com.valrevo.health.stress.explain.StressExplainActivity;
import com.valrevo.health.womanhealth.WomenHealthSetActivity;
import com.valrevo.health.workout.detail.SportRecordDetailActivity;
import com.valrevo.health.workout.list.SportRecordListActivity;
import com.valrevo.langset.LanguageSetActivity;
import com.valrevo.login.BindAccountActivity;
import com.valrevo.login.FindPasswordActivity;
import com.valrevo.login.InputVerifyCodeActivity;
import com.valrevo.login.LoginRegistModel;
import com.valrevo.login.ModifyPwdSuccessActivity;
import com.valrevo.main.MainActivity;
import com.valrevo.onboarding.ScanQrcodeActivity;
import com.valrevo.onboarding.permission.PermissionGuideActivity;
import com.valrevo.onboarding.permission.keepaliveguide.KeepAliveGuideActivity;
import com.valrevo.onboarding.permission.keepaliveguide.KeepAliveGuideWebActivity;
import com.valrevo.product.series.SeriesActivity;
import com.valrevo.regioncode.RegionCodeActivity;
import com.valrevo.regioncode.v2.RegionCodeActivityV2;
import com.valrevo.sport.execute.SportExecuteActivity;
import com.valrevo.sport.map.SportMapActivity;
import com.valrevo.sport.target.SetTargetActivity;
import com.valrevo.state.editcard.EditCardActivity;
import com.valrevo.user.UserModel;
import com.valrevo.user.account.AccountSettingsActivity;
import com.valrevo.user.account.password.UpdatePasswordActivity;
import com.valrevo.user.contact.AccountSetContactActivity;
import com.valrevo.user.contact.BindContactNumberActivity;
import com.valrevo.user.fillprofile.FillProfileActivity;
import com.valrevo.user.message.MessageActivity;
import com.valrevo.user.privacyset.PrivacySettingActivity;
import com.valrevo.user.privacyset.cloudstorage.CloudStorageActivity;
import com.valrevo.user.privacyset.userexper.UserExpImpPlanActivity;
import com.valrevo.user.profile.ProfileActivity;
import com.valrevo.user.target.TargetV2Activity;
import com.valrevo.web.InternalWebActivity;
import com.valrevo.web.WebActivity;
import java.util.Set;

import javax.inject.Provider;

import app.network2.ConfigModule;

import customize.Customizers;

import data.DataRepository;

import injection.AccessMarker;
import injection.AppComponentBase;

import modules.AppModule;
import modules.ClientModule;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import options.Configuration;

import retrofit2.Retrofit;

import sets.SizedSetBuilder;

import sportrecord.SportRecordDetailActivityInjector;

/**
 * Application-wide component. It holds the providers and modules that activity components draw on,
 * and all injected objects are reached through it.
 */
public final class AppComponent extends AppComponentBase {
    /**
     * None of these provider fields has an initializer, so each one is null until it is assigned.
     * Calling get() on one before then throws a NullPointerException. They are public and
     * non-final, so any code holding the component can replace them.
     */
    public Provider<Configuration> configurationProvider;
    public Provider<HttpUrl> httpUrlProvider;
    public Provider<ClientModule.Settings> clientSettingsProvider;
    public Provider<Configuration.Builder> configurationBuilderProvider;
    public Provider<Customizers.HttpCustomizer> httpCustomizerProvider;
    public Provider<OkHttpClient> okHttpClientProvider;
    public Provider<Customizers.GsonCustomizer> gsonCustomizerProvider;
    public Provider<GsonBuilder> gsonBuilderProvider;
    public Provider<Gson> gsonProvider;
    public Provider<Retrofit.Builder> retrofitBuilderProvider;
    public Provider<Retrofit> retrofitProvider;
    public Provider<Customizers.RetrofitCustomizer> retrofitCustomizerProvider;
    public Provider<Customizers.DatabaseCustomizer<RoomDatabase>> databaseCustomizerProvider;
    public Provider<BtModel> btModelProvider;
    public Provider<DeviceStateModel> deviceStateModelProvider;
    public Provider<DataRepository> dataRepositoryProvider;
    public Provider<UserModel> userModelProvider;
    public Provider<ManageModel> manageModelProvider;
    public Provider<LoginRegistModel> loginRegistModelProvider;
    /**
     * Self-reference under the same name the nested components use for their parent. Code written
     * against an appComponent field then works the same way inside and outside this class.
     */
    public final AppComponent appComponent = this;
    /**
     * The three modules are final. Every constructor therefore has to assign them, and they cannot
     * be swapped once the component exists.
     */
    public final ConfigModule configModule;
    public final AppModule appModule;
    public final ClientModule clientModule;

    /**
     * Per-activity component. It keeps the application component and the retained component it was
     * built from, so its injectors can reach app-wide providers. Of the inject methods here, only
     * the one for SportRecordDetailActivity sets anything; every other one returns without
     * touching the activity.
     */
    public static final class ActivityComponentImpl extends com.valrevo.frame.ActivityComponent {
        /**
         * Self-reference, matching the appComponent pattern on the outer class.
         */
        public final ActivityComponentImpl activityComponentImpl = this;
        /**
         * Set once in the constructor. This is the only route from an activity component to the
         * application-wide providers.
         */
        public final AppComponent appComponent;
        /**
         * Set once in the constructor, so every activity component made with the same retained
         * component shares it.
         */
        public final RetainedComponentImpl retainedComponentImpl;

        // Keys of every view model that can be created in an activity of this component.
        public Set<String> getViewModelKeys() {
            // The 98 passed to create equals the number of add calls that follow. Keep the two in
            // step whenever a key is added or removed. Some packages contribute two keys, a
            // KeyModule and a SecondKeyModule, so the package names do not map one to one onto the
            // count.
            return SizedSetBuilder.create(98)
                    .add(keys01.KeyModule.key())
                    .add(keys02.KeyModule.key())
                    .add(keys03.KeyModule.key())
                    .add(keys04.KeyModule.key())
                    .add(keys05.KeyModule.key())
                    .add(keys06.KeyModule.key())
                    .add(keys07.KeyModule.key())
                    .add(keys08.KeyModule.key())
                    .add(keys09.KeyModule.key())
                    .add(keys10.KeyModule.key())
                    .add(keys11.KeyModule.key())
                    .add(keys12.KeyModule.key())
                    .add(keys13.KeyModule.key())
                    .add(keys14.KeyModule.key())
                    .add(keys15.KeyModule.key())
                    .add(keys16.KeyModule.key())
                    .add(keys17.KeyModule.key())
                    .add(keys18.KeyModule.key())
                    .add(keys19.KeyModule.key())
                    .add(keys09.SecondKeyModule.key())
                    .add(injection.KeyModule.key())
                    .add(keys22.KeyModule.key())
                    .add(keys23.KeyModule.key())
                    .add(keys24.KeyModule.key())
                    .add(keys25.KeyModule.key())
                    .add(keys26.KeyModule.key())
                    .add(keys27.KeyModule.key())
                    .add(keys28.KeyModule.key())
                    .add(keys29.KeyModule.key())
                    .add(keys30.KeyModule.key())
                    .add(keys31.KeyModule.key())
                    .add(keys04.SecondKeyModule.key())
                    .add(keys33.KeyModule.key())
                    .add(keys34.KeyModule.key())
                    .add(keys35.KeyModule.key())
                    .add(keys36.KeyModule.key())
                    .add(keys37.KeyModule.key())
                    .add(keys38.KeyModule.key())
                    .add(keys39.KeyModule.key())
                    .add(keys40.KeyModule.key())
                    .add(keys41.KeyModule.key())
                    .add(keys42.KeyModule.key())
                    .add(keys37.SecondKeyModule.key())
                    .add(keys44.KeyModule.key())
                    .add(keys45.KeyModule.key())
                    .add(keys46.KeyModule.key())
                    .add(keys47.KeyModule.key())
                    .add(keys48.KeyModule.key())
                    .add(keys49.KeyModule.key())
                    .add(keys50.KeyModule.key())
                    .add(keys51.KeyModule.key())
                    .add(keys52.KeyModule.key())
                    .add(keys53.KeyModule.key())
                    .add(keys54.KeyModule.key())
                    .add(keys45.SecondKeyModule.key())
                    .add(keys56.KeyModule.key())
                    .add(keys57.KeyModule.key())
                    .add(keys58.KeyModule.key())
                    .add(keys59.KeyModule.key())
                    .add(keys60.KeyModule.key())
                    .add(keys61.KeyModule.key())
                    .add(keys62.KeyModule.key())
                    .add(keys63.KeyModule.key())
                    .add(keys64.KeyModule.key())
                    .add(keys65.KeyModule.key())
                    .add(keys65.SecondKeyModule.key())
                    .add(keys67.KeyModule.key())
                    .add(keys68.KeyModule.key())
                    .add(keys69.KeyModule.key())
                    .add(keys70.KeyModule.key())
                    .add(keys71.KeyModule.key())
                    .add(keys72.KeyModule.key())
                    .add(keys73.KeyModule.key())
                    .add(keys74.KeyModule.key())
                    .add(keys75.KeyModule.key())
                    .add(sportrecord.KeyModule.key())
                    .add(keys77.KeyModule.key())
                    .add(keys78.KeyModule.key())
                    .add(keys79.KeyModule.key())
                    .add(keys80.KeyModule.key())
                    .add(keys81.KeyModule.key())
                    .add(keys82.KeyModule.key())
                    .add(keys83.KeyModule.key())
                    .add(keys84.KeyModule.key())
                    .add(keys85.KeyModule.key())
                    .add(keys86.KeyModule.key())
                    .add(keys87.KeyModule.key())
                    .add(keys88.KeyModule.key())
                    .add(keys89.KeyModule.key())
                    .add(keys90.KeyModule.key())
                    .add(keys91.KeyModule.key())
                    .add(keys92.KeyModule.key())
                    .add(keys93.KeyModule.key())
                    .add(keys94.KeyModule.key())
                    .add(keys95.KeyModule.key())
                    .add(keys96.KeyModule.key())
                    .add(keys97.KeyModule.key())
                    .add(keys85.SecondKeyModule.key())
                    .build();
        }

        /**
         * Puts the DeviceStateModel from the application component into the activity and returns
         * the same activity instance so the call can be chained. A new get() is made on every
         * call, so the activity receives whatever instance the provider hands out at that moment.
         */
        public final SportRecordDetailActivity injectSportRecordDetailActivityMembers(SportRecordDetailActivity activity) {
            // deviceStateModelProvider is a plain non-final field. It must be assigned before any
            // SportRecordDetailActivity is injected, or this get() throws a NullPointerException.
            SportRecordDetailActivityInjector.injectDeviceStateModel(activity, appComponent.deviceStateModelProvider.get());
            return activity;
        }

        @Override
        public void injectSportRecordDetailActivity(SportRecordDetailActivity activity) {
            // The override only delegates, so the member-injection logic lives in one place and
            // can also be called directly by code that wants the activity back.
            injectSportRecordDetailActivityMembers(activity);
        }

        /**
         * Both parent references are stored here and cannot change afterwards, because the fields
         * are final.
         */
        private ActivityComponentImpl(AppComponent appComponent, RetainedComponentImpl retainedComponentImpl, Activity activity) {
            this.appComponent = appComponent;
            this.retainedComponentImpl = retainedComponentImpl;
        }

        /**
         * The public constructor differs from the private one only by the AccessMarker parameter.
         * Outside code therefore has to supply a marker to create a component, and then everything
         * is forwarded unchanged.
         */
        public ActivityComponentImpl(AppComponent appComponent, RetainedComponentImpl retainedComponentImpl, Activity activity, AccessMarker marker) {
            this(appComponent, retainedComponentImpl, activity);
        }

        /**
         * An empty body means this activity gets no members from this component. The call is a
         * no-op and is safe to make any number of times. The same holds for every empty inject
         * method below.
         */
        @Override
        public void injectAccountSetContactActivity(AccountSetContactActivity activity) {}

        @Override
        public void injectGuideActivity(GuideActivity activity) {}

        @Override
        public void injectCameraXActivity(CameraXActivity activity) {}

        @Override
        public void injectOtaActivity(OtaActivity activity) {}

        @Override
        public void injectAboutActivity(AboutActivity activity) {}

        @Override
        public void injectDialDetailActivity(DialDetailActivity activity) {}

        @Override
        public void injectAccountSettingsActivity(AccountSettingsActivity activity) {}

        @Override
        public void injectSeriesActivity(SeriesActivity activity) {}

        @Override
        public void injectWashActivity(WashActivity activity) {}

        @Override
        public void injectSosActivity(SosActivity activity) {}

        @Override
        public void injectAppSetActivity(AppSetActivity activity) {}

        @Override
        public void injectSleepDataExplainActivity(SleepDataExplainActivity activity) {}

        @Override
        public void injectWebActivity(WebActivity activity) {}

        @Override
        public void injectUIModeActivity(UIModeActivity activity) {}

        @Override
        public void injectUnitSetActivity(UnitSetActivity activity) {}

        @Override
        public void injectUpdatePasswordActivity(UpdatePasswordActivity activity) {}

        @Override
        public void injectSportRecordListActivity(SportRecordListActivity activity) {}

        @Override
        public void injectInputVerifyCodeActivity(InputVerifyCodeActivity activity) {}

        @Override
        public void injectInternalWebActivity(InternalWebActivity activity) {}

        /**
         * Two classes are named GuideActivity. The one in com.valrevo.guide is imported, so this
         * one is written with its full package name to keep the two apart.
         */
        @Override
        public void injectSearchGuideActivity(com.valrevo.onboarding.search.GuideActivity activity) {}

        @Override
        public void injectDataSharingActivity(DataSharingActivity activity) {}

        @Override
        public void injectDeviceListActivity(DeviceListActivity activity) {}

        @Override
        public void injectWorldClockActivity(WorldClockActivity activity) {}

        @Override
        public void injectSelectPlaceActivity(SelectPlaceActivity activity) {}

        @Override
        public void injectUserExpImpPlanActivity(UserExpImpPlanActivity activity) {}

        @Override
        public void injectHeartRateActivity(HeartRateActivity activity) {}

        @Override
        public void injectRegionCodeActivity(RegionCodeActivity activity) {}

        @Override
        public void injectEditCardActivity(EditCardActivity activity) {}

        @Override
        public void injectTGDialCustomV2Activity(TGDialCustomV2Activity activity) {}

        @Override
        public void injectRegionCodeActivityV2(RegionCodeActivityV2 activity) {}

        @Override
        public void injectActivityCenterStyleActivity(ActivityCenterStyleActivity activity) {}

        @Override
        public void injectProfileActivity(ProfileActivity activity) {}

        @Override
        public void injectModifyPwdSuccessActivity(ModifyPwdSuccessActivity activity) {}

        @Override
        public void injectStepDetailsActivity(StepDetailsActivity activity) {}

        @Override
        public void injectSportMapActivity(SportMapActivity activity) {}

        @Override
        public void injectBindContactNumberActivity(BindContactNumberActivity activity) {}

        @Override
        public void injectPermissionGuideActivity(PermissionGuideActivity activity) {}

        @Override
        public void injectTGDialCustomActivity(TGDialCustomActivity activity) {}

        @Override
        public void injectSleepDetailsActivity(SleepDetailsActivity activity) {}

        @Override
        public void injectZenneTroActivity(ZenneTroActivity activity) {}

        @Override
        public void injectTimezoneActivity(TimezoneActivity activity) {}

        @Override
        public void injectTGSlideDialActivity(TGSlideDialActivity activity) {}

        @Override
        public void injectSportExecuteActivity(SportExecuteActivity activity) {}

        @Override
        public void injectWallpaperDialAcitvity(WallpaperDialAcitvity acitvity) {}

        @Override
        public void injectKeepAliveGuideActivity(KeepAliveGuideActivity activity) {}

        @Override
        public void injectKeepAliveGuideWebActivity(KeepAliveGuideWebActivity activity) {}

        @Override
        public void injectDailyReminderActivity(DailyReminderActivity activity) {}

        @Override
        public void injectMessageActivity(MessageActivity activity) {}

        @Override
        public void injectAddEventReminderActivity(AddEventReminderActivity activity) {}

        @Override
        public void injectAppNotificationActivity(AppNotificationActivity activity) {}

        @Override
        public void injectFeedbackActivity(FeedbackActivity activity) {}

        @Override
        public void injectAppVersionActivity(AppVersionActivity activity) {}

        @Override
        public void injectWomenHealthSetActivity(WomenHealthSetActivity activity) {}

        @Override
        public void injectTargetV2Activity(TargetV2Activity activity) {}

        @Override
        public void injectNotDisturbActivity(NotDisturbActivity activity) {}

        @Override
        public void injectFillProfileActivity(FillProfileActivity activity) {}

        @Override
        public void injectActivityCenterActivity(ActivityCenterActivity activity) {}

        @Override
        public void injectWeatherActivity(WeatherActivity activity) {}

        @Override
        public void injectCloudStorageActivity(CloudStorageActivity activity) {}

        @Override
        public void injectStressExplainActivity(StressExplainActivity activity) {}

        @Override
        public void injectSpo2ConfigActivity(Spo2ConfigActivity activity) {}

        @Override
        public void injectPrivacySettingActivity(PrivacySettingActivity activity) {}

        @Override
        public void injectWatchDialActivity(WatchDialActivity activity) {}

        @Override
        public void injectDemoActivity(DemoActivity activity) {}

        @Override
        public void injectLauchActivity(LauchActivity activity) {}

        @Override
        public void injectScanQrcodeActivity(ScanQrcodeActivity activity) {}

        @Override
        public void injectLanguageSetActivity(LanguageSetActivity activity) {}

        @Override
        public void injectCalorieDetailsActivity(CalorieDetailsActivity activity) {}

        @Override
        public void injectSetTargetActivity(SetTargetActivity activity) {}

        @Override
        public void injectDralaNixActivity(DralaNixActivity activity) {}

        @Override
        public void injectSelectCityActivity(SelectCityActivity activity) {}

        @Override
        public void injectDialCustomActivity(DialCustomActivity activity) {}

        @Override
        public void injectBindAccountActivity(BindAccountActivity activity) {}

        @Override
        public void injectSmsNotificationActivity(SmsNotificationActivity activity) {}

        @Override
        public void injectMainActivity(MainActivity activity) {}

        @Override
        public void injectToolbarActivity(ToolbarActivity activity) {}

        @Override
        public void injectEventReminderActivity(EventReminderActivity activity) {}

        @Override
        public void injectImageActivity(ImageActivity activity) {}

        @Override
        public void injectFindPasswordActivity(FindPasswordActivity activity) {}

        @Override
        public void injectCalendarActivity(CalendarActivity activity) {}

        @Override
        public void injectStressDetailsActivity(StressDetailsActivity activity) {}

        @Override
        public void injectNotificationActivity(NotificationActivity activity) {}
    }
}
