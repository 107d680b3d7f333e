package app.moresettings;

import javax.inject.Provider;

import com.valrevo.util.ClassNameTransformer;

/**
 * get() and getViewModelKey() return the same key, so either can be used.
 */
public final class MoreSettingsViewModelKeyProvider implements Provider<String> {
  @Override
  public String get() {
    return getViewModelKey();
  }

  public static String getViewModelKey() {
    return ClassNameTransformer.transform(MoreSettingsViewModelKeyModule.provideViewModelClassName());
  }
}
