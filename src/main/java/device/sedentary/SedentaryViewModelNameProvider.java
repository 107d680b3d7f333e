package device.sedentary;

import javax.inject.Provider;

import naming.ClassNameTransformer;

public final class SedentaryViewModelNameProvider implements Provider<String> {
    public static String resolveViewModelName() {
        String className = SedentaryViewModelNameModule.provideViewModelName();
        return ClassNameTransformer.transform(className);
    }

    @Override
    public String get() {
        return resolveViewModelName();
    }
}
