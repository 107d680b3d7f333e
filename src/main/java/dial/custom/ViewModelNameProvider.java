package dial.custom;

import javax.inject.Provider;

import di.ClassNameTransformer;

public final class ViewModelNameProvider implements Provider {

    @Override
    public String get() {
        return getViewModelName();
    }

    public static String getViewModelName() {
        return ClassNameTransformer.transform(DialCustomStyleNameModule.provideViewModelName());
    }
}
