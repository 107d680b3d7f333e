/*
 * Provider that returns the permission guide view model key. get delegates to the static buildKey,
 * and checkNotNullFromProvides throws on a null result.
 */
package app.onboarding.permission;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Description: 权限引导.
 */
public final class PermissionGuideViewModelKeyProvider implements Provider<String> {
    public static String buildKey() {
        return Preconditions.checkNotNullFromProvides(PermissionGuideViewModelKeyModule.provideKeyName());
    }

    @Override
    public String get() {
        return buildKey();
    }
}
