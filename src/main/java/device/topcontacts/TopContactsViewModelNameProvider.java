package device.topcontacts;

import javax.inject.Provider;

import naming.ClassNameTransformer;

public final class TopContactsViewModelNameProvider implements Provider<String> {
    public static String resolveViewModelName() {
        String className = TopContactsViewModelNameModule.provideViewModelName();
        return ClassNameTransformer.transform(className);
    }

    @Override
    public String get() {
        return resolveViewModelName();
    }
}
