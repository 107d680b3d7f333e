package sport.target.di;

import javax.inject.Provider;

import util.ClassNameTransformer;

public final class SetTargetViewModelNameProvider implements Provider<String>
{
  /**
   * Recomputes through ClassNameTransformer on every call and caches nothing, so get() always
   * agrees.
   */
  public static String resolveViewModelName()
  {
    String provideViewModelName = SetTargetViewModelNameModule.provideViewModelName();
    return ClassNameTransformer.transform(provideViewModelName);
  }
  
  @Override
  public String get()
  {
    return resolveViewModelName();
  }
}
