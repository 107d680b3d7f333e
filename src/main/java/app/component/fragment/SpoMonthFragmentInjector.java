/*
 * Declares an injection method that fills in the dependencies of a SpoMonthFragment.
 */
package app.component.fragment;

import com.valrevo.health.spo.fragment.SpoMonthFragment;

public interface SpoMonthFragmentInjector {
    void injectSpoMonthFragment(SpoMonthFragment spoMonthFragment);

}
