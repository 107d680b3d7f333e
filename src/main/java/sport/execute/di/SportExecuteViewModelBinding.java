/*
 * Dagger module that exposes SportExecuteViewModel under the ViewModel type; its private
 * constructor prevents creating instances.
 */
package sport.execute.di;

import androidx.lifecycle.ViewModel;

import com.valrevo.sport.execute.SportExecuteViewModel;

import dagger.Binds;

@dagger.Module
public abstract class SportExecuteViewModelBinding
{
  private SportExecuteViewModelBinding()
  {
  }
  
  @Binds
  public abstract ViewModel bindViewModel(SportExecuteViewModel viewModel);
}
