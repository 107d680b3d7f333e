package com.valrevo.frame;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.room.RoomDatabase;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valrevo.datasharing.googlefit.ConnectGoogleFitActivity;
import com.valrevo.device.DeviceFragment;
import com.valrevo.device.DeviceStateModel;
import com.valrevo.device.alarm.AlarmListActivity;
import com.valrevo.device.alarm.EditAlarmActivity;
import com.valrevo.device.bt.BtModel;
import com.valrevo.device.dial.classification.DialClassificationDetailActivity;
import com.valrevo.device.dial.classification.DialClassificationFragment;
import com.valrevo.device.dial.custom.zh.style.DialCustomStyleActivity;
import com.valrevo.device.dial.device.BelvaLia;
import com.valrevo.device.dial.list.AlsaNexFragment;
import com.valrevo.device.dial.local.VelriRenFragment;
import com.valrevo.device.drinking.DrinkingActivity;
import com.valrevo.device.findwatch.FindWatchActivity;
import com.valrevo.device.moresettings.MoreSettingsActivity;
import com.valrevo.device.motionmode.MotionModeActivity;
import com.valrevo.device.quickreply.QuickReplyActivity;
import com.valrevo.device.raisewrist.RaiseWristActivity;
import com.valrevo.device.remotepicture.RemotePictureActivity;
import com.valrevo.device.sedentary.SedentaryActivity;
import com.valrevo.device.stress.StressConfigActivity;
import com.valrevo.device.topcontacts.TopContactsActivity;
import com.valrevo.devicelist.ManageModel;
import com.valrevo.health.calorie.fragment.CalorieDayFragment;
import com.valrevo.health.calorie.fragment.CalorieMonthFragment;
import com.valrevo.health.calorie.fragment.CalorieWeekFragment;
import com.valrevo.health.calorie.fragment.CalorieYearFragment;
import com.valrevo.health.heartrate.HeartrateDetailsActivity;
import com.valrevo.health.heartrate.fragment.HeartrateDayFragment;
import com.valrevo.health.heartrate.fragment.HeartrateMonthFragment;
import com.valrevo.health.heartrate.fragment.HeartrateWeekFragment;
import com.valrevo.health.heartrate.fragment.HeartrateYearFragment;
import com.valrevo.health.sleep.fragment.SleepDayFragment;
import com.valrevo.health.sleep.fragment.SleepMonthFragment;
import com.valrevo.health.sleep.fragment.SleepWeekFragment;
import com.valrevo.health.sleep.fragment.SleepYearFragment;
import com.valrevo.health.spo.SpoDetailsActivity;
import com.valrevo.health.spo.fragment.SpoDayFragment;
import com.valrevo.health.spo.fragment.SpoMonthFragment;
import com.valrevo.health.spo.fragment.SpoWeekFragment;
import com.valrevo.health.spo.fragment.SpoYearFragment;
import com.valrevo.health.step.fragment.StepsDayFragment;
import com.valrevo.health.step.fragment.StepsMonthFragment;
import com.valrevo.health.step.fragment.StepsWeekFragment;
import com.valrevo.health.step.fragment.StepsYearFragment;
import com.valrevo.health.stress.fragment.StressFragment;
import com.valrevo.health.womanhealth.WomenHealthActivity_v2;
import com.valrevo.login.LoginRegistActivity;
import com.valrevo.login.LoginRegistModel;
import com.valrevo.login.ResetPasswordActivity;
import com.valrevo.login.SetPasswordActivity;
import com.valrevo.login.VerifyCodeNotReceiveActivity;
import com.valrevo.onboarding.BindEntryActivity;
import com.valrevo.onboarding.bind.BindDeviceActivity;
import com.valrevo.onboarding.search.SearchDeviceActivity;
import com.valrevo.sport.SportFragment;
import com.valrevo.sport.outdoor.OutdoorSportFragment;
import com.valrevo.state.StateFragment;
import com.valrevo.user.UserFragment;
import com.valrevo.user.UserModel;
import com.valrevo.user.account.cancel.CancleAccountActivity;
import com.valrevo.user.contact.SetContactNumberActivity;
import com.valrevo.user.editnickname.EditNicknameActivity;
import com.valrevo.user.profile.avatar.AvatarDialog;

import javax.inject.Provider;

import application.ApplicationComponent;
import app.avatar.AvatarDialogMembersInjector;
import config.ModuleConfigs;
import data.AppRepository;
import di.AppComponentBase;
import http.HttpClientSetup;
import app.network2.ConfigModule;
import app.network2.NetworkModule;
import belvalia.injection.BelvaLiaMembersInjector;
import util.ClassNameTransformer;
import viewmodel.HiltViewModelFactories;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class AppComponent extends AppComponentBase {
  /**
   * The provider fields are public and not final, so they can be reassigned after construction.
   * Anything holding an earlier Provider reference keeps the old one.
   */
  public Provider<HttpClientSetup> httpClientSetupProvider;

  public Provider<HttpUrl> httpUrlProvider;

  public Provider<ConfigModule.Settings> configSettingsProvider;

  public Provider<HttpClientSetup.Options> httpClientOptionsProvider;

  public Provider<ModuleConfigs.OkHttpConfig> okHttpConfigProvider;

  public Provider<OkHttpClient> okHttpClientProvider;

  public Provider<ModuleConfigs.GsonConfig> gsonConfigProvider;

  public Provider<GsonBuilder> gsonBuilderProvider;

  public Provider<Gson> gsonProvider;

  public Provider<Retrofit.Builder> retrofitBuilderProvider;

  public Provider<Retrofit> retrofitProvider;

  public Provider<ModuleConfigs.RetrofitConfig> retrofitConfigProvider;

  public Provider<ModuleConfigs.RoomConfig<RoomDatabase>> roomConfigProvider;

  public Provider<BtModel> btModelProvider;

  public Provider<DeviceStateModel> deviceStateModelProvider;

  public Provider<AppRepository> repositoryProvider;

  public Provider<UserModel> userModelProvider;

  public Provider<ManageModel> manageModelProvider;

  public Provider<LoginRegistModel> loginRegistModelProvider;

  public final AppComponent self = this;

  /**
   * These three modules are fixed at construction by the Builder and never replaced afterwards.
   */
  public final ApplicationComponent appModule;

  public final NetworkModule networkModule;

  public final ConfigModule configModule;

  /**
   * Every inject method in this class is empty. None of the listed activities get any members set
   * through this component; they must obtain their dependencies some other way.
   */
  public static final class ActivityComponentImpl extends ActivityComponent {

    @Override
    public void injectHeartrateDetailsActivity(HeartrateDetailsActivity activity) {}

    @Override
    public void injectSetContactNumberActivity(SetContactNumberActivity activity) {}

    @Override
    public void injectSearchDeviceActivity(SearchDeviceActivity activity) {}

    @Override
    public void injectBindEntryActivity(BindEntryActivity activity) {}

    @Override
    public void injectCancleAccountActivity(CancleAccountActivity activity) {}

    @Override
    public void injectStressConfigActivity(StressConfigActivity activity) {}

    @Override
    public void injectFindWatchActivity(FindWatchActivity activity) {}

    @Override
    public void injectTopContactsActivity(TopContactsActivity activity) {}

    @Override
    public void injectWomenHealthActivity(WomenHealthActivity_v2 activity) {}

    @Override
    public void injectDrinkingActivity(DrinkingActivity activity) {}

    @Override
    public void injectMotionModeActivity(MotionModeActivity activity) {}

    @Override
    public void injectBindDeviceActivity(BindDeviceActivity activity) {}

    @Override
    public void injectLoginRegistActivity(LoginRegistActivity activity) {}

    @Override
    public void injectEditAlarmActivity(EditAlarmActivity activity) {}

    @Override
    public void injectConnectGoogleFitActivity(ConnectGoogleFitActivity activity) {}

    @Override
    public void injectSpoDetailsActivity(SpoDetailsActivity activity) {}

    @Override
    public void injectRemotePictureActivity(RemotePictureActivity activity) {}

    @Override
    public void injectDialClassificationDetailActivity(DialClassificationDetailActivity activity) {}

    @Override
    public void injectVerifyCodeNotReceiveActivity(VerifyCodeNotReceiveActivity activity) {}

    @Override
    public void injectMoreSettingsActivity(MoreSettingsActivity activity) {}

    @Override
    public void injectAlarmListActivity(AlarmListActivity activity) {}

    @Override
    public void injectEditNicknameActivity(EditNicknameActivity activity) {}

    @Override
    public void injectSetPasswordActivity(SetPasswordActivity activity) {}

    @Override
    public void injectDialCustomStyleActivity(DialCustomStyleActivity activity) {}

    @Override
    public void injectRaiseWristActivity(RaiseWristActivity activity) {}

    @Override
    public void injectResetPasswordActivity(ResetPasswordActivity activity) {}

    @Override
    public void injectQuickReplyActivity(QuickReplyActivity activity) {}

    @Override
    public void injectSedentaryActivity(SedentaryActivity activity) {}
  }

  /**
   * Of all the fragment and dialog types here, only BelvaLia and AvatarDialog receive
   * members. The fragment inject methods do nothing.
   */
  public static final class FragmentComponentImpl extends FragmentComponent {
    public final AppComponent appComponent;

    public final ActivityComponentImpl activityComponent;

    public FragmentComponentImpl(AppComponent appComponent,
        ActivityRetainedComponentImpl retainedComponent, ActivityComponentImpl activityComponent,
        Fragment fragment) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
    }

    /**
     * Fragments reuse the view model factories of their hosting activity component. A fragment
     * therefore resolves view models the same way its activity does.
     */
    @Override
    public HiltViewModelFactories.FactoryProvider getViewModelFactories() {
      return activityComponent.getViewModelFactories();
    }

    @Override
    public void injectBelvaLia(BelvaLia dialog) {
      // Delegates to the public helper so the same injection can also be applied to a dialog that
      // is not created through this entry point.
      injectBelvaLiaMembers(dialog);
    }

    @Override
    public void injectAvatarDialog(AvatarDialog dialog) {
      injectAvatarDialogMembers(dialog);
    }

    /**
     * Both dialog injectors read UserModel from the application-level provider. Dialogs get
     * whatever instance that provider hands out and never one scoped to the fragment. The dialog
     * is returned so the call can be chained.
     */
    public final AvatarDialog injectAvatarDialogMembers(AvatarDialog dialog) {
      AvatarDialogMembersInjector.injectUserModel(dialog, (UserModel) AppComponent.getUserModelProvider(appComponent).get());
      return dialog;
    }

    /**
     * This mirrors the avatar dialog injection. Each call asks the provider again rather than
     * caching a UserModel in this component.
     */
    public final BelvaLia injectBelvaLiaMembers(BelvaLia dialog) {
      BelvaLiaMembersInjector.injectUserModel(dialog, (UserModel) AppComponent.getUserModelProvider(appComponent).get());
      return dialog;
    }

    @Override
    public void injectStressFragment(StressFragment fragment) {}

    @Override
    public void injectDialClassificationFragment(DialClassificationFragment fragment) {}

    @Override
    public void injectStepsWeekFragment(StepsWeekFragment fragment) {}

    @Override
    public void injectAlsaNexFragment(AlsaNexFragment fragment) {}

    @Override
    public void injectDeviceFragment(DeviceFragment fragment) {}

    @Override
    public void injectHeartrateMonthFragment(HeartrateMonthFragment fragment) {}

    @Override
    public void injectStepsDayFragment(StepsDayFragment fragment) {}

    @Override
    public void injectCalorieMonthFragment(CalorieMonthFragment fragment) {}

    @Override
    public void injectSportFragment(SportFragment fragment) {}

    @Override
    public void injectVelriRenFragment(VelriRenFragment fragment) {}

    @Override
    public void injectCalorieYearFragment(CalorieYearFragment fragment) {}

    @Override
    public void injectCalorieWeekFragment(CalorieWeekFragment fragment) {}

    @Override
    public void injectSleepDayFragment(SleepDayFragment fragment) {}

    @Override
    public void injectSleepWeekFragment(SleepWeekFragment fragment) {}

    @Override
    public void injectCalorieDayFragment(CalorieDayFragment fragment) {}

    @Override
    public void injectSleepMonthFragment(SleepMonthFragment fragment) {}

    @Override
    public void injectSpoMonthFragment(SpoMonthFragment fragment) {}

    @Override
    public void injectHeartrateDayFragment(HeartrateDayFragment fragment) {}

    @Override
    public void injectSpoYearFragment(SpoYearFragment fragment) {}

    @Override
    public void injectSpoDayFragment(SpoDayFragment fragment) {}

    @Override
    public void injectStepsMonthFragment(StepsMonthFragment fragment) {}

    @Override
    public void injectSpoWeekFragment(SpoWeekFragment fragment) {}

    @Override
    public void injectStepsYearFragment(StepsYearFragment fragment) {}

    @Override
    public void injectSleepYearFragment(SleepYearFragment fragment) {}

    @Override
    public void injectHeartrateWeekFragment(HeartrateWeekFragment fragment) {}

    @Override
    public void injectHeartrateYearFragment(HeartrateYearFragment fragment) {}

    @Override
    public void injectOutdoorSportFragment(OutdoorSportFragment fragment) {}

    @Override
    public void injectUserFragment(UserFragment fragment) {}

    @Override
    public void injectStateFragment(StateFragment fragment) {}
  }

  /**
   * Every sub-builder follows the same two-step rule. The setter rejects a null argument
   * immediately. build() then fails if the setter was never called. The seed object is required,
   * so build() must come after the setter.
   */
  public static final class ServiceComponentBuilder implements ServiceComponent.Builder {
    public Service service;

    public final AppComponent appComponent;

    public ServiceComponentBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServiceComponent build() {
      ClassNameTransformer.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(appComponent, service);
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      // A null service fails here, at the call site, rather than later in build().
      this.service = ClassNameTransformer.checkNotNull(service);
      return this;
    }
  }

  /**
   * Each view model component is seeded with its own SavedStateHandle, while the retained
   * component is shared by all view models built from it.
   */
  public static final class ViewModelComponentBuilder implements ViewModelComponent.Builder {
    public SavedStateHandle savedStateHandle;

    public final AppComponent appComponent;

    public final ActivityRetainedComponentImpl retainedComponent;

    public ViewModelComponentBuilder(AppComponent appComponent,
        ActivityRetainedComponentImpl retainedComponent) {
      this.appComponent = appComponent;
      this.retainedComponent = retainedComponent;
    }

    @Override
    public ViewModelComponent build() {
      // Without a prior savedStateHandle(...) call this check stops the build, so no
      // ViewModelComponentImpl is ever created with a null handle.
      ClassNameTransformer.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelComponentImpl(appComponent, retainedComponent, savedStateHandle);
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      savedStateHandle = ClassNameTransformer.checkNotNull(handle);
      return this;
    }
  }

  /**
   * It carries both the retained and the activity component, so a fragment component can reach
   * activity-level bindings such as the view model factories.
   */
  public static final class FragmentComponentBuilder implements FragmentComponent.Builder {
    public Fragment fragment;

    public final AppComponent appComponent;

    public final ActivityRetainedComponentImpl retainedComponent;

    public final ActivityComponentImpl activityComponent;

    public FragmentComponentBuilder(AppComponent appComponent,
        ActivityRetainedComponentImpl retainedComponent, ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.retainedComponent = retainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponent build() {
      // The fragment must be set first; the retained and activity components are fixed when the
      // builder is constructed.
      ClassNameTransformer.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponent, retainedComponent, activityComponent, fragment);
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = ClassNameTransformer.checkNotNull(fragment);
      return this;
    }
  }

  /**
   * Its setter comes before build() in the class, unlike the other builders, but the required call
   * order is the same: activity(...) first, then build().
   */
  public static final class ActivityComponentBuilder implements ActivityComponent.Builder {
    public Activity activity;

    public final AppComponent appComponent;

    public final ActivityRetainedComponentImpl retainedComponent;

    public ActivityComponentBuilder(AppComponent appComponent,
        ActivityRetainedComponentImpl retainedComponent) {
      this.appComponent = appComponent;
      this.retainedComponent = retainedComponent;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      this.activity = ClassNameTransformer.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      // Prevents an ActivityComponentImpl from being created without its activity.
      ClassNameTransformer.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(appComponent, retainedComponent, activity);
    }
  }

  /**
   * This builder takes no seed instance, so build() has nothing to check and always succeeds.
   */
  public static final class ActivityRetainedComponentBuilder implements ActivityRetainedComponent.Builder {
    public final AppComponent appComponent;

    public ActivityRetainedComponentBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityRetainedComponent build() {
      // Each call yields a new retained component; sharing one across configuration changes is up
      // to the caller, which must keep the returned instance.
      return new ActivityRetainedComponentImpl(appComponent);
    }
  }

  /**
   * Only appModule has a setter here. configModule and networkModule keep their default instances
   * unless the public fields are assigned directly before build().
   */
  public static final class Builder {
    public ApplicationComponent appModule;

    public ConfigModule configModule;

    public NetworkModule networkModule;

    /**
     * The constructor is private, so a Builder can only be obtained from inside AppComponent.
     */
    private Builder() {}

    public Builder appModule(ApplicationComponent appModule) {
      this.appModule = ClassNameTransformer.checkNotNull(appModule);
      return this;
    }

    /**
     * Returns the base type, so callers only see the AppComponentBase surface. Each call builds a
     * fresh AppComponent from the same modules, so calling build() twice gives two independent
     * graphs.
     */
    public AppComponentBase build() {
      // The application module is the one required input. It is checked before the optional
      // modules are defaulted, so a missing appModule is reported even when the other modules
      // would have been filled in.
      ClassNameTransformer.checkBuilderRequirement(appModule, ApplicationComponent.class);
      // Modules that were not supplied fall back to their default instances
      if (configModule == null) {
        configModule = new ConfigModule();
      }
      if (networkModule == null) {
        networkModule = new NetworkModule();
      }
      return new AppComponent(appModule, configModule, networkModule);
    }
  }
}
