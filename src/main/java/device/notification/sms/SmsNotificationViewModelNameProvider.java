/*
 * Provider that returns the module's class name after Dagger's null check, which throws if the
 * provides method returned null; get delegates here, so every call returns one constant.
 */
package device.notification.sms;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class SmsNotificationViewModelNameProvider implements Provider<String> {
    public static String resolveViewModelName() {
        String className = SmsNotificationViewModelNameModule.provideViewModelName();
        return Preconditions.checkNotNullFromProvides(className);
    }

    @Override
    public String get() {
        return resolveViewModelName();
    }
}
