package device.notification.sms;

import javax.inject.Provider;

import naming.ClassNameTransformer;

public final class SmsNotificationViewModelNameProvider implements Provider<String> {
    public static String resolveViewModelName() {
        String className = SmsNotificationViewModelNameModule.provideViewModelName();
        return ClassNameTransformer.transform(className);
    }

    @Override
    public String get() {
        return resolveViewModelName();
    }
}
