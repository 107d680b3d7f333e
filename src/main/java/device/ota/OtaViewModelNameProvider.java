package device.ota;

import javax.inject.Provider;

import naming.ClassNameTransformer;

public final class OtaViewModelNameProvider implements Provider<String> {
    public static String resolveViewModelName() {
        String className = OtaViewModelNameModule.provideViewModelName();
        return ClassNameTransformer.transform(className);
    }

    @Override
    public String get() {
        return resolveViewModelName();
    }
}
