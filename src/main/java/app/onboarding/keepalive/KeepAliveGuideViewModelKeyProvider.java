/*
 * Provider that returns the keep-alive guide view model key. get delegates to the static buildKey,
 * and checkNotNullFromProvides throws on a null result.
 */
package app.onboarding.keepalive;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Description: 保活指南.
 */

public final class KeepAliveGuideViewModelKeyProvider implements Provider<String> {
    public static String buildKey() {
        return Preconditions.checkNotNullFromProvides(KeepAliveGuideViewModelKeyModule.provideKeyName());
    }

    @Override
    public String get() {
        return buildKey();
    }
}
