package device.stressconfig;

import javax.inject.Provider;

import naming.ClassNameTransformer;

public final class StressConfigViewModelNameProvider implements Provider<String> {
    public static String resolveViewModelName() {
        String className = StressConfigViewModelNameModule.provideViewModelName();
        return ClassNameTransformer.transform(className);
    }

    @Override
    public String get() {
        return resolveViewModelName();
    }
}
