/*
 * Declares the fragment-level Dagger subcomponent, which a builder seeded with one Fragment
 * creates; Dagger then implements the abstract methods of every interface listed below from the
 * bindings of this component and its ancestors.
 */
package com.valrevo.frame;

import androidx.fragment.app.Fragment;

import dagger.BindsInstance;
import dagger.Subcomponent;

/**
 * Only demo.DemoFragmentModule adds bindings at this level, so anything else a listed injector
 * needs must come from a parent component or the Dagger build fails. FragmentEntryPoint lets Hilt
 * obtain the fragment's default ViewModel factory from here.
 */
@Subcomponent(
    modules = demo.DemoFragmentModule.class
)
public abstract class FragmentComponent implements alsanex.injection.AlsaNexFragmentInjector,
        app.avatar.AvatarDialogInjector,
        app.component.fragment.SpoDayFragmentInjector,
        app.component.fragment.SpoMonthFragmentInjector,
        app.component.fragment.SpoWeekFragmentInjector,
        app.component.fragment.SpoYearFragmentInjector,
        app.device.DeviceFragmentInjector,
        app.health.sleep.SleepDayFragmentInjector,
        app.health.sleep.SleepMonthFragmentInjector,
        app.health.sleep.SleepWeekFragmentInjector,
        app.health.sleep.SleepYearFragmentInjector,
        app.health.steps.StepsDayFragmentInjector,
        app.health.steps.StepsMonthFragmentInjector,
        app.health.steps.StepsWeekFragmentInjector,
        app.health.steps.StepsYearFragmentInjector,
        app.sport.ui.SportFragmentInjector,
        app.user.session.UserFragmentInjector,
        belvalia.injection.BelvaLiaInjector,
        caloriefragment.CalorieDayInjector,
        caloriefragment.CalorieMonthInjector,
        caloriefragment.CalorieWeekInjector,
        caloriefragment.CalorieYearInjector,
        health.stress.StressFragmentCallback,
        heartrate.inject.HeartrateDayComponent,
        heartrate.inject.HeartrateMonthComponent,
        heartrate.inject.HeartrateWeekComponent,
        heartrate.inject.HeartrateYearComponent,
        o000oooO.DialClassificationFragmentInjector,
        sport.outdoor.di.OutdoorSportFragmentInjector,
        state.di.StateFragmentInjector,
        velriren.injection.VelriRenFragmentInjector,
        dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
    // Dagger generates the implementation of this builder, and build() comes from the inherited
    // Hilt interface.
    @Subcomponent.Builder
    public interface FragmentComponentBuilder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        /**
         * The Fragment passed here becomes a binding inside this component; the generated builder
         * rejects build() if it was never set.
         */
        @Override
        dagger.hilt.android.internal.builders.FragmentComponentBuilder fragment(@BindsInstance Fragment fragment);
    }
}
