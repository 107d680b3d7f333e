package sport.execute.di;

import javax.inject.Provider;

import util.ClassNameTransformer;

public final class SportExecuteViewModelNameProvider implements Provider<String>
{
  /**
   * Recomputes through ClassNameTransformer on every call and caches nothing, so get() always
   * returns the same result.
   */
  public static String resolveViewModelName()
  {
    String provideViewModelName = SportExecuteViewModelNameModule.provideViewModelName();
    return ClassNameTransformer.transform(provideViewModelName);
  }
  
  @Override
  public String get()
  {
    return resolveViewModelName();
  }
}
