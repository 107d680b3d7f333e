/*
 * Dagger module that exposes OutdoorSportViewModel under the ViewModel type; its private
 * constructor prevents creating instances.
 */
package sport.outdoor.di;

import androidx.lifecycle.ViewModel;

import com.valrevo.sport.outdoor.OutdoorSportViewModel;

import dagger.Binds;

@dagger.Module
public abstract class OutdoorSportViewModelBinding
{
  private OutdoorSportViewModelBinding()
  {
  }
  
  @Binds
  public abstract ViewModel bindViewModel(OutdoorSportViewModel viewModel);
}
