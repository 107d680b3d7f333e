/*
 * Dagger module that exposes SetTargetViewModel under the ViewModel type; its private constructor
 * prevents creating instances.
 */
package sport.target.di;

import androidx.lifecycle.ViewModel;

import com.valrevo.sport.target.SetTargetViewModel;

import dagger.Binds;

@dagger.Module
public abstract class SetTargetViewModelBinding
{
  private SetTargetViewModelBinding()
  {
  }
  
  @Binds
  public abstract ViewModel bindViewModel(SetTargetViewModel viewModel);
}
