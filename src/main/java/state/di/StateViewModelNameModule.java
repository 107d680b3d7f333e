/*
 * Dagger module supplying, as a String, the fully qualified class name of StateViewModel.
 */
package state.di;

import dagger.Provides;

@dagger.Module
public final class StateViewModelNameModule
{
  private StateViewModelNameModule()
  {
  }
  
  @Provides
  public static String provideViewModelName()
  {
    return "com.valrevo.state.StateViewModel";
  }
}
