/*
 * Declares the activity-scoped subcomponent. One type implements the injector interface of every
 * listed screen, dialog-like page, service and entry point, so a single instance built per
 * activity can inject any of them. Its builder takes the Activity through @BindsInstance and is
 * exposed as ActivityComponentBuilder via AppSubcomponentModule. Activity base classes such as
 * Hilt_SelectCityActivity cast generatedComponent() to their own injector type, and that cast
 * works only because this class implements that interface.
 */
package com.valrevo.frame;

import android.app.Activity;

import dagger.BindsInstance;
import dagger.Subcomponent;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

import app.appset.di.AppSetActivityInjector;
import app.mine.MineActivityInjector;
import app.appversion.di.AppVersionActivityInjector;
import app.action.FeedbackActivityInjector;
import app.uimode.di.UIModeActivityInjector;
import app.settings.UnitSetActivityInjector;
import app.camerax.CameraXActivityInjector;
import app.datasharing.DataSharingActivityInjector;
import app.fitness.ConnectGoogleFitActivityInjector;
import app.device.about.AboutActivityInjector;
import app.device.activitycenter.ActivityCenterActivityInjector;
import app.device.activitycenter.ActivityCenterStyleActivityInjector;
import app.device.alarm.AlarmListActivityInjector;
import app.device.alarm.EditAlarmActivityInjector;
import app.device.dailyreminder.DailyReminderActivityInjector;
import app.device.dial.WatchDialActivityInjector;
import o000oooO.DialClassificationDetailActivityInjector;
import dial.lct.files.WallpaperDialInjector;
import dralanix.injection.DralaNixInjector;
import slidedial.TGSlideDialInjector;
import torsavel.injection.TGDialCustomInjector;
import telnolix.injection.TGDialCustomV2Injector;
import dial.cover.DialCustomInjector;
import dial.custom.DialCustomStyleCallback;
import dial.state.DialDetailInjector;
import app.drinking.DrinkingActivityInjector;
import eventreminder.inject.AddEventReminderComponent;
import eventreminder.inject.EventReminderComponent;
import zennetro.injection.ZenneTroInjector;
import app.findwatch.FindWatchActivityInjector;
import app.heartrate.HeartRateActivityInjector;
import app.moresettings.MoreSettingsActivityInjector;
import app.motionmode.MotionModeActivityInjector;
import notdisturb.inject.NotDisturbComponent;
import app.notification.NotificationActivityInjector;
import apps.AppNotificationActivityInjector;
import device.notification.sms.SmsNotificationActivityInjector;
import device.ota.OtaActivityInjector;
import quickreply.inject.QuickReplyComponent;
import device.raisewrist.RaiseWristActivityInjector;
import device.remotepicture.RemotePictureActivityInjector;
import device.sedentary.SedentaryActivityInjector;
import services.ServiceInjector;
import device.spo2config.Spo2ConfigActivityInjector;
import device.stressconfig.StressConfigActivityInjector;
import device.topcontacts.TopContactsActivityInjector;
import device.wash.WashActivityInjector;
import app.weather.di.WeatherActivityInjector;
import app.city.di.SelectCityActivityInjector;
import app.city.di.SelectPlaceActivityInjector;
import app.worldclock.di.TimezoneActivityInjector;
import app.worldclock.di.WorldClockActivityInjector;
import app.devicelist.di.DeviceListActivityInjector;
import app.frame.di.DemoActivityInjector;
import app.frame.di.ViewSubcomponentModule;
import calendar.CalendarInjector;
import app.image.di.ImageActivityInjector;
import toolbar.ToolbarInjector;
import guide.GuideInjector;
import guide.LauchInjector;
import calorie.CalorieDetailsInjector;
import app.health.heartrate.HeartrateDetailsActivityInjector;
import app.sleep.di.SleepDataExplainActivityInjector;
import app.sleep.di.SleepDetailsActivityInjector;
import app.component.activity.SpoDetailsActivityInjector;
import app.step.di.StepDetailsInjector;
import app.health.stress.StressDetailsActivityInjector;
import o00OOOOo.StressExplainActivityInjector;
import app.calendar.WomenHealthActivityInjector;
import app.calendar.WomenHealthSetActivityInjector;
import o00OOOOo.SportRecordDetailActivityInjector;
import o00OOOOo.SportRecordListActivityInjector;
import app.langset.LanguageSetActivityInjector;
import app.login.BindAccountActivityInjector;
import app.login.FindPasswordActivityInjector;
import app.login.InputVerifyCodeActivityInjector;
import app.login.LoginRegistActivityInjector;
import app.login.ModifyPwdSuccessActivityInjector;
import app.login.ResetPasswordActivityInjector;
import app.login.SetPasswordActivityInjector;
import app.login.VerifyCodeNotReceiveActivityInjector;
import app.main.MainActivityInjector;
import app.onboarding.bindentry.BindEntryActivityInjector;
import app.onboarding.bindentry.ScanQrcodeActivityInjector;
import app.geometry.BindDeviceActivityInjector;
import app.onboarding.permission.PermissionGuideActivityInjector;
import app.onboarding.keepalive.KeepAliveGuideActivityInjector;
import app.onboarding.keepalive.KeepAliveGuideWebActivityInjector;
import app.onboarding.search.GuideActivityInjector;
import app.onboarding.search.SearchDeviceActivityInjector;
import app.product.series.SeriesActivityInjector;
import regioncode.di.RegionCodeActivityInjector;
import sport.execute.di.SportExecuteActivityInjector;
import sport.map.di.SportMapActivityInjector;
import sport.target.di.SetTargetActivityInjector;
import editcard.di.EditCardActivityInjector;
import accountsettings.di.AccountSettingsActivityInjector;
import cancelaccount.inject.CancelAccountComponent;
import user.password.di.UpdatePasswordActivityInjector;
import contact.di.AccountSetContactActivityInjector;
import contact.di.BindContactNumberActivityInjector;
import contact.di.SetContactNumberActivityInjector;
import nickname.di.EditNicknameActivityInjector;
import fillprofile.di.FillProfileActivityInjector;
import message.di.MessageActivityInjector;
import privacy.di.PrivacySettingActivityInjector;
import cloudstorage.di.CloudStorageActivityInjector;
import app.userexp.di.UserExpImpPlanActivityInjector;
import app.profile.di.ProfileActivityInjector;
import app.target.di.TargetV2ActivityInjector;
import app.web.di.InternalWebActivityInjector;
import app.web.di.WebActivityInjector;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Bindings from these modules exist only in this component and its children.
 * HiltWrapper_DefaultViewModelFactories_ActivityModule backs
 * DefaultViewModelFactories.ActivityEntryPoint, listed among the supertypes, which
 * getActivityFactory in the activity bases reads. A new screen needs its injector interface added
 * to the supertype list; without it, the cast in its base class fails at runtime. The two
 * RegionCodeActivityInjector types come from different packages, so the second must stay fully
 * qualified. The builder entry points let fragment and view component managers obtain their
 * builders from this component.
 */
@Subcomponent(
  modules = {
    FragmentBindingModule.class,
    ViewSubcomponentModule.class,
    HiltWrapper_ActivityModule.class,
    HiltWrapper_DefaultViewModelFactories_ActivityModule.class
  }
)
public abstract class AppSubcomponent
    implements AppSetActivityInjector,
    MineActivityInjector,
    AppVersionActivityInjector,
    FeedbackActivityInjector,
    UIModeActivityInjector,
    UnitSetActivityInjector,
    CameraXActivityInjector,
    DataSharingActivityInjector,
    ConnectGoogleFitActivityInjector,
    AboutActivityInjector,
    ActivityCenterActivityInjector,
    ActivityCenterStyleActivityInjector,
    AlarmListActivityInjector,
    EditAlarmActivityInjector,
    DailyReminderActivityInjector,
    WatchDialActivityInjector,
    DialClassificationDetailActivityInjector,
    WallpaperDialInjector,
    DralaNixInjector,
    TGSlideDialInjector,
    TGDialCustomInjector,
    TGDialCustomV2Injector,
    DialCustomInjector,
    DialCustomStyleCallback,
    DialDetailInjector,
    DrinkingActivityInjector,
    AddEventReminderComponent,
    EventReminderComponent,
    ZenneTroInjector,
    FindWatchActivityInjector,
    HeartRateActivityInjector,
    MoreSettingsActivityInjector,
    MotionModeActivityInjector,
    NotDisturbComponent,
    NotificationActivityInjector,
    AppNotificationActivityInjector,
    SmsNotificationActivityInjector,
    OtaActivityInjector,
    QuickReplyComponent,
    RaiseWristActivityInjector,
    RemotePictureActivityInjector,
    SedentaryActivityInjector,
    ServiceInjector,
    Spo2ConfigActivityInjector,
    StressConfigActivityInjector,
    TopContactsActivityInjector,
    WashActivityInjector,
    WeatherActivityInjector,
    SelectCityActivityInjector,
    SelectPlaceActivityInjector,
    TimezoneActivityInjector,
    WorldClockActivityInjector,
    DeviceListActivityInjector,
    DemoActivityInjector,
    CalendarInjector,
    ImageActivityInjector,
    ToolbarInjector,
    GuideInjector,
    LauchInjector,
    CalorieDetailsInjector,
    HeartrateDetailsActivityInjector,
    SleepDataExplainActivityInjector,
    SleepDetailsActivityInjector,
    SpoDetailsActivityInjector,
    StepDetailsInjector,
    StressDetailsActivityInjector,
    StressExplainActivityInjector,
    WomenHealthActivityInjector,
    WomenHealthSetActivityInjector,
    SportRecordDetailActivityInjector,
    SportRecordListActivityInjector,
    LanguageSetActivityInjector,
    BindAccountActivityInjector,
    FindPasswordActivityInjector,
    InputVerifyCodeActivityInjector,
    LoginRegistActivityInjector,
    ModifyPwdSuccessActivityInjector,
    ResetPasswordActivityInjector,
    SetPasswordActivityInjector,
    VerifyCodeNotReceiveActivityInjector,
    MainActivityInjector,
    BindEntryActivityInjector,
    ScanQrcodeActivityInjector,
    BindDeviceActivityInjector,
    PermissionGuideActivityInjector,
    KeepAliveGuideActivityInjector,
    KeepAliveGuideWebActivityInjector,
    GuideActivityInjector,
SearchDeviceActivityInjector,
    SeriesActivityInjector,
    RegionCodeActivityInjector,
    app.regioncode.RegionCodeActivityInjector,
    SportExecuteActivityInjector,
    SportMapActivityInjector,
    SetTargetActivityInjector,
    EditCardActivityInjector,
    AccountSettingsActivityInjector,
    CancelAccountComponent,
    UpdatePasswordActivityInjector,
    AccountSetContactActivityInjector,
    BindContactNumberActivityInjector,
    SetContactNumberActivityInjector,
    EditNicknameActivityInjector,
    FillProfileActivityInjector,
    MessageActivityInjector,
    PrivacySettingActivityInjector,
    CloudStorageActivityInjector,
    UserExpImpPlanActivityInjector,
    ProfileActivityInjector,
    TargetV2ActivityInjector,
    InternalWebActivityInjector,
    WebActivityInjector,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ViewComponentManager.ViewComponentBuilderEntryPoint,
    dagger.hilt.android.components.ActivityComponent,
    dagger.hilt.internal.GeneratedComponent {

  // Dagger implements this builder. Because it extends ActivityComponentBuilder, callers can use
  // it through that interface without referring to this class.
  @Subcomponent.Builder
  public interface Builder extends ActivityComponentBuilder {
    @Override
    ActivityComponentBuilder activity(@BindsInstance Activity activity);
  }
}
