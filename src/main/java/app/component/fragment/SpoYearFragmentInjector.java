/*
 * Declares an injection method that fills in the dependencies of a SpoYearFragment.
 */
package app.component.fragment;

import com.valrevo.health.spo.fragment.SpoYearFragment;

public interface SpoYearFragmentInjector {
    void injectSpoYearFragment(SpoYearFragment spoYearFragment);
}
