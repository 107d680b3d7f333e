/*
 * Declares Hilt's activity-retained Dagger subcomponent, whose scope outlives single activity
 * instances across configuration changes. Because ViewModelBindingModule is installed here,
 * ViewModelComponent becomes its child, and Hilt's view-model factory builds that child with a
 * SavedStateHandle through the builder the module exposes. The implemented entry-point interfaces
 * let Hilt's managers pull the activity component builder and the retained lifecycle out of a
 * built instance. Callers obtain its builder through FrameBindingModule without naming this class.
 */
package com.valrevo.frame;

import dagger.Subcomponent;

/**
 * Dagger treats these modules as a set, so their order does not change the graph, but a binding
 * declared by two of them, or already bound in a parent, fails the build. Apart from
 * AppSubcomponentModule and ViewModelBindingModule, the list runs pair by pair with
 * ViewModelComponent's list in the same order, so adding or removing a view model means editing
 * both lists at the matching place. HiltWrapper_ActivityRetainedComponentManager_LifecycleModule
 * supplies the retained lifecycle that the matching entry-point interface hands back to Hilt's
 * manager.
 */
@Subcomponent(modules = {
        app.device.about.AboutViewModelNameModule.class,
        accountsettings.di.AccountSettingsViewModelNameModule.class,
        app.device.activitycenter.ActivityCenterViewModelNameModule.class,
        eventreminder.inject.AddEventReminderKeyModule.class,
        app.device.alarm.AlarmListViewModelNameModule.class,
        apps.AppNotificationViewModelNameModule.class,
        app.appset.di.AppSetViewModelKeyModule.class,
        app.appversion.di.AppVersionViewModelKeyModule.class,
        AppSubcomponentModule.class,
        ViewModelBindingModule.class,
        app.crash.BaseViewModelNameModule.class,
        app.geometry.BindDeviceViewModelKeyModule.class,
        app.onboarding.bindentry.BindEntryViewModelKeyModule.class,
        calendar.CalendarViewModelKeyModule.class,
        calorie.CalorieDetailsViewModelKeyModule.class,
        app.camerax.CameraXViewModelNameModule.class,
        cancelaccount.inject.CancelAccountKeyModule.class,
        app.fitness.ConnectGoogleFitViewModelNameModule.class,
        contact.di.ContactNumberViewModelNameModule.class,
        app.device.dailyreminder.DailyReminderViewModelNameModule.class,
        app.datasharing.DataSharingViewModelNameModule.class,
        app.crash.DataViewModelNameModule.class,
        app.frame.di.DemoViewModelKeyModule.class,
        app.device.DeviceViewModelNameModule.class,
        o000oooO.DialClassificationViewModelNameModule.class,
        dial.custom.DialCustomStyleNameModule.class,
        dial.cover.DialCustomViewModelNameModule.class,
        dial.state.DialDetailViewModelNameModule.class,
        alsanex.injection.AlsaNexViewModelNameModule.class,
        app.drinking.DrinkingViewModelKeyModule.class,
        editcard.di.EditCardViewModelNameModule.class,
        nickname.di.EditNicknameViewModelNameModule.class,
        zennetro.injection.ZenneTroViewModelNameModule.class,
        eventreminder.inject.EventReminderKeyModule.class,
        app.action.FeedbackViewModelKeyModule.class,
        fillprofile.di.FillProfileViewModelNameModule.class,
        app.findwatch.FindWatchViewModelKeyModule.class,
        guide.GuideViewModelKeyModule.class,
        app.heartrate.HeartRateViewModelKeyModule.class,
        app.health.heartrate.HeartrateViewModelClassNameModule.class,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
        app.image.di.ImageViewModelKeyModule.class,
        app.onboarding.keepalive.KeepAliveGuideViewModelKeyModule.class,
        app.langset.LanguageSetViewModelKeyModule.class,
        heartrate.LauchViewModelKeyModule.class,
        velriren.injection.VelriRenViewModelNameModule.class,
        app.login.LoginRegistViewModelClassNameModule.class,
        app.main.MainViewModelNameModule.class,
        message.di.MessageViewModelNameModule.class,
        app.moresettings.MoreSettingsViewModelKeyModule.class,
        app.motionmode.MotionModeViewModelKeyModule.class,
        notdisturb.inject.NotDisturbKeyModule.class,
        app.notification.NotificationViewModelKeyModule.class,
        device.ota.OtaViewModelNameModule.class,
        sport.outdoor.di.OutdoorSportViewModelNameModule.class,
        app.login.PrivacyAndAgreementViewModelClassNameModule.class,
        privacy.di.PrivacySettingViewModelNameModule.class,
        app.profile.di.ProfileViewModelNameModule.class,
        quickreply.inject.QuickReplyKeyModule.class,
        device.raisewrist.RaiseWristViewModelNameModule.class,
        app.regioncode.RegionCodeViewModelKeyModule.class,
        device.remotepicture.RemotePictureViewModelNameModule.class,
        app.onboarding.search.SearchDeviceViewModelKeyModule.class,
        device.sedentary.SedentaryViewModelNameModule.class,
        app.city.di.SelectCityViewModelKeyModule.class,
        app.city.di.SelectPlaceViewModelKeyModule.class,
        app.product.series.SeriesViewModelKeyModule.class,
        sport.target.di.SetTargetViewModelNameModule.class,
        app.sleep.di.SleepDetailsViewModelKeyModule.class,
        device.notification.sms.SmsNotificationViewModelNameModule.class,
        device.spo2config.Spo2ConfigViewModelNameModule.class,
        app.step.di.StepDetailsClassNameModule.class,
        sport.execute.di.SportExecuteViewModelNameModule.class,
        o00OOOOo.SportRecordListViewModelClassNameModule.class,
        o00OOOOo.SportRecordViewModelClassNameModule.class,
        app.health.stress.StressViewModelClassNameModule.class,
        telnolix.injection.TGDialCustomV2ViewModelNameModule.class,
        torsavel.injection.TGDialCustomViewModelNameModule.class,
        app.target.di.TargetViewModelNameModule.class,
        common.ToolbarViewModelKeyModule.class,
        device.topcontacts.TopContactsViewModelNameModule.class,
        app.settings.UnitSetViewModelKeyModule.class,
        user.password.di.UpdatePasswordViewModelNameModule.class,
        app.user.session.UserViewModelNameModule.class,
        dial.lct.files.WallpaperDialViewModelNameModule.class,
        dralanix.injection.DralaNixViewModelNameModule.class,
        device.wash.WashViewModelNameModule.class,
        app.device.dial.WatchDialViewModelNameModule.class,
        app.weather.di.WeatherViewModelKeyModule.class,
        app.web.di.WebViewModelNameModule.class,
        app.calendar.WomenHealthViewModelClassNameModule.class,
        app.worldclock.di.WorldClockViewModelKeyModule.class,
        app.worldclock.di.TimezoneViewModelKeyModule.class
})
public abstract class FrameComponent implements dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.internal.GeneratedComponent {

    // This builder takes no seed instance, so everything inside comes only from the listed modules
    // and the parent component. FrameBindingModule exposes the builder under the dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
    // type, so callers obtain it through that type without naming FrameComponent.
    @Subcomponent.Builder
    public interface FrameComponentBuilder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    }
}
