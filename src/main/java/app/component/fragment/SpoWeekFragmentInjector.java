/*
 * Declares an injection method that fills in the dependencies of a SpoWeekFragment.
 */
package app.component.fragment;

import com.valrevo.health.spo.fragment.SpoWeekFragment;

public interface SpoWeekFragmentInjector {
    void injectSpoWeekFragment(SpoWeekFragment spoWeekFragment);
    
}
