package device.spo2config;

import javax.inject.Provider;

import naming.ClassNameTransformer;

public final class Spo2ConfigViewModelNameProvider implements Provider<String> {
    public static String resolveViewModelName() {
        String className = Spo2ConfigViewModelNameModule.provideViewModelName();
        return ClassNameTransformer.transform(className);
    }

    @Override
    public String get() {
        return resolveViewModelName();
    }
}
