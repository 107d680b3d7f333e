/*
 * Dagger module that exposes StateViewModel under the ViewModel type; its private constructor
 * prevents creating instances.
 */
package state.di;

import androidx.lifecycle.ViewModel;

import com.valrevo.state.StateViewModel;

import dagger.Binds;

@dagger.Module
public abstract class StateViewModelBinding
{
  private StateViewModelBinding()
  {
  }
  
  @Binds
  public abstract ViewModel bindViewModel(StateViewModel viewModel);
}
