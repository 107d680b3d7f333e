/*
 * Declares an injection method that fills in the dependencies of a SpoDayFragment.
 */
package app.component.fragment;

import com.valrevo.health.spo.fragment.SpoDayFragment;

public interface SpoDayFragmentInjector {
    void injectSpoDayFragment(SpoDayFragment spoDayFragment);

}
