package com.valrevo.frame;

import androidx.fragment.app.Fragment;

import dagger.BindsInstance;
import dagger.Subcomponent;

/**
 * Each *FragmentInjector interface adds members-injection for one fragment type. A fragment whose
 * injector is not listed here cannot be injected through this component. Only DemoFragmentModule
 * adds bindings at this level, and the rest come from the parent.
 */
@Subcomponent(
    modules = demo.DemoFragmentModule.class
)
public abstract class FragmentComponent implements o000oooO.DialClassificationFragmentInjector,
        dialcustomstyle.DialCustomStyleFragmentInjector, dialmarket.DialMarketFragmentInjector,
        drinking.DrinkingFragmentInjector, velriren.injection.VelriRenFragmentInjector,
        homepage.HomePageFragmentInjector, homepage.HomeCardFragmentInjector, homepage.HomeDataFragmentInjector,
        homepage.HomeSettingsFragmentInjector,
        devicepage.DevicePageFragmentInjector, devicepage.DeviceCardFragmentInjector,
        devicepage.DeviceDataFragmentInjector, devicepage.DeviceSettingsFragmentInjector,
        sportpage.SportPageFragmentInjector, sportpage.SportCardFragmentInjector,
        sportpage.SportDataFragmentInjector, sportpage.SportSettingsFragmentInjector,
        healthpage.HealthPageFragmentInjector, healthpage.HealthCardFragmentInjector,
        healthpage.HealthDataFragmentInjector, healthpage.HealthSettingsFragmentInjector,
        minepage.MinePageFragmentInjector, minepage.MineCardFragmentInjector,
        minepage.MineDataFragmentInjector, minepage.MineSettingsFragmentInjector,
        splash.SplashFragmentInjector, history.HistoryFragmentInjector,
        sport.outdoor.di.OutdoorSportFragmentInjector, stressdetails.StressDetailsFragmentInjector,
        wallpaperdial.WallpaperDialFragmentInjector, record.RecordFragmentInjector,
        dagger.hilt.android.components.FragmentComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent {
    @Subcomponent.Builder
    public interface FragmentComponentBuilder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        /**
         * The hosting Fragment becomes injectable inside, and null is rejected.
         */
        @Override
        dagger.hilt.android.internal.builders.FragmentComponentBuilder fragment(@BindsInstance Fragment fragment);
    }
}
