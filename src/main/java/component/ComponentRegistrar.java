package component;

import java.util.List;

/**
 * Supplies components to register.
 *
 */
public interface ComponentRegistrar {
    /**
     * Gathers all of the components to register.
     *
     * @return a list of {@link Component}s to register.
     */
    List<Component<?>> getComponents();
}
