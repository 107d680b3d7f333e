/*
 * Wires the app's object graph with Dagger and Hilt. A root component builds the network stack,
 * the data repository and a handful of model singletons, and nested components build what
 * services, retained activity scopes, view models, activities, fragments and views need. Root
 * singletons sit behind DoubleCheck providers that dispatch by integer index to factory methods,
 * so each one is built on its first get() and reused after that. Child components keep references
 * to their parents and fetch shared singletons through the root's static accessors, while
 * per-screen models are created anew on every call. Builders check their required inputs before
 * build() creates a component.
 */
package com.valrevo.frame;

import android.app.Activity;
import android.app.Service;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.room.RoomDatabase;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valrevo.appset.AppSetActivity;
import com.valrevo.appset.AppSetModel;
import com.valrevo.appset.AppSetViewModel;
import com.valrevo.appset.about.AppVersionActivity;
import com.valrevo.appset.about.AppVersionModel;
import com.valrevo.appset.about.AppVersionViewModel;
import com.valrevo.appset.feedback.FeedbackActivity;
import com.valrevo.appset.feedback.FeedbackModel;
import com.valrevo.appset.feedback.FeedbackViewModel;
import com.valrevo.appset.uimode.UIModeActivity;
import com.valrevo.appset.unitset.UnitSetActivity;
import com.valrevo.appset.unitset.UnitSetViewModel;
import com.valrevo.camerax.CameraXActivity;
import com.valrevo.camerax.CameraXViewModel;
import com.valrevo.datasharing.DataSharingActivity;
import com.valrevo.datasharing.DataSharingModel;
import com.valrevo.datasharing.DataSharingViewModel;
import com.valrevo.datasharing.googlefit.ConnectGoogleFitActivity;
import com.valrevo.datasharing.googlefit.ConnectGoogleFitModel;
import com.valrevo.datasharing.googlefit.ConnectGoogleFitViewModel;
import com.valrevo.datasharing.googlefit.GoogleFitModel;
import com.valrevo.device.ConfigModel;
import com.valrevo.device.DeviceFragment;
import com.valrevo.device.DeviceModel;
import com.valrevo.device.DeviceStateModel;
import com.valrevo.device.DeviceViewModel;
import com.valrevo.device.about.AboutActivity;
import com.valrevo.device.about.AboutModel;
import com.valrevo.device.about.AboutViewModel;
import com.valrevo.device.activtycenter.ActivityCenterActivity;
import com.valrevo.device.activtycenter.ActivityCenterModel;
import com.valrevo.device.activtycenter.ActivityCenterStyleActivity;
import com.valrevo.device.activtycenter.ActivityCenterViewModel;
import com.valrevo.device.alarm.AlarmListActivity;
import com.valrevo.device.alarm.AlarmListModel;
import com.valrevo.device.alarm.AlarmListViewModel;
import com.valrevo.device.alarm.EditAlarmActivity;
import com.valrevo.device.bt.BtModel;
import com.valrevo.device.call.RemindCallModel;
import com.valrevo.device.dailyreminder.DailyReminderActivity;
import com.valrevo.device.dailyreminder.DailyReminderModel;
import com.valrevo.device.dailyreminder.DailyReminderViewModel;
import com.valrevo.device.dial.WatchDialActivity;
import com.valrevo.device.dial.WatchDialViewModel;
import com.valrevo.device.dial.classification.DialClassificationDetailActivity;
import com.valrevo.device.dial.classification.DialClassificationFragment;
import com.valrevo.device.dial.classification.DialClassificationViewModel;
import com.valrevo.device.dial.custom.my.WallpaperDialAcitvity;
import com.valrevo.device.dial.custom.my.WallpaperDialModel;
import com.valrevo.device.dial.custom.my.WallpaperDialViewModel;
import com.valrevo.device.dial.custom.my.style.DralaNixActivity;
import com.valrevo.device.dial.custom.my.style.DralaNixViewModel;
import com.valrevo.device.dial.custom.tg.slide.TGSlideDialActivity;
import com.valrevo.device.dial.custom.tg.slide.TGSlideDialModel;
import com.valrevo.device.dial.custom.tg.slide.TGSlideDialViewModel;
import com.valrevo.device.dial.custom.tg.v1.TGDialCustomActivity;
import com.valrevo.device.dial.custom.tg.v1.TGDialCustomModel;
import com.valrevo.device.dial.custom.tg.v1.TGDialCustomViewModel;
import com.valrevo.device.dial.custom.tg.v2.TGDialCustomV2Activity;
import com.valrevo.device.dial.custom.tg.v2.TGDialCustomV2Model;
import com.valrevo.device.dial.custom.tg.v2.TGDialCustomV2ViewModel;
import com.valrevo.device.dial.custom.zh.DialCustomActivity;
import com.valrevo.device.dial.custom.zh.DialCustomModel;
import com.valrevo.device.dial.custom.zh.DialCustomViewModel;
import com.valrevo.device.dial.custom.zh.style.DialCustomStyleActivity;
import com.valrevo.device.dial.custom.zh.style.DialCustomStyleModel;
import com.valrevo.device.dial.custom.zh.style.DialCustomStyleViewModel;
import com.valrevo.device.dial.detail.DialDetailActivity;
import com.valrevo.device.dial.detail.DialDetailModel;
import com.valrevo.device.dial.detail.DialDetailViewModel;
import com.valrevo.device.dial.device.BelvaLia;
import com.valrevo.device.dial.device.DeviceDialModel;
import com.valrevo.device.dial.list.AlsaNexFragment;
import com.valrevo.device.dial.list.AlsaNexModel;
import com.valrevo.device.dial.list.AlsaNexViewModel;
import com.valrevo.device.dial.local.VelriRenFragment;
import com.valrevo.device.dial.local.VelriRenModel;
import com.valrevo.device.dial.local.VelriRenViewModel;
import com.valrevo.device.displaytime.DisplayTimeModel;
import com.valrevo.device.drinking.DrinkingActivity;
import com.valrevo.device.drinking.DrinkingModel;
import com.valrevo.device.drinking.DrinkingViewModel;
import com.valrevo.device.eventreminder.AddEventReminderActivity;
import com.valrevo.device.eventreminder.AddEventReminderModel;
import com.valrevo.device.eventreminder.AddEventReminderViewModel;
import com.valrevo.device.eventreminder.EventReminderActivity;
import com.valrevo.device.eventreminder.EventReminderModel;
import com.valrevo.device.eventreminder.EventReminderViewModel;
import com.valrevo.device.findwatch.FindWatchActivity;
import com.valrevo.device.findwatch.FindWatchModel;
import com.valrevo.device.findwatch.FindWatchViewModel;
import com.valrevo.device.gps.GpsModel;
import com.valrevo.device.heartrate.HeartRateActivity;
import com.valrevo.device.heartrate.HeartRateModel;
import com.valrevo.device.heartrate.HeartRateViewModel;
import com.valrevo.device.moresettings.MoreSettingsActivity;
import com.valrevo.device.moresettings.MoreSettingsModel;
import com.valrevo.device.moresettings.MoreSettingsViewModel;
import com.valrevo.device.motionmode.MotionModeActivity;
import com.valrevo.device.motionmode.MotionModeModel;
import com.valrevo.device.motionmode.MotionModeViewModel;
import com.valrevo.device.notdisturb.NotDisturbActivity;
import com.valrevo.device.notdisturb.NotDisturbModel;
import com.valrevo.device.notdisturb.NotDisturbViewModel;
import com.valrevo.device.notification.NotificationActivity;
import com.valrevo.device.notification.NotificationModel;
import com.valrevo.device.notification.NotificationViewModel;
import com.valrevo.device.notification.app.AppNotificationActivity;
import com.valrevo.device.notification.app.AppNotificationModel;
import com.valrevo.device.notification.app.AppNotificationViewModel;
import com.valrevo.device.notification.sms.SmsNotificationActivity;
import com.valrevo.device.notification.sms.SmsNotificationModel;
import com.valrevo.device.notification.sms.SmsNotificationViewModel;
import com.valrevo.device.ota.OtaActivity;
import com.valrevo.device.ota.OtaModel;
import com.valrevo.device.ota.OtaViewModel;
import com.valrevo.device.quickreply.QuickReplyActivity;
import com.valrevo.device.quickreply.QuickReplyModel;
import com.valrevo.device.quickreply.QuickReplyViewModel;
import com.valrevo.device.raisewrist.RaiseWristActivity;
import com.valrevo.device.raisewrist.RaiseWristModel;
import com.valrevo.device.raisewrist.RaiseWristViewModel;
import com.valrevo.device.remotepicture.RemotePictureActivity;
import com.valrevo.device.remotepicture.RemotePictureModel;
import com.valrevo.device.remotepicture.RemotePictureViewModel;
import com.valrevo.device.sedentary.SedentaryActivity;
import com.valrevo.device.sedentary.SedentaryModel;
import com.valrevo.device.sedentary.SedentaryViewModel;
import com.valrevo.device.sos.SosActivity;
import com.valrevo.device.sos.SosModel;
import com.valrevo.device.sos.SosViewModel;
import com.valrevo.device.spo2.Spo2ConfigActivity;
import com.valrevo.device.spo2.Spo2ConfigModel;
import com.valrevo.device.spo2.Spo2ConfigViewModel;
import com.valrevo.device.stress.StressConfigActivity;
import com.valrevo.device.stress.StressConfigModel;
import com.valrevo.device.stress.StressConfigViewModel;
import com.valrevo.device.topcontacts.TopContactsActivity;
import com.valrevo.device.topcontacts.TopContactsModel;
import com.valrevo.device.topcontacts.TopContactsViewModel;
import com.valrevo.device.wash.WashActivity;
import com.valrevo.device.wash.WashModel;
import com.valrevo.device.wash.WashViewModel;
import com.valrevo.device.weather.WeatherActivity;
import com.valrevo.device.weather.WeatherModel;
import com.valrevo.device.weather.WeatherService;
import com.valrevo.device.weather.WeatherViewModel;
import com.valrevo.device.weather.city.SelectCityActivity;
import com.valrevo.device.weather.city.SelectCityModel;
import com.valrevo.device.weather.city.SelectCityViewModel;
import com.valrevo.device.weather.city.SelectPlaceActivity;
import com.valrevo.device.weather.city.SelectPlaceViewModel;
import com.valrevo.device.worldclock.TimezoneActivity;
import com.valrevo.device.worldclock.TimezoneModel;
import com.valrevo.device.worldclock.TimezoneViewModel;
import com.valrevo.device.worldclock.WorldClockActivity;
import com.valrevo.device.worldclock.WorldClockModel;
import com.valrevo.device.worldclock.WorldClockViewModel;
import com.valrevo.device.zennetro.ZenneTroActivity;
import com.valrevo.device.zennetro.ZenneTroModel;
import com.valrevo.device.zennetro.ZenneTroViewModel;
import com.valrevo.devicelist.DeviceListActivity;
import com.valrevo.devicelist.DeviceListModel;
import com.valrevo.devicelist.DeviceListViewModel;
import com.valrevo.devicelist.ManageModel;
import com.valrevo.download.DownloadModel;
import com.valrevo.frame.calendar.CalendarActivity;
import com.valrevo.frame.calendar.CalendarViewModel;
import com.valrevo.frame.image.ImageActivity;
import com.valrevo.frame.image.ImageModel;
import com.valrevo.frame.image.ImageViewModel;
import com.valrevo.frame.toobar.ToolbarActivity;
import com.valrevo.frame.toobar.ToolbarViewModel;
import com.valrevo.guide.GuideActivity;
import com.valrevo.guide.GuideModel;
import com.valrevo.guide.GuideViewModel;
import com.valrevo.guide.LauchActivity;
import com.valrevo.guide.LauchModel;
import com.valrevo.guide.LauchViewModel;
import com.valrevo.health.HealthModel;
import com.valrevo.health.calorie.CalorieDetailsActivity;
import com.valrevo.health.calorie.CalorieDetailsModel;
import com.valrevo.health.calorie.CalorieDetailsViewModel;
import com.valrevo.health.calorie.fragment.CalorieDayFragment;
import com.valrevo.health.calorie.fragment.CalorieMonthFragment;
import com.valrevo.health.calorie.fragment.CalorieWeekFragment;
import com.valrevo.health.calorie.fragment.CalorieYearFragment;
import com.valrevo.health.heartrate.HeartrateDetailsActivity;
import com.valrevo.health.heartrate.HeartrateDetailsModel;
import com.valrevo.health.heartrate.HeartrateDetailsViewModel;
import com.valrevo.health.heartrate.fragment.HeartrateDayFragment;
import com.valrevo.health.heartrate.fragment.HeartrateMonthFragment;
import com.valrevo.health.heartrate.fragment.HeartrateWeekFragment;
import com.valrevo.health.heartrate.fragment.HeartrateYearFragment;
import com.valrevo.health.sleep.SleepDataExplainActivity;
import com.valrevo.health.sleep.SleepDetailsActivity;
import com.valrevo.health.sleep.SleepDetailsModel;
import com.valrevo.health.sleep.SleepDetailsViewModel;
import com.valrevo.health.sleep.fragment.SleepDayFragment;
import com.valrevo.health.sleep.fragment.SleepMonthFragment;
import com.valrevo.health.sleep.fragment.SleepWeekFragment;
import com.valrevo.health.sleep.fragment.SleepYearFragment;
import com.valrevo.health.spo.SpoDetailsActivity;
import com.valrevo.health.spo.SpoDetailsModel;
import com.valrevo.health.spo.SpoDetailsViewModel;
import com.valrevo.health.spo.fragment.SpoDayFragment;
import com.valrevo.health.spo.fragment.SpoMonthFragment;
import com.valrevo.health.spo.fragment.SpoWeekFragment;
import com.valrevo.health.spo.fragment.SpoYearFragment;
import com.valrevo.health.step.StepDetailsActivity;
import com.valrevo.health.step.StepDetailsModel;
import com.valrevo.health.step.StepDetailsViewModel;
import com.valrevo.health.step.fragment.StepsDayFragment;
import com.valrevo.health.step.fragment.StepsMonthFragment;
import com.valrevo.health.step.fragment.StepsWeekFragment;
import com.valrevo.health.step.fragment.StepsYearFragment;
import com.valrevo.health.stress.StressDetailsActivity;
import com.valrevo.health.stress.StressModel;
import com.valrevo.health.stress.StressViewModel;
import com.valrevo.health.stress.explain.StressExplainActivity;
import com.valrevo.health.stress.fragment.StressFragment;
import com.valrevo.health.womanhealth.WomenHealthActivity_v2;
import com.valrevo.health.womanhealth.WomenHealthSetActivity;
import com.valrevo.health.womanhealth.WomenHealthViewModel_v2;
import com.valrevo.health.womanhealth.WonmanHealthModel;
import com.valrevo.health.workout.detail.SportRecordDetailActivity;
import com.valrevo.health.workout.detail.SportRecordModel;
import com.valrevo.health.workout.detail.SportRecordViewModel;
import com.valrevo.health.workout.list.SportRecordListActivity;
import com.valrevo.health.workout.list.SportRecordListModel;
import com.valrevo.health.workout.list.SportRecordListViewModel;
import com.valrevo.langset.LanguageSetActivity;
import com.valrevo.langset.LanguageSetModel;
import com.valrevo.langset.LanguageSetViewModel;
import com.valrevo.login.BindAccountActivity;
import com.valrevo.login.FindPasswordActivity;
import com.valrevo.login.InputVerifyCodeActivity;
import com.valrevo.login.LoginRegistActivity;
import com.valrevo.login.LoginRegistModel;
import com.valrevo.login.LoginRegistViewModel;
import com.valrevo.login.ModifyPwdSuccessActivity;
import com.valrevo.login.PrivacyAndAgreementModel;
import com.valrevo.login.PrivacyAndAgreementViewModel;
import com.valrevo.login.ResetPasswordActivity;
import com.valrevo.login.SetPasswordActivity;
import com.valrevo.login.VerifyCodeNotReceiveActivity;
import com.valrevo.main.MainActivity;
import com.valrevo.main.MainModel;
import com.valrevo.main.MainViewModel;
import com.valrevo.mine.MineActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;
import com.valrevo.mvvm.base.DataViewModel;
import com.valrevo.onboarding.BindEntryActivity;
import com.valrevo.onboarding.BindEntryModel;
import com.valrevo.onboarding.BindEntryViewModel;
import com.valrevo.onboarding.ScanQrcodeActivity;
import com.valrevo.onboarding.bind.BindDeviceActivity;
import com.valrevo.onboarding.bind.BindDeviceViewModel;
import com.valrevo.onboarding.bind.BindModel;
import com.valrevo.onboarding.permission.PermissionGuideActivity;
import com.valrevo.onboarding.permission.PermissionGuideModel;
import com.valrevo.onboarding.permission.PermissionGuideViewModel;
import com.valrevo.onboarding.permission.keepaliveguide.KeepAliveGuideActivity;
import com.valrevo.onboarding.permission.keepaliveguide.KeepAliveGuideViewModel;
import com.valrevo.onboarding.permission.keepaliveguide.KeepAliveGuideWebActivity;
import com.valrevo.onboarding.permission.keepaliveguide.KeepAliveModel;
import com.valrevo.onboarding.search.SearchDeviceActivity;
import com.valrevo.onboarding.search.SearchDeviceModel;
import com.valrevo.onboarding.search.SearchDeviceViewModel;
import com.valrevo.product.ProductModel;
import com.valrevo.product.series.SeriesActivity;
import com.valrevo.product.series.SeriesModel;
import com.valrevo.product.series.SeriesViewModel;
import com.valrevo.regioncode.RegionCodeActivity;
import com.valrevo.regioncode.RegionCodeModel;
import com.valrevo.regioncode.RegionCodeViewModel;
import com.valrevo.regioncode.v2.RegionCodeActivityV2;
import com.valrevo.regioncode.v2.RegionCodeModelV2;
import com.valrevo.regioncode.v2.RegionCodeViewModelV2;
import com.valrevo.service.DeviceService;
import com.valrevo.service.IntelligentService;
import com.valrevo.sport.SportFragment;
import com.valrevo.sport.execute.SportExecuteActivity;
import com.valrevo.sport.execute.SportExecuteViewModel;
import com.valrevo.sport.map.SportMapActivity;
import com.valrevo.sport.outdoor.OutdoorSportFragment;
import com.valrevo.sport.outdoor.OutdoorSportModel;
import com.valrevo.sport.outdoor.OutdoorSportViewModel;
import com.valrevo.sport.target.SetTargetActivity;
import com.valrevo.sport.target.SetTargetViewModel;
import com.valrevo.state.StateFragment;
import com.valrevo.state.StateModel;
import com.valrevo.state.StateViewModel;
import com.valrevo.state.editcard.EditCardActivity;
import com.valrevo.state.editcard.EditCardViewModel;
import com.valrevo.user.UserFragment;
import com.valrevo.user.UserModel;
import com.valrevo.user.UserViewModel;
import com.valrevo.user.account.AccountSettingModel;
import com.valrevo.user.account.AccountSettingsActivity;
import com.valrevo.user.account.AccountSettingsViewModel;
import com.valrevo.user.account.cancel.CancelAccountViewModel;
import com.valrevo.user.account.cancel.CancleAccountActivity;
import com.valrevo.user.account.cancel.CancleAccountModel;
import com.valrevo.user.account.password.UpdatePasswordActivity;
import com.valrevo.user.account.password.UpdatePasswordModel;
import com.valrevo.user.account.password.UpdatePasswordViewModel;
import com.valrevo.user.contact.AccountSetContactActivity;
import com.valrevo.user.contact.BindContactNumberActivity;
import com.valrevo.user.contact.ContactNumberModel;
import com.valrevo.user.contact.ContactNumberViewModel;
import com.valrevo.user.contact.SetContactNumberActivity;
import com.valrevo.user.editnickname.EditNicknameActivity;
import com.valrevo.user.editnickname.EditNicknameViewModel;
import com.valrevo.user.fillprofile.FillProfileActivity;
import com.valrevo.user.fillprofile.FillProfileViewModel;
import com.valrevo.user.message.MessageActivity;
import com.valrevo.user.message.MessageModel;
import com.valrevo.user.message.MessageViewModel;
import com.valrevo.user.privacyset.PrivacySettingActivity;
import com.valrevo.user.privacyset.PrivacySettingModel;
import com.valrevo.user.privacyset.PrivacySettingViewModel;
import com.valrevo.user.privacyset.cloudstorage.CloudStorageActivity;
import com.valrevo.user.privacyset.userexper.UserExpImpPlanActivity;
import com.valrevo.user.profile.ProfileActivity;
import com.valrevo.user.profile.ProfileViewModel;
import com.valrevo.user.profile.avatar.AvatarDialog;
import com.valrevo.user.target.TargetModel;
import com.valrevo.user.target.TargetV2Activity;
import com.valrevo.user.target.TargetViewModel;
import com.valrevo.web.InternalWebActivity;
import com.valrevo.web.WebActivity;
import com.valrevo.web.WebViewModel;

import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;

import app.avatar.AvatarDialogMembersInjector;
import app.converter.gson.ConverterOptions;
import app.data.provider.ApplicationMembersInjector;
import app.data.provider.DataFactory;
import app.data.provider.InjectorFactory;
import app.data.provider.RoomRetrofitFactory;
import app.frame.di.ViewSubcomponent;
import app.initializer.ComponentConfigurer;
import app.network2.ConverterOptionsProvider;
import app.network2.ConfigModule;
import app.network2.ConfigBuilderProvider;
import app.network2.GsonBuilderProvider;
import app.network2.GsonProvider;
import app.network2.ConverterOptionsBuilderProvider;
import app.network2.NetworkModule;
import app.network2.OkHttpClientBuilderProvider;
import app.network2.OkHttpClientProvider;
import app.network2.RetrofitBuilderProvider;
import app.network2.RetrofitProvider;
import app.target.di.TargetModelMembersInjector;
import app.target.di.TargetModelProvider;
import app.weather.di.WeatherServiceMembersInjector;
import belvalia.injection.BelvaLiaMembersInjector;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import deviceservice.DeviceServiceInjector;
import o00OOOOo.SportRecordDetailMembersInjector;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Root component, and the parent of every other component in this class. Child components do not
 * copy its state: they hold a reference to it and read its provider fields through the static
 * accessors, so each child sees the same DataFactory, UserModel, DeviceStateModel, ManageModel,
 * BtModel and LoginRegistModel. The three modules are final and set once in the constructor. Each
 * provider field is assigned once in initialize() and is not reassigned anywhere in this class.
 */
public final class AppComponent extends app.frame.di.AppComponent {
    /**
     * Index 8. Its value is built by converterOptions() from index 9 and index 10. Once cached,
     * the same ConverterOptions object is handed to every consumer that reads this field.
     */
    public Provider<ConverterOptions> converterOptionsProvider;
    /**
     * Index 4. The HttpUrl is derived from the cached ConfigBuilder at index 5, so for the life of
     * this component the Retrofit builder only ever sees this one base URL.
     */
    public Provider<HttpUrl> baseUrlProvider;
    /**
     * Index 5, the root of the configuration tree. The first read of the base URL or of any
     * configurer (API, OkHttp, Gson, Retrofit or database) builds the ConfigBuilder through this
     * field, and every later read gets the same object.
     */
    public Provider<ConfigModule.ConfigBuilder> configProvider;
    /**
     * Index 9. SwitchingProvider builds this value straight from NetworkModule with no
     * configuration input, because the component has no factory method of its own for it.
     */
    public Provider<ConverterOptions.Builder> converterOptionsBuilderProvider;
    /**
     * Index 10, derived from the cached ConfigBuilder. Its only reader in this class is
     * converterOptions().
     */
    public Provider<ComponentConfigurer.ApiConfigurer> apiConfigProvider;
    /**
     * Index 7. The cached OkHttp builder is seeded with the converter options, and it is the exact
     * builder object that okHttpClient() receives.
     */
    public Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;
    /**
     * Index 11, derived from the cached ConfigBuilder. It is applied to the OkHttp builder when
     * index 6 is first resolved.
     */
    public Provider<ComponentConfigurer.OkHttpConfigurer> okHttpConfigProvider;
    /**
     * Index 6. The client is read only by retrofitBuilder(). Once built it is cached, so every
     * Retrofit built from the cached builder shares one OkHttpClient.
     */
    public Provider<OkHttpClient> okHttpClientProvider;
    /**
     * Index 14, derived from the cached ConfigBuilder. It is combined with the Gson builder inside
     * gson().
     */
    public Provider<ComponentConfigurer.GsonConfigurer> gsonConfigProvider;
    /**
     * Index 13. SwitchingProvider builds this value directly from NetworkModule, with no
     * configuration input.
     */
    public Provider<GsonBuilder> gsonBuilderProvider;
    /**
     * Index 12. The cached Gson is read only by retrofitBuilder().
     */
    public Provider<Gson> gsonProvider;
    /**
     * Index 3. Reading this field resolves the base URL, the client, Gson and the converter
     * options, in that argument order.
     */
    public Provider<Retrofit.Builder> retrofitBuilderProvider;
    /**
     * Index 2. retrofit() reads it directly. The repository instead gets it wrapped in
     * DoubleCheck.lazy, so building the repository does not build the networking chain.
     */
    public Provider<Retrofit> retrofitProvider;
    /**
     * Index 15, derived from the cached ConfigBuilder. Only retrofit() reads it.
     */
    public Provider<ComponentConfigurer.RetrofitConfigurer> retrofitConfigProvider;
    /**
     * Index 16, derived from the cached ConfigBuilder. injectDataRepository resolves it at once,
     * so the first DataFactory read builds the ConfigBuilder.
     */
    public Provider<ComponentConfigurer.DatabaseConfigurer<RoomDatabase>> roomConfigProvider;
    /**
     * Index 19. Of the components here, DeviceService, DeviceViewModel and RemotePictureViewModel
     * read it. It needs the Application and the DataFactory.
     */
    public Provider<BtModel> btModelProvider;
    /**
     * Index 0. The device state singleton reaches the service, many view models, TargetModel, and
     * SportRecordDetailActivity. Every holder sees the same object.
     */
    public Provider<DeviceStateModel> deviceStateModelProvider;
    /**
     * Index 1. Almost every model in the graph takes this one DataFactory, which makes it the most
     * widely shared object in the whole component tree.
     */
    public Provider<DataFactory> dataRepositoryProvider;
    /**
     * Index 17. The user singleton reaches services, view models, MineActivity, TargetModel,
     * AvatarDialog and BelvaLia alike.
     */
    public Provider<UserModel> userModelProvider;
    /**
     * Index 18. It is read by DeviceService and by the BindDevice, DeviceList, LoginRegist, Main
     * and MoreSettings view models.
     */
    public Provider<ManageModel> manageModelProvider;
    /**
     * Index 20. Only LoginRegistViewModel reads it, and it receives this shared instance rather
     * than a new one.
     */
    public Provider<LoginRegistModel> loginRegistModelProvider;
    /**
     * Reference to this component. It is passed into each SwitchingProvider and each builder so
     * that they can call back into this component's fields and factory methods.
     */
    public final AppComponent self = this;
    /**
     * Source of the Application. Each factory method calls provideApplication or provideContext on
     * this module rather than storing the result in a field.
     */
    public final ApplicationContextModule appModule;
    /**
     * Input to the Gson, OkHttp, converter-options and Retrofit factories. It is also the only
     * input to the builders at index 9 and index 13.
     */
    public final NetworkModule networkModule;
    /**
     * Produces the ConfigBuilder at index 5. It then turns that builder into the base URL and into
     * each of the five configurers.
     */
    public final ConfigModule configModule;

    /**
     * The constructor assigns the modules first and only then calls initialize(). initialize()
     * creates provider wrappers but calls no get(), so building the component creates no model,
     * client, Gson or database object. Each of those objects is built later, on the first get() of
     * its provider.
     */
    public AppComponent(ApplicationContextModule appModule, ConfigModule configModule, NetworkModule networkModule) {
        this.appModule = appModule;
        this.networkModule = networkModule;
        this.configModule = configModule;
        initialize(appModule, configModule, networkModule);
    }

    /**
     * This is the way to obtain a Builder, because Builder's constructor is private. build() then
     * requires an ApplicationContextModule and supplies the other two modules itself.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each call returns a new builder that is bound to this component. service(...) must be called
     * on it before build(), or build() fails.
     */
    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilder(self);
    }

    /**
     * Each call returns a new builder. Every retained component built from it keeps this component
     * as its parent and gets its own cached lifecycle provider.
     */
    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder(self);
    }

    /**
     * Each call builds a new BtModel. The shared instance comes from btModelProvider, whose
     * DoubleCheck wrapper runs this method once through index 19. Calling btModel() directly would
     * therefore create a second BtModel that no other component holds.
     */
    public final BtModel btModel() {
        return new BtModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appModule), dataRepositoryProvider.get());
    }

    /**
     * Reached once, through index 10. It reads the ConfigBuilder from configProvider, so it builds
     * that builder first if it does not exist yet.
     */
    public final ComponentConfigurer.ApiConfigurer apiConfig() {
        return configModule.provideApiConfigurer(configProvider.get());
    }

    /**
     * Each call builds a new DeviceStateModel, with the same arguments as btModel(). Only index 0
     * makes it shared, so every holder should go through deviceStateModelProvider and not call
     * this method.
     */
    public final DeviceStateModel deviceStateModel() {
        return new DeviceStateModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appModule), dataRepositoryProvider.get());
    }

    /**
     * Every configurer and the base URL are derived from this one ConfigBuilder, read through
     * configProvider, so replacing it changes all of them together.
     */
    public final ConfigModule.ConfigBuilder config() {
        // The builder comes from ConfigModule and the Application. Index 5 runs this once. A
        // direct call to config() would produce a separate ConfigBuilder that none of the cached
        // configurers or the base URL ever read.
        return ConfigBuilderProvider.provideConfigBuilder(configModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(appModule));
    }

    /**
     * The object from InjectorFactory.injector() is filled in by injectDataRepository and returned
     * as the DataFactory. Index 1 runs this once. A second direct call would build a second
     * repository, which would share Retrofit and the database configurer through the cached
     * providers.
     */
    public final DataFactory dataRepository() {
        return injectDataRepository(InjectorFactory.injector());
    }

    /**
     * Combines the cached GsonBuilder from index 13 with the Gson configurer from index 14. Index
     * 12 runs this once. A direct call would build another Gson from the same two cached inputs.
     */
    public final Gson gson() {
        return GsonProvider.provideGson(networkModule, gsonBuilderProvider.get(), gsonConfigProvider.get());
    }

    /**
     * Reached once, through index 14. Like the other configurers, it is built from the single
     * ConfigBuilder at index 5.
     */
    public final ComponentConfigurer.GsonConfigurer gsonConfig() {
        return configModule.provideGsonConfigurer(configProvider.get());
    }

    // Each provider is cached and resolves its binding by index through SwitchingProvider.
    public final void initialize(ApplicationContextModule appModule, ConfigModule configModule, NetworkModule networkModule) {
        // Assignment order does not decide build order. Each SwitchingProvider reads the
        // component's fields only inside get(), and nothing in this method calls get(). What
        // matters is that every field is set before the first get(), and the constructor
        // guarantees that.
        configProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 5));
        baseUrlProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 4));
        converterOptionsBuilderProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 9));
        apiConfigProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 10));
        converterOptionsProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 8));
        okHttpClientBuilderProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 7));
        okHttpConfigProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 11));
        okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 6));
        gsonBuilderProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 13));
        gsonConfigProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 14));
        gsonProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 12));
        retrofitBuilderProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 3));
        retrofitConfigProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 15));
        retrofitProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 2));
        roomConfigProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 16));
        // Example: dataRepositoryProvider.get() runs index 1. Its injection calls
        // roomConfigProvider.get(), which is index 16, and that in turn calls
        // configProvider.get(), which is index 5. A second get() returns the cached DataFactory
        // without running any of them again.
        dataRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 1));
        deviceStateModelProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 0));
        userModelProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 17));
        manageModelProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 18));
        btModelProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 19));
        // Twenty-one fields cover indexes 0 to 20. SwitchingProvider has a case for each index,
        // and any other index ends in its default branch.
        loginRegistModelProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 20));
    }

    /**
     * Reached once, through index 4, when the Retrofit builder is first resolved. ConfigModule
     * derives the URL from the cached ConfigBuilder.
     */
    public final HttpUrl baseUrl() {
        return configModule.provideBaseUrl(configProvider.get());
    }

    /**
     * The repository is created first and then given its Retrofit, Application and database
     * configurer, so it must not use them in its own constructor.
     */
    public final RoomRetrofitFactory injectDataRepository(RoomRetrofitFactory repository) {
        // DoubleCheck.lazy wraps the same provider that retrofit() consumers read, so the
        // repository's Retrofit is the same object everyone else gets. The Retrofit is built the
        // first time anyone calls get() on the provider or on this Lazy.
        ApplicationMembersInjector.injectRetrofit(repository, DoubleCheck.lazy(retrofitProvider));
        ApplicationMembersInjector.injectApplication(repository, ApplicationContextModule_ProvideApplicationFactory.provideApplication(appModule));
        // The database configurer is resolved now, unlike Retrofit, so building the repository
        // always builds the ConfigBuilder as well.
        ApplicationMembersInjector.injectDatabase(repository, roomConfigProvider.get());
        // The same object that came in is returned with its three members set. dataRepository()
        // passes it on as the DataFactory.
        return repository;
    }

    /**
     * Index 8 runs this once. Evaluating the arguments resolves index 9 first and then index 10,
     * and index 10 in turn builds the ConfigBuilder if it is not cached yet.
     */
    public final ConverterOptions converterOptions() {
        // The options builder and the API configurer both come from cached fields, so every
        // options object built here gets the same pair.
        return ConverterOptionsProvider.provideApiConfig(networkModule, converterOptionsBuilderProvider.get(), apiConfigProvider.get());
    }

    /**
     * Index 7 caches this builder, so okHttpClient() at index 6 receives exactly this object. A
     * direct call would make a fresh builder that no client in the graph uses.
     */
    public final OkHttpClient.Builder okHttpClientBuilder() {
        return OkHttpClientBuilderProvider.provideOkHttpClientBuilder(networkModule, converterOptionsProvider.get());
    }

    /**
     * Each call builds a new ManageModel over the Application and the shared repository. Index 18
     * makes the result a singleton.
     */
    public final ManageModel manageModel() {
        return new ManageModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appModule), dataRepositoryProvider.get());
    }

    /**
     * Needs only the repository, unlike btModel, deviceStateModel and manageModel, which also take
     * the Application. Index 20 caches the result.
     */
    public final LoginRegistModel loginRegistModel() {
        return new LoginRegistModel(dataRepositoryProvider.get());
    }

    /**
     * Index 6. Evaluating the arguments resolves index 7, and with it index 8, before index 11. So
     * the converter chain already exists when the OkHttp configurer is fetched.
     */
    public final OkHttpClient okHttpClient() {
        // The builder already carries the converter options from okHttpClientBuilder; the OkHttp
        // configurer is applied on top of it.
        return OkHttpClientProvider.provideOkHttpClient(networkModule, okHttpClientBuilderProvider.get(), okHttpConfigProvider.get());
    }

    /**
     * Reached once, through index 11. It is built from the cached ConfigBuilder.
     */
    public final ComponentConfigurer.OkHttpConfigurer okHttpConfig() {
        return configModule.provideOkHttpConfigurer(configProvider.get());
    }

    /**
     * Index 3 runs this once. Its four inputs are all cached, so building a second Retrofit from
     * this builder would reuse the same URL, client, Gson and options.
     */
    public final Retrofit.Builder retrofitBuilder() {
        // The converter options go both to the OkHttp builder and to the Retrofit builder; both
        // read converterOptionsProvider, so they receive the same instance.
        return RetrofitBuilderProvider.provideRetrofitBuilder(networkModule, baseUrlProvider.get(), okHttpClientProvider.get(), gsonProvider.get(), converterOptionsProvider.get());
    }

    /**
     * Like the other configurers, it comes from the ConfigBuilder at index 5. Index 15 caches it.
     */
    public final ComponentConfigurer.RetrofitConfigurer retrofitConfig() {
        return configModule.provideRetrofitConfigurer(configProvider.get());
    }

    /**
     * Index 16. Reading it builds the ConfigBuilder, which is why the first repository access also
     * builds the configuration tree.
     */
    public final ComponentConfigurer.DatabaseConfigurer<RoomDatabase> roomConfig() {
        return configModule.provideDatabaseConfigurer(configProvider.get());
    }

    /**
     * Each call builds a new UserModel over the repository. Index 17 makes the result a singleton.
     */
    public final UserModel userModel() {
        return new UserModel(dataRepositoryProvider.get());
    }

    /**
     * Resolving this pulls the whole chain in order: ConfigBuilder, base URL, converter options
     * builder, API configurer, converter options, OkHttp builder and client, Gson builder and
     * configurer, Gson, Retrofit builder and Retrofit configurer.
     */
    public final Retrofit retrofit() {
        // Java evaluates arguments left to right, so the Retrofit builder and everything beneath
        // it exist before the Retrofit configurer at index 15 is fetched.
        return RetrofitProvider.provideRetrofit(networkModule, retrofitBuilderProvider.get(), retrofitConfigProvider.get());
    }


    /**
     * The static accessors expose fields and factory methods to the nested classes. The
     * Provider-returning ones return the fields as they are, so a caller shares the cached
     * provider. Their raw Provider type is why every caller casts the result, for example to
     * LoginRegistModel.
     */
    public static Provider loginRegistModelProviderOf(AppComponent component) {
        return component.loginRegistModelProvider;
    }

    /**
     * Returns the context module itself. Nested components then call provideApplication or
     * provideContext on it each time they need the Application.
     */
    public static ApplicationContextModule appModuleOf(AppComponent component) {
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
     * The accessors that call a factory method are used by SwitchingProvider. Each call builds a
     * new object, so only the DoubleCheck wrapper around the SwitchingProvider makes the result
     * shared.
     */
    public static BtModel btModelOf(AppComponent component) {
        return component.btModel();
    }

    /**
     * Used by index 1. This is the path that builds and injects the repository.
     */
    public static DataFactory dataRepositoryOf(AppComponent component) {
        return component.dataRepository();
    }

    /**
     * Used by index 5. It yields the ConfigBuilder that all configurers and the base URL derive
     * from.
     */
    public static ConfigModule.ConfigBuilder configOf(AppComponent component) {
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

    public static ComponentConfigurer.GsonConfigurer gsonConfigOf(AppComponent component) {
        return component.gsonConfig();
    }

    public static ConverterOptions converterOptionsOf(AppComponent component) {
        return component.converterOptions();
    }

    public static OkHttpClient.Builder okHttpClientBuilderOf(AppComponent component) {
        return component.okHttpClientBuilder();
    }

    public static LoginRegistModel loginRegistModelOf(AppComponent component) {
        return component.loginRegistModel();
    }

    public static ComponentConfigurer.ApiConfigurer apiConfigOf(AppComponent component) {
        return component.apiConfig();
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

    public static ComponentConfigurer.OkHttpConfigurer okHttpConfigOf(AppComponent component) {
        return component.okHttpConfig();
    }

    public static Retrofit.Builder retrofitBuilderOf(AppComponent component) {
        return component.retrofitBuilder();
    }

    public static ComponentConfigurer.DatabaseConfigurer roomConfigOf(AppComponent component) {
        return component.roomConfig();
    }

    public static ComponentConfigurer.RetrofitConfigurer retrofitConfigOf(AppComponent component) {
        return component.retrofitConfig();
    }

    public static UserModel userModelOf(AppComponent component) {
        return component.userModel();
    }

    /**
     * The body is empty, so this call sets nothing on App.
     */
    @Override
    public void inject(App app) {}

    // Resolves a singleton binding by its index.
    public static final class SwitchingProvider<T> implements Provider<T> {
        /**
         * The component whose factory methods this provider calls.
         */
        public final AppComponent component;
        /**
         * Selects the binding. It is fixed at construction, so one SwitchingProvider always yields
         * the same kind of object.
         */
        public final int id;

        /**
         * The id must be between 0 and 20. Any other value is accepted here and fails only when
         * get() runs.
         */
        public SwitchingProvider(AppComponent component, int id) {
            this.component = component;
            this.id = id;
        }

        /**
         * Every get() runs the factory for this id. The caching comes from the DoubleCheck that
         * initialize() wraps around this object, not from this class.
         */
        @Override
        public T get() {
            // The unchecked (T) casts rely on each field's declared type matching its index. For
            // example, assigning index 12 to a Provider<OkHttpClient> field would compile, and it
            // would fail with a ClassCastException only when the value is used as an OkHttpClient.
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
                    // Index 5 is the ConfigBuilder. Indexes 4, 10, 11, 14, 15 and 16 all reach it
                    // through configProvider.
                    return (T) AppComponent.configOf(component);
                case 6:
                    return (T) AppComponent.okHttpClientOf(component);
                case 7:
                    return (T) AppComponent.okHttpClientBuilderOf(component);
                case 8:
                    return (T) AppComponent.converterOptionsOf(component);
                case 9:
                    // Indexes 9 and 13 call their factory directly, since the component has no
                    // method of its own for the options builder or the Gson builder.
                    return (T) ConverterOptionsBuilderProvider.provideApiConfigBuilder(AppComponent.networkModuleOf(component));
                case 10:
                    return (T) AppComponent.apiConfigOf(component);
                case 11:
                    return (T) AppComponent.okHttpConfigOf(component);
                case 12:
                    return (T) AppComponent.gsonOf(component);
                case 13:
                    return (T) GsonBuilderProvider.provideGsonBuilder(AppComponent.networkModuleOf(component));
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
                // An index with no case, such as 21, fails at once instead of returning null.
                default:
                    throw new AssertionError(id);
            }
        }
    }

    /**
     * Service-scoped component. Each inject method pulls shared singletons from the root's
     * providers and builds service-local models with new objects on every injection.
     */
    public static final class ServiceComponentImpl extends ServiceComponent {
        /**
         * Parent component that every shared model in this class comes from.
         */
        public final AppComponent component;

        public ServiceComponentImpl(AppComponent component, Service service) {
            this.component = component;
        }

        /**
         * DeviceService receives nine members. UserModel, BtModel, DeviceStateModel and
         * ManageModel are root singletons, while HealthModel, ConfigModel, DownloadModel, GpsModel
         * and GoogleFitModel are new for this injection. Two services injected here share the
         * first four but not the last five.
         */
        public final DeviceService injectDeviceServiceFields(DeviceService service) {
            DeviceServiceInjector.injectUserModel(service, (UserModel) AppComponent.userModelProviderOf(component).get());
            DeviceServiceInjector.injectBtModel(service, (BtModel) AppComponent.btModelProviderOf(component).get());
            // healthModel() runs here, between the BtModel and DeviceStateModel lookups. Injection
            // follows the order of the statements, so any side effect in a model's constructor
            // happens in this order.
            DeviceServiceInjector.injectHealthModel(service, healthModel());
            DeviceServiceInjector.injectDeviceStateModel(service, (DeviceStateModel) AppComponent.deviceStateModelProviderOf(component).get());
            DeviceServiceInjector.injectConfigModel(service, configModel());
            DeviceServiceInjector.injectDownloadModel(service, downloadModel());
            // ManageModel is injected after the three new models. It is the same singleton that
            // several view models receive.
            DeviceServiceInjector.injectManageModel(service, (ManageModel) AppComponent.manageModelProviderOf(component).get());
            DeviceServiceInjector.injectGpsModel(service, gpsModel());
            DeviceServiceInjector.injectGoogleFitModel(service, googleFitModel());
            // The same service object is returned after all nine members are set.
            return service;
        }

        /**
         * Delegates to the helper, so both the inject path and any direct caller get the same nine
         * members.
         */
        @Override
        public void inject(DeviceService service) {
            injectDeviceServiceFields(service);
        }

        /**
         * Delegates to the weather helper, which sets three members.
         */
        @Override
        public void inject(WeatherService service) {
            injectWeatherServiceFields(service);
        }

        /**
         * Each call makes a ConfigModel over the shared DataFactory. ViewModelComponentImpl has
         * its own createConfigModel with the same body, so service and screen instances are never
         * the same object.
         */
        public final ConfigModel configModel() {
            return new ConfigModel((DataFactory) AppComponent.dataRepositoryProviderOf(component).get());
        }

        /**
         * New GoogleFitModel per call, used only by injectDeviceServiceFields.
         */
        public final GoogleFitModel googleFitModel() {
            return new GoogleFitModel((DataFactory) AppComponent.dataRepositoryProviderOf(component).get());
        }

        /**
         * New DownloadModel per call. The one DeviceService holds is never the one a dial view
         * model holds.
         */
        public final DownloadModel downloadModel() {
            return new DownloadModel((DataFactory) AppComponent.dataRepositoryProviderOf(component).get());
        }

        /**
         * Needs the Application as well as the repository. A new instance is built per
         * DeviceService injection.
         */
        public final GpsModel gpsModel() {
            return new GpsModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(component)),
                    (DataFactory) AppComponent.dataRepositoryProviderOf(component).get());
        }

        /**
         * New instance per DeviceService injection. MainViewModel gets its own HealthModel from
         * the view-model component.
         */
        public final HealthModel healthModel() {
            return new HealthModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(component)),
                    (DataFactory) AppComponent.dataRepositoryProviderOf(component).get());
        }

        /**
         * Only UserModel is shared. The WeatherModel and SelectCityModel are new for each
         * injection, and both read the same DataFactory.
         */
        public final WeatherService injectWeatherServiceFields(WeatherService service) {
            WeatherServiceMembersInjector.injectUserModel(service, (UserModel) AppComponent.userModelProviderOf(component).get());
            WeatherServiceMembersInjector.injectWeatherModel(service, weatherModel());
            WeatherServiceMembersInjector.injectSelectCityModel(service, selectCityModel());
            return service;
        }

        /**
         * Same body as the view-model component's createSelectCityModel, but a separate instance
         * for the service.
         */
        public final SelectCityModel selectCityModel() {
            return new SelectCityModel((DataFactory) AppComponent.dataRepositoryProviderOf(component).get());
        }

        /**
         * Needs the Application and the repository. A new instance is built per WeatherService
         * injection.
         */
        public final WeatherModel weatherModel() {
            return new WeatherModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(component)),
                    (DataFactory) AppComponent.dataRepositoryProviderOf(component).get());
        }

        /**
         * The body is empty, so this call sets nothing on IntelligentService.
         */
        @Override
        public void inject(IntelligentService service) {}
    }

    /**
     * Subcomponent whose lifecycle object is resolved once per instance through lifecycleProvider
     * and then reused by getActivityRetainedLifecycle().
     */
    public static final class ActivityRetainedComponentImpl extends FrameComponent {
        /**
         * Raw Provider wrapped in DoubleCheck by initialize(). The cast in
         * getActivityRetainedLifecycle relies on LifecycleProvider returning an
         * ActivityRetainedLifecycle.
         */
        public Provider lifecycleProvider;
        /**
         * Reference to this component, passed to the builders and to LifecycleProvider.
         */
        public final ActivityRetainedComponentImpl self = this;
        /**
         * Root component. Activity and view-model builders made here receive it alongside this
         * retained component.
         */
        public final AppComponent component;

        /**
         * The parent is stored before initialize(), which creates the only provider this component
         * holds.
         */
        public ActivityRetainedComponentImpl(AppComponent component) {
            this.component = component;
            initialize();
        }

        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
            // Each call returns a new ActivityComponentBuilder tied to this retained component and its
            // parent.
            return new ActivityComponentBuilder(component, self);
        }

        /**
         * Example: two calls on one retained component return the same lifecycle object. Another
         * retained component has its own DoubleCheck, which calls the factory again for its own
         * object.
         */
        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return (ActivityRetainedLifecycle) lifecycleProvider.get();
        }

        /**
         * Runs from the constructor after the parent component is set, so lifecycleProvider is
         * assigned before getActivityRetainedLifecycle() can be called.
         */
        public final void initialize() {
            // Id 0 is the only value LifecycleProvider accepts.
            lifecycleProvider = DoubleCheck.provider(new ActivityRetainedComponentImpl.LifecycleProvider<>(component, self, 0));
        }

        /**
         * Provider for the single binding of the retained component. It takes the parent
         * components but keeps only the id.
         */
        public static final class LifecycleProvider<T> implements Provider<T> {
            public final int id;

            /**
             * Only the id is stored, because the lifecycle factory needs no component state.
             */
            public LifecycleProvider(AppComponent component, ActivityRetainedComponentImpl retainedComponent, int id) {
                this.id = id;
            }

            @Override
            public T get() {
                // Any id other than 0 ends in an AssertionError, which catches a wrong index the
                // first time get() runs.
                if (id != 0) {
                    throw new AssertionError(id);
                }
                // This call is reached once per retained component, because the DoubleCheck in
                // initialize() caches its result.
                return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
            }
        }
    }

    /**
     * Per-screen view model factory. Each view model has a provider field. Each factory method
     * builds a new instance on every call, combining models made here with models fetched from the
     * outer component's providers.
     */
    public static final class ViewModelComponentImpl extends ViewModelComponent {
        /**
         * The provider fields are plain SwitchingProviders with no DoubleCheck around them. Every
         * get() therefore builds a new view model together with its per-screen models, and only
         * the root providers behind them are cached.
         */
        public Provider<AboutViewModel> aboutViewModelProvider;
        public Provider<AccountSettingsViewModel> accountSettingsViewModelProvider;
        public Provider<ActivityCenterViewModel> activityCenterViewModelProvider;
        public Provider<AddEventReminderViewModel> addEventReminderViewModelProvider;
        public Provider<AlarmListViewModel> alarmListViewModelProvider;
        public Provider<AppNotificationViewModel> appNotificationViewModelProvider;
        public Provider<AppSetViewModel> appSetViewModelProvider;
        public Provider<AppVersionViewModel> appVersionViewModelProvider;
        public Provider<BaseViewModel> baseViewModelProvider;
        public Provider<BindDeviceViewModel> bindDeviceViewModelProvider;
        public Provider<BindEntryViewModel> bindEntryViewModelProvider;
        public Provider<CalendarViewModel> calendarViewModelProvider;
        public Provider<CalorieDetailsViewModel> calorieDetailsViewModelProvider;
        public Provider<CameraXViewModel> cameraXViewModelProvider;
        public Provider<CancelAccountViewModel> cancelAccountViewModelProvider;
        public Provider<ConnectGoogleFitViewModel> connectGoogleFitViewModelProvider;
        public Provider<ContactNumberViewModel> contactNumberViewModelProvider;
        public Provider<DailyReminderViewModel> dailyReminderViewModelProvider;
        public Provider<DataSharingViewModel> dataSharingViewModelProvider;
        public Provider<DataViewModel> dataViewModelProvider;
        public Provider<DemoViewModel> demoViewModelProvider;
        public Provider<DeviceListViewModel> deviceListViewModelProvider;
        public Provider<DeviceViewModel> deviceViewModelProvider;
        public Provider<DialClassificationViewModel> dialClassificationViewModelProvider;
        public Provider<DialCustomStyleViewModel> dialCustomStyleViewModelProvider;
        public Provider<DialCustomViewModel> dialCustomViewModelProvider;
        public Provider<DialDetailViewModel> dialDetailViewModelProvider;
        public Provider<AlsaNexViewModel> alsaNexViewModelProvider;
        public Provider<DrinkingViewModel> drinkingViewModelProvider;
        public Provider<EditCardViewModel> editCardViewModelProvider;
        public Provider<EditNicknameViewModel> editNicknameViewModelProvider;
        public Provider<EventReminderViewModel> eventReminderViewModelProvider;
        public Provider<ZenneTroViewModel> zenneTroViewModelProvider;
        public Provider<FeedbackViewModel> feedbackViewModelProvider;
        public Provider<FillProfileViewModel> fillProfileViewModelProvider;
        public Provider<FindWatchViewModel> findWatchViewModelProvider;
        public Provider<GuideViewModel> guideViewModelProvider;
        public Provider<HeartRateViewModel> heartRateViewModelProvider;
        public Provider<HeartrateDetailsViewModel> heartrateDetailsViewModelProvider;
        public Provider<ImageViewModel> imageViewModelProvider;
        public Provider<KeepAliveGuideViewModel> keepAliveGuideViewModelProvider;
        public Provider<LanguageSetViewModel> languageSetViewModelProvider;
        public Provider<LauchViewModel> lauchViewModelProvider;
        public Provider<VelriRenViewModel> velriRenViewModelProvider;
        public Provider<LoginRegistViewModel> loginRegistViewModelProvider;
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
        public Provider<PrivacySettingViewModel> privacySettingViewModelProvider;
        public Provider<ProfileViewModel> profileViewModelProvider;
        public Provider<QuickReplyViewModel> quickReplyViewModelProvider;
        public Provider<RaiseWristViewModel> raiseWristViewModelProvider;
        public Provider<RegionCodeViewModelV2> regionCodeViewModelV2Provider;
        public Provider<RegionCodeViewModel> regionCodeViewModelProvider;
        public Provider<RemotePictureViewModel> remotePictureViewModelProvider;
        public Provider<SearchDeviceViewModel> searchDeviceViewModelProvider;
        public Provider<SedentaryViewModel> sedentaryViewModelProvider;
        public Provider<SelectCityViewModel> selectCityViewModelProvider;
        public Provider<SelectPlaceViewModel> selectPlaceViewModelProvider;
        public Provider<SeriesViewModel> seriesViewModelProvider;
        public Provider<SetTargetViewModel> setTargetViewModelProvider;
        public Provider<SleepDetailsViewModel> sleepDetailsViewModelProvider;
        public Provider<SmsNotificationViewModel> smsNotificationViewModelProvider;
        public Provider<SosViewModel> sosViewModelProvider;
        public Provider<Spo2ConfigViewModel> spo2ConfigViewModelProvider;
        public Provider<SpoDetailsViewModel> spoDetailsViewModelProvider;
        public Provider<SportExecuteViewModel> sportExecuteViewModelProvider;
        public Provider<SportRecordListViewModel> sportRecordListViewModelProvider;
        public Provider<SportRecordViewModel> sportRecordViewModelProvider;
        public Provider<StateViewModel> stateViewModelProvider;
        public Provider<StepDetailsViewModel> stepDetailsViewModelProvider;
        public Provider<StressConfigViewModel> stressConfigViewModelProvider;
        public Provider<StressViewModel> stressViewModelProvider;
        public Provider<TGDialCustomV2ViewModel> tgDialCustomV2ViewModelProvider;
        public Provider<TGDialCustomViewModel> tgDialCustomViewModelProvider;
        public Provider<TGSlideDialViewModel> tgSlideDialViewModelProvider;
        public Provider<TargetViewModel> targetViewModelProvider;
        public Provider<TimezoneViewModel> timezoneViewModelProvider;
        public Provider<ToolbarViewModel> toolbarViewModelProvider;
        public Provider<TopContactsViewModel> topContactsViewModelProvider;
        public Provider<UnitSetViewModel> unitSetViewModelProvider;
        public Provider<UpdatePasswordViewModel> updatePasswordViewModelProvider;
        public Provider<UserViewModel> userViewModelProvider;
        public Provider<DralaNixViewModel> dralaNixViewModelProvider;
        public Provider<WallpaperDialViewModel> wallpaperDialViewModelProvider;
        public Provider<WashViewModel> washViewModelProvider;
        public Provider<WatchDialViewModel> watchDialViewModelProvider;
        public Provider<WeatherViewModel> weatherViewModelProvider;
        public Provider<WebViewModel> webViewModelProvider;
        public Provider<WomenHealthViewModel_v2> womenHealthViewModelV2Provider;
        public Provider<WorldClockViewModel> worldClockViewModelProvider;
        /**
         * Reference to this component, passed to each SwitchingProvider so that get() can call the
         * factory methods.
         */
        public final ViewModelComponentImpl viewModelComponentImpl = this;
        /**
         * Source of every shared singleton and of the Application used by the factory methods.
         */
        public final AppComponent appComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        public ViewModelComponentImpl(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponentImpl, SavedStateHandle handle) {
            this.appComponent = appComponent;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            initialize(handle);
        }

        /**
         * Index n here must match case n in the nested SwitchingProvider and the type of the
         * field. For example, index 45 is MainViewModel in both places. The indexes run from 0 to
         * 97, so there are 98 providers.
         */
        public final void initialize(SavedStateHandle handle) {
            aboutViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 0);
            accountSettingsViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 1);
            activityCenterViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 2);
            addEventReminderViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 3);
            alarmListViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 4);
            appNotificationViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 5);
            appSetViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 6);
            appVersionViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 7);
            baseViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 8);
            bindDeviceViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 9);
            bindEntryViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 10);
            calendarViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 11);
            calorieDetailsViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 12);
            cameraXViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 13);
            cancelAccountViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 14);
            connectGoogleFitViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 15);
            contactNumberViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 16);
            dailyReminderViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 17);
            dataSharingViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 18);
            dataViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 19);
            demoViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 20);
            deviceListViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 21);
            deviceViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 22);
            dialClassificationViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 23);
            dialCustomStyleViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 24);
            dialCustomViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 25);
            dialDetailViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 26);
            alsaNexViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 27);
            drinkingViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 28);
            editCardViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 29);
            editNicknameViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 30);
            eventReminderViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 31);
            zenneTroViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 32);
            feedbackViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 33);
            fillProfileViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 34);
            findWatchViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 35);
            guideViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 36);
            heartRateViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 37);
            heartrateDetailsViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 38);
            imageViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 39);
            keepAliveGuideViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 40);
            languageSetViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 41);
            lauchViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 42);
            velriRenViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 43);
            loginRegistViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 44);
            mainViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 45);
            messageViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 46);
            moreSettingsViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 47);
            motionModeViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 48);
            notDisturbViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 49);
            notificationViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 50);
            otaViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 51);
            outdoorSportViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 52);
            permissionGuideViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 53);
            privacyAndAgreementViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 54);
            privacySettingViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 55);
            profileViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 56);
            quickReplyViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 57);
            raiseWristViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 58);
            regionCodeViewModelV2Provider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 59);
            regionCodeViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 60);
            remotePictureViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 61);
            searchDeviceViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 62);
            sedentaryViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 63);
            selectCityViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 64);
            selectPlaceViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 65);
            seriesViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 66);
            setTargetViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 67);
            sleepDetailsViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 68);
            smsNotificationViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 69);
            sosViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 70);
            spo2ConfigViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 71);
            spoDetailsViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 72);
            sportExecuteViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 73);
            sportRecordListViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 74);
            sportRecordViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 75);
            stateViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 76);
            stepDetailsViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 77);
            stressConfigViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 78);
            stressViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 79);
            tgDialCustomV2ViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 80);
            tgDialCustomViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 81);
            tgSlideDialViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 82);
            targetViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 83);
            timezoneViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 84);
            toolbarViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 85);
            topContactsViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 86);
            unitSetViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 87);
            updatePasswordViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 88);
            userViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 89);
            dralaNixViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 90);
            wallpaperDialViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 91);
            washViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 92);
            watchDialViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 93);
            weatherViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 94);
            webViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 95);
            womenHealthViewModelV2Provider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 96);
            // 97 is the last index. A new view model needs a field, an index here, a case in
            // SwitchingProvider, an entry in the map below, and a key in
            // ActivityComponentImpl.getViewModelKeys.
            worldClockViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 97);
        }

        // View model providers keyed by the view model's class name
        @Override
        public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
            // A new map is built on every call, and 98 is its capacity hint. The keys are full
            // class names written as strings, so moving or renaming a view-model class without
            // updating its string makes it unreachable here. The values are the provider fields
            // themselves, not copies.
            return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of((Map) MapBuilder.newMapBuilder(98)
                    .put("com.valrevo.device.about.AboutViewModel", aboutViewModelProvider)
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
                    .put("com.valrevo.device.worldclock.WorldClockViewModel", worldClockViewModelProvider).build());
        }

        /**
         * The assisted map is always empty, so every view model in this component is built only
         * through getHiltViewModelMap.
         */
        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            return Collections.<Class<?>, Object>emptyMap();
        }

        /**
         * Pairs the Application with a new ImageModel. The only shared object is the DataFactory
         * inside that model.
         */
        public final ImageViewModel createImageViewModel() {
            return new ImageViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createImageModel());
        }

        /**
         * Seven arguments: a new BindModel, DeviceModel and ConfigModel, plus the root
         * DeviceStateModel, UserModel and ManageModel. Two BindDeviceViewModels therefore see the
         * same device state and user but keep separate bind, device and config models.
         */
        public final BindDeviceViewModel createBindDeviceViewModel() {
            return new BindDeviceViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createBindModel(), createDeviceModel(),
                    (DeviceStateModel) AppComponent.deviceStateModelProviderOf(appComponent).get(), (UserModel) AppComponent.userModelProviderOf(appComponent).get(),
                    (ManageModel) AppComponent.manageModelProviderOf(appComponent).get(), createConfigModel());
        }

        /**
         * A new AboutModel and DeviceModel, both over the shared DataFactory. The DeviceModel here
         * is not the one any other screen holds.
         */
        public final AboutViewModel createAboutViewModel() {
            return new AboutViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createAboutModel(), createDeviceModel());
        }

        /**
         * A new AccountSettingModel and DeviceModel after the Application. The view model receives
         * no root model besides the DataFactory inside them.
         */
        public final AccountSettingsViewModel createAccountSettingsViewModel() {
            return new AccountSettingsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createAccountSettingModel(), createDeviceModel());
        }

        /**
         * Used only by createAccountSettingsViewModel.
         */
        public final AccountSettingModel createAccountSettingModel() {
            return new AccountSettingModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * Takes the Application as well as the DataFactory. It is used only by
         * createActivityCenterViewModel.
         */
        public final ActivityCenterModel createActivityCenterModel() {
            return new ActivityCenterModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)),
                    (DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * The view model's only data source is the new ActivityCenterModel.
         */
        public final ActivityCenterViewModel createActivityCenterViewModel() {
            return new ActivityCenterViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createActivityCenterModel());
        }

        /**
         * Receives only its own new model. Nothing else reaches it from the root component except
         * the DataFactory behind that model.
         */
        public final AddEventReminderViewModel createAddEventReminderViewModel() {
            return new AddEventReminderViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createAddEventReminderModel());
        }

        /**
         * Needs no Application, unlike EventReminderModel, which takes one.
         */
        public final AddEventReminderModel createAddEventReminderModel() {
            return new AddEventReminderModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * Used only by createAlarmListViewModel.
         */
        public final AlarmListModel createAlarmListModel() {
            return new AlarmListModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * Used only by createAppSetViewModel.
         */
        public final AppSetModel createAppSetModel() {
            return new AppSetModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * Combines a new AlarmListModel with the root UserModel and DeviceStateModel. The user
         * comes before the device state here, the reverse of the order in BindDeviceViewModel.
         */
        public final AlarmListViewModel createAlarmListViewModel() {
            return new AlarmListViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createAlarmListModel(),
                    (UserModel) AppComponent.userModelProviderOf(appComponent).get(), (DeviceStateModel) AppComponent.deviceStateModelProviderOf(appComponent).get());
        }

        /**
         * Takes the Application and the DataFactory. It is used only by the app-notification view
         * model.
         */
        public final AppNotificationModel createAppNotificationModel() {
            return new AppNotificationModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)),
                    (DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * Gets its first argument from provideContext rather than provideApplication.
         * DeviceViewModel is the only other factory in this component that does the same.
         */
        public final AppNotificationViewModel createAppNotificationViewModel() {
            return new AppNotificationViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.appModuleOf(appComponent)), createAppNotificationModel(),
                    (UserModel) AppComponent.userModelProviderOf(appComponent).get());
        }

        /**
         * A new AppSetModel and DeviceModel, with the root UserModel between them in the argument
         * list.
         */
        public final AppSetViewModel createAppSetViewModel() {
            return new AppSetViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createAppSetModel(),
                    (UserModel) AppComponent.userModelProviderOf(appComponent).get(), createDeviceModel());
        }

        /**
         * Used only by createAppVersionViewModel.
         */
        public final AppVersionModel createAppVersionModel() {
            return new AppVersionModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * The view model's only data source is a new AppVersionModel.
         */
        public final AppVersionViewModel createAppVersionViewModel() {
            return new AppVersionViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createAppVersionModel());
        }

        /**
         * The most reused per-screen model. The CameraX, Data, Demo, Calendar, EditCard,
         * EditNickname, SelectPlace, SetTarget, SportExecute, Toolbar, WatchDial and Web view
         * models each get a new BaseModel from it.
         */
        public final BaseModel createBaseModel() {
            return new BaseModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        public final BaseViewModel createBaseViewModel() {
            // BaseViewModel gets only the application and no model. Any data access it needs has to go
            // through something other than this factory.
            return new BaseViewModel<>(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)));
        }

        /**
         * A new DailyReminderModel plus the root DeviceStateModel. No UserModel is passed.
         */
        public final DailyReminderViewModel createDailyReminderViewModel() {
            return new DailyReminderViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createDailyReminderModel(),
                    (DeviceStateModel) AppComponent.deviceStateModelProviderOf(appComponent).get());
        }

        /**
         * Used only by createCancelAccountViewModel.
         */
        public final CancleAccountModel createCancleAccountModel() {
            return new CancleAccountModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * A new BaseModel is the only model this view model receives.
         */
        public final CameraXViewModel createCameraXViewModel() {
            return new CameraXViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createBaseModel());
        }

        /**
         * Takes the Application and the DataFactory. It is used only by createBindEntryViewModel.
         */
        public final BindEntryModel createBindEntryModel() {
            return new BindEntryModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)),
                    (DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * A new CancleAccountModel and DeviceModel, and no root singleton apart from the
         * DataFactory.
         */
        public final CancelAccountViewModel createCancelAccountViewModel() {
            return new CancelAccountViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createCancleAccountModel(), createDeviceModel());
        }

        /**
         * Used only by createCalorieDetailsViewModel.
         */
        public final CalorieDetailsModel createCalorieDetailsModel() {
            return new CalorieDetailsModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * Receives a ConnectGoogleFitModel. The service component builds a GoogleFitModel, a
         * different type, for DeviceService.
         */
        public final ConnectGoogleFitViewModel createConnectGoogleFitViewModel() {
            return new ConnectGoogleFitViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createConnectGoogleFitModel());
        }

        /**
         * ConfigModel goes to DialClassification, DeviceViewModel, DialCustom, DialDetail and
         * AlsaNex. Each gets a distinct instance, so configuration cached inside one is not
         * visible to the others.
         */
        public final ConfigModel createConfigModel() {
            // Besides the five view models named above, BindDevice, VelriRen, TGDialCustom,
            // TGSlideDial, TGDialCustomV2, TopContacts, WallpaperDial and WatchDial view models
            // also receive a new ConfigModel from this method.
            return new ConfigModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * Used by BindDeviceViewModel and MainViewModel, each with its own instance.
         */
        public final BindModel createBindModel() {
            return new BindModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * Used only by createContactNumberViewModel.
         */
        public final ContactNumberModel createContactNumberModel() {
            return new ContactNumberModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * The view model's only data source is the new ContactNumberModel.
         */
        public final ContactNumberViewModel createContactNumberViewModel() {
            return new ContactNumberViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createContactNumberModel());
        }

        /**
         * Used only by createDailyReminderViewModel.
         */
        public final DailyReminderModel createDailyReminderModel() {
            return new DailyReminderModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * Used only by createAboutViewModel.
         */
        public final AboutModel createAboutModel() {
            return new AboutModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * Used only by createDataSharingViewModel.
         */
        public final DataSharingModel createDataSharingModel() {
            return new DataSharingModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * Used only by createConnectGoogleFitViewModel.
         */
        public final ConnectGoogleFitModel createConnectGoogleFitModel() {
            return new ConnectGoogleFitModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * Another of the BaseModel consumers. It gets a new BaseModel and no root singleton.
         */
        public final DataViewModel createDataViewModel() {
            return new DataViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createBaseModel());
        }

        /**
         * DemoViewModel resolves from this package with no import, which matches its map key
         * com.valrevo.frame.DemoViewModel.
         */
        public final DemoViewModel createDemoViewModel() {
            return new DemoViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createBaseModel());
        }

        /**
         * Callers in this component are DialDetailViewModel, VelriRenViewModel and
         * TGDialCustomV2ViewModel, and each receives a new instance.
         */
        public final DeviceDialModel createDeviceDialModel() {
            // Only DialDetailViewModel uses this model. Unlike AlsaNexModel, it needs a context
            // as well as the DataFactory.
            return new DeviceDialModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)),
                    (DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * Used only by createDeviceListViewModel.
         */
        public final DeviceListModel createDeviceListModel() {
            return new DeviceListModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        public final DialClassificationViewModel createDialClassificationViewModel() {
            // DialClassificationViewModel reuses the AlsaNexModel type and the same argument list
            // as AlsaNexViewModel. The two still hold separate model instances.
            return new DialClassificationViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createAlsaNexModel(),
                    (UserModel) AppComponent.userModelProviderOf(appComponent).get(), (DeviceStateModel) AppComponent.deviceStateModelProviderOf(appComponent).get(),
                    createConfigModel());
        }

        /**
         * A new CalorieDetailsModel plus the root UserModel, the same pattern the other health
         * detail view models follow.
         */
        public final CalorieDetailsViewModel createCalorieDetailsViewModel() {
            return new CalorieDetailsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createCalorieDetailsModel(),
                    (UserModel) AppComponent.userModelProviderOf(appComponent).get());
        }

        /**
         * A new DeviceListModel. The UserModel, DeviceStateModel and ManageModel are the root
         * singletons, the same objects the LoginRegist and Main view models see.
         */
        public final DeviceListViewModel createDeviceListViewModel() {
            return new DeviceListViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createDeviceListModel(),
                    (UserModel) AppComponent.userModelProviderOf(appComponent).get(), (DeviceStateModel) AppComponent.deviceStateModelProviderOf(appComponent).get(),
                    (ManageModel) AppComponent.manageModelProviderOf(appComponent).get());
        }

        /**
         * Each call builds a new DeviceModel over the Application and the DataFactory. More than a
         * dozen view-model factories call it, and none of them share the result with each other.
         */
        public final DeviceModel createDeviceModel() {
            return new DeviceModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)),
                    (DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * Nine arguments in all: the context, five new models (Device, AlsaNex, RemindCall, Main,
         * Config) and three root singletons (User, DeviceState, Bt).
         */
        public final DeviceViewModel createDeviceViewModel() {
            // This is the widest view model in the graph. Java evaluates arguments left to right,
            // so the DeviceModel is built before the parent providers are queried, and
            // AlsaNexModel, RemindCallModel, MainModel and ConfigModel are built in that order
            // after them. Reordering the parameters changes construction order, which matters if
            // any constructor has side effects.
            return new DeviceViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.appModuleOf(appComponent)), createDeviceModel(),
                    (UserModel) AppComponent.userModelProviderOf(appComponent).get(), (DeviceStateModel) AppComponent.deviceStateModelProviderOf(appComponent).get(),
                    (BtModel) AppComponent.btModelProviderOf(appComponent).get(), createAlsaNexModel(), createRemindCallModel(), createMainModel(), createConfigModel());
        }

        /**
         * The view model's only data source is the new BindEntryModel.
         */
        public final BindEntryViewModel createBindEntryViewModel() {
            return new BindEntryViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createBindEntryModel());
        }

        /**
         * Used only by createDialCustomViewModel.
         */
        public final DialCustomModel createDialCustomModel() {
            return new DialCustomModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * Used only by createDialCustomStyleViewModel.
         */
        public final DialCustomStyleModel createDialCustomStyleModel() {
            return new DialCustomStyleModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * Another BaseModel consumer, with no root singleton.
         */
        public final CalendarViewModel createCalendarViewModel() {
            return new CalendarViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createBaseModel());
        }

        /**
         * The view model's only data source is the new DialCustomStyleModel.
         */
        public final DialCustomStyleViewModel createDialCustomStyleViewModel() {
            return new DialCustomStyleViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createDialCustomStyleModel());
        }

        /**
         * Six arguments after the Application: a new DialCustomModel, DownloadModel, DeviceModel
         * and ConfigModel, with the root UserModel and DeviceStateModel in the middle.
         */
        public final DialCustomViewModel createDialCustomViewModel() {
            return new DialCustomViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createDialCustomModel(), createDownloadModel(),
                    (UserModel) AppComponent.userModelProviderOf(appComponent).get(), (DeviceStateModel) AppComponent.deviceStateModelProviderOf(appComponent).get(),
                    createDeviceModel(), createConfigModel());
        }

        /**
         * Takes the Application and the DataFactory. It is used only by createDialDetailViewModel.
         */
        public final DialDetailModel createDialDetailModel() {
            return new DialDetailModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)),
                    (DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        public final AlsaNexModel createAlsaNexModel() {
            // AlsaNexModel is built here for AlsaNexViewModel, DialClassificationViewModel and
            // DeviceViewModel. Each caller gets its own instance.
            return new AlsaNexModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * Seven arguments after the Application, five of them new models. DeviceStateModel comes
         * before UserModel here, the reverse of the order in DialCustomViewModel.
         */
        public final DialDetailViewModel createDialDetailViewModel() {
            return new DialDetailViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createDialDetailModel(), createDeviceModel(),
                    (DeviceStateModel) AppComponent.deviceStateModelProviderOf(appComponent).get(), (UserModel) AppComponent.userModelProviderOf(appComponent).get(),
                    createDownloadModel(), createDeviceDialModel(), createConfigModel());
        }

        /**
         * The same argument layout as DialClassificationViewModel, but with separate AlsaNexModel
         * and ConfigModel instances.
         */
        public final AlsaNexViewModel createAlsaNexViewModel() {
            return new AlsaNexViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createAlsaNexModel(),
                    (UserModel) AppComponent.userModelProviderOf(appComponent).get(), (DeviceStateModel) AppComponent.deviceStateModelProviderOf(appComponent).get(),
                    createConfigModel());
        }

        /**
         * Used only by MoreSettingsViewModel. It takes the Application and the DataFactory.
         */
        public final DisplayTimeModel createDisplayTimeModel() {
            return new DisplayTimeModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)),
                    (DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * A new DrinkingModel plus the root UserModel.
         */
        public final DrinkingViewModel createDrinkingViewModel() {
            return new DrinkingViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createDrinkingModel(),
                    (UserModel) AppComponent.userModelProviderOf(appComponent).get());
        }

        /**
         * Takes the Application and the DataFactory. It is used only by createDrinkingViewModel.
         */
        public final DrinkingModel createDrinkingModel() {
            return new DrinkingModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)),
                    (DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * A new BaseModel plus the root DeviceStateModel.
         */
        public final EditCardViewModel createEditCardViewModel() {
            return new EditCardViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createBaseModel(),
                    (DeviceStateModel) AppComponent.deviceStateModelProviderOf(appComponent).get());
        }

        /**
         * A new BaseModel and no root singleton.
         */
        public final EditNicknameViewModel createEditNicknameViewModel() {
            return new EditNicknameViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createBaseModel());
        }

        /**
         * The view model's only data source is the new EventReminderModel.
         */
        public final EventReminderViewModel createEventReminderViewModel() {
            return new EventReminderViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createEventReminderModel());
        }

        /**
         * Unlike AddEventReminderModel, this one also takes the Application.
         */
        public final EventReminderModel createEventReminderModel() {
            return new EventReminderModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)),
                    (DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * Takes the Application and the DataFactory. It is used only by createZenneTroViewModel.
         */
        public final ZenneTroModel createZenneTroModel() {
            return new ZenneTroModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)),
                    (DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * The view model's only data source is the new ZenneTroModel.
         */
        public final ZenneTroViewModel createZenneTroViewModel() {
            return new ZenneTroViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createZenneTroModel());
        }

        /**
         * Used only by createFeedbackViewModel.
         */
        public final FeedbackModel createFeedbackModel() {
            return new FeedbackModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * Used only by createGuideViewModel.
         */
        public final GuideModel createGuideModel() {
            return new GuideModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * Gets no model of its own, so the root UserModel is its only data source besides the
         * Application.
         */
        public final FillProfileViewModel createFillProfileViewModel() {
            return new FillProfileViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)),
                    (UserModel) AppComponent.userModelProviderOf(appComponent).get());
        }

        /**
         * A new FeedbackModel plus the root UserModel.
         */
        public final FeedbackViewModel createFeedbackViewModel() {
            return new FeedbackViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createFeedbackModel(),
                    (UserModel) AppComponent.userModelProviderOf(appComponent).get());
        }

        /**
         * Used only by createFindWatchViewModel.
         */
        public final FindWatchModel createFindWatchModel() {
            return new FindWatchModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * The view model's only data source is the new FindWatchModel.
         */
        public final FindWatchViewModel createFindWatchViewModel() {
            return new FindWatchViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createFindWatchModel());
        }

        /**
         * Used by MainViewModel. The service component has its own healthModel() for
         * DeviceService, so the two never share an instance.
         */
        public final HealthModel createHealthModel() {
            return new HealthModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)),
                    (DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * The view model's only data source is the new GuideModel.
         */
        public final GuideViewModel createGuideViewModel() {
            return new GuideViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createGuideModel());
        }

        /**
         * Takes the Application and the DataFactory. It is used only by createHeartRateViewModel.
         */
        public final HeartRateModel createHeartRateModel() {
            return new HeartRateModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)),
                    (DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * Used only by createHeartrateDetailsViewModel, and it needs no Application.
         */
        public final HeartrateDetailsModel createHeartrateDetailsModel() {
            return new HeartrateDetailsModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * A new HeartRateModel plus the root UserModel.
         */
        public final HeartRateViewModel createHeartRateViewModel() {
            return new HeartRateViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createHeartRateModel(),
                    (UserModel) AppComponent.userModelProviderOf(appComponent).get());
        }

        /**
         * A new HeartrateDetailsModel plus the root UserModel.
         */
        public final HeartrateDetailsViewModel createHeartrateDetailsViewModel() {
            return new HeartrateDetailsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createHeartrateDetailsModel(),
                    (UserModel) AppComponent.userModelProviderOf(appComponent).get());
        }

        /**
         * Used only by createImageViewModel.
         */
        public final ImageModel createImageModel() {
            return new ImageModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * A new RegionCodeModel plus the root UserModel. The V2 view model gets neither that model
         * type nor a UserModel.
         */
        public final RegionCodeViewModel createRegionCodeViewModel() {
            return new RegionCodeViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createRegionCodeModel(),
                    (UserModel) AppComponent.userModelProviderOf(appComponent).get());
        }

        /**
         * The view model's only data source is the new MessageModel.
         */
        public final MessageViewModel createMessageViewModel() {
            return new MessageViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createMessageModel());
        }

        /**
         * A new LanguageSetModel, then DeviceStateModel before UserModel in the argument list.
         */
        public final LanguageSetViewModel createLanguageSetViewModel() {
            return new LanguageSetViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createLanguageSetModel(),
                    (DeviceStateModel) AppComponent.deviceStateModelProviderOf(appComponent).get(), (UserModel) AppComponent.userModelProviderOf(appComponent).get());
        }

        /**
         * Used only by createKeepAliveGuideViewModel.
         */
        public final KeepAliveModel createKeepAliveModel() {
            return new KeepAliveModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * Used only by createLanguageSetViewModel.
         */
        public final LanguageSetModel createLanguageSetModel() {
          return new LanguageSetModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * Used only by createLauchViewModel.
         */
        public final LauchModel createLauchModel() {
          return new LauchModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * Used only by createVelriRenViewModel.
         */
        public final VelriRenModel createVelriRenModel() {
          return new VelriRenModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * After the Application come a new VelriRenModel and DeviceDialModel, the root UserModel
         * and DeviceStateModel, and then a new ConfigModel.
         */
        public final VelriRenViewModel createVelriRenViewModel() {
          return new VelriRenViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createVelriRenModel(), createDeviceDialModel(), (UserModel) AppComponent.userModelProviderOf(appComponent).get(), (DeviceStateModel) AppComponent.deviceStateModelProviderOf(appComponent).get(), createConfigModel());
        }

        /**
         * Used by MainViewModel and DeviceViewModel, each with its own instance.
         */
        public final MainModel createMainModel() {
          return new MainModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * The only view model that takes LoginRegistModel, and it gets the root singleton from
         * index 20 rather than a new one. State kept in that model is therefore shared by every
         * LoginRegistViewModel.
         */
        public final LoginRegistViewModel createLoginRegistViewModel() {
          return new LoginRegistViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), (LoginRegistModel) AppComponent.loginRegistModelProviderOf(appComponent).get(), (ManageModel) AppComponent.manageModelProviderOf(appComponent).get(), (UserModel) AppComponent.userModelProviderOf(appComponent).get());
        }

        /**
         * Eight arguments: a new MainModel, BindModel, DeviceModel and HealthModel, and the root
         * ManageModel, DeviceStateModel and UserModel, all after the Application.
         */
        public final MainViewModel createMainViewModel() {
          return new MainViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createMainModel(), (ManageModel) AppComponent.manageModelProviderOf(appComponent).get(), (DeviceStateModel) AppComponent.deviceStateModelProviderOf(appComponent).get(), (UserModel) AppComponent.userModelProviderOf(appComponent).get(), createBindModel(), createDeviceModel(), createHealthModel());
        }

        /**
         * After the Application: a new MoreSettingsModel and DisplayTimeModel, then the root
         * DeviceStateModel, UserModel and ManageModel.
         */
        public final MoreSettingsViewModel createMoreSettingsViewModel() {
          return new MoreSettingsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createMoreSettingsModel(), createDisplayTimeModel(), (DeviceStateModel) AppComponent.deviceStateModelProviderOf(appComponent).get(), (UserModel) AppComponent.userModelProviderOf(appComponent).get(), (ManageModel) AppComponent.manageModelProviderOf(appComponent).get());
        }

        /**
         * Takes the Application and the DataFactory. It is used only by
         * createMoreSettingsViewModel.
         */
        public final MoreSettingsModel createMoreSettingsModel() {
          return new MoreSettingsModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), (DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * Used only by createMotionModeViewModel.
         */
        public final MotionModeModel createMotionModeModel() {
          return new MotionModeModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), (DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * The view model's only data source is the new MotionModeModel.
         */
        public final MotionModeViewModel createMotionModeViewModel() {
          return new MotionModeViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createMotionModeModel());
        }

        /**
         * Used only by createNotificationViewModel.
         */
        public final NotificationModel createNotificationModel() {
          return new NotificationModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), (DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * Used only by createNotDisturbViewModel.
         */
        public final NotDisturbModel createNotDisturbModel() {
          return new NotDisturbModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), (DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * The view model's only data source is the new NotificationModel.
         */
        public final NotificationViewModel createNotificationViewModel() {
          return new NotificationViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createNotificationModel());
        }

        /**
         * Takes the Application and the DataFactory. It is used only by createOtaViewModel.
         */
        public final OtaModel createOtaModel() {
          return new OtaModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), (DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * The view model's only data source is the new OutdoorSportModel.
         */
        public final OutdoorSportViewModel createOutdoorSportViewModel() {
          return new OutdoorSportViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createOutdoorSportModel());
        }

        /**
         * A new OtaModel, DeviceModel and DownloadModel. Both DeviceStateModel arguments read
         * index 0, so they are one and the same object.
         */
        public final OtaViewModel createOtaViewModel() {
          return new OtaViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createOtaModel(), createDeviceModel(), (DeviceStateModel) AppComponent.deviceStateModelProviderOf(appComponent).get(), (DeviceStateModel) AppComponent.deviceStateModelProviderOf(appComponent).get(), createDownloadModel());
        }

        /**
         * Used only by createPermissionGuideViewModel.
         */
        public final PermissionGuideModel createPermissionGuideModel() {
          return new PermissionGuideModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * Also takes a ProductModel, which this component builds for no other view model.
         */
        public final PermissionGuideViewModel createPermissionGuideViewModel() {
          return new PermissionGuideViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createPermissionGuideModel(), createProductModel());
        }

        /**
         * No model of its own. The root UserModel and DeviceStateModel are its data sources.
         */
        public final ProfileViewModel createProfileViewModel() {
          return new ProfileViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), (UserModel) AppComponent.userModelProviderOf(appComponent).get(), (DeviceStateModel) AppComponent.deviceStateModelProviderOf(appComponent).get());
        }

        /**
         * Used only by createPrivacySettingViewModel.
         */
        public final PrivacySettingModel createPrivacySettingModel() {
          return new PrivacySettingModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * Used only by createPrivacyAndAgreementViewModel.
         */
        public final PrivacyAndAgreementModel createPrivacyAndAgreementModel() {
          return new PrivacyAndAgreementModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * A new PrivacySettingModel plus the root UserModel.
         */
        public final PrivacySettingViewModel createPrivacySettingViewModel() {
          return new PrivacySettingViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createPrivacySettingModel(), (UserModel) AppComponent.userModelProviderOf(appComponent).get());
        }

        /**
         * Used only by PermissionGuideViewModel.
         */
        public final ProductModel createProductModel() {
          return new ProductModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * Takes the Application and the DataFactory. It is used only by createQuickReplyViewModel.
         */
        public final QuickReplyModel createQuickReplyModel() {
          return new QuickReplyModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), (DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * The view model's only data source is the new QuickReplyModel.
         */
        public final QuickReplyViewModel createQuickReplyViewModel() {
          return new QuickReplyViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createQuickReplyModel());
        }

        /**
         * Used only by createRaiseWristViewModel.
         */
        public final RaiseWristModel createRaiseWristModel() {
          return new RaiseWristModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), (DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * Used only by createRegionCodeViewModel.
         */
        public final RegionCodeModel createRegionCodeModel() {
          return new RegionCodeModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * A new RaiseWristModel plus the root UserModel.
         */
        public final RaiseWristViewModel createRaiseWristViewModel() {
          return new RaiseWristViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createRaiseWristModel(), (UserModel) AppComponent.userModelProviderOf(appComponent).get());
        }

        /**
         * Used only by createRegionCodeViewModelV2.
         */
        public final RegionCodeModelV2 createRegionCodeModelV2() {
          return new RegionCodeModelV2((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * The view model's only data source is the new SeriesModel.
         */
        public final SeriesViewModel createSeriesViewModel() {
          return new SeriesViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createSeriesModel());
        }

        /**
         * One of two view models here, the other being DeviceViewModel, that receive the root
         * BtModel. It also gets a new RemotePictureModel with the root UserModel and
         * DeviceStateModel.
         */
        public final RemotePictureViewModel createRemotePictureViewModel() {
          return new RemotePictureViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createRemotePictureModel(), (UserModel) AppComponent.userModelProviderOf(appComponent).get(), (DeviceStateModel) AppComponent.deviceStateModelProviderOf(appComponent).get(), (BtModel) AppComponent.btModelProviderOf(appComponent).get());
        }

        /**
         * Unlike RegionCodeViewModel, it receives no UserModel.
         */
        public final RegionCodeViewModelV2 createRegionCodeViewModelV2() {
          return new RegionCodeViewModelV2(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createRegionCodeModelV2());
        }

        /**
         * Used only by DeviceViewModel.
         */
        public final RemindCallModel createRemindCallModel() {
          return new RemindCallModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), (DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * Used only by createRemotePictureViewModel.
         */
        public final RemotePictureModel createRemotePictureModel() {
          return new RemotePictureModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), (DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * The view model's only data source is the new SearchDeviceModel.
         */
        public final SearchDeviceViewModel createSearchDeviceViewModel() {
          return new SearchDeviceViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createSearchDeviceModel());
        }

        /**
         * Used only by createSearchDeviceViewModel.
         */
        public final SearchDeviceModel createSearchDeviceModel() {
          return new SearchDeviceModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * Used only by createSedentaryViewModel.
         */
        public final SedentaryModel createSedentaryModel() {
          return new SedentaryModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), (DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * SelectCityViewModel and WeatherViewModel each take one, and WeatherService gets its own
         * from the service component.
         */
        public final SelectCityModel createSelectCityModel() {
          return new SelectCityModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * A new SedentaryModel plus the root UserModel.
         */
        public final SedentaryViewModel createSedentaryViewModel() {
          return new SedentaryViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createSedentaryModel(), (UserModel) AppComponent.userModelProviderOf(appComponent).get());
        }

        /**
         * The view model's only data source is the new SelectCityModel.
         */
        public final SelectCityViewModel createSelectCityViewModel() {
          return new SelectCityViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createSelectCityModel());
        }

        /**
         * Uses a BaseModel rather than SelectCityModel, although it sits in the same package as
         * SelectCityViewModel.
         */
        public final SelectPlaceViewModel createSelectPlaceViewModel() {
          return new SelectPlaceViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createBaseModel());
        }

        /**
         * A new SmsNotificationModel plus the root UserModel and DeviceStateModel.
         */
        public final SmsNotificationViewModel createSmsNotificationViewModel() {
          return new SmsNotificationViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createSmsNotificationModel(), (UserModel) AppComponent.userModelProviderOf(appComponent).get(), (DeviceStateModel) AppComponent.deviceStateModelProviderOf(appComponent).get());
        }

        /**
         * Used only by createSleepDetailsViewModel.
         */
        public final SleepDetailsModel createSleepDetailsModel() {
          return new SleepDetailsModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * A new BaseModel and no root singleton.
         */
        public final SetTargetViewModel createSetTargetViewModel() {
          return new SetTargetViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createBaseModel());
        }

        /**
         * A new SleepDetailsModel plus the root UserModel.
         */
        public final SleepDetailsViewModel createSleepDetailsViewModel() {
          return new SleepDetailsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createSleepDetailsModel(), (UserModel) AppComponent.userModelProviderOf(appComponent).get());
        }

        /**
         * The view model's only data source is the new SosModel.
         */
        public final SosViewModel createSosViewModel() {
          return new SosViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createSosModel());
        }

        /**
         * Takes the Application and the DataFactory. It is used only by createSosViewModel.
         */
        public final SosModel createSosModel() {
          return new SosModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), (DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * Used only by createSpo2ConfigViewModel.
         */
        public final Spo2ConfigModel createSpo2ConfigModel() {
          return new Spo2ConfigModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), (DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * A new SpoDetailsModel plus the root UserModel.
         */
        public final SpoDetailsViewModel createSpoDetailsViewModel() {
          return new SpoDetailsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createSpoDetailsModel(), (UserModel) AppComponent.userModelProviderOf(appComponent).get());
        }

        /**
         * Used only by createSpoDetailsViewModel.
         */
        public final SpoDetailsModel createSpoDetailsModel() {
          return new SpoDetailsModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * A new BaseModel plus the root UserModel.
         */
        public final SportExecuteViewModel createSportExecuteViewModel() {
          return new SportExecuteViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createBaseModel(), (UserModel) AppComponent.userModelProviderOf(appComponent).get());
        }

        /**
         * Used only by createSportRecordListViewModel.
         */
        public final SportRecordListModel createSportRecordListModel() {
          return new SportRecordListModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * A new SportRecordListModel plus the root UserModel.
         */
        public final SportRecordListViewModel createSportRecordListViewModel() {
          return new SportRecordListViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createSportRecordListModel(), (UserModel) AppComponent.userModelProviderOf(appComponent).get());
        }

        /**
         * Used only by createSportRecordViewModel.
         */
        public final SportRecordModel createSportRecordModel() {
          return new SportRecordModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * A new TGDialCustomModel, DownloadModel, DeviceModel and ConfigModel, plus the root
         * UserModel and DeviceStateModel. It has the same layout as DialCustomViewModel.
         */
        public final TGDialCustomViewModel createTGDialCustomViewModel() {
          return new TGDialCustomViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createTGDialCustomModel(), createDownloadModel(), (UserModel) AppComponent.userModelProviderOf(appComponent).get(), (DeviceStateModel) AppComponent.deviceStateModelProviderOf(appComponent).get(), createDeviceModel(), createConfigModel());
        }

        /**
         * A new StateModel plus the root UserModel and DeviceStateModel.
         */
        public final StateViewModel createStateViewModel() {
          return new StateViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createStateModel(), (UserModel) AppComponent.userModelProviderOf(appComponent).get(), (DeviceStateModel) AppComponent.deviceStateModelProviderOf(appComponent).get());
        }

        /**
         * Used only by createStateViewModel.
         */
        public final StateModel createStateModel() {
          return new StateModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * Used only by createStepDetailsViewModel.
         */
        public final StepDetailsModel createStepDetailsModel() {
          return new StepDetailsModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * Takes the Application and the DataFactory. It is used only by
         * createStressConfigViewModel.
         */
        public final StressConfigModel createStressConfigModel() {
          return new StressConfigModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), (DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * A new StepDetailsModel plus the root UserModel.
         */
        public final StepDetailsViewModel createStepDetailsViewModel() {
          return new StepDetailsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createStepDetailsModel(), (UserModel) AppComponent.userModelProviderOf(appComponent).get());
        }

        /**
         * A new StressConfigModel plus the root UserModel.
         */
        public final StressConfigViewModel createStressConfigViewModel() {
          return new StressConfigViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createStressConfigModel(), (UserModel) AppComponent.userModelProviderOf(appComponent).get());
        }

        /**
         * A new StressModel plus the root UserModel.
         */
        public final StressViewModel createStressViewModel() {
          return new StressViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createStressModel(), (UserModel) AppComponent.userModelProviderOf(appComponent).get());
        }

        /**
         * Used only by createStressViewModel.
         */
        public final StressModel createStressModel() {
            return new StressModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * Used only by createTGDialCustomViewModel.
         */
        public final TGDialCustomModel createTGDialCustomModel() {
            return new TGDialCustomModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * Used only by createTGDialCustomV2ViewModel.
         */
        public final TGDialCustomV2Model createTGDialCustomV2Model() {
            return new TGDialCustomV2Model((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * The TargetModel arrives already carrying the root UserModel and DeviceStateModel from
         * injectTargetModel. The view model also receives DeviceStateModel directly, and both
         * references point to the index 0 singleton.
         */
        public final TargetViewModel createTargetViewModel() {
            return new TargetViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createTargetModel(),
                    (DeviceStateModel) AppComponent.deviceStateModelProviderOf(appComponent).get());
        }

        public final TGSlideDialViewModel createTGSlideDialViewModel() {
            // createTGSlideDialModel() and createDownloadModel() both construct new instances. This view model
            // therefore never shares them with other dial view models built by this subcomponent.
            return new TGSlideDialViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createTGSlideDialModel(), createDownloadModel(),
                    (UserModel) AppComponent.userModelProviderOf(appComponent).get(), (DeviceStateModel) AppComponent.deviceStateModelProviderOf(appComponent).get(),
                    createDeviceModel(), createConfigModel());
        }

        /**
         * Used only by createTGSlideDialViewModel.
         */
        public final TGSlideDialModel createTGSlideDialModel() {
            return new TGSlideDialModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * Building the model takes two steps. TargetModelProvider.newInstance sees only the
         * DataFactory, and UserModel and DeviceStateModel are set afterwards, so TargetModel's
         * constructor cannot rely on them.
         */
        public final TargetModel createTargetModel() {
            return injectTargetModel(TargetModelProvider.newInstance((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get()));
        }

        /**
         * A new TimezoneModel plus the root UserModel.
         */
        public final TimezoneViewModel createTimezoneViewModel() {
            return new TimezoneViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createTimezoneModel(),
                    (UserModel) AppComponent.userModelProviderOf(appComponent).get());
        }

        /**
         * Used only by createTimezoneViewModel.
         */
        public final TimezoneModel createTimezoneModel() {
            return new TimezoneModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * A new BaseModel and no root singleton.
         */
        public final ToolbarViewModel createToolbarViewModel() {
            return new ToolbarViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createBaseModel());
        }

        /**
         * Takes the Application and the DataFactory. It is used only by
         * createTopContactsViewModel.
         */
        public final TopContactsModel createTopContactsModel() {
            return new TopContactsModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)),
                    (DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * No model of its own. The root UserModel is its only data source.
         */
        public final UnitSetViewModel createUnitSetViewModel() {
            return new UnitSetViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)),
                    (UserModel) AppComponent.userModelProviderOf(appComponent).get());
        }

        /**
         * A new TopContactsModel plus a new ConfigModel, and no root singleton besides the
         * DataFactory.
         */
        public final TopContactsViewModel createTopContactsViewModel() {
            return new TopContactsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createTopContactsModel(), createConfigModel());
        }

        /**
         * The view model's only data source is the new SportRecordModel.
         */
        public final SportRecordViewModel createSportRecordViewModel() {
            return new SportRecordViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createSportRecordModel());
        }

        /**
         * Used only by createUpdatePasswordViewModel.
         */
        public final UpdatePasswordModel createUpdatePasswordModel() {
            return new UpdatePasswordModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * No model of its own. It wraps the root UserModel.
         */
        public final UserViewModel createUserViewModel() {
            return new UserViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)),
                    (UserModel) AppComponent.userModelProviderOf(appComponent).get());
        }

        /**
         * The view model's only data source is the new UpdatePasswordModel.
         */
        public final UpdatePasswordViewModel createUpdatePasswordViewModel() {
            return new UpdatePasswordViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createUpdatePasswordModel());
        }

        /**
         * The model type shared by WallpaperDialViewModel and DralaNixViewModel, each of which
         * gets its own instance.
         */
        public final WallpaperDialModel createWallpaperDialModel() {
            return new WallpaperDialModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * Unlike WallpaperDialViewModel, which uses the same model type, it receives no
         * DeviceModel or ConfigModel.
         */
        public final DralaNixViewModel createDralaNixViewModel() {
            return new DralaNixViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createWallpaperDialModel(), createDownloadModel(),
                    (UserModel) AppComponent.userModelProviderOf(appComponent).get(), (DeviceStateModel) AppComponent.deviceStateModelProviderOf(appComponent).get());
        }

        /**
         * Takes the Application and the DataFactory. It is used only by createWashViewModel.
         */
        public final WashModel createWashModel() {
            return new WashModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)),
                    (DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * Both DeviceStateModel arguments come from index 0 and are the same object. The other
         * dial models here are new instances.
         */
        public final WallpaperDialViewModel createWallpaperDialViewModel() {
            return new WallpaperDialViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createWallpaperDialModel(), createDownloadModel(),
                    (UserModel) AppComponent.userModelProviderOf(appComponent).get(), (DeviceStateModel) AppComponent.deviceStateModelProviderOf(appComponent).get(),
                    (DeviceStateModel) AppComponent.deviceStateModelProviderOf(appComponent).get(), createDeviceModel(), createConfigModel());
        }

        /**
         * The view model's only data source is the new WashModel.
         */
        public final WashViewModel createWashViewModel() {
            return new WashViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createWashModel());
        }

        /**
         * A BaseModel instead of a dial-specific model, plus a new ConfigModel and the root
         * UserModel.
         */
        public final WatchDialViewModel createWatchDialViewModel() {
            return new WatchDialViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createBaseModel(),
                    (UserModel) AppComponent.userModelProviderOf(appComponent).get(), createConfigModel());
        }

        /**
         * A new SelectCityModel comes with a new WeatherModel, and both read the same DataFactory.
         * This mirrors the pair that WeatherService receives.
         */
        public final WeatherViewModel createWeatherViewModel() {
            return new WeatherViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createWeatherModel(),
                    (UserModel) AppComponent.userModelProviderOf(appComponent).get(), createSelectCityModel());
        }

        /**
         * A new BaseModel and no root singleton.
         */
        public final WebViewModel createWebViewModel() {
            return new WebViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createBaseModel());
        }

        /**
         * Used only by createWomenHealthViewModelV2.
         */
        public final WonmanHealthModel createWonmanHealthModel() {
            return new WonmanHealthModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * A new WonmanHealthModel plus the root UserModel and DeviceStateModel.
         */
        public final WomenHealthViewModel_v2 createWomenHealthViewModelV2() {
            return new WomenHealthViewModel_v2(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createWonmanHealthModel(),
                    (UserModel) AppComponent.userModelProviderOf(appComponent).get(), (DeviceStateModel) AppComponent.deviceStateModelProviderOf(appComponent).get());
        }

        /**
         * Takes the Application and the DataFactory. It is used only by createWorldClockViewModel.
         */
        public final WorldClockModel createWorldClockModel() {
            return new WorldClockModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)),
                    (DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * A new WorldClockModel plus the root UserModel.
         */
        public final WorldClockViewModel createWorldClockViewModel() {
            return new WorldClockViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createWorldClockModel(),
                    (UserModel) AppComponent.userModelProviderOf(appComponent).get());
        }

        /**
         * The view model's only data source is the new PrivacyAndAgreementModel.
         */
        public final PrivacyAndAgreementViewModel createPrivacyAndAgreementViewModel() {
            return new PrivacyAndAgreementViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createPrivacyAndAgreementModel());
        }

        /**
         * The view model's only data source is the new KeepAliveModel.
         */
        public final KeepAliveGuideViewModel createKeepAliveGuideViewModel() {
            return new KeepAliveGuideViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createKeepAliveModel());
        }

        /**
         * Takes the Application and the DataFactory. It is used by WeatherViewModel.
         */
        public final WeatherModel createWeatherModel() {
            return new WeatherModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)),
                    (DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        // Member injection for a freshly created TargetModel.
        public final TargetModel injectTargetModel(TargetModel model) {
            // Each get() returns the cached root instance, so every TargetModel in the app shares
            // the same UserModel and DeviceStateModel.
            TargetModelMembersInjector.injectUserModel(model, (UserModel) AppComponent.userModelProviderOf(appComponent).get());
            TargetModelMembersInjector.injectDeviceState(model, (DeviceStateModel) AppComponent.deviceStateModelProviderOf(appComponent).get());
            return model;
        }

        /**
         * The view model's only data source is the new DataSharingModel.
         */
        public final DataSharingViewModel createDataSharingViewModel() {
            return new DataSharingViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createDataSharingModel());
        }

        /**
         * Takes the Application and the DataFactory. It is used only by
         * createSmsNotificationViewModel.
         */
        public final SmsNotificationModel createSmsNotificationModel() {
            return new SmsNotificationModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)),
                    (DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * The widest dial factory: a new TGDialCustomV2Model, DownloadModel, DeviceModel,
         * DeviceDialModel and ConfigModel, plus the root UserModel and DeviceStateModel.
         */
        public final TGDialCustomV2ViewModel createTGDialCustomV2ViewModel() {
            return new TGDialCustomV2ViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createTGDialCustomV2Model(), createDownloadModel(),
                    (UserModel) AppComponent.userModelProviderOf(appComponent).get(), (DeviceStateModel) AppComponent.deviceStateModelProviderOf(appComponent).get(),
                    createDeviceModel(), createDeviceDialModel(), createConfigModel());
        }

        /**
         * The view model's only data source is the new LauchModel.
         */
        public final LauchViewModel createLauchViewModel() {
            return new LauchViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createLauchModel());
        }

        /**
         * A new Spo2ConfigModel plus the root UserModel.
         */
        public final Spo2ConfigViewModel createSpo2ConfigViewModel() {
            return new Spo2ConfigViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createSpo2ConfigModel(),
                    (UserModel) AppComponent.userModelProviderOf(appComponent).get());
        }

        /**
         * Used only by createMessageViewModel.
         */
        public final MessageModel createMessageModel() {
            return new MessageModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * Used only by createSeriesViewModel.
         */
        public final SeriesModel createSeriesModel() {
            return new SeriesModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * A new NotDisturbModel plus the root UserModel.
         */
        public final NotDisturbViewModel createNotDisturbViewModel() {
            return new NotDisturbViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.appModuleOf(appComponent)), createNotDisturbModel(),
                    (UserModel) AppComponent.userModelProviderOf(appComponent).get());
        }

        /**
         * Used only by createOutdoorSportViewModel.
         */
        public final OutdoorSportModel createOutdoorSportModel() {
            return new OutdoorSportModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * Used by the DialCustom, DialDetail, Ota, TGDialCustom, TGSlideDial, DralaNix,
         * WallpaperDial and TGDialCustomV2 view models. None of them share the DownloadModel that
         * DeviceService holds.
         */
        public final DownloadModel createDownloadModel() {
            return new DownloadModel((DataFactory) AppComponent.dataRepositoryProviderOf(appComponent).get());
        }

        /**
         * The static get…ViewModel methods are the bridge that SwitchingProvider calls. Each
         * forwards to the matching create method, so every get() yields a new view model.
         */
        public static AboutViewModel getAboutViewModel(ViewModelComponentImpl component) {
            return component.createAboutViewModel();
        }

        public static AccountSettingsViewModel getAccountSettingsViewModel(ViewModelComponentImpl component) {
            return component.createAccountSettingsViewModel();
        }

        public static ActivityCenterViewModel getActivityCenterViewModel(ViewModelComponentImpl component) {
            return component.createActivityCenterViewModel();
        }

        public static AddEventReminderViewModel getAddEventReminderViewModel(ViewModelComponentImpl component) {
            return component.createAddEventReminderViewModel();
        }

        public static AlarmListViewModel getAlarmListViewModel(ViewModelComponentImpl component) {
            return component.createAlarmListViewModel();
        }

        public static AppNotificationViewModel getAppNotificationViewModel(ViewModelComponentImpl component) {
            return component.createAppNotificationViewModel();
        }

        public static AppSetViewModel getAppSetViewModel(ViewModelComponentImpl component) {
            return component.createAppSetViewModel();
        }

        public static AppVersionViewModel getAppVersionViewModel(ViewModelComponentImpl component) {
            return component.createAppVersionViewModel();
        }

        /**
         * Returns the raw BaseViewModel type, matching the diamond constructor call in
         * createBaseViewModel.
         */
        public static BaseViewModel getBaseViewModel(ViewModelComponentImpl component) {
            return component.createBaseViewModel();
        }

        public static BindDeviceViewModel getBindDeviceViewModel(ViewModelComponentImpl component) {
            return component.createBindDeviceViewModel();
        }

        public static BindEntryViewModel getBindEntryViewModel(ViewModelComponentImpl component) {
            return component.createBindEntryViewModel();
        }

        public static CalendarViewModel getCalendarViewModel(ViewModelComponentImpl component) {
            return component.createCalendarViewModel();
        }

        public static CalorieDetailsViewModel getCalorieDetailsViewModel(ViewModelComponentImpl component) {
            return component.createCalorieDetailsViewModel();
        }

        public static CameraXViewModel getCameraXViewModel(ViewModelComponentImpl component) {
            return component.createCameraXViewModel();
        }

        public static CancelAccountViewModel getCancelAccountViewModel(ViewModelComponentImpl component) {
            return component.createCancelAccountViewModel();
        }

        public static ConnectGoogleFitViewModel getConnectGoogleFitViewModel(ViewModelComponentImpl component) {
            return component.createConnectGoogleFitViewModel();
        }

        public static ContactNumberViewModel getContactNumberViewModel(ViewModelComponentImpl component) {
            return component.createContactNumberViewModel();
        }

        public static DailyReminderViewModel getDailyReminderViewModel(ViewModelComponentImpl component) {
            return component.createDailyReminderViewModel();
        }

        public static DataSharingViewModel getDataSharingViewModel(ViewModelComponentImpl component) {
            return component.createDataSharingViewModel();
        }

        public static DataViewModel getDataViewModel(ViewModelComponentImpl component) {
            return component.createDataViewModel();
        }

        public static DemoViewModel getDemoViewModel(ViewModelComponentImpl component) {
            return component.createDemoViewModel();
        }

        public static DeviceListViewModel getDeviceListViewModel(ViewModelComponentImpl component) {
            return component.createDeviceListViewModel();
        }

        public static DeviceViewModel getDeviceViewModel(ViewModelComponentImpl component) {
            return component.createDeviceViewModel();
        }

        public static DialClassificationViewModel getDialClassificationViewModel(ViewModelComponentImpl component) {
            return component.createDialClassificationViewModel();
        }

        public static DialCustomStyleViewModel getDialCustomStyleViewModel(ViewModelComponentImpl component) {
            return component.createDialCustomStyleViewModel();
        }

        public static DialCustomViewModel getDialCustomViewModel(ViewModelComponentImpl component) {
            return component.createDialCustomViewModel();
        }

        public static DialDetailViewModel getDialDetailViewModel(ViewModelComponentImpl component) {
            return component.createDialDetailViewModel();
        }

        public static AlsaNexViewModel getAlsaNexViewModel(ViewModelComponentImpl component) {
            return component.createAlsaNexViewModel();
        }

        public static DrinkingViewModel getDrinkingViewModel(ViewModelComponentImpl component) {
            return component.createDrinkingViewModel();
        }

        public static EditCardViewModel getEditCardViewModel(ViewModelComponentImpl component) {
            return component.createEditCardViewModel();
        }

        public static EditNicknameViewModel getEditNicknameViewModel(ViewModelComponentImpl component) {
            return component.createEditNicknameViewModel();
        }

        public static EventReminderViewModel getEventReminderViewModel(ViewModelComponentImpl component) {
            return component.createEventReminderViewModel();
        }

        public static ZenneTroViewModel getZenneTroViewModel(ViewModelComponentImpl component) {
            return component.createZenneTroViewModel();
        }

        public static FeedbackViewModel getFeedbackViewModel(ViewModelComponentImpl component) {
            return component.createFeedbackViewModel();
        }

        public static FillProfileViewModel getFillProfileViewModel(ViewModelComponentImpl component) {
            return component.createFillProfileViewModel();
        }

        public static FindWatchViewModel getFindWatchViewModel(ViewModelComponentImpl component) {
            return component.createFindWatchViewModel();
        }

        public static GuideViewModel getGuideViewModel(ViewModelComponentImpl component) {
            return component.createGuideViewModel();
        }

        public static HeartRateViewModel getHeartRateViewModel(ViewModelComponentImpl component) {
            return component.createHeartRateViewModel();
        }

        public static HeartrateDetailsViewModel getHeartrateDetailsViewModel(ViewModelComponentImpl component) {
            return component.createHeartrateDetailsViewModel();
        }

        public static ImageViewModel getImageViewModel(ViewModelComponentImpl component) {
            return component.createImageViewModel();
        }

        public static KeepAliveGuideViewModel getKeepAliveGuideViewModel(ViewModelComponentImpl component) {
            return component.createKeepAliveGuideViewModel();
        }

        public static LanguageSetViewModel getLanguageSetViewModel(ViewModelComponentImpl component) {
            return component.createLanguageSetViewModel();
        }

        public static LauchViewModel getLauchViewModel(ViewModelComponentImpl component) {
            return component.createLauchViewModel();
        }

        public static VelriRenViewModel getVelriRenViewModel(ViewModelComponentImpl component) {
            return component.createVelriRenViewModel();
        }

        public static LoginRegistViewModel getLoginRegistViewModel(ViewModelComponentImpl component) {
            return component.createLoginRegistViewModel();
        }

        public static MainViewModel getMainViewModel(ViewModelComponentImpl component) {
            return component.createMainViewModel();
        }

        public static MessageViewModel getMessageViewModel(ViewModelComponentImpl component) {
            return component.createMessageViewModel();
        }

        public static MoreSettingsViewModel getMoreSettingsViewModel(ViewModelComponentImpl component) {
            return component.createMoreSettingsViewModel();
        }

        public static MotionModeViewModel getMotionModeViewModel(ViewModelComponentImpl component) {
            return component.createMotionModeViewModel();
        }

        public static NotDisturbViewModel getNotDisturbViewModel(ViewModelComponentImpl component) {
            return component.createNotDisturbViewModel();
        }

        public static NotificationViewModel getNotificationViewModel(ViewModelComponentImpl component) {
            return component.createNotificationViewModel();
        }

        public static OtaViewModel getOtaViewModel(ViewModelComponentImpl component) {
            return component.createOtaViewModel();
        }

        public static OutdoorSportViewModel getOutdoorSportViewModel(ViewModelComponentImpl component) {
            return component.createOutdoorSportViewModel();
        }

        public static PermissionGuideViewModel getPermissionGuideViewModel(ViewModelComponentImpl component) {
            return component.createPermissionGuideViewModel();
        }

        public static PrivacyAndAgreementViewModel getPrivacyAndAgreementViewModel(ViewModelComponentImpl component) {
            return component.createPrivacyAndAgreementViewModel();
        }

        public static PrivacySettingViewModel getPrivacySettingViewModel(ViewModelComponentImpl component) {
            return component.createPrivacySettingViewModel();
        }

        public static ProfileViewModel getProfileViewModel(ViewModelComponentImpl component) {
            return component.createProfileViewModel();
        }

        public static QuickReplyViewModel getQuickReplyViewModel(ViewModelComponentImpl component) {
            return component.createQuickReplyViewModel();
        }

        public static RaiseWristViewModel getRaiseWristViewModel(ViewModelComponentImpl component) {
            return component.createRaiseWristViewModel();
        }

        public static RegionCodeViewModelV2 getRegionCodeViewModelV2(ViewModelComponentImpl component) {
            return component.createRegionCodeViewModelV2();
        }

        public static RegionCodeViewModel getRegionCodeViewModel(ViewModelComponentImpl component) {
            return component.createRegionCodeViewModel();
        }

        public static RemotePictureViewModel getRemotePictureViewModel(ViewModelComponentImpl component) {
            return component.createRemotePictureViewModel();
        }

        public static SearchDeviceViewModel getSearchDeviceViewModel(ViewModelComponentImpl component) {
            return component.createSearchDeviceViewModel();
        }

        public static SedentaryViewModel getSedentaryViewModel(ViewModelComponentImpl component) {
            return component.createSedentaryViewModel();
        }

        public static SelectCityViewModel getSelectCityViewModel(ViewModelComponentImpl component) {
            return component.createSelectCityViewModel();
        }

        public static SelectPlaceViewModel getSelectPlaceViewModel(ViewModelComponentImpl component) {
            return component.createSelectPlaceViewModel();
        }

        public static SeriesViewModel getSeriesViewModel(ViewModelComponentImpl component) {
            return component.createSeriesViewModel();
        }

        public static SetTargetViewModel getSetTargetViewModel(ViewModelComponentImpl component) {
            return component.createSetTargetViewModel();
        }

        public static SleepDetailsViewModel getSleepDetailsViewModel(ViewModelComponentImpl component) {
            return component.createSleepDetailsViewModel();
        }

        public static SmsNotificationViewModel getSmsNotificationViewModel(ViewModelComponentImpl component) {
            return component.createSmsNotificationViewModel();
        }

        public static SosViewModel getSosViewModel(ViewModelComponentImpl component) {
            return component.createSosViewModel();
        }

        public static Spo2ConfigViewModel getSpo2ConfigViewModel(ViewModelComponentImpl component) {
            return component.createSpo2ConfigViewModel();
        }

        public static SpoDetailsViewModel getSpoDetailsViewModel(ViewModelComponentImpl component) {
            return component.createSpoDetailsViewModel();
        }

        public static SportExecuteViewModel getSportExecuteViewModel(ViewModelComponentImpl component) {
            return component.createSportExecuteViewModel();
        }

        public static SportRecordListViewModel getSportRecordListViewModel(ViewModelComponentImpl component) {
            return component.createSportRecordListViewModel();
        }

        public static SportRecordViewModel getSportRecordViewModel(ViewModelComponentImpl component) {
            return component.createSportRecordViewModel();
        }

        public static StateViewModel getStateViewModel(ViewModelComponentImpl component) {
            return component.createStateViewModel();
        }

        public static StepDetailsViewModel getStepDetailsViewModel(ViewModelComponentImpl component) {
            return component.createStepDetailsViewModel();
        }

        public static StressConfigViewModel getStressConfigViewModel(ViewModelComponentImpl component) {
            return component.createStressConfigViewModel();
        }

        public static StressViewModel getStressViewModel(ViewModelComponentImpl component) {
            return component.createStressViewModel();
        }

        public static TGDialCustomV2ViewModel getTGDialCustomV2ViewModel(ViewModelComponentImpl component) {
            return component.createTGDialCustomV2ViewModel();
        }

        public static TGDialCustomViewModel getTGDialCustomViewModel(ViewModelComponentImpl component) {
            return component.createTGDialCustomViewModel();
        }

        public static TGSlideDialViewModel getTGSlideDialViewModel(ViewModelComponentImpl component) {
            return component.createTGSlideDialViewModel();
        }

        public static TargetViewModel getTargetViewModel(ViewModelComponentImpl component) {
            return component.createTargetViewModel();
        }

        public static TimezoneViewModel getTimezoneViewModel(ViewModelComponentImpl component) {
            return component.createTimezoneViewModel();
        }

        public static ToolbarViewModel getToolbarViewModel(ViewModelComponentImpl component) {
            return component.createToolbarViewModel();
        }

        public static TopContactsViewModel getTopContactsViewModel(ViewModelComponentImpl component) {
            return component.createTopContactsViewModel();
        }

        public static UnitSetViewModel getUnitSetViewModel(ViewModelComponentImpl component) {
            return component.createUnitSetViewModel();
        }

        public static UpdatePasswordViewModel getUpdatePasswordViewModel(ViewModelComponentImpl component) {
            return component.createUpdatePasswordViewModel();
        }

        public static UserViewModel getUserViewModel(ViewModelComponentImpl component) {
            return component.createUserViewModel();
        }

        public static DralaNixViewModel getDralaNixViewModel(ViewModelComponentImpl component) {
            return component.createDralaNixViewModel();
        }

        public static WallpaperDialViewModel getWallpaperDialViewModel(ViewModelComponentImpl component) {
            return component.createWallpaperDialViewModel();
        }

        public static WashViewModel getWashViewModel(ViewModelComponentImpl component) {
            return component.createWashViewModel();
        }

        public static WatchDialViewModel getWatchDialViewModel(ViewModelComponentImpl component) {
            return component.createWatchDialViewModel();
        }

        public static WeatherViewModel getWeatherViewModel(ViewModelComponentImpl component) {
            return component.createWeatherViewModel();
        }

        public static WebViewModel getWebViewModel(ViewModelComponentImpl component) {
            return component.createWebViewModel();
        }

        public static WomenHealthViewModel_v2 getWomenHealthViewModelV2(ViewModelComponentImpl component) {
            return component.createWomenHealthViewModelV2();
        }

        public static WorldClockViewModel getWorldClockViewModel(ViewModelComponentImpl component) {
            return component.createWorldClockViewModel();
        }

        /**
         * Keeps only the view-model component. The factory methods reach the application and
         * retained components through that component's own fields.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            /**
             * The component whose create methods back each case.
             */
            public final ViewModelComponentImpl viewModelComponentImpl;
            public final int id;

            /**
             * The application and retained components are accepted here, but every binding is
             * resolved through viewModelComponentImpl.
             */
            public SwitchingProvider(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponentImpl,
                                     ViewModelComponentImpl viewModelComponentImpl, int id) {
                this.viewModelComponentImpl = viewModelComponentImpl;
                this.id = id;
            }

            @Override
            @SuppressWarnings("unchecked")
            public T get() {
                // Case n must match the index given in initialize(). For example, case 22 builds
                // DeviceViewModel, and deviceViewModelProvider was created with 22.
                switch (id) {
                  case 0:
                    return (T) ViewModelComponentImpl.getAboutViewModel(viewModelComponentImpl);
                  case 1:
                    return (T) ViewModelComponentImpl.getAccountSettingsViewModel(viewModelComponentImpl);
                  case 2:
                    return (T) ViewModelComponentImpl.getActivityCenterViewModel(viewModelComponentImpl);
                  case 3:
                    return (T) ViewModelComponentImpl.getAddEventReminderViewModel(viewModelComponentImpl);
                  case 4:
                    return (T) ViewModelComponentImpl.getAlarmListViewModel(viewModelComponentImpl);
                  case 5:
                    return (T) ViewModelComponentImpl.getAppNotificationViewModel(viewModelComponentImpl);
                  case 6:
                    return (T) ViewModelComponentImpl.getAppSetViewModel(viewModelComponentImpl);
                  case 7:
                    return (T) ViewModelComponentImpl.getAppVersionViewModel(viewModelComponentImpl);
                  case 8:
                    return (T) ViewModelComponentImpl.getBaseViewModel(viewModelComponentImpl);
                  case 9:
                    return (T) ViewModelComponentImpl.getBindDeviceViewModel(viewModelComponentImpl);
                  case 10:
                    return (T) ViewModelComponentImpl.getBindEntryViewModel(viewModelComponentImpl);
                  case 11:
                    return (T) ViewModelComponentImpl.getCalendarViewModel(viewModelComponentImpl);
                  case 12:
                    return (T) ViewModelComponentImpl.getCalorieDetailsViewModel(viewModelComponentImpl);
                  case 13:
                    return (T) ViewModelComponentImpl.getCameraXViewModel(viewModelComponentImpl);
                  case 14:
                    return (T) ViewModelComponentImpl.getCancelAccountViewModel(viewModelComponentImpl);
                  case 15:
                    return (T) ViewModelComponentImpl.getConnectGoogleFitViewModel(viewModelComponentImpl);
                  case 16:
                    return (T) ViewModelComponentImpl.getContactNumberViewModel(viewModelComponentImpl);
                  case 17:
                    return (T) ViewModelComponentImpl.getDailyReminderViewModel(viewModelComponentImpl);
                  case 18:
                    return (T) ViewModelComponentImpl.getDataSharingViewModel(viewModelComponentImpl);
                  case 19:
                    return (T) ViewModelComponentImpl.getDataViewModel(viewModelComponentImpl);
                  case 20:
                    return (T) ViewModelComponentImpl.getDemoViewModel(viewModelComponentImpl);
                  case 21:
                    return (T) ViewModelComponentImpl.getDeviceListViewModel(viewModelComponentImpl);
                  case 22:
                    return (T) ViewModelComponentImpl.getDeviceViewModel(viewModelComponentImpl);
                  case 23:
                    return (T) ViewModelComponentImpl.getDialClassificationViewModel(viewModelComponentImpl);
                  case 24:
                    return (T) ViewModelComponentImpl.getDialCustomStyleViewModel(viewModelComponentImpl);
                  case 25:
                    return (T) ViewModelComponentImpl.getDialCustomViewModel(viewModelComponentImpl);
                  case 26:
                    return (T) ViewModelComponentImpl.getDialDetailViewModel(viewModelComponentImpl);
                  case 27:
                    return (T) ViewModelComponentImpl.getAlsaNexViewModel(viewModelComponentImpl);
                  case 28:
                    return (T) ViewModelComponentImpl.getDrinkingViewModel(viewModelComponentImpl);
                  case 29:
                    return (T) ViewModelComponentImpl.getEditCardViewModel(viewModelComponentImpl);
                  case 30:
                    return (T) ViewModelComponentImpl.getEditNicknameViewModel(viewModelComponentImpl);
                  case 31:
                    return (T) ViewModelComponentImpl.getEventReminderViewModel(viewModelComponentImpl);
                  case 32:
                    return (T) ViewModelComponentImpl.getZenneTroViewModel(viewModelComponentImpl);
                  case 33:
                    return (T) ViewModelComponentImpl.getFeedbackViewModel(viewModelComponentImpl);
                  case 34:
                    return (T) ViewModelComponentImpl.getFillProfileViewModel(viewModelComponentImpl);
                  case 35:
                    return (T) ViewModelComponentImpl.getFindWatchViewModel(viewModelComponentImpl);
                  case 36:
                    return (T) ViewModelComponentImpl.getGuideViewModel(viewModelComponentImpl);
                  case 37:
                    return (T) ViewModelComponentImpl.getHeartRateViewModel(viewModelComponentImpl);
                  case 38:
                    return (T) ViewModelComponentImpl.getHeartrateDetailsViewModel(viewModelComponentImpl);
                  case 39:
                    return (T) ViewModelComponentImpl.getImageViewModel(viewModelComponentImpl);
                  case 40:
                    return (T) ViewModelComponentImpl.getKeepAliveGuideViewModel(viewModelComponentImpl);
                  case 41:
                    return (T) ViewModelComponentImpl.getLanguageSetViewModel(viewModelComponentImpl);
                  case 42:
                    return (T) ViewModelComponentImpl.getLauchViewModel(viewModelComponentImpl);
                  case 43:
                    return (T) ViewModelComponentImpl.getVelriRenViewModel(viewModelComponentImpl);
                  case 44:
                    return (T) ViewModelComponentImpl.getLoginRegistViewModel(viewModelComponentImpl);
                  case 45:
                    return (T) ViewModelComponentImpl.getMainViewModel(viewModelComponentImpl);
                  case 46:
                    return (T) ViewModelComponentImpl.getMessageViewModel(viewModelComponentImpl);
                  case 47:
                    return (T) ViewModelComponentImpl.getMoreSettingsViewModel(viewModelComponentImpl);
                  case 48:
                    return (T) ViewModelComponentImpl.getMotionModeViewModel(viewModelComponentImpl);
                  case 49:
                    return (T) ViewModelComponentImpl.getNotDisturbViewModel(viewModelComponentImpl);
                  case 50:
                    return (T) ViewModelComponentImpl.getNotificationViewModel(viewModelComponentImpl);
                  case 51:
                    return (T) ViewModelComponentImpl.getOtaViewModel(viewModelComponentImpl);
                  case 52:
                    return (T) ViewModelComponentImpl.getOutdoorSportViewModel(viewModelComponentImpl);
                  case 53:
                    return (T) ViewModelComponentImpl.getPermissionGuideViewModel(viewModelComponentImpl);
                  case 54:
                    return (T) ViewModelComponentImpl.getPrivacyAndAgreementViewModel(viewModelComponentImpl);
                  case 55:
                    return (T) ViewModelComponentImpl.getPrivacySettingViewModel(viewModelComponentImpl);
                  case 56:
                    return (T) ViewModelComponentImpl.getProfileViewModel(viewModelComponentImpl);
                  case 57:
                    return (T) ViewModelComponentImpl.getQuickReplyViewModel(viewModelComponentImpl);
                  case 58:
                    return (T) ViewModelComponentImpl.getRaiseWristViewModel(viewModelComponentImpl);
                  case 59:
                    return (T) ViewModelComponentImpl.getRegionCodeViewModelV2(viewModelComponentImpl);
                  case 60:
                    return (T) ViewModelComponentImpl.getRegionCodeViewModel(viewModelComponentImpl);
                  case 61:
                    return (T) ViewModelComponentImpl.getRemotePictureViewModel(viewModelComponentImpl);
                  case 62:
                    return (T) ViewModelComponentImpl.getSearchDeviceViewModel(viewModelComponentImpl);
                  case 63:
                    return (T) ViewModelComponentImpl.getSedentaryViewModel(viewModelComponentImpl);
                  case 64:
                    return (T) ViewModelComponentImpl.getSelectCityViewModel(viewModelComponentImpl);
                  case 65:
                    return (T) ViewModelComponentImpl.getSelectPlaceViewModel(viewModelComponentImpl);
                  case 66:
                    return (T) ViewModelComponentImpl.getSeriesViewModel(viewModelComponentImpl);
                  case 67:
                    return (T) ViewModelComponentImpl.getSetTargetViewModel(viewModelComponentImpl);
                  case 68:
                    return (T) ViewModelComponentImpl.getSleepDetailsViewModel(viewModelComponentImpl);
                  case 69:
                    return (T) ViewModelComponentImpl.getSmsNotificationViewModel(viewModelComponentImpl);
                  case 70:
                    return (T) ViewModelComponentImpl.getSosViewModel(viewModelComponentImpl);
                  case 71:
                    return (T) ViewModelComponentImpl.getSpo2ConfigViewModel(viewModelComponentImpl);
                  case 72:
                    return (T) ViewModelComponentImpl.getSpoDetailsViewModel(viewModelComponentImpl);
                  case 73:
                    return (T) ViewModelComponentImpl.getSportExecuteViewModel(viewModelComponentImpl);
                  case 74:
                    return (T) ViewModelComponentImpl.getSportRecordListViewModel(viewModelComponentImpl);
                  case 75:
                    return (T) ViewModelComponentImpl.getSportRecordViewModel(viewModelComponentImpl);
                  case 76:
                    return (T) ViewModelComponentImpl.getStateViewModel(viewModelComponentImpl);
                  case 77:
                    return (T) ViewModelComponentImpl.getStepDetailsViewModel(viewModelComponentImpl);
                  case 78:
                    return (T) ViewModelComponentImpl.getStressConfigViewModel(viewModelComponentImpl);
                  case 79:
                    return (T) ViewModelComponentImpl.getStressViewModel(viewModelComponentImpl);
                  case 80:
                    return (T) ViewModelComponentImpl.getTGDialCustomV2ViewModel(viewModelComponentImpl);
                  case 81:
                    return (T) ViewModelComponentImpl.getTGDialCustomViewModel(viewModelComponentImpl);
                  case 82:
                    return (T) ViewModelComponentImpl.getTGSlideDialViewModel(viewModelComponentImpl);
                  case 83:
                    return (T) ViewModelComponentImpl.getTargetViewModel(viewModelComponentImpl);
                  case 84:
                    return (T) ViewModelComponentImpl.getTimezoneViewModel(viewModelComponentImpl);
                  case 85:
                    return (T) ViewModelComponentImpl.getToolbarViewModel(viewModelComponentImpl);
                  case 86:
                    return (T) ViewModelComponentImpl.getTopContactsViewModel(viewModelComponentImpl);
                  case 87:
                    return (T) ViewModelComponentImpl.getUnitSetViewModel(viewModelComponentImpl);
                  case 88:
                    return (T) ViewModelComponentImpl.getUpdatePasswordViewModel(viewModelComponentImpl);
                  case 89:
                    return (T) ViewModelComponentImpl.getUserViewModel(viewModelComponentImpl);
                  case 90:
                    return (T) ViewModelComponentImpl.getDralaNixViewModel(viewModelComponentImpl);
                  case 91:
                    return (T) ViewModelComponentImpl.getWallpaperDialViewModel(viewModelComponentImpl);
                  case 92:
                    return (T) ViewModelComponentImpl.getWashViewModel(viewModelComponentImpl);
                  case 93:
                    return (T) ViewModelComponentImpl.getWatchDialViewModel(viewModelComponentImpl);
                  case 94:
                    return (T) ViewModelComponentImpl.getWeatherViewModel(viewModelComponentImpl);
                  case 95:
                    return (T) ViewModelComponentImpl.getWebViewModel(viewModelComponentImpl);
                  case 96:
                    return (T) ViewModelComponentImpl.getWomenHealthViewModelV2(viewModelComponentImpl);
                  case 97:
                    return (T) ViewModelComponentImpl.getWorldClockViewModel(viewModelComponentImpl);
                    // Indexes above 97, or negative ones, end here.
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Per-activity component. It hands out builders for view-model, fragment and view components
     * and sets members on the few activities that need them.
     */
    public static final class ActivityComponentImpl extends AppSubcomponent {
        /**
         * Reference to this component, passed to the fragment and view builders so that they can
         * reach it.
         */
        public final ActivityComponentImpl activityComponentImpl = this;
        /**
         * Root component, the source of the singletons injected into activities.
         */
        public final AppComponent appComponent;
        /**
         * Retained parent. Every view-model builder made here gets it, so view models share the
         * retained scope rather than this activity's.
         */
        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        public ActivityComponentImpl(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activity) {
            this.appComponent = appComponent;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Each call builds a new factory from the key set and a fresh ViewModelComponentBuilder.
            // That builder receives the application and retained components but not this object.
            // View-model components made through it therefore never reference this activity
            // component.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
                    new ViewModelComponentBuilder(appComponent, activityRetainedComponentImpl));
        }

        /**
         * Each value is Boolean.TRUE, so the map acts as a set of view-model class names. Most
         * names come from small provider methods, while the SosViewModel and TGSlideDialViewModel
         * entries are written as literal strings. A new map is built per call, with 98 as its
         * capacity hint.
         */
        @Override
        public Map<Class<?>, Boolean> getViewModelKeys() {
            return LazyClassKeyMap.of(MapBuilder.<String, Boolean>newMapBuilder(98)
                    .put(app.device.about.AboutViewModelNameModule.provideClassName(), Boolean.TRUE)
                    .put(accountsettings.di.AccountSettingsViewModelNameProvider.resolveViewModelName(), Boolean.TRUE)
                    .put(app.device.activitycenter.ActivityCenterViewModelNameModule.provideClassName(), Boolean.TRUE)
                    .put(eventreminder.inject.AddEventReminderKeyProvider.encodeKey(), Boolean.TRUE)
                    .put(app.device.alarm.AlarmListViewModelNameModule.provideClassName(), Boolean.TRUE)
                    .put(apps.AppNotificationViewModelNameModule.provideViewModelName(), Boolean.TRUE)
                    .put(app.appset.di.AppSetViewModelKeyModule.provideKey(), Boolean.TRUE)
                    .put(app.appversion.di.AppVersionViewModelKeyModule.provideKey(), Boolean.TRUE)
                    .put(app.crash.BaseViewModelNameProvider.resolveBaseViewModelName(), Boolean.TRUE)
                    .put(app.geometry.BindDeviceViewModelKeyProvider.buildKey(), Boolean.TRUE)
                    .put(app.onboarding.bindentry.BindEntryViewModelKeyProvider.buildKey(), Boolean.TRUE)
                    .put(calendar.CalendarViewModelKeyModule.provideKey(), Boolean.TRUE)
                    .put(calorie.CalorieDetailsViewModelKeyModule.provideKey(), Boolean.TRUE)
                    .put(app.camerax.CameraXViewModelNameModule.provideClassName(), Boolean.TRUE)
                    .put(cancelaccount.inject.CancelAccountKeyProvider.encodeKey(), Boolean.TRUE)
                    .put(app.fitness.ConnectGoogleFitViewModelNameModule.provideClassName(), Boolean.TRUE)
                    .put(contact.di.ContactNumberViewModelNameProvider.resolveViewModelName(), Boolean.TRUE)
                    .put(app.device.dailyreminder.DailyReminderViewModelNameModule.provideClassName(), Boolean.TRUE)
                    .put(app.datasharing.DataSharingViewModelNameModule.provideClassName(), Boolean.TRUE)
                    .put(app.crash.DataViewModelNameProvider.resolveDataViewModelName(), Boolean.TRUE)
                    .put(app.frame.di.DemoViewModelKeyProvider.provideKey(), Boolean.TRUE)
                    .put(app.devicelist.di.DeviceListViewModelKeyProvider.provideKey(), Boolean.TRUE)
                    .put(app.device.DeviceViewModelNameModule.provideClassName(), Boolean.TRUE)
                    .put(o000oooO.DialClassificationViewModelNameModule.provideClassName(), Boolean.TRUE)
                    .put(dial.custom.ViewModelNameProvider.getViewModelName(), Boolean.TRUE)
                    .put(dial.cover.DialCustomViewModelNameProvider.viewModelName(), Boolean.TRUE)
                    .put(dial.state.DialDetailViewModelNameProvider.viewModelName(), Boolean.TRUE)
                    .put(alsanex.injection.AlsaNexViewModelNameProvider.viewModelName(), Boolean.TRUE)
                    .put(app.drinking.DrinkingViewModelKeyProvider.getViewModelKey(), Boolean.TRUE)
                    .put(editcard.di.EditCardViewModelNameProvider.resolveViewModelName(), Boolean.TRUE)
                    .put(nickname.di.EditNicknameViewModelNameProvider.resolveViewModelName(), Boolean.TRUE)
                    .put(eventreminder.inject.EventReminderKeyProvider.encodeKey(), Boolean.TRUE)
                    .put(zennetro.injection.ZenneTroViewModelNameProvider.viewModelName(), Boolean.TRUE)
                    .put(app.action.FeedbackViewModelKeyModule.provideKey(), Boolean.TRUE)
                    .put(fillprofile.di.FillProfileViewModelNameProvider.resolveViewModelName(), Boolean.TRUE)
                    .put(app.findwatch.FindWatchViewModelKeyProvider.getViewModelKey(), Boolean.TRUE)
                    .put(guide.GuideViewModelKeyModule.provideKey(), Boolean.TRUE)
                    .put(app.heartrate.HeartRateViewModelKeyProvider.getViewModelKey(), Boolean.TRUE)
                    .put(app.health.heartrate.HeartrateViewModelNameProvider.resolveViewModelName(), Boolean.TRUE)
                    .put(app.image.di.ImageViewModelKeyProvider.provideKey(), Boolean.TRUE)
                    .put(app.onboarding.keepalive.KeepAliveGuideViewModelKeyProvider.buildKey(), Boolean.TRUE)
                    .put(app.langset.LanguageSetViewModelKeyProvider.buildKey(), Boolean.TRUE)
                    .put(heartrate.LauchViewModelKeyModule.provideKey(), Boolean.TRUE)
                    .put(velriren.injection.VelriRenViewModelNameProvider.viewModelName(), Boolean.TRUE)
                    .put(app.login.LoginRegistViewModelNameProvider.resolveViewModelName(), Boolean.TRUE)
                    .put(app.main.MainViewModelNameProvider.resolveMainViewModelName(), Boolean.TRUE)
                    .put(message.di.MessageViewModelNameModule.provideMessageViewModelName(), Boolean.TRUE)
                    .put(app.moresettings.MoreSettingsViewModelKeyProvider.getViewModelKey(), Boolean.TRUE)
                    .put(app.motionmode.MotionModeViewModelKeyProvider.getViewModelKey(), Boolean.TRUE)
                    .put(notdisturb.inject.NotDisturbKeyProvider.encodeKey(), Boolean.TRUE)
                    .put(app.notification.NotificationViewModelKeyProvider.getViewModelKey(), Boolean.TRUE)
                    .put(device.ota.OtaViewModelNameModule.provideViewModelName(), Boolean.TRUE)
                    .put(sport.outdoor.di.OutdoorSportViewModelNameModule.provideViewModelName(), Boolean.TRUE)
                    .put(app.onboarding.permission.PermissionGuideViewModelKeyProvider.buildKey(), Boolean.TRUE)
                    .put(app.login.PrivacyAndAgreementViewModelNameProvider.resolveViewModelName(), Boolean.TRUE)
                    .put(privacy.di.PrivacySettingViewModelNameModule.providePrivacySettingViewModelName(), Boolean.TRUE)
                    .put(app.profile.di.ProfileViewModelNameModule.provideProfileViewModelName(), Boolean.TRUE)
                    .put(quickreply.inject.QuickReplyKeyProvider.encodeKey(), Boolean.TRUE)
                    .put(device.raisewrist.RaiseWristViewModelNameModule.provideViewModelName(), Boolean.TRUE)
                    .put(regioncode.di.RegionCodeViewModelNameModule.provideViewModelName(), Boolean.TRUE)
                    .put(app.regioncode.RegionCodeViewModelKeyProvider.buildKey(), Boolean.TRUE)
                    .put(device.remotepicture.RemotePictureViewModelNameModule.provideViewModelName(), Boolean.TRUE)
                    .put(app.onboarding.search.SearchDeviceViewModelKeyProvider.buildKey(), Boolean.TRUE)
                    .put(device.sedentary.SedentaryViewModelNameModule.provideViewModelName(), Boolean.TRUE)
                    .put(app.city.di.SelectCityViewModelKeyProvider.provideKey(), Boolean.TRUE)
                    .put(app.city.di.SelectPlaceViewModelKeyProvider.provideKey(), Boolean.TRUE)
                    .put(app.product.series.SeriesViewModelKeyProvider.buildKey(), Boolean.TRUE)
                    .put(sport.target.di.SetTargetViewModelNameModule.provideViewModelName(), Boolean.TRUE)
                    .put(app.sleep.di.SleepDetailsViewModelKeyProvider.provideKey(), Boolean.TRUE)
                    .put(device.notification.sms.SmsNotificationViewModelNameModule.provideViewModelName(), Boolean.TRUE)
                    .put("com.valrevo.device.sos.SosViewModel", Boolean.TRUE)
                    .put(device.spo2config.Spo2ConfigViewModelNameModule.provideViewModelName(), Boolean.TRUE)
                    .put(app.component.activity.SpoViewModelNameProvider.resolveViewModelName(), Boolean.TRUE)
                    .put(sport.execute.di.SportExecuteViewModelNameModule.provideViewModelName(), Boolean.TRUE)
                    .put(o00OOOOo.SportRecordListViewModelNameProvider.resolveViewModelName(), Boolean.TRUE)
                    .put(o00OOOOo.SportRecordViewModelNameProvider.resolveViewModelName(), Boolean.TRUE)
                    .put(state.di.StateViewModelNameModule.provideViewModelName(), Boolean.TRUE)
                    .put(app.step.di.StepDetailsClassNameProvider.resolveClassName(), Boolean.TRUE)
                    .put(device.stressconfig.StressConfigViewModelNameModule.provideViewModelName(), Boolean.TRUE)
                    .put(app.health.stress.StressViewModelNameProvider.resolveViewModelName(), Boolean.TRUE)
                    .put(telnolix.injection.TGDialCustomV2ViewModelNameProvider.viewModelName(), Boolean.TRUE)
                    .put(torsavel.injection.TGDialCustomViewModelNameProvider.viewModelName(), Boolean.TRUE)
                    .put("com.valrevo.device.dial.custom.tg.slide.TGSlideDialViewModel", Boolean.TRUE)
                    .put(app.target.di.TargetViewModelNameModule.provideTargetViewModelName(), Boolean.TRUE)
                    .put(app.worldclock.di.TimezoneViewModelKeyProvider.provideKey(), Boolean.TRUE)
                    .put(common.ToolbarViewModelKeyModule.provideKey(), Boolean.TRUE)
                    .put(device.topcontacts.TopContactsViewModelNameModule.provideViewModelName(), Boolean.TRUE)
                    .put(app.settings.UnitSetViewModelKeyModule.provideKey(), Boolean.TRUE)
                    .put(user.password.di.UpdatePasswordViewModelNameModule.provideViewModelName(), Boolean.TRUE)
                    .put(app.user.session.UserViewModelNameModule.provideUserViewModelName(), Boolean.TRUE)
                    .put(dralanix.injection.DralaNixViewModelNameProvider.viewModelName(), Boolean.TRUE)
                    .put(dial.lct.files.WallpaperDialViewModelNameProvider.viewModelName(), Boolean.TRUE)
                    .put(device.wash.WashViewModelNameModule.provideViewModelName(), Boolean.TRUE)
                    .put(app.device.dial.WatchDialViewModelNameModule.provideClassName(), Boolean.TRUE)
                    .put(app.weather.di.WeatherViewModelKeyProvider.provideKey(), Boolean.TRUE)
                    .put(app.web.di.WebViewModelNameModule.provideWebViewModelName(), Boolean.TRUE)
                    .put(app.calendar.WomenHealthViewModelNameProvider.resolveViewModelName(), Boolean.TRUE)
                    .put(app.worldclock.di.WorldClockViewModelKeyProvider.provideKey(), Boolean.TRUE)
                    .build());
        }

        /**
         * Like getHiltInternalFactoryFactory, it passes only the application and retained
         * components. A ViewModelComponentImpl built from it therefore shares this activity's
         * retained scope.
         */
        @Override
        public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
            return new ViewModelComponentBuilder(appComponent, activityRetainedComponentImpl);
        }

        @Override
        public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
            // Each call returns a new builder. Unlike the view-model builder, it receives this
            // component, so fragment components can reach it as well as the application and
            // retained components.
            return new FragmentComponentBuilder(appComponent, activityRetainedComponentImpl, activityComponentImpl);
        }

        /**
         * New builder per call, bound to this activity component and its two parents.
         */
        @Override
        public dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder() {
            return new ViewComponentBuilder(appComponent, activityRetainedComponentImpl, activityComponentImpl);
        }

        /**
         * Sets the root DeviceStateModel on the activity. It is reached from
         * injectSportRecordDetailActivity.
         */
        public final SportRecordDetailActivity injectSportRecordDetailActivityMembers(SportRecordDetailActivity activity) {
            SportRecordDetailMembersInjector.injectDeviceStateModel(activity, (DeviceStateModel) AppComponent.deviceStateModelProviderOf(appComponent).get());
            return activity;
        }

        /**
         * Most inject methods in this class have empty bodies, so calling them sets nothing on the
         * activity. MineActivity and SportRecordDetailActivity are the two that receive members.
         */
        @Override
        public void injectAppSetActivity(AppSetActivity activity) {}

        /**
         * Writes the field directly rather than through a members-injector helper. MineActivity is
         * in another package, so userModel has to stay public for this line to compile.
         */
        @Override
        public void injectMineActivity(MineActivity activity) {
            activity.userModel = (UserModel) AppComponent.userModelProviderOf(appComponent).get();
        }

        @Override
        public void injectAppVersionActivity(AppVersionActivity activity) {}

        @Override
        public void injectFeedbackActivity(FeedbackActivity activity) {}

        @Override
        public void injectUIModeActivity(UIModeActivity activity) {}

        @Override
        public void injectUnitSetActivity(UnitSetActivity activity) {}

        @Override
        public void injectCameraXActivity(CameraXActivity activity) {}

        @Override
        public void injectDataSharingActivity(DataSharingActivity activity) {}

        @Override
        public void injectConnectGoogleFitActivity(ConnectGoogleFitActivity activity) {}

        @Override
        public void injectAboutActivity(AboutActivity activity) {}

        @Override
        public void injectActivityCenterActivity(ActivityCenterActivity activity) {}

        @Override
        public void injectActivityCenterStyleActivity(ActivityCenterStyleActivity activity) {}

        @Override
        public void injectAlarmListActivity(AlarmListActivity activity) {}

        @Override
        public void injectEditAlarmActivity(EditAlarmActivity activity) {}

        @Override
        public void injectDailyReminderActivity(DailyReminderActivity activity) {}

        @Override
        public void injectWatchDialActivity(WatchDialActivity activity) {}

        @Override
        public void injectDialClassificationDetailActivity(DialClassificationDetailActivity activity) {}

        @Override
        public void inject(WallpaperDialAcitvity acitvity) {}

        @Override
        public void inject(DralaNixActivity activity) {}

        @Override
        public void inject(TGSlideDialActivity activity) {}

        @Override
        public void inject(TGDialCustomActivity activity) {}

        @Override
        public void inject(TGDialCustomV2Activity activity) {}

        @Override
        public void inject(DialCustomActivity activity) {}

        @Override
        public void apply(DialCustomStyleActivity activity) {}

        @Override
        public void inject(DialDetailActivity activity) {}

        @Override
        public void inject(DrinkingActivity activity) {}

        @Override
        public void inject(AddEventReminderActivity activity) {}

        @Override
        public void inject(EventReminderActivity activity) {}

        @Override
        public void inject(ZenneTroActivity activity) {}

        @Override
        public void inject(FindWatchActivity activity) {}

        @Override
        public void inject(HeartRateActivity activity) {}

        @Override
        public void inject(MoreSettingsActivity activity) {}

        @Override
        public void inject(MotionModeActivity activity) {}

        @Override
        public void inject(NotDisturbActivity activity) {}

        @Override
        public void inject(NotificationActivity activity) {}

        @Override
        public void injectAppNotificationActivity(AppNotificationActivity activity) {}

        @Override
        public void injectSmsNotificationActivity(SmsNotificationActivity activity) {}

        @Override
        public void injectOtaActivity(OtaActivity activity) {}

        @Override
        public void inject(QuickReplyActivity activity) {}

        @Override
        public void injectRaiseWristActivity(RaiseWristActivity activity) {}

        @Override
        public void injectRemotePictureActivity(RemotePictureActivity activity) {}

        @Override
        public void injectSedentaryActivity(SedentaryActivity activity) {}

        @Override
        public void inject(SosActivity activity) {}

        @Override
        public void injectSpo2ConfigActivity(Spo2ConfigActivity activity) {}

        @Override
        public void injectStressConfigActivity(StressConfigActivity activity) {}

        @Override
        public void injectTopContactsActivity(TopContactsActivity activity) {}

        @Override
        public void injectWashActivity(WashActivity activity) {}

        @Override
        public void inject(WeatherActivity activity) {}

        @Override
        public void inject(SelectCityActivity activity) {}

        @Override
        public void inject(SelectPlaceActivity activity) {}

        @Override
        public void inject(TimezoneActivity activity) {}

        @Override
        public void inject(WorldClockActivity activity) {}

        @Override
        public void inject(DeviceListActivity activity) {}

        /**
         * DemoActivity, like DemoViewModel, resolves from this package without an import.
         */
        @Override
        public void inject(DemoActivity activity) {}

        @Override
        public void injectCalendarActivity(CalendarActivity activity) {}

        @Override
        public void inject(ImageActivity activity) {}

        @Override
        public void inject(ToolbarActivity activity) {}

        @Override
        public void injectGuideActivity(GuideActivity activity) {}

        @Override
        public void injectLauchActivity(LauchActivity activity) {}

        @Override
        public void injectCalorieDetailsActivity(CalorieDetailsActivity activity) {}

        @Override
        public void injectHeartrateDetailsActivity(HeartrateDetailsActivity activity) {}

        @Override
        public void inject(SleepDataExplainActivity activity) {}

        @Override
        public void inject(SleepDetailsActivity activity) {}

        @Override
        public void injectSpoDetailsActivity(SpoDetailsActivity activity) {}

        @Override
        public void inject(StepDetailsActivity activity) {}

        @Override
        public void injectStressDetailsActivity(StressDetailsActivity activity) {}

        @Override
        public void injectStressExplainActivity(StressExplainActivity activity) {}

        @Override
        public void injectWomenHealthActivity_v2(WomenHealthActivity_v2 activity) {}

        @Override
        public void injectWomenHealthSetActivity(WomenHealthSetActivity activity) {}

        /**
         * Delegates to the members helper, which sets only the DeviceStateModel.
         */
        @Override
        public void injectSportRecordDetailActivity(SportRecordDetailActivity activity) {
            injectSportRecordDetailActivityMembers(activity);
        }

        @Override
        public void injectSportRecordListActivity(SportRecordListActivity activity) {}

        @Override
        public void injectLanguageSetActivity(LanguageSetActivity activity) {}

        @Override
        public void injectBindAccountActivity(BindAccountActivity activity) {}

        @Override
        public void injectFindPasswordActivity(FindPasswordActivity activity) {}

        @Override
        public void injectInputVerifyCodeActivity(InputVerifyCodeActivity activity) {}

        @Override
        public void injectLoginRegistActivity(LoginRegistActivity activity) {}

        @Override
        public void injectModifyPwdSuccessActivity(ModifyPwdSuccessActivity activity) {}

        @Override
        public void injectResetPasswordActivity(ResetPasswordActivity activity) {}

        @Override
        public void injectSetPasswordActivity(SetPasswordActivity activity) {}

        @Override
        public void injectVerifyCodeNotReceiveActivity(VerifyCodeNotReceiveActivity activity) {}

        @Override
        public void inject(MainActivity activity) {}

        @Override
        public void injectBindEntryActivity(BindEntryActivity activity) {}

        @Override
        public void injectScanQrcodeActivity(ScanQrcodeActivity activity) {}

        @Override
        public void injectBindDeviceActivity(BindDeviceActivity activity) {}

        @Override
        public void injectPermissionGuideActivity(PermissionGuideActivity activity) {}

        @Override
        public void injectKeepAliveGuideActivity(KeepAliveGuideActivity activity) {}

        @Override
        public void injectKeepAliveGuideWebActivity(KeepAliveGuideWebActivity activity) {}

        /**
         * Two classes are named GuideActivity. The one in com.valrevo.guide is imported, so this
         * one is written with its full package name to keep the two apart.
         */
        @Override
        public void injectGuideActivity(com.valrevo.onboarding.search.GuideActivity activity) {}

        @Override
        public void injectSearchDeviceActivity(SearchDeviceActivity activity) {}

        @Override
        public void injectSeriesActivity(SeriesActivity activity) {}

        @Override
        public void inject(RegionCodeActivityV2 activity) {}

        @Override
        public void injectRegionCodeActivity(RegionCodeActivity activity) {}

        @Override
        public void inject(SportExecuteActivity activity) {}

        @Override
        public void inject(SportMapActivity activity) {}

        @Override
        public void inject(SetTargetActivity activity) {}

        @Override
        public void injectEditCardActivity(EditCardActivity activity) {}

        @Override
        public void injectAccountSettingsActivity(AccountSettingsActivity activity) {}

        @Override
        public void inject(CancleAccountActivity activity) {}

        @Override
        public void inject(UpdatePasswordActivity activity) {}

        @Override
        public void injectAccountSetContactActivity(AccountSetContactActivity activity) {}

        @Override
        public void injectBindContactNumberActivity(BindContactNumberActivity activity) {}

        @Override
        public void injectSetContactNumberActivity(SetContactNumberActivity activity) {}

        @Override
        public void injectEditNicknameActivity(EditNicknameActivity activity) {}

        @Override
        public void injectFillProfileActivity(FillProfileActivity activity) {}

        @Override
        public void injectMessageActivity(MessageActivity activity) {}

        @Override
        public void injectPrivacySettingActivity(PrivacySettingActivity activity) {}

        @Override
        public void injectCloudStorageActivity(CloudStorageActivity activity) {}

        @Override
        public void injectUserExpImpPlanActivity(UserExpImpPlanActivity activity) {}

        @Override
        public void injectProfileActivity(ProfileActivity activity) {}

        @Override
        public void injectTargetV2Activity(TargetV2Activity activity) {}

        @Override
        public void injectInternalWebActivity(InternalWebActivity activity) {}

        @Override
        public void injectWebActivity(WebActivity activity) {}
    }

    /**
     * Of all the fragment and dialog types here, only BelvaLia and AvatarDialog receive
     * members. The fragment inject methods do nothing.
     */
    public static final class FragmentComponentImpl extends FragmentComponent {
        /**
         * Used for the UserModel given to AvatarDialog and BelvaLia.
         */
        public final AppComponent appComponent;

        /**
         * Kept so that view-model factory requests from fragments go through the parent activity
         * component.
         */
        public final ActivityComponentImpl activityComponent;

        public FragmentComponentImpl(AppComponent appComponent,
                ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponent,
                Fragment fragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * Delegates to the activity component, so a fragment's view models come from the same key
         * set and the same retained component as its activity's. Each call still returns a new
         * factory object.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return activityComponent.getHiltInternalFactoryFactory();
        }

        /**
         * Sets the root UserModel and returns the same dialog.
         */
        public final AvatarDialog injectAvatarDialogMembers(AvatarDialog dialog) {
            AvatarDialogMembersInjector.injectUserModel(dialog, (UserModel) AppComponent.userModelProviderOf(appComponent).get());
            return dialog;
        }

        /**
         * BelvaLia receives the same root UserModel that AvatarDialog gets.
         */
        public final BelvaLia injectBelvaLiaMembers(BelvaLia dialog) {
            BelvaLiaMembersInjector.injectUserModel(dialog, (UserModel) AppComponent.userModelProviderOf(appComponent).get());
            return dialog;
        }

        @Override
        public void inject(AlsaNexFragment fragment) {}

        /**
         * Delegates to the members helper, so AvatarDialog's only injected member is the
         * UserModel.
         */
        @Override
        public void injectAvatarDialog(AvatarDialog dialog) {
            injectAvatarDialogMembers(dialog);
        }

        @Override
        public void injectSpoDayFragment(SpoDayFragment fragment) {}

        @Override
        public void injectSpoMonthFragment(SpoMonthFragment fragment) {}

        @Override
        public void injectSpoWeekFragment(SpoWeekFragment fragment) {}

        @Override
        public void injectSpoYearFragment(SpoYearFragment fragment) {}

        @Override
        public void injectDeviceFragment(DeviceFragment fragment) {}

        @Override
        public void injectSleepDayFragment(SleepDayFragment fragment) {}

        @Override
        public void injectSleepMonthFragment(SleepMonthFragment fragment) {}

        @Override
        public void injectSleepWeekFragment(SleepWeekFragment fragment) {}

        @Override
        public void injectSleepYearFragment(SleepYearFragment fragment) {}

        @Override
        public void injectStepsDayFragment(StepsDayFragment fragment) {}

        @Override
        public void injectStepsMonthFragment(StepsMonthFragment fragment) {}

        @Override
        public void injectStepsWeekFragment(StepsWeekFragment fragment) {}

        @Override
        public void injectStepsYearFragment(StepsYearFragment fragment) {}

        @Override
        public void inject(SportFragment fragment) {}

        @Override
        public void injectUserFragment(UserFragment fragment) {}

        /**
         * Delegates to the members helper, which sets the UserModel.
         */
        @Override
        public void inject(BelvaLia dialog) {
            injectBelvaLiaMembers(dialog);
        }

        @Override
        public void injectCalorieDayFragment(CalorieDayFragment fragment) {}

        @Override
        public void injectCalorieMonthFragment(CalorieMonthFragment fragment) {}

        @Override
        public void injectCalorieWeekFragment(CalorieWeekFragment fragment) {}

        @Override
        public void injectCalorieYearFragment(CalorieYearFragment fragment) {}

        @Override
        public void attachStressFragment(StressFragment fragment) {}

        @Override
        public void inject(HeartrateDayFragment fragment) {}

        @Override
        public void inject(HeartrateMonthFragment fragment) {}

        @Override
        public void inject(HeartrateWeekFragment fragment) {}

        @Override
        public void inject(HeartrateYearFragment fragment) {}

        @Override
        public void injectDialClassificationFragment(DialClassificationFragment fragment) {}

        @Override
        public void inject(OutdoorSportFragment fragment) {}

        @Override
        public void inject(StateFragment fragment) {}

        @Override
        public void inject(VelriRenFragment fragment) {}
    }

    /**
     * service(...) rejects null at once, and build() fails if service was never set.
     */
    public static final class ServiceComponentBuilder implements ServiceComponent.ServiceComponentBuilder {
        /**
         * Holds the service until build(). It stays null until service(...) is called.
         */
        public Service service;

        public final AppComponent appComponent;

        /**
         * The builder starts without a service and needs exactly one service(...) call before
         * build().
         */
        public ServiceComponentBuilder(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Preconditions.checkBuilderRequirement throws while service is still null, so a builder
         * used without service(...) never yields a component.
         */
        @Override
        public dagger.hilt.android.components.ServiceComponent build() {
            Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceComponentImpl(appComponent, service);
        }

        /**
         * Returns this builder, so calls can be chained. A later call replaces the stored service.
         */
        @Override
        public ServiceComponentBuilder service(Service service) {
            this.service = Preconditions.checkNotNull(service);
            return this;
        }
    }

    /**
     * build() depends on the SavedStateHandle and refuses to build without it.
     */
    public static final class ViewModelComponentBuilder implements ViewModelComponent.ViewModelComponentBuilder {
        /**
         * Required. It is checked in build().
         */
        public SavedStateHandle savedStateHandle;
        public ViewModelLifecycle viewModelLifecycle;

        public final AppComponent appComponent;

        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        public ViewModelComponentBuilder(AppComponent appComponent,
                ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.appComponent = appComponent;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        /**
         * Example: calling build() after only viewModelLifecycle(...) fails, because
         * savedStateHandle is still null.
         */
        @Override
        public dagger.hilt.android.components.ViewModelComponent build() {
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            return new ViewModelComponentImpl(appComponent, activityRetainedComponentImpl, savedStateHandle);
        }

        /**
         * Null is rejected here, before build(), so the failure points at the caller that passed
         * it.
         */
        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
            return this;
        }
    }

    /**
     * The fragment must be set before build(), and both parents are fixed at construction.
     */
    public static final class FragmentComponentBuilder implements FragmentComponent.FragmentComponentBuilder {
        /**
         * Required. It stays null until fragment(...) is called.
         */
        public Fragment fragment;

        public final AppComponent appComponent;

        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        public final ActivityComponentImpl activityComponent;

        public FragmentComponentBuilder(AppComponent appComponent,
                ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponent) {
            this.appComponent = appComponent;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponent = activityComponent;
        }

        /**
         * Fails while fragment is null. Otherwise it returns a new component tied to this
         * builder's activity component.
         */
        @Override
        public dagger.hilt.android.components.FragmentComponent build() {
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentComponentImpl(appComponent, activityRetainedComponentImpl, activityComponent, fragment);
        }

        /**
         * Returns this builder for chaining. Null is rejected.
         */
        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }
    }

    /**
     * A new one is created per activityComponentBuilder() call on a retained component. The
     * activity must be set before build().
     */
    public static final class ActivityComponentBuilder implements AppSubcomponent.Builder {
        public Activity activity;

        public final AppComponent appComponent;

        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        public ActivityComponentBuilder(AppComponent appComponent,
                ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.appComponent = appComponent;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        /**
         * Null is rejected here, so build() only has to check that the method was called.
         */
        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        /**
         * Fails while activity is null. Otherwise it creates a new activity component under this
         * builder's retained component.
         */
        @Override
        public dagger.hilt.android.components.ActivityComponent build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityComponentImpl(appComponent, activityRetainedComponentImpl, activity);
        }
    }

    /**
     * Builds retained components for the root component it was created with.
     */
    public static final class ActivityRetainedComponentBuilder implements FrameComponent.FrameComponentBuilder {
        public SavedStateHandleHolder savedStateHandleHolder;
        public final AppComponent appComponent;

        public ActivityRetainedComponentBuilder(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Each build() makes a new retained component, with its own cached lifecycle.
         */
        @Override
        public dagger.hilt.android.components.ActivityRetainedComponent build() {
            return new ActivityRetainedComponentImpl(appComponent);
        }

        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            savedStateHandleHolder = Preconditions.checkNotNull(holder);
            return this;
        }
    }

    /**
     * Builds the view component for a view whose activity component is this builder's parent.
     */
    public static final class ViewComponentBuilder implements ViewSubcomponent.ViewSubcomponentBuilder {
        /**
         * Required. It stays null until view(...) is called.
         */
        public View view;
        public final AppComponent appComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        public final ActivityComponentImpl activityComponentImpl;

        public ViewComponentBuilder(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponentImpl,
                ActivityComponentImpl activityComponentImpl) {
            this.appComponent = appComponent;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
        }

        /**
         * Returns this builder for chaining. Null is rejected.
         */
        @Override
        public ViewComponentBuilder view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        /**
         * Fails if view(...) was never called. Otherwise it returns a new ViewComponentImpl.
         */
        @Override
        public dagger.hilt.android.components.ViewComponent build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewComponentImpl();
        }
    }

    /**
     * No view type here has injected members, so the view component holds no bindings.
     */
    public static final class ViewComponentImpl extends ViewSubcomponent {
    }

    /**
     * Collects the modules for the root component. Only appModule has a setter, and configModule
     * and networkModule are filled in with defaults in build().
     */
    public static final class Builder {
        public ApplicationContextModule appModule;

        public ConfigModule configModule;

        public NetworkModule networkModule;

        /**
         * Private, so AppComponent.builder() is the way to get one.
         */
        private Builder() {}

        /**
         * Null is rejected here. A missing call is caught later, in build().
         */
        public Builder appModule(ApplicationContextModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Returns the superclass type app.frame.di.AppComponent, so callers see that type rather
         * than this class.
         */
        public app.frame.di.AppComponent build() {
            Preconditions.checkBuilderRequirement(appModule, ApplicationContextModule.class);
            // Modules that were not supplied fall back to their default instances
            if (configModule == null) {
                configModule = new ConfigModule();
            }
            if (networkModule == null) {
                networkModule = new NetworkModule();
            }
            // The arguments go in the order context, config, network, matching the constructor and
            // initialize().
            return new AppComponent(appModule, configModule, networkModule);
        }
    }
}
