package com.valrevo.frame;

import dagger.Subcomponent;

/**
 * Modules listed here supply bindings to FrameComponent and to every subcomponent it creates. That
 * includes ViewModelComponent, which ViewModelBindingModule installs as its child. Each
 * *ViewModelKeyModule here pairs with a *ViewModelBindsModule in ViewModelComponent's list, and
 * the two lists must be kept in step. Hilt's view-model factory reads the keys at this level and
 * builds the instance in the child, so a view model listed on only one side is not created through
 * Hilt. The order of entries has no effect. Two modules that bind the same non-multibound key fail
 * at compile time as a duplicate binding.
 */
@Subcomponent(modules = {
        about.AboutViewModelKeyModule.class,
        accountsettings.AccountSettingsViewModelKeyModule.class,
        activitycenter.ActivityCenterViewModelKeyModule.class,
        eventreminder.AddEventReminderViewModelKeyModule.class,
        alarm.AlarmListViewModelKeyModule.class,
        appnotification.AppNotificationViewModelKeyModule.class,
        app.appset.di.AppSetViewModelKeyModule.class,
        app.appversion.di.AppVersionViewModelKeyModule.class,
        AppSubcomponentModule.class,
        ViewModelBindingModule.class,
        base.BaseViewModelKeyModule.class,
        app.geometry.BindDeviceViewModelKeyModule.class,
        app.onboarding.bindentry.BindEntryViewModelKeyModule.class,
        calendar.CalendarViewModelKeyModule.class,
        calorie.CalorieDetailsViewModelKeyModule.class,
        camerax.CameraXViewModelKeyModule.class,
        cancelaccount.CancelAccountViewModelKeyModule.class,
        googlefit.ConnectGoogleFitViewModelKeyModule.class,
        contact.ContactNumberViewModelKeyModule.class,
        dailyreminder.DailyReminderViewModelKeyModule.class,
        datasharing.DataSharingViewModelKeyModule.class,
        base.DataViewModelKeyModule.class,
        app.frame.di.DemoViewModelKeyModule.class,
        device.DeviceViewModelKeyModule.class,
        dialclassification.DialClassificationViewModelKeyModule.class,
        dialcustomstyle.DialCustomStyleViewModelKeyModule.class,
        dialcustom.DialCustomViewModelKeyModule.class,
        dialdetail.DialDetailViewModelKeyModule.class,
        alsanex.AlsaNexViewModelKeyModule.class,
        app.drinking.DrinkingViewModelKeyModule.class,
        editcard.EditCardViewModelKeyModule.class,
        nickname.EditNicknameViewModelKeyModule.class,
        zennetro.ZenneTroViewModelKeyModule.class,
        eventreminder.EventReminderViewModelKeyModule.class,
        app.action.FeedbackViewModelKeyModule.class,
        fillprofile.FillProfileViewModelKeyModule.class,
        app.findwatch.FindWatchViewModelKeyModule.class,
        guide.GuideViewModelKeyModule.class,
        app.heartrate.HeartRateViewModelKeyModule.class,
        heartratedetails.HeartrateDetailsViewModelKeyModule.class,
        heartrateday.HeartrateDayViewModelKeyModule.class,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
        app.image.di.ImageViewModelKeyModule.class,
        app.onboarding.keepalive.KeepAliveGuideViewModelKeyModule.class,
        app.langset.LanguageSetViewModelKeyModule.class,
        heartrate.LauchViewModelKeyModule.class,
        velriren.VelriRenViewModelKeyModule.class,
        login.LoginRegistViewModelKeyModule.class,
        main.MainViewModelKeyModule.class,
        message.MessageViewModelKeyModule.class,
        app.moresettings.MoreSettingsViewModelKeyModule.class,
        app.motionmode.MotionModeViewModelKeyModule.class,
        notdisturb.NotDisturbViewModelKeyModule.class,
        app.notification.NotificationViewModelKeyModule.class,
        ota.OtaViewModelKeyModule.class,
        outdoorsport.OutdoorSportViewModelKeyModule.class,
        permission.PermissionViewModelKeyModule.class,
        login.PrivacyAndAgreementViewModelKeyModule.class,
        privacy.PrivacySettingViewModelKeyModule.class,
        profile.ProfileViewModelKeyModule.class,
        quickreply.QuickReplyViewModelKeyModule.class,
        raisewrist.RaiseWristViewModelKeyModule.class,
        app.regioncode.RegionCodeViewModelKeyModule.class,
        register.RegisterViewModelKeyModule.class,
        remotepicture.RemotePictureViewModelKeyModule.class,
        app.onboarding.search.SearchDeviceViewModelKeyModule.class,
        sedentary.SedentaryViewModelKeyModule.class,
        app.city.di.SelectCityViewModelKeyModule.class,
        app.city.di.SelectPlaceViewModelKeyModule.class,
        app.product.series.SeriesViewModelKeyModule.class,
        settarget.SetTargetViewModelKeyModule.class,
        app.sleep.di.SleepDetailsViewModelKeyModule.class,
        sms.SmsNotificationViewModelKeyModule.class,
        session.SessionViewModelKeyModule.class,
        spo2.Spo2ConfigViewModelKeyModule.class,
        step.StepDetailsViewModelKeyModule.class,
        sportexecute.SportExecuteViewModelKeyModule.class,
        sportrecordlist.SportRecordListViewModelKeyModule.class,
        sportrecord.SportRecordViewModelKeyModule.class,
        stressdetails.StressDetailsViewModelKeyModule.class,
        stress.StressViewModelKeyModule.class,
        telnolix.TGDialCustomV2ViewModelKeyModule.class,
        tgdialcustom.TGDialCustomViewModelKeyModule.class,
        telephony.TelephonyViewModelKeyModule.class,
        sport.SportViewModelKeyModule.class,
        store.StoreViewModelKeyModule.class,
        target.TargetViewModelKeyModule.class,
        common.ToolbarViewModelKeyModule.class,
        topcontacts.TopContactsViewModelKeyModule.class,
        app.settings.UnitSetViewModelKeyModule.class,
        password.UpdatePasswordViewModelKeyModule.class,
        user.UserViewModelKeyModule.class,
        wallpaperdial.WallpaperDialViewModelKeyModule.class,
        dralanix.DralaNixViewModelKeyModule.class,
        wash.WashViewModelKeyModule.class,
        watchdial.WatchDialViewModelKeyModule.class,
        app.weather.di.WeatherViewModelKeyModule.class,
        web.WebViewModelKeyModule.class,
        womenhealth.WomenHealthViewModelKeyModule.class,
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
