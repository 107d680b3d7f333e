package component;

import java.util.Objects;

/**
 * Simple static methods to be called at the start of methods to verify correct arguments and state.
 *
 */
public final class Preconditions {
    /**
     * Ensures the truth of an expression involving one or more parameters to the calling method.
     */
    public static void checkArgument(boolean expression, String errorMessage) {
        // The message string is built by the caller even when the check passes.
        if (!expression)
            throw new IllegalArgumentException(errorMessage);
    }

    /**
     * Ensures that an object reference passed as a parameter to the calling method is not null.
     */
    public static <T> T checkNotNull(T reference) {
        // Throws NullPointerException on null and otherwise returns the same reference, so it can
        // be used inline in assignments.
        return Objects.requireNonNull(reference);
    }

    /**
     * Ensures that an object reference passed as a parameter to the calling method is not null.
     */
    public static <T> T checkNotNullWithMessage(T reference, String errorMessage) {
        // Same check, with errorMessage as the exception's message.
        return Objects.requireNonNull(reference, errorMessage);
    }

    /**
     * Ensures the truth of an expression involving the state of the calling instance, but not
     * involving any parameters to the calling method.
     */
    public static void checkState(boolean expression, String message) {
        if (!expression)
            throw new IllegalStateException(message);
    }
}
