/*
 * Declares one method that takes a StateFragment to inject into.
 */
package state.di;

import com.valrevo.state.StateFragment;

public interface StateFragmentInjector
{
  void inject(StateFragment stateFragment);
}
