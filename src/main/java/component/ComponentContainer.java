package component;

import java.util.Set;

import provider.Provider;

/**
 * A container for getting components and providers of components.
 *
 * <p>This interface specifically allows for getting {@link Set}s of providers of a given type.
 *
 */
public interface ComponentContainer {
    /**
     * Gives access to the instance of {@code T}.
     */
    <T> T get2(Class<T> cls);

    /**
     * Gives access to the instance set of {@code T}.
     *
     * @param cls to gather the set from.
     * @param <T> a parameterizable value class.
     * @return A set of types {@code T}.
     */
    <T> Set<T> setOf(Class<T> cls);

    /**
     * Gives access to a provider of {@code T}.
     */
    <T> Provider<T> getProvider(Class<T> cls);

    /**
     * Gives access to a provider of the set of instances of {@code T}.
     */
    <T> Provider<Set<T>> getSetProvider(Class<T> cls);
}
