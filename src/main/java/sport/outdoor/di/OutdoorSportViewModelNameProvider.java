package sport.outdoor.di;

import javax.inject.Provider;

import util.ClassNameTransformer;

public final class OutdoorSportViewModelNameProvider implements Provider<String>
{
  /**
   * Recomputes through ClassNameTransformer on every call and caches nothing, so get() always
   * returns the same result.
   */
  public static String resolveViewModelName()
  {
    String provideViewModelName = OutdoorSportViewModelNameModule.provideViewModelName();
    return ClassNameTransformer.transform(provideViewModelName);
  }
  
  @Override
  public String get()
  {
    return resolveViewModelName();
  }
}
