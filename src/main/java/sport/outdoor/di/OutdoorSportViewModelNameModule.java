/*
 * Dagger module supplying, as a String, the fully qualified class name of OutdoorSportViewModel.
 */
package sport.outdoor.di;

import dagger.Provides;

@dagger.Module
public final class OutdoorSportViewModelNameModule
{
  private OutdoorSportViewModelNameModule()
  {
  }
  
  @Provides
  public static String provideViewModelName()
  {
    return "com.valrevo.sport.outdoor.OutdoorSportViewModel";
  }
}
