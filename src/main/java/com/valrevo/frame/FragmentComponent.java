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
        o00oO0O0.o0ooOOo_2, o00oOOO0.o0O0ooO.OooO0OO_2, o00oOOOo.o0O0o_2 {
    @Subcomponent.Builder
    public interface FragmentComponentBuilder extends o00oOO.o00000O0_2 {
        /**
         * The hosting Fragment becomes injectable inside, and null is rejected.
         */
        @Override
        o00oOO.o00000O0_2 OooO00o(@BindsInstance Fragment fragment);
    }
}
