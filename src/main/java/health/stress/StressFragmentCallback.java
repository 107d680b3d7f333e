/*
 * Declares one callback, attachStressFragment, taking a StressFragment.
 */
package health.stress;

import com.valrevo.health.stress.fragment.StressFragment;

public interface StressFragmentCallback {

    void attachStressFragment(StressFragment fragment);
}
