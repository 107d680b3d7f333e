package app.findwatch;

import javax.inject.Provider;

import com.valrevo.util.ClassNameTransformer;

/**
 * get() and getViewModelKey() return the same key, so either can be used.
 */
public final class FindWatchViewModelKeyProvider implements Provider<String> {
  @Override
  public String get() {
    return getViewModelKey();
  }

  public static String getViewModelKey() {
    return ClassNameTransformer.transform(FindWatchViewModelKeyModule.provideViewModelClassName());
  }
}
