package device.wash;

import javax.inject.Provider;

import naming.ClassNameTransformer;

public final class WashViewModelNameProvider implements Provider<String> {
    public static String resolveViewModelName() {
        String className = WashViewModelNameModule.provideViewModelName();
        return ClassNameTransformer.transform(className);
    }

    @Override
    public String get() {
        return resolveViewModelName();
    }
}
