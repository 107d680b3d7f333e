package device.raisewrist;

import javax.inject.Provider;

import naming.ClassNameTransformer;

public final class RaiseWristViewModelNameProvider implements Provider<String> {
    public static String resolveViewModelName() {
        String className = RaiseWristViewModelNameModule.provideViewModelName();
        return ClassNameTransformer.transform(className);
    }

    @Override
    public String get() {
        return resolveViewModelName();
    }
}
