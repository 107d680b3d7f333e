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
        about.AboutViewModelBindsModule.class,
        accountsettings.AccountSettingsViewModelBindsModule.class,
        activitycenter.ActivityCenterViewModelBindsModule.class,
        eventreminder.AddEventReminderViewModelBindsModule.class,
        alarm.AlarmListViewModelBindsModule.class,
        appnotification.AppNotificationViewModelBindsModule.class,
        appset.AppSetViewModelBindsModule.class,
        appversion.AppVersionViewModelBindsModule.class,
        base.BaseViewModelBindsModule.class,
        binddevice.BindDeviceViewModelBindsModule.class,
        bindentry.BindEntryViewModelBindsModule.class,
        calendar.CalendarViewModelBindsModule.class,
        calorie.CalorieDetailsViewModelBindsModule.class,
        camerax.CameraXViewModelBindsModule.class,
        cancelaccount.CancelAccountViewModelBindsModule.class,
        googlefit.ConnectGoogleFitViewModelBindsModule.class,
        contact.ContactNumberViewModelBindsModule.class,
        dailyreminder.DailyReminderViewModelBindsModule.class,
        datasharing.DataSharingViewModelBindsModule.class,
        base.DataViewModelBindsModule.class,
        demo.DemoViewModelBindsModule.class,
        device.DeviceViewModelBindsModule.class,
        dialclassification.DialClassificationViewModelBindsModule.class,
        dialcustomstyle.DialCustomStyleViewModelBindsModule.class,
        dialcustom.DialCustomViewModelBindsModule.class,
        dialdetail.DialDetailViewModelBindsModule.class,
        alsanex.AlsaNexViewModelBindsModule.class,
        drinking.DrinkingViewModelBindsModule.class,
        editcard.EditCardViewModelBindsModule.class,
        nickname.EditNicknameViewModelBindsModule.class,
        zennetro.ZenneTroViewModelBindsModule.class,
        eventreminder.EventReminderViewModelBindsModule.class,
        feedback.FeedbackViewModelBindsModule.class,
        fillprofile.FillProfileViewModelBindsModule.class,
        findwatch.FindWatchViewModelBindsModule.class,
        guide.GuideViewModelBindsModule.class,
        heartrate.HeartRateViewModelBindsModule.class,
        heartratedetails.HeartrateDetailsViewModelBindsModule.class,
        heartrateday.HeartrateDayViewModelBindsModule.class,
        dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
        image.ImageViewModelBindsModule.class,
        keepalive.KeepAliveGuideViewModelBindsModule.class,
        language.LanguageSetViewModelBindsModule.class,
        heartrate.LauchViewModelBindsModule.class,
        velriren.VelriRenViewModelBindsModule.class,
        login.LoginRegistViewModelBindsModule.class,
        main.MainViewModelBindsModule.class,
        message.MessageViewModelBindsModule.class,
        moresettings.MoreSettingsViewModelBindsModule.class,
        motionmode.MotionModeViewModelBindsModule.class,
        notdisturb.NotDisturbViewModelBindsModule.class,
        notification.NotificationViewModelBindsModule.class,
        ota.OtaViewModelBindsModule.class,
        outdoorsport.OutdoorSportViewModelBindsModule.class,
        permission.PermissionViewModelBindsModule.class,
        login.PrivacyAndAgreementViewModelBindsModule.class,
        privacy.PrivacySettingViewModelBindsModule.class,
        profile.ProfileViewModelBindsModule.class,
        quickreply.QuickReplyViewModelBindsModule.class,
        raisewrist.RaiseWristViewModelBindsModule.class,
        regioncode.RegionCodeViewModelBindsModule.class,
        register.RegisterViewModelBindsModule.class,
        remotepicture.RemotePictureViewModelBindsModule.class,
        searchdevice.SearchDeviceViewModelBindsModule.class,
        sedentary.SedentaryViewModelBindsModule.class,
        city.SelectCityViewModelBindsModule.class,
        city.SelectPlaceViewModelBindsModule.class,
        series.SeriesViewModelBindsModule.class,
        settarget.SetTargetViewModelBindsModule.class,
        sleep.SleepDetailsViewModelBindsModule.class,
        sms.SmsNotificationViewModelBindsModule.class,
        session.SessionViewModelBindsModule.class,
        spo2.Spo2ConfigViewModelBindsModule.class,
        step.StepDetailsViewModelBindsModule.class,
        sportexecute.SportExecuteViewModelBindsModule.class,
        sportrecordlist.SportRecordListViewModelBindsModule.class,
        sportrecord.SportRecordViewModelBindsModule.class,
        stressdetails.StressDetailsViewModelBindsModule.class,
        stress.StressViewModelBindsModule.class,
        telnolix.TGDialCustomV2ViewModelBindsModule.class,
        tgdialcustom.TGDialCustomViewModelBindsModule.class,
        telephony.TelephonyViewModelBindsModule.class,
        sport.SportViewModelBindsModule.class,
        store.StoreViewModelBindsModule.class,
        target.TargetViewModelBindsModule.class,
        common.ToolbarViewModelBindsModule.class,
        topcontacts.TopContactsViewModelBindsModule.class,
        unitset.UnitSetViewModelBindsModule.class,
        password.UpdatePasswordViewModelBindsModule.class,
        user.UserViewModelBindsModule.class,
        wallpaperdial.WallpaperDialViewModelBindsModule.class,
        dralanix.DralaNixViewModelBindsModule.class,
        wash.WashViewModelBindsModule.class,
        watchdial.WatchDialViewModelBindsModule.class,
        weather.WeatherViewModelBindsModule.class,
        web.WebViewModelBindsModule.class,
        womenhealth.WomenHealthViewModelBindsModule.class,
        worldclock.WorldClockViewModelBindsModule.class,
        common.TimezoneViewModelBindsModule.class
})
public abstract class ViewModelComponent implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {

    // Hilt's view-model factory builds one ViewModelComponent per view model. A binding here
    // therefore lives as long as that single view model and is not shared with other view models.
    @Subcomponent.Builder
    public interface ViewModelComponentBuilder extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
        /**
         * Binds the SavedStateHandle of the view model being created, which makes it injectable
         * into that view model's constructor. Dagger's generated builder rejects a null handle.
         */
        @Override
        dagger.hilt.android.internal.builders.ViewModelComponentBuilder savedStateHandle(@BindsInstance SavedStateHandle savedStateHandle);
    }
}
