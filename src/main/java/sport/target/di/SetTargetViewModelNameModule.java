/*
 * Dagger module supplying, as a String, the fully qualified class name of SetTargetViewModel.
 */
package sport.target.di;

import dagger.Provides;

@dagger.Module
public final class SetTargetViewModelNameModule
{
  private SetTargetViewModelNameModule()
  {
  }
  
  @Provides
  public static String provideViewModelName()
  {
    return "com.valrevo.sport.target.SetTargetViewModel";
  }
}
