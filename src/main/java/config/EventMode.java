package config;

/**
 * Whether the watch reports sport events in extended form (cancel, date, start, finish) or only
 * as finish.
 */
public class EventMode {
    public static boolean extended = false;

    private EventMode() {
    }

    public static boolean isExtended() {
        return extended;
    }
}
