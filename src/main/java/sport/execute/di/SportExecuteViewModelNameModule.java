/*
 * Dagger module supplying, as a String, the fully qualified class name of SportExecuteViewModel.
 */
package sport.execute.di;

import dagger.Provides;

@dagger.Module
public final class SportExecuteViewModelNameModule
{
  private SportExecuteViewModelNameModule()
  {
  }
  
  @Provides
  public static String provideViewModelName()
  {
    return "com.valrevo.sport.execute.SportExecuteViewModel";
  }
}
