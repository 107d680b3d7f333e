/*
 * Implements the direct lookups in terms of the provider lookups that subclasses supply, so each
 * value is fetched through its provider.
 */
package component;

import java.util.Set;

import provider.Provider;

/**
 * Base implementation for {@link ComponentContainer}.
 *
 */
public abstract class ComponentContainerBase implements ComponentContainer {
    @Override
    public <T> T get2(Class<T> cls) {
        Provider<T> provider = getProvider(cls);
        // A missing provider gives null instead of an exception.
        if (provider == null) {
            return null;
        }
        return provider.get();
    }

    @Override
    public <T> Set<T> setOf(Class<T> cls) {
        // Unlike get2, no null check is made on the set provider.
        return getSetProvider(cls).get();
    }
}
