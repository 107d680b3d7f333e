/*
 * Declares the Dagger subcomponent that Hilt's view-model factory builds each time it creates a
 * view model, seeding it with that view model's SavedStateHandle. Each listed module adds bindings
 * for the view models created here. Through ViewModelFactoriesEntryPoint, the factory pulls the
 * map of view-model providers out of a built instance and picks the entry for the requested class.
 * Because ViewModelBindingModule names this class as a subcomponent and FrameComponent installs
 * that module, each instance sits under one activity-retained component.
 */
package com.valrevo.frame;

import androidx.lifecycle.SavedStateHandle;

import dagger.BindsInstance;
import dagger.Subcomponent;

/**
 * Each *ViewModelBindsModule supplies the binding that builds one view model. Each one needs a
 * matching *ViewModelKeyModule in FrameComponent, so change both lists together. Bindings here can
 * use anything from FrameComponent and its ancestors. Implementing HiltViewModelFactory.ViewModelFactoriesEntryPoint
 * ties this component to Hilt's view-model factory, which is the only path the shown code gives
 * for creating it.
 */
@Subcomponent(modules = {
        app.device.about.AboutViewModelModule.class,
        accountsettings.di.AccountSettingsViewModelBindingModule.class,
        app.device.activitycenter.ActivityCenterViewModelModule.class,
        eventreminder.inject.AddEventReminderModule.class,
        app.device.alarm.AlarmListViewModelModule.class,
        apps.AppNotificationViewModelBinding.class,
        appset.AppSetViewModelBindsModule.class,
        appversion.AppVersionViewModelBindsModule.class,
        app.crash.BaseViewModelModule.class,
        app.geometry.BindDeviceViewModelModule.class,
        app.onboarding.bindentry.BindEntryViewModelModule.class,
        calendar.CalendarViewModelBindsModule.class,
        calorie.CalorieDetailsViewModelBindsModule.class,
        app.camerax.CameraXViewModelModule.class,
        cancelaccount.inject.CancelAccountModule.class,
        app.fitness.ConnectGoogleFitViewModelModule.class,
        contact.di.ContactNumberViewModelBindingModule.class,
        app.device.dailyreminder.DailyReminderViewModelModule.class,
        app.datasharing.DataSharingViewModelModule.class,
        app.crash.DataViewModelModule.class,
        app.frame.di.DemoViewModelModule.class,
        app.device.DeviceViewModelModule.class,
        o000oooO.DialClassificationViewModelModule.class,
        dial.custom.DialCustomStyleModule.class,
        dial.cover.DialCustomViewModelModule.class,
        dial.state.DialDetailViewModelModule.class,
        alsanex.injection.AlsaNexViewModelModule.class,
        app.drinking.DrinkingViewModelModule.class,
        editcard.di.EditCardViewModelBindingModule.class,
        nickname.di.EditNicknameViewModelBindingModule.class,
        zennetro.injection.ZenneTroViewModelModule.class,
        eventreminder.inject.EventReminderModule.class,
        feedback.FeedbackViewModelBindsModule.class,
        fillprofile.di.FillProfileViewModelBindingModule.class,
        app.findwatch.FindWatchViewModelModule.class,
        guide.GuideViewModelBindsModule.class,
        app.heartrate.HeartRateViewModelModule.class,
        app.health.heartrate.HeartrateViewModelModule.class,
        dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
        app.image.di.ImageViewModelModule.class,
        app.onboarding.keepalive.KeepAliveGuideViewModelModule.class,
        app.langset.LanguageSetViewModelModule.class,
        heartrate.LauchViewModelBindsModule.class,
        velriren.injection.VelriRenViewModelModule.class,
        app.login.LoginRegistViewModelModule.class,
        app.main.MainViewModelModule.class,
        message.di.MessageViewModelBindingModule.class,
        app.moresettings.MoreSettingsViewModelModule.class,
        app.motionmode.MotionModeViewModelModule.class,
        notdisturb.inject.NotDisturbModule.class,
        app.notification.NotificationViewModelModule.class,
        device.ota.OtaViewModelBinding.class,
        sport.outdoor.di.OutdoorSportViewModelBinding.class,
        app.login.PrivacyAndAgreementViewModelModule.class,
        privacy.di.PrivacySettingViewModelBindingModule.class,
        app.profile.di.ProfileViewModelModule.class,
        quickreply.inject.QuickReplyModule.class,
        device.raisewrist.RaiseWristViewModelBinding.class,
        app.regioncode.RegionCodeViewModelModule.class,
        device.remotepicture.RemotePictureViewModelBinding.class,
        app.onboarding.search.SearchDeviceViewModelModule.class,
        device.sedentary.SedentaryViewModelBinding.class,
        app.city.di.SelectCityViewModelModule.class,
        app.city.di.SelectPlaceViewModelModule.class,
        app.product.series.SeriesViewModelModule.class,
        sport.target.di.SetTargetViewModelBinding.class,
        app.sleep.di.SleepDetailsViewModelModule.class,
        device.notification.sms.SmsNotificationViewModelBinding.class,
        device.spo2config.Spo2ConfigViewModelBinding.class,
        app.step.di.StepDetailsViewModelModule.class,
        sport.execute.di.SportExecuteViewModelBinding.class,
        o00OOOOo.SportRecordListViewModelModule.class,
        o00OOOOo.SportRecordViewModelModule.class,
        app.health.stress.StressViewModelModule.class,
        telnolix.injection.TGDialCustomV2ViewModelModule.class,
        torsavel.injection.TGDialCustomViewModelModule.class,
        app.target.di.TargetViewModelModule.class,
        common.ToolbarViewModelBindsModule.class,
        device.topcontacts.TopContactsViewModelBinding.class,
        unitset.UnitSetViewModelBindsModule.class,
        user.password.di.UpdatePasswordViewModelBinding.class,
        app.user.session.UserViewModelBindingModule.class,
        dial.lct.files.WallpaperDialViewModelModule.class,
        dralanix.injection.DralaNixViewModelModule.class,
        device.wash.WashViewModelBinding.class,
        app.device.dial.WatchDialViewModelModule.class,
        app.weather.di.WeatherViewModelModule.class,
        app.web.di.WebViewModelModule.class,
        app.calendar.WomenHealthViewModelModule.class,
        app.worldclock.di.WorldClockViewModelModule.class,
        app.worldclock.di.TimezoneViewModelModule.class
})
public abstract class ViewModelComponent implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {

    // Dagger generates this builder and hands it out through the @Binds in ViewModelBindingModule,
    // so Hilt code sees only the generic ViewModelComponentBuilder type. The inherited build()
    // returns Hilt's ViewModelComponent type, and the object behind it is this class, which is why
    // the map entry point above can be reached from it.
    @Subcomponent.Builder
    public interface ViewModelComponentBuilder extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
        /**
         * Binds the SavedStateHandle of the view model being created, so that view model and its
         * dependencies in this component can inject it to read or write saved state. The binding
         * holds the single handle passed for this build, and the generated builder rejects build()
         * if this method was never called.
         */
        @Override
        dagger.hilt.android.internal.builders.ViewModelComponentBuilder savedStateHandle(@BindsInstance SavedStateHandle savedStateHandle);
    }
}
