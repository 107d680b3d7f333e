package device.remotepicture;

import javax.inject.Provider;

import naming.ClassNameTransformer;

public final class RemotePictureViewModelNameProvider implements Provider<String> {
    public static String resolveViewModelName() {
        String className = RemotePictureViewModelNameModule.provideViewModelName();
        return ClassNameTransformer.transform(className);
    }

    @Override
    public String get() {
        return resolveViewModelName();
    }
}
