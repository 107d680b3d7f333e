package component;

/**
 * Creates an instance of {@code T} from a {@link ComponentContainer}.
 *
 */
public interface ComponentFactory<T> {

    /**
     * The new instance is given the container it may draw other components from.
     */
    T create(ComponentContainer container);
}
