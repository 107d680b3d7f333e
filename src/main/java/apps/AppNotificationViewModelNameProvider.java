package apps;

import javax.inject.Provider;

import naming.ClassNameTransformer;

public final class AppNotificationViewModelNameProvider implements Provider<String> {
    public static String resolveViewModelName() {
        String className = AppNotificationViewModelNameModule.provideViewModelName();
        return ClassNameTransformer.transform(className);
    }

    @Override
    public String get() {
        return resolveViewModelName();
    }
}
